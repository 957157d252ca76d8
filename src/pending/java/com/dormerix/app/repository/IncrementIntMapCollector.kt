package com.dormerix.app.repository

import g5.Preferences
import qb.FlowCollector

public class IncrementIntMapCollector(
    private val downstream: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    // The stored value is emitted as read, null if absent; nothing is added to it.
    val value = preferences[key]
    downstream.emit(value)
  }
}
