package com.dormerix.app.repository

import g5.Preferences
import qb.Flow
import qb.FlowCollector

/**
 * Cold wrapper: nothing reads upstream until collect is called, and each collect starts a fresh
 * upstream collection.
 */
public class DoubleOrNullMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Double>,
) : Flow<Double?> {
  public override suspend fun collect(collector: FlowCollector<Double?>) {
    upstream.collect(DoubleOrNullMapCollector(collector, key))
  }
}
