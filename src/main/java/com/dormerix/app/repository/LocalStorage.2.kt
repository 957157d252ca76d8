package com.dormerix.app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The file name is fixed, so renaming it leaves the data already stored under the old name behind.
 */
val Context.defaultDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")
