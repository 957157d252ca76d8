/*
 * Passes the stored value of one key from each upstream snapshot on to the wrapped collector.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LocalStorageImplGetBooleanOrNullInlinedMapCollector(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not Preferences makes the cast throw, and an absent key emits null.
        collector.emit((value as Preferences).get(key))
    }
}
