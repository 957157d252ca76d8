/*
 * Presents a Preferences flow as a String? flow: collecting it collects upstream via a fresh
 * StringMapCollector, which produces one emission for each upstream snapshot.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

public class StringMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<String>,
) : Flow<String?> {
  public override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(StringMapCollector(collector, key))
  }
}
