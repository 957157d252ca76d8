/*
 * Returns the text after the last dot of a file name, so "a.tar.gz" gives "gz"; without a dot, it
 * returns null.
 */
package com.dormerix.app.util

object FileUtils {

    fun getFileExtension(fileName: String?): String? {
        if (fileName != null) {
            val dotIndex = fileName.lastIndexOf(".")
            if (dotIndex >= 0) {
                return fileName.substring(dotIndex + 1)
            }
        }
        return null
    }
}
