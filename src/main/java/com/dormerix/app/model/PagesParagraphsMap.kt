/*
 * Serializable hash map from string keys to mutable integer lists.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin
import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
class PagesParagraphsMap : HashMap<String, ArrayList<Int>>()
