/*
 * Empties a DataStore edit by removing every stored preference at once.
 */
package com.dormerix.app.repository

import androidx.datastore.preferences.core.MutablePreferences

class LocalStorageImplClear2 {

    suspend operator fun invoke(
        editor: MutablePreferences
    ){
        editor.clear()
    }

}
