/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.dormerix.app

import androidx.core.content.FileProvider

class DormerixFileProvider : FileProvider()
