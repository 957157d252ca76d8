/*
 * Removes one fixed preference key from a DataStore edit that the caller passes in.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class LocalStorageImplDeleteDouble2(
    private val key: Preferences.Key<*>
) {

    suspend operator fun invoke(
        editor: MutablePreferences
    ) {
        // The key is typed Key<*>, so this removes a key of any value type.
        editor.remove(key)
    }

}
