/*
 * Declares an empty class whose companion object holds no members.
 */
package com.dormerix.app.util

class PushMessageUtils {
    companion object
}
