/*
 * Receives each Preferences snapshot, reads the Double stored under key and passes it downstream,
 * sending null whenever that key is absent.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class DoubleOrNullMapCollector(
    private val downstream: FlowCollector<Double?>,
    private val key: Preferences.Key<Double>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
