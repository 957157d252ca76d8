/*
 * Wraps a b1_2 store, and setType replaces its e field with a SessionState.
 */
package app.navigation

import androidx.room.b1_2

class TypeHolder {
    val store = b1_2()
    fun setType(value: SessionState) { store.e = value }
}
