package com.dormerix.app.repository

import g5.Preferences
import qb.FlowCollector

public class DoubleOrNullMapCollector(
    private val downstream: FlowCollector<Double?>,
    private val key: Preferences.Key<Double>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    // Absent key yields null, which is passed on rather than skipped, so downstream sees every
    // snapshot.
    val value = preferences[key]
    downstream.emit(value)
  }
}
