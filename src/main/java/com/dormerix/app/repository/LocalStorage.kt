/*
 * Provides a Preferences DataStore on Context and a typed key-value interface for ints, strings,
 * booleans and doubles with get, put and delete per type, plus key removal and clearing.
 */
package com.dormerix.app.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dormerix.app.di.KeepForKoin

/**
 * The delegate gives one DataStore per process for the user_preferences file; keeping it top-level
 * avoids opening the same file twice.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")

@KeepForKoin
interface LocalStorage {
    suspend fun getInt(key: String, default: Int = 0): Int
    suspend fun putInt(key: String, value: Int)
    suspend fun deleteInt(key: String)
    suspend fun incrementInt(key: String): Int
    // Returns a nullable String even though a default is given.
    suspend fun getString(key: String, default: String): String?
    suspend fun putString(key: String, value: String)
    suspend fun deleteString(key: String)
    suspend fun getStringOrNull(key: String): String?
    suspend fun getBoolean(key: String, default: Boolean = false): Boolean
    suspend fun putBoolean(key: String, value: Boolean)
    suspend fun deleteBoolean(key: String)
    suspend fun getBooleanOrNull(key: String): Boolean?
    suspend fun getDoubleOrNull(key: String): Double?
    suspend fun getDouble(key: String, default: Double): Double
    suspend fun putDouble(key: String, value: Double)
    suspend fun deleteDouble(key: String)
    suspend fun getIntOrNull(key: String): Int?
    suspend fun removeKeys(keys: List<String>)
    suspend fun clear()
}
