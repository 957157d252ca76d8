/*
 * Holds two shared label lambdas for a pair of buttons: the primary reads the understood string
 * and the secondary reads the leave string.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dormerix.app.R

val moderatedPrimaryLambda: @Composable RowScope.() -> Unit = {
    Text(LocalContext.current.getString(R.string.label_understood))
}

val moderatedSecondaryLambda: @Composable RowScope.() -> Unit = {
    Text(LocalContext.current.getString(R.string.label_leave))
}
