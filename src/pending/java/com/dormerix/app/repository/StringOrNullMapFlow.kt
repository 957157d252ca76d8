package com.dormerix.app.repository

import g5.Preferences
import qb.Flow
import qb.FlowCollector

/**
 * Collect wraps the caller's collector per call, so concurrent collectors never share state.
 */
public class StringOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String?> {
  public override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(StringOrNullMapCollector(collector, key))
  }
}
