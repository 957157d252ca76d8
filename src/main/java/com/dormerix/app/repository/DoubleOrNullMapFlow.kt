/*
 * Turns a Preferences flow into a Double? flow: each collect wraps the caller's collector in a new
 * DoubleOrNullMapCollector, so every upstream snapshot yields exactly one value.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class DoubleOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Double>,
) : Flow<Double?> {
  public override suspend fun collect(collector: FlowCollector<Double?>) {
    upstream.collect(DoubleOrNullMapCollector(collector, key))
  }
}
