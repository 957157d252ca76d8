package com.dormerix.app.manager

/**
 * DeviceManager for getting application and device information
 *
 */
interface DeviceManager {
    /**
     * All methods may return null or empty data when information is unavailable.
     */
    fun getAppProperties(): Map<*, *>?
    fun getDeviceProperties(): Map<*, *>?
    fun getDeviceId(): String?
    fun getDeviceInformation(): String
}
