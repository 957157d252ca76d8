/*
 * Shows caller content in a full-width dialog card, with an optional top bar above it and a close
 * button below it. On first composition, FullScreenPopup saves the host activity window's status
 * and navigation bar appearance, its system bars behavior and its status bar color. When the popup
 * leaves composition it writes those values back. Inside the Dialog it removes the window dim and
 * passes a translucent color to StatusBarColor. Both the close button and any dismiss request call
 * the same onClickClose.
 */
package com.dormerix.app.ui.dialog

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import com.dormerix.app.ui.shared.DormerixTopBar
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.trackScreen
import com.dormerix.app.ui.theme.BottomButtonHeight
import kotlin.Unit

/**
 * A Button with square corners. Its label comes from closeButtonLambda, a single top-level
 * instance that every call reuses.
 */
@Composable
fun fullScreenCloseButton(modifier: Modifier, onClickClose: () -> Unit) {
    Button(
        onClick = onClickClose,
        modifier = modifier,
        shape = RectangleShape,
        colors = bottomButtonDefaultColors(),
        content = closeButtonLambda
    )
}

/**
 * A null title drops the top bar, and an empty screenName skips tracking. Visibility belongs to
 * the caller: onClickClose is only invoked here, so the popup stays until the caller stops
 * composing it.
 */
@Composable
fun FullScreenPopup(
    title: String?,
    screenName: String,
    onClickClose: () -> Unit,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // These holders are remembered across recompositions, so onDispose reads the values captured
    // at entry and not these defaults.
    val initialLightStatusBar = remember { mutableStateOf(false) }
    val initialLightNavigationBar = remember { mutableStateOf(false) }
    val initialSystemBarsBehavior = remember { mutableIntStateOf(0) }
    val initialStatusBarColor = remember { mutableIntStateOf(0) }

    if (screenName?.isNotEmpty() == true) {
        trackScreen(screenName)
    }

    // Because the key is Unit, the effect body runs once on entering composition, and onDispose
    // runs once on leaving it.
    DisposableEffect(Unit) {
        // Remember the current window appearance so it can be restored when the popup goes away
        val activity = view.context as? Activity
        // If the view's context is not an Activity, activity is null and both the capture and the
        // restore are skipped.
        activity?.window?.let { window ->
            val controller = WindowInsetsControllerCompat(window, view)
            initialLightStatusBar.value = controller.isAppearanceLightStatusBars
            initialLightNavigationBar.value = controller.isAppearanceLightNavigationBars
            initialSystemBarsBehavior.intValue = controller.systemBarsBehavior
            @Suppress("DEPRECATION")
            initialStatusBarColor.intValue = window.statusBarColor
        }
        onDispose {
            activity?.window?.let { window ->
                val controller = WindowInsetsControllerCompat(window, view)
                controller.isAppearanceLightStatusBars = initialLightStatusBar.value
                controller.isAppearanceLightNavigationBars = initialLightNavigationBar.value
                controller.systemBarsBehavior = initialSystemBarsBehavior.intValue
                @Suppress("DEPRECATION")
                window.statusBarColor = initialStatusBarColor.intValue
            }
        }
    }

    // With usePlatformDefaultWidth = false, the card's fillMaxWidth and 16dp padding decide the
    // width. A back press or an outside tap reaches onClickClose.
    Dialog(
        onDismissRequest = { onClickClose() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        (LocalView.current.parent as? DialogWindowProvider)?.window?.let {
            // The dialog's own window is found through the parent of its content view, and a dim
            // amount of zero leaves the screen behind it undimmed.
            it.setDimAmount(0f)
        }

        // Passes the theme background at 40% alpha, so an opaque background becomes 0.4 alpha.
        StatusBarColor(
            color = MaterialTheme.colorScheme.background.copy(alpha = 0.4f),
            false
        )

        Box(
            modifier = Modifier.windowInsetsPadding(WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // The outer padding and systemBarsPadding keep the card clear of the screen edges and
            // the bars. wrapContentHeight lets short content give a short, centered card.
            Card(
                modifier = Modifier
                    .padding(16.dp)
                    .systemBarsPadding()
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // TopBar
                    if (title != null) {
                        DormerixTopBar(
                            title = title,
                            modifier = Modifier.padding(top = 16.dp),
                            background = MaterialTheme.colorScheme.surface,
                            contentColor = MaterialTheme.colorScheme.onSurface,
                        )
                    }

                    // Measured after the close button, so content that fills the height leaves it room.
                    Box(
                        modifier = Modifier.fillMaxWidth().weight(1f, fill = false)
                    ) {
                        content()
                    }

                    // Because the padding comes after the height, the 16dp bottom padding is taken
                    // from inside BottomButtonHeight.
                    fullScreenCloseButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(BottomButtonHeight)
                            .padding(bottom = 16.dp),
                        onClickClose = onClickClose
                    )
                }
            }
        }
    }
}
