package com.dormerix.app.manager

/**
 * DeviceManager for getting application and device information
 *
 */
interface DeviceManager {
    /**
     * The property maps are sent as form fields with every sign-in; they may be empty when
     * information is unavailable.
     */
    fun getAppProperties(): Map<String, String>
    fun getDeviceProperties(): Map<String, String>
    fun getDeviceId(): String
    fun getDeviceInformation(): String
}
