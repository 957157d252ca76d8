/*
 * Builds a shared screen frame: a Material 3 Scaffold with a centred top app bar and a
 * brush-painted body, plus small composables for that bar's navigation and action slots. Callers
 * pass a title, optional navigation and action lambdas, a bottom bar and a content lambda.
 * DormerixScaffold places these in CenterAlignedTopAppBar and passes the Scaffold's inner padding
 * through to content. The icon buttons and the empty-actions spacer both use TopBarButtonSize, so
 * an empty action slot takes the same width as one icon button. The text buttons force a black
 * label through LocalContentColor.
 */
package com.dormerix.app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.dormerix.app.R
import com.dormerix.app.ui.createstory.EditStoryDefaults
import com.dormerix.app.ui.shared.SmallButton

/**
 * System bar insets are applied as padding on the whole Scaffold, so the bars and body sit inside
 * the system bars; content still has to apply the PaddingValues it receives to stay clear of the
 * top and bottom bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DormerixScaffold(
    title: String?,
    containerColor: Color = MaterialTheme.colorScheme.background,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    if (!title.isNullOrEmpty()) {
                        // A null or empty title leaves the title slot blank; otherwise
                        // headlineMedium is supplied through LocalTextStyle and the text is
                        // centred in a box as tall as the bar.
                        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.headlineMedium) {
                            Box(
                                modifier = Modifier.height(TopBarHeight).fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = title,
                                    color = TopBarTitleColor,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().height(TopBarHeight),
                navigationIcon = {
                    navigationIcon?.invoke()
                },
                actions = {
                    if (actions != null) {
                        actions()
                    } else {
                        // Keeps the title centred when there are no actions
                        Spacer(Modifier.width(TopBarButtonSize))
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = containerColor,
                    navigationIconContentColor = Color.Black,
                    titleContentColor = Color.Black,
                    actionIconContentColor = Color.Black,
                )
            )
        },
        bottomBar = bottomBar,
        content = { padding ->
            Box(
                modifier = Modifier.background(EditStoryDefaults.createGradientBrush(), RectangleShape),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box has no size modifier, so the brushed area follows the size the content
                // lays out to; the padding is passed on unchanged.
                content(padding)
            }
        }
    )
}

@Composable
fun TopBarActionButton(
    modifier: Modifier = Modifier,
    painter: Painter,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    onClick: () -> Unit,
) {
    // The button is sized to a TopBarButtonSize square, the same width as the Spacer the scaffold
    // uses when it has no actions. A null contentDescription gives the icon no accessibility
    // label.
    IconButton(onClick = onClick, modifier = modifier.size(TopBarButtonSize, TopBarButtonSize)) {
        Icon(
            painter = painter,
            contentDescription = null,
            tint = tint
        )
    }
}

/**
 * The label defaults to "Next", and enabled goes straight to SmallButton, so the caller decides
 * when onClickNext can fire.
 */
@Composable
fun TopBarActionText(
    text: String = "Next",
    enabled: Boolean,
    onClickNext: () -> Unit
) {
    // Black is provided here and then read back as LocalContentColor.current for the Text, so the
    // label stays black whatever content colour surrounds the button.
    CompositionLocalProvider(LocalContentColor provides Color.Black) {
        SmallButton(
            colors = DormerixSmallButtonDefaults.colors(),
            textStyle = DormerixSmallButtonDefaults.iconTextStyle(),
            enabled = enabled,
            onClick = onClickNext
        ) {
            Text(
                text = text,
                color = LocalContentColor.current
            )
        }
    }
}

/**
 * Defaults to the ic_back drawable and inherits the onSurface tint default from
 * TopBarActionButton.
 */
@Composable
fun TopBarBackButton(
    painter: Painter = painterResource(id = R.drawable.ic_back),
    onClickBack: () -> Unit
) {
    TopBarActionButton(
        painter = painter,
        onClick = onClickBack
    )
}

/**
 * Same layout as TopBarActionText, except the label has no default and the button is always
 * enabled.
 */
@Composable
fun TopBarBackText(
    text: String,
    onClickBack: () -> Unit
){
    CompositionLocalProvider(LocalContentColor provides Color.Black) {
        SmallButton(
            colors = DormerixSmallButtonDefaults.colors(),
            textStyle = DormerixSmallButtonDefaults.iconTextStyle(),
            enabled = true,
            onClick = onClickBack
        ) {
            Text(
                text = text,
                color = LocalContentColor.current
            )
        }
    }
}
