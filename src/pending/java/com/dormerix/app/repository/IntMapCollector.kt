package com.dormerix.app.repository

import g5.Preferences
import qb.FlowCollector

public class IntMapCollector(
    private val downstream: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    // Unchanged values are re-emitted for every snapshot; no distinct filtering happens here.
    val value = preferences[key]
    downstream.emit(value)
  }
}
