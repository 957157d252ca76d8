/*
 * Provides full-width card dialogs and a bottom-sheet list picker, each shown only while its
 * PopupState's visible flow holds true. Callers create the state with rememberPopupState, which
 * wraps the starting visibility in a MutableStateFlow. The composables collect that flow, so the
 * popup appears or vanishes on recomposition. In the two card dialogs, every close path runs a
 * caller callback and then state.hide(). The picker instead runs a coroutine that hides the state
 * and the sheet before reporting dismissal, and SimpleAlertPopup is a text-only wrapper over
 * AlertPopup.
 */
package com.dormerix.app.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dormerix.app.R
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.shared.stringResource
import com.dormerix.app.ui.theme.ButtonHeight
import com.dormerix.app.ui.theme.topbarTitle
import com.dormerix.app.ui.theme.DormerixButtonsDefaults
import com.dormerix.app.ui.theme.LightColorScheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Shared 24dp inset: AlertPopup's default padding and ConfirmPopup's horizontal inset, plus its
 * vertical inset through DefaultContentPadding.
 */
val DefaultPadding = 24.dp
/**
 * Aliases DefaultPadding, so ConfirmPopup's card gets the same 24dp on all four sides unless this
 * value is changed separately.
 */
val DefaultContentPadding = DefaultPadding

/**
 * Shows content in a rounded card with an optional centred title and one full-width button. The
 * default state starts visible, so the dialog appears on first composition without the caller
 * showing it. Both a dismiss request and the button call onDismissed before state.hide().
 */
