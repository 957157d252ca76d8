/*
 * Shows caller-supplied content in a rounded card inside a non-focusable popup, placed by
 * DormerixDropDownPositionProvider, whenever the expanded flag asks for it. A preview hosts the
 * menu beside a button inside a magenta box.
 */
package com.dormerix.app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.MockLocalProviders

@Composable
fun DormerixDropdownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    dropdownContent: @Composable () -> Unit
) {
    // Kept across recompositions and starting at false, so the first composition with expanded
    // true has target true but current false.
    val state = remember { MutableTransitionState(initialState = false) }
    // Reassigned on every recomposition so the target always mirrors the latest expanded value.
    state.targetState = expanded
    // Only a Transition advances currentState, and none runs on this state here, so currentState
    // stays false and the popup is composed exactly while expanded is true.
    if (state.currentState || state.targetState) {
        // Created once per menu instance and reused on recomposition.
        val positionProvider: PopupPositionProvider = remember { DormerixDropDownPositionProvider(null) }
        // Back press and outside taps only call onDismissRequest. The popup closes only when the
        // caller sets expanded to false in that callback.
        Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            )
        ) {
            Box(modifier = Modifier.graphicsLayer { }) {
                // The 24dp-cornered card takes default card colours. The inner box has a
                // transparent background, so the card colour shows behind the 16dp padding around
                // the content.
                Card(
                    shape = RoundedCornerShape(24.dp),
                    colors = CardDefaults.cardColors()
                ) {
                    Box(
                        modifier = Modifier
                            .background(color = Color.Transparent, shape = RectangleShape)
                            .padding(16.dp)
                    ) {
                        dropdownContent()
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun TestDormerixDropdownMenuTopStartPreview() {
    // The outer box is 52dp tall inside 32dp padding. The menu sits inside a 100dp magenta box
    // centred in it.
    MockLocalProviders {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
                .height(52.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val expanded = remember { mutableStateOf(true) }

            Box(
                modifier = Modifier
                    .size(100.dp)
                    .background(Color.Magenta, RectangleShape)
                    .align(Alignment.Center)
            ) {
                Button(
                    onClick = { expanded.value = !expanded.value }
                ) {
                    Text("Show")
                }
                // Gets a literal true, so the menu stays shown in the preview. The button and the
                // dismiss callback change only the local expanded state, which the menu never
                // reads.
                DormerixDropdownMenu(
                    expanded = true,
                    onDismissRequest = { expanded.value = false }
                ) {
                    // The content has zero size, so the card shows only its own padding.
                    Box(Modifier.size(0.dp))
                }
            }
        }

    }
}
