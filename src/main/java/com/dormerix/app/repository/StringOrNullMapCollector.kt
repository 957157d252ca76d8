/*
 * Takes each Preferences snapshot, reads the String under key and emits it downstream as is, with
 * null standing for a missing entry rather than an empty string.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class StringOrNullMapCollector(
    private val downstream: FlowCollector<String?>,
    private val key: Preferences.Key<String>,
) : FlowCollector<Preferences> {
  public override suspend fun emit(preferences: Preferences) {
    val value = preferences[key]
    downstream.emit(value)
  }
}
