/*
 * On each Preferences snapshot, fetches the String stored under key and forwards it downstream,
 * emitting null when no value exists for that key.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class StringMapCollector(
    private val downstream: FlowCollector<String?>,
    private val key: Preferences.Key<String>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
