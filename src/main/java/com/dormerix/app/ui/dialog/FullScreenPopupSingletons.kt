/*
 * Holds the close button's label lambda, which reads the localized close string from the current
 * context.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R

val closeButtonLambda: @Composable RowScope.() -> Unit = {
    Text(LocalContext.current.getString(R.string.label_close))
}
