/*
 * Queued items are matched by the uuid() string, not by equality.
 */
package com.dormerix.app.manager

interface OpenableItem {

     fun uuid(): String

}
