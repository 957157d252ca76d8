package com.dormerix.app.repository

import g5.Preferences
import qb.Flow
import qb.FlowCollector

/**
 * Each collect wraps the caller's collector in a new IntOrNullMapCollector bound to this key.
 */
public class IntOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int?> {
  public override suspend fun collect(collector: FlowCollector<Int?>) {
    upstream.collect(IntOrNullMapCollector(collector, key))
  }
}
