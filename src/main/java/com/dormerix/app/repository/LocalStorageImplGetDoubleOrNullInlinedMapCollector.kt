/*
 * Maps each upstream preference snapshot to the value stored under one key and emits it
 * downstream.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LocalStorageImplGetDoubleOrNullInlinedMapCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-Preferences value makes the cast throw, and a missing key sends null downstream.
        downstream.emit(
            (value as Preferences).get(key)
        )
    }
}
