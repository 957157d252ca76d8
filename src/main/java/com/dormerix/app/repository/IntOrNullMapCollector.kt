/*
 * Emits downstream the Int held under key in each Preferences snapshot, or null if unset; repeated
 * equal values are passed on, not filtered.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class IntOrNullMapCollector(
    private val downstream: FlowCollector<Int?>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
