/*
 * Shows each message it is given as a short Toast using the held Context.
 */
package com.dormerix.app.ui.dialog

import android.content.Context
import android.widget.Toast

class ContextAction(private val context: Context) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
