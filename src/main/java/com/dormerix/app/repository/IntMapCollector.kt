/*
 * Reads the Int under key from each incoming Preferences snapshot and forwards it downstream, null
 * if absent, suspending until the downstream collector returns.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class IntMapCollector(
    private val downstream: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