@Composable
fun AlertPopup(
    state: PopupState = rememberPopupState(true),
    title: String?,
    buttonText: String = LocalContext.current.getString(R.string.text_button_ok),
    padding: PaddingValues = PaddingValues(DefaultPadding),
    onDismissed: () -> Unit,
    content: @Composable () -> Unit
) {
    // Compared with true rather than read directly, so only a value equal to true composes the
    // dialog; anything else puts nothing on screen.
    if (state.visible.collectAsState().value == true) {
        // usePlatformDefaultWidth = false drops the platform's dialog width cap, so the card fills
        // the window width less the padding, for example 24dp on each side with the default.
        Dialog(
            onDismissRequest = {
                onDismissed()
                state.hide()
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Card(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    if (title != null) {
                        // The title area is at least ButtonHeight tall, matching the bottom
                        // button, and the 24dp padding around the text can make it taller.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = ButtonHeight),
                            color = MaterialTheme.colorScheme.background
                        ) {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Text(
                                    text = title,
                                    modifier = Modifier.padding(24.dp),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    style = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center)
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))

                    Box(Modifier.fillMaxWidth()) {
                        content()
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                    // Modifier order matters here: height(ButtonHeight) comes before the 8dp
                    // bottom padding, so the gap is taken out of ButtonHeight. The filled button
                    // ends up 8dp shorter, rather than the column growing by 8dp.
                    Button(
                        onClick = {
                            onDismissed()
                            state.hide()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(ButtonHeight)
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
                        shape = RectangleShape,
                        colors = bottomButtonDefaultColors()
                    ) {
                        Text(text = buttonText)
                    }
                }
            }
        }
    }
}

/**
 * Two-button variant with an optional DormerixTopBar title, caller content in a BoxScope, and a
 * row holding cancel, an optional icon and ok. Unlike AlertPopup, the state has no default, so the
 * caller always owns visibility. onDismissed fires only for a dismiss request from outside the
 * buttons. The buttons call onClickCancel or onClickOk instead, each followed by state.hide().
 */
@Composable
fun ConfirmPopup(
    state: PopupState,
    title: String?,
    okText: String = LocalContext.current.getString(R.string.text_button_ok),
    cancelText: String = LocalContext.current.getString(R.string.text_button_cancel),
    icon: @Composable (RowScope.() -> Unit)? = null,
    okEnabled: Boolean = true,
    cancelEnabled: Boolean = true,
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
    onDismissed: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    if (state.visible.collectAsState().value == true) {
        Dialog(
            onDismissRequest = {
                onDismissed()
                state.hide()
            },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Card(
                modifier = Modifier
                    .padding(horizontal = DefaultPadding, vertical = DefaultContentPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.onBackground
                )
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    if (title != null) {
                        DormerixTopBar(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            title = title,
                            background = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.onBackground
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(Modifier.fillMaxWidth()) {
                        content()
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // SpaceEvenly spreads cancel, the optional icon and ok with equal gaps;
                    // without an icon, the two buttons leave three equal gaps. The 8dp bottom
                    // padding sits inside ButtonHeight, as in AlertPopup.
                    Row(
                        Modifier.fillMaxWidth().height(ButtonHeight).padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // A disabled button ignores taps, so even with cancelEnabled false the
                        // popup can still close through the Dialog's onDismissRequest.
                        TextButton(
                            onClick = {
                                onClickCancel()
                                state.hide()
                            },
                            enabled = cancelEnabled
                        ) {
                            Text(text = cancelText)
                        }

                        // icon is a RowScope lambda, so it can use Row modifiers such as weight or
                        // align; it sits between the two buttons.
                        if (icon != null) {
                            icon()
                        }

                        TextButton(
                            onClick = {
                                onClickOk()
                                state.hide()
                            },
                            enabled = okEnabled
                        ) {
                            Text(text = okText)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows plain text in AlertPopup with its default 24dp card padding, and the text gets another
 * 24dp inset inside the card. As with AlertPopup, the default state starts visible.
 */
@Composable
fun SimpleAlertPopup(
    state: PopupState = rememberPopupState(true),
    title: String?,
    text: String,
    buttonText: String = LocalContext.current.getString(R.string.text_button_ok),
    onDismissed: () -> Unit
) {
    AlertPopup(
        state = state,
        title = title,
        buttonText = buttonText,
        onDismissed = onDismissed
    ) {
        Box(
            Modifier
                .padding(24.dp)
                .fillMaxWidth()
        ) {
            // onSurface differs from the card's onBackground content colour, so the text and the
            // title may not match under every colour scheme.
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Lists items as buttons in a modal bottom sheet, with an optional title and a cancel button at
 * the bottom. Unlike the alert popups, its default state starts hidden, so a caller must make it
 * visible before the sheet appears. Every close path goes through closePopup: a selection, the
 * cancel button, or a dismiss request from the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WithSelectItemPopup(
    state: PopupState = rememberPopupState(),
    title: String?,
    items: List<SelectItemPopupItem>,
    buttonText: String = stringResource(R.string.text_button_cancel),
    onItemSelected: (SelectItemPopupItem) -> Unit,
    onDismissed: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full expansion, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // closePopup needs this composition-bound scope because sheetState.hide() is a suspending
    // call.
    val scope = rememberCoroutineScope()
    val visible = state.visible.collectAsState()

    // Waits for the sheet's hide animation before reporting the dismissal
    val closePopup: () -> Unit = {
        scope.launch {
            state.hide()
            sheetState.hide()
            // Runs inside the coroutine, so if the scope is cancelled while the sheet is still
            // hiding, for example when this composable leaves composition, onDismissed is never
            // called.
            onDismissed()
        }
    }

    if (visible.value == true) {
        // The sheet uses LightColorScheme whatever theme surrounds the caller, so surface colours
        // here can differ from the host screen.
        MaterialTheme(colorScheme = LightColorScheme) {
            // Routing onDismissRequest through closePopup gives outside taps and swipes the same
            // close sequence as the buttons.
            ModalBottomSheet(
                onDismissRequest = { closePopup() },
                sheetState = sheetState,
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = null,
                contentWindowInsets = { BottomSheetDefaults.windowInsets }
            ) {
                val density = LocalDensity.current
                if (title != null) {
                    Box(Modifier.padding(16.dp).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        topbarTitle(text = title, color = MaterialTheme.colorScheme.onSurface)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // wrapContentHeight keeps the sheet compact for a short list, while a longer list
                // scrolls inside the LazyColumn.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp)
                ) {
                    // closePopup only launches its coroutine, so onItemSelected runs at once and
                    // before onDismissed, which waits for the sheet animation. A selection
                    // therefore reports both callbacks, the selection first.
                    items(items) { item ->
                        Button(
                            onClick = {
                                closePopup()
                                onItemSelected(item)
                            },
                            colors = DormerixButtonsDefaults.textButtonColors()
                        ) {
                            Text(text = item.text)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Cancel calls only closePopup, so onDismissed is the sole callback and
                // onItemSelected is not called.
                Button(
                    onClick = { closePopup() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(ButtonHeight)
                        .padding(bottom = 8.dp),
                    shape = RectangleShape,
                    colors = bottomButtonDefaultColors()
                ) {
                    Text(text = buttonText)
                }
            }
        }
    }
}

/**
 * remember has no keys, so the visible argument is read only on the first composition; later calls
 * with a different value return the same state unchanged. The new PopupState gets a fresh
 * MutableStateFlow holding that starting value.
 */
@Composable
fun rememberPopupState(visible: Boolean = false): PopupState {
    return remember { PopupState().also { it.visible = MutableStateFlow(visible) } }
}
