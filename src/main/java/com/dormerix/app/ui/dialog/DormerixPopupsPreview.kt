/*
 * Defines a private box-scoped composable lambda that shows a placeholder text.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val dormerixPopupsPreviewLambda: @Composable BoxScope.() -> Unit = {
    Text("preview blabla")
}
