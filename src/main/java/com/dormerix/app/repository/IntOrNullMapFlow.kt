/*
 * Wraps a Preferences flow as an Int? flow; every collect runs upstream collection through a new
 * IntOrNullMapCollector, and any exception from downstream propagates out of collect.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class IntOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int?> {
  public override suspend fun collect(collector: FlowCollector<Int?>) {
    upstream.collect(IntOrNullMapCollector(collector, key))
  }
}
