/*
 * Runs a prerender pass over a list of HTML blocs and shows a screen for each state of the
 * renderer's nullable rendering flag. While the flag is true, the current bloc sits in a web view
 * under an opaque loading overlay. When the flag is false, the fallback is shown and onDismiss is
 * called.
 */
package com.dormerix.app.ui.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.dormerix.app.ui.shared.AdjustableWebViewContainer
import com.dormerix.app.ui.shared.HTMLRenderer
import com.dormerix.app.ui.shared.HtmlBloc

@Composable
fun PrerenderHtmlContent(
    htmlRenderer: HTMLRenderer,
    htmlParts: List<HtmlBloc>,
    onDismiss: () -> Unit,
    fallbackContent: @Composable () -> Unit
) {
    val selectedBloc by htmlRenderer.selectedBlocFlow.collectAsState()
    val isPrerenderHtmlAll by htmlRenderer.isRenderingFlow.collectAsState()


    // Keyed on htmlParts, so a new unequal list cancels the running pass and starts it again.
    LaunchedEffect(htmlParts) {
        prerenderHtmlAll(htmlRenderer = htmlRenderer, htmlParts = htmlParts)
    }

    // Notifies the caller once rendering has finished
    LaunchedEffect(isPrerenderHtmlAll) {
        // A null flag never triggers the callback; only false does.
        if (isPrerenderHtmlAll == false) {
            onDismiss()
        }
    }

    when (isPrerenderHtmlAll){

        false -> {
            fallbackContent()
        }

        true -> {
            Box(modifier = Modifier.fillMaxSize()) {
                selectedBloc?.let { gem ->

                    key(gem) {
                        AdjustableWebViewContainer("PreRender", gem)
                    }

                }



                // Drawn after the web view, so this opaque box covers it and only the indicator is
                // visible.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background, RectangleShape)
                ) {
                    Box(modifier = Modifier) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize(),

                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            LoadingIndicator()

                        }

                    }

                }
            }
        }

        // While the flag is null, nothing at all is drawn.
        null -> {}
    }

}
