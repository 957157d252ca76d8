/*
 * Wraps a flow of preference snapshots so that collecting it yields one key's value, or null, from
 * each snapshot.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalStorageImplGetBooleanOrNullInlinedMap(
    private val source: Flow<Any?>,
    private val key: Preferences.Key<*>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call builds a fresh mapping collector, so separate collections share no
        // state.
        source.collect(LocalStorageImplGetBooleanOrNullInlinedMapCollector(collector, key))
    }
}
