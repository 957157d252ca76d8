/*
 * Keeps LocalStorage values in memory in four separate hash maps, one per value type. Each getter,
 * setter and delete touches only the map for its own type, so the same key can hold a string and
 * an int at once, and deleting one leaves the other. Only clear and removeKeys reach all four
 * maps. None of the suspend functions actually suspends; each reads or writes its map directly and
 * returns.
 */
package com.dormerix.app.ui

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.extension.intOrZero
import com.dormerix.app.repository.LocalStorage

@KeepForKoin
class TestLocalStorage: LocalStorage {

    /**
     * Public maps, so callers can also read or seed values directly without going through the put
     * methods.
     */
    val strings = hashMapOf<String, String>()
    val ints = hashMapOf<String, Int>()
    val doubles = hashMapOf<String, Double>()
    val booleans = hashMapOf<String, Boolean>()

    override suspend fun getStringOrNull(key: String): String? {
        return strings[key]
    }

    override suspend fun getString(key: String, defaultValue: String): String {
        // The default is returned only when the key is absent, since the map's value type cannot
        // hold null.
        return strings[key] ?: defaultValue
    }

    override suspend fun putString(key: String, value: String) {
        strings[key] = value
    }

    override suspend fun deleteString(key: String) {
        strings.remove(key)
    }

    override suspend fun getIntOrNull(key: String): Int? {
        return ints[key]
    }

    override suspend fun getInt(key: String, defaultValue: Int): Int {
        return ints[key] ?: defaultValue
    }

    override suspend fun putInt(key: String, value: Int) {
        ints[key] = value
    }

    override suspend fun deleteInt(key: String) {
        ints.remove(key)
    }

    override suspend fun incrementInt(key: String): Int {
        // The new value is written back before it is read, so the non-null assertion below reads
        // the key just set and the caller gets exactly the stored value.
        ints[key] = ints[key].intOrZero() + 1
        return ints[key]!!
    }

    override suspend fun getDoubleOrNull(key: String): Double? {
        return doubles[key]
    }

    override suspend fun getDouble(key: String, defaultValue: Double): Double {
        return doubles[key] ?: defaultValue
    }

    override suspend fun putDouble(key: String, value: Double) {
        doubles[key] = value
    }

    override suspend fun deleteDouble(key: String) {
        doubles.remove(key)
    }

    override suspend fun getBooleanOrNull(key: String): Boolean? {
        return booleans[key]
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return booleans[key] ?: defaultValue
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        booleans[key] = value
    }

    override suspend fun deleteBoolean(key: String) {
        booleans.remove(key)
    }

    override suspend fun clear() {
        strings.clear()
        ints.clear()
        doubles.clear()
        booleans.clear()
    }

    /**
     * The given keys are removed from every map; other entries stay, and an empty list removes nothing.
     */
    override suspend fun removeKeys(keys: List<String>) {
        strings.keys.removeAll(keys)
        ints.keys.removeAll(keys)
        doubles.keys.removeAll(keys)
        booleans.keys.removeAll(keys)
    }
}
