package com.dormerix.app.repository

import g5.Preferences
import qb.FlowCollector

public class StringOrNullMapCollector(
    private val downstream: FlowCollector<String?>,
    private val key: Preferences.Key<String>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    // Every upstream snapshot produces exactly one downstream emission, null when the key is
    // absent.
    val value = preferences[key]
    downstream.emit(value)
  }
}
