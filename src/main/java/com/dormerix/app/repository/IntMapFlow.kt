/*
 * Maps a Preferences flow to an Int? flow: each collect call starts its own upstream collection
 * routed through a fresh IntMapCollector, so emissions match upstream snapshots one for one.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class IntMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int?> {
  public override suspend fun collect(collector: FlowCollector<Int?>) {
    upstream.collect(IntMapCollector(collector, key))
  }
}
