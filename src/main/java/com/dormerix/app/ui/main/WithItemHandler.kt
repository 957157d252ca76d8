/*
 * Resolves OpenItemHandler from Koin, publishes it through itemHandlerLocal and also passes it to
 * content, so descendants can read it without parameters. Reading the local outside
 * WithItemHandler throws.
 */
package com.dormerix.app.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.dormerix.app.manager.OpenItemHandler
import org.koin.compose.koinInject

val itemHandlerLocal = staticCompositionLocalOf<OpenItemHandler> { error("No OpenItemHandler") }

@Composable
fun WithItemHandler(content: @Composable (OpenItemHandler) -> Unit) {
    val itemHandler = koinInject<OpenItemHandler>()
    CompositionLocalProvider(itemHandlerLocal provides itemHandler) { content(itemHandler) }
}
