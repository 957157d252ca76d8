/*
 * A serializable list of domain strings; the size override simply returns the ArrayList's own
 * size.
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin

import kotlinx.serialization.Serializable

@KeepForKoin
@Serializable
class DomainsList : java.util.ArrayList<String>() {
    override val size: Int
        get() {
            return super.size
        }
}
