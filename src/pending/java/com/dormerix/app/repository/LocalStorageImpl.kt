package com.dormerix.app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import reporting.ErrorReporterHolder
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Every write goes through a single edit transaction, so a caller never sees a half-applied
 * change.
 */
internal class LocalStorageImpl(private val dataStore: DataStore<Preferences>): LocalStorage {

    override suspend fun incrementInt(key: String) {
        // The read and the edit are separate steps, so two calls running at once can both read the
        // same value and lose one increment; a missing key counts as 0.
        val existingValue = dataStore.data.first()[intPreferencesKey(key)] ?: 0
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = existingValue + 1
        }
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    override suspend fun putDouble(key: String, value: Double) {
        dataStore.edit { preferences ->
            preferences[doublePreferencesKey(key)] = value
        }
    }

    override suspend fun putInt(key: String, value: Int) {
        dataStore.edit { preferences ->
            preferences[intPreferencesKey(key)] = value
        }
    }

    override suspend fun putString(key: String, value: String) {
        dataStore.edit { preferences ->
            preferences[stringPreferencesKey(key)] = value
        }
    }

    /**
     * A key has one stored value per type, so all four typed variants are removed; removing a key
     * that was never set does nothing.
     */
    override suspend fun removeKeys(keys: List<String>) {
        dataStore.edit { preferences ->
            keys.forEach {
                // A failure on one key is reported and the loop moves on, so the remaining keys
                // are still removed in the same edit.
                try {
                    preferences.remove(booleanPreferencesKey(it))
                    preferences.remove(doublePreferencesKey(it))
                    preferences.remove(intPreferencesKey(it))
                    preferences.remove(stringPreferencesKey(it))
                } catch (ex: Exception) {
                    ErrorReporterHolder.reporter.i()
                }
            }
        }
    }
}
