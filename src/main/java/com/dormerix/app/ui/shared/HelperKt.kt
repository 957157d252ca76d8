package com.dormerix.app.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Reads the string from the current Android Context; the arguments fill the format placeholders in
 * order.
 */
@Composable
fun stringResourceWithArgs(id: Int, vararg formatArgs: Any): String =
    LocalContext.current.getString(id, *formatArgs)

@Composable
fun stringResource(id: Int): String =
    LocalContext.current.getString(id)

/** The string of a resource id, read as [stringResource] does. */
@Composable
fun Int.s(): String = stringResource(this)
