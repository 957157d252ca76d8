/*
 * Adapts a Preferences flow into a String? flow; every collect call creates a new
 * StringOrNullMapCollector around the caller's collector and runs a separate upstream collection
 * through it.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class StringOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String?> {
  public override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(StringOrNullMapCollector(collector, key))
  }
}
