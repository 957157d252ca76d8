package com.dormerix.app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import da.ItemWrapper
import hd.ErrorReporterHolder
import kotlinx.coroutines.flow.first

/**
 * Every write goes through a single edit transaction, so a caller never sees a half-applied
 * change.
 */
internal class LocalStorageImpl(private val dataStore: DataStore<Preferences>): LocalStorage {

    override suspend fun incrementInt(key: String) {
        // The read and the edit are separate steps, so two calls running at once can both read the
        // same value and lose one increment; a missing key counts as 0.
        val existingValue = dataStore.data.first()[ItemWrapper.intKey(key)] ?: 0
        dataStore.edit { preferences ->
            preferences[ItemWrapper.intKey(key)] = existingValue + 1
        }
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        dataStore.edit { preferences ->
            preferences[ItemWrapper.booleanKey(key)] = value
        }
    }

    override suspend fun putDouble(key: String, value: Double) {
        dataStore.edit { preferences ->
            preferences[ItemWrapper.doubleKey(key)] = value
        }
    }

    override suspend fun putInt(key: String, value: Int) {
        dataStore.edit { preferences ->
            preferences[ItemWrapper.intKey(key)] = value
        }
    }

    override suspend fun putString(key: String, value: String) {
        dataStore.edit { preferences ->
            preferences[ItemWrapper.stringKey(key)] = value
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
                    preferences.remove(ItemWrapper.booleanKey(it))
                    preferences.remove(ItemWrapper.doubleKey(it))
                    preferences.remove(ItemWrapper.intKey(it))
                    preferences.remove(ItemWrapper.stringKey(it))
                } catch (ex: Exception) {
                    ErrorReporterHolder.reporter.i()
                }
            }
        }
    }
}
