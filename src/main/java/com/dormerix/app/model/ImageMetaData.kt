/*
 * Holds a mutable float width and height, serializable with kotlinx.serialization.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
data class ImageMetaData(var width: Float, var height: Float)
