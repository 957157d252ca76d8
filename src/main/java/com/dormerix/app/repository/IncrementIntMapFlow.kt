/*
 * Exposes an Int? flow over a Preferences flow; collecting it collects upstream through a new
 * IncrementIntMapCollector, giving one emission per snapshot and keeping no state between
 * collections.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class IncrementIntMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int?> {
  public override suspend fun collect(collector: FlowCollector<Int?>) {
    upstream.collect(IncrementIntMapCollector(collector, key))
  }
}
