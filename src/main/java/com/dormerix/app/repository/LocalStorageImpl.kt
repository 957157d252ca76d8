/*
 * Keeps typed key-value settings in a Preferences DataStore, building a typed key from the
 * caller's name on each call. Reads take the first emission of dataStore.data, which is a snapshot
 * of the current preferences, and pick out one key. Writes and deletes each run their own edit.
 * The get, getOrNull, put and delete groups repeat one pattern for each of Boolean, Double, Int
 * and String. incrementInt combines a read with an edit, and removeKeys drops names across all
 * four types in one edit.
 */
package com.dormerix.app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.dormerix.app.extension.intOrZero
import reporting.ErrorReporterHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Every write goes through a single edit transaction, so a caller never sees a half-applied
 * change.
 *
 * Typed accessors report storage failures through ErrorReporterHolder and return a fallback
 * instead of throwing; only clear, the edit of removeKeys and the read in incrementInt let
 * exceptions reach the caller.
 */
internal class LocalStorageImpl(
    appContext: Context,
    internal val dataStore: DataStore<Preferences>
) : LocalStorage {

    /**
     * Empties the whole store, not just keys this class wrote, since prefs.clear() drops every
     * entry in the DataStore.
     */
    override suspend fun clear() {
        dataStore.edit { prefs ->
            prefs.clear()
        }
    }

    /**
     * Deleting a name that has no stored value of this type leaves the store unchanged. The same
     * holds for the other delete methods below.
     */
    override suspend fun deleteBoolean(name: String) {
        try {
            val key = booleanPreferencesKey(name)

            dataStore.edit { prefs ->
                prefs.remove(key)
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun deleteDouble(name: String) {
        try {
            val key = doublePreferencesKey(name)

            dataStore.edit { prefs ->
                prefs.remove(key)
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun deleteInt(name: String) {
        try {
            val key = intPreferencesKey(name)

            dataStore.edit { prefs ->
                prefs.remove(key)
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun deleteString(name: String) {
        try {
            val key = stringPreferencesKey(name)

            dataStore.edit { prefs ->
                prefs.remove(key)
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    /**
     * prefs[key] is null when nothing is stored under name, so the elvis falls back to
     * defaultValue; for example, nothing stored with defaultValue true returns true.
     */
    override suspend fun getBoolean(name: String, defaultValue: Boolean): Boolean =
        try {
            val key = booleanPreferencesKey(name)
            // first() takes the current snapshot and stops collecting, so the call returns once
            // instead of following later changes.
            dataStore.data.map { prefs ->
                prefs[key]
            }.first() ?: defaultValue
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            // A failed read yields false, not defaultValue
            false
        }

    /**
     * Null means either that the name is absent or that the read failed. The return value alone
     * doesn't tell these apart, though a failure is also reported.
     */
    override suspend fun getBooleanOrNull(name: String): Boolean? {
        val key = booleanPreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first()
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            null
        }
    }

    /**
     * Unlike getBoolean, a failed read here returns defaultValue. getInt and getString behave the
     * same way; for example, getInt with nothing stored and defaultValue 3 returns 3 whether or
     * not the read succeeds.
     */
    override suspend fun getDouble(name: String, defaultValue: Double): Double {
        val key = doublePreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first() ?: defaultValue
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            defaultValue
        }
    }

    override suspend fun getDoubleOrNull(name: String): Double? {
        val key = doublePreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first()
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            null
        }
    }

    override suspend fun getInt(name: String, defaultValue: Int): Int {
        val key = intPreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first() ?: defaultValue
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            defaultValue
        }
    }

    override suspend fun getIntOrNull(name: String): Int? {
        val key = intPreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first()
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            null
        }
    }

    override suspend fun getString(name: String, defaultValue: String): String {
        val key = stringPreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first() ?: defaultValue
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            defaultValue
        }
    }

    override suspend fun getStringOrNull(name: String): String? {
        val key = stringPreferencesKey(name)
        return try {
            dataStore.data.map { prefs ->
                prefs[key]
            }.first()
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            null
        }
    }

    /**
     * Returns the value written. Example: with 4 stored, the edit writes and returns 5. If another
     * writer sets 7 between the first read and the edit, the edit writes and returns 8. If the
     * edit throws, the caller gets 4, the value read before it.
     */
    override suspend fun incrementInt(name: String): Int {
        val key = intPreferencesKey(name)
        // This read sits outside the try block, so a read failure propagates to the caller. The
        // edit below reads the stored value again inside its transaction, so the value written is
        // based on the latest stored value.
        val currentValue = dataStore.data.map { prefs ->
            prefs[key]
        }.first().intOrZero()
        return try {
            var newValue = currentValue + 1
            dataStore.edit { prefs ->
                newValue = prefs[key].intOrZero() + 1
                prefs[key] = newValue
            }

            newValue
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
            currentValue
        }
    }

    /**
     * Overwrites any earlier Boolean under name. Failures are reported and the call returns
     * normally, so callers of any put method can't tell from the call whether the value was saved.
     */
    override suspend fun putBoolean(name: String, value: Boolean) {
        try {
            val key = booleanPreferencesKey(name)

            dataStore.edit { prefs ->
                prefs[key] = value
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun putDouble(name: String, value: Double) {
        val key = doublePreferencesKey(name)
        try {
            dataStore.edit { prefs ->
                prefs[key] = value
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun putInt(name: String, value: Int) {
        val key = intPreferencesKey(name)
        try {
            dataStore.edit { prefs ->
                prefs[key] = value
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    override suspend fun putString(name: String, value: String) {
        try {
            val key = stringPreferencesKey(name)

            dataStore.edit { prefs ->
                prefs[key] = value
            }
        } catch (e: Exception) {
            ErrorReporterHolder.instance.report(e)
        }
    }

    /**
     * Each name is removed under all four typed keys, so callers needn't know which type wrote it.
     * An empty list still runs an edit that changes nothing.
     */
    override suspend fun removeKeys(keys: List<String>) {
        dataStore.edit { preferences ->
            keys.forEach {
                // The try sits inside forEach, so an exception for one name is swallowed and the
                // remaining names are still removed in the same edit.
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

    companion object
}
