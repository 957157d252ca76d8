/*
 * For every Preferences snapshot, looks up the Int stored under key and emits it unchanged
 * downstream, or null when the key is missing.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class IncrementIntMapCollector(
    private val downstream: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
