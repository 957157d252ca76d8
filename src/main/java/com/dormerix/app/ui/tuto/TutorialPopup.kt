/*
 * Builds the full-screen tutorial overlay and its pieces. FullScreen saves the window's system bar
 * appearance and colors, fades in a tinted layer holding TutorialContent, a 1500 ms progress line
 * and a close button, and puts the bar setup back when it leaves composition. TutorialContent
 * picks a body by Tutorial subtype. The swipe, tap and simple bodies take their anchor rectangle
 * from the manager with consumeAnchor, dim everything except a rounded hole over it with
 * DimBackground, and pin a StickyTooltip to that rectangle. Anchor coordinates are read as dp
 * throughout.
 */
package com.dormerix.app.ui.tuto

import com.dormerix.app.R
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dormerix.app.model.Tutorial
import com.dormerix.app.ui.LocalTutorial
import com.dormerix.app.ui.dialog.TooltipState
import com.dormerix.app.ui.dialog.WithTooltip
import com.dormerix.app.ui.dialog.rememberTooltipState
import com.dormerix.app.ui.shared.StatusBarColor
import com.dormerix.app.ui.shared.s
import com.dormerix.app.ui.theme.ScrimColor

/**
 * SideEffect runs after every successful composition, so each recomposition of this composable
 * asks the manager to hide the tutorial; the lambda is remembered per manager so the same instance
 * is reused.
 */
@Composable
fun TutorialPopup() {
    val tutorialManager = LocalTutorial.current
    val onNext = remember(tutorialManager) {
        {
            tutorialManager.hideTutorial()
        }
    }
    SideEffect(onNext)
}

/**
 * FullScreen is the entry point; the other members are its building blocks and share the dp
 * reading of anchor rectangles.
 */
object TutorialPopup {

    /**
     * Draws a scrim over the whole canvas; with a rect it leaves a rounded hole where the rect
     * lies, otherwise everything is dimmed.
     */
    @Composable
    fun DimBackground(
        rect: Rect?,
        cornerRadius: Dp,
        color: Color = ScrimColor.copy(alpha = 0.3f)
    ) {
        val density = LocalDensity.current
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Dims the whole screen and leaves a rounded hole over the anchor
            val path = Path().apply {
                // EvenOdd makes the region covered by both the full rectangle and the rounded one
                // count as outside, so the hole stays clear.
                fillType = PathFillType.EvenOdd
                addRect(Rect(Offset.Zero, size))
                if (rect != null) {
                    // The rect's values are dp, converted with the composition's density, e.g. a
                    // left of 16 at density 2.5 becomes 40 px.
                    with(density) {
                        addRoundRect(
                            RoundRect(
                                rect = Rect(
                                    rect.left.dp.toPx(),
                                    rect.top.dp.toPx(),
                                    rect.right.dp.toPx(),
                                    rect.bottom.dp.toPx()
                                ),
                                cornerRadius = CornerRadius(cornerRadius.toPx())
                            )
                        )
                    }
                }
            }
            drawPath(path, color)
        }
    }

    /**
     * tutorial is shared state: clearing it fades the overlay out, and onCloseTutorial receives
     * the tutorial being closed.
     */
    @Composable
    fun FullScreen(
        tutorial: MutableState<Tutorial?>,
        onCloseTutorial: (Tutorial) -> Unit
    ) {
        // Recreated whenever tutorial.value changes, so it is true for any non-null tutorial and
        // false once it becomes null, which starts the fade-out.
        val visibleState = remember(tutorial.value) { mutableStateOf(tutorial.value != null) }
        // Bar appearance and colors are captured when the overlay enters; these defaults only
        // stand until the effect below runs.
        val lightStatusBars = remember { mutableStateOf(false) }
        val lightNavigationBars = remember { mutableStateOf(false) }
        val systemBarsBehavior = remember { mutableIntStateOf(0) }
        val statusBarColor = remember { mutableIntStateOf(0) }
        val navigationBarColor = remember { mutableIntStateOf(0) }
        val view = LocalView.current

        // Keyed on Unit, so capture runs once on entry and restore once on leaving composition;
        // any bar changes made while the overlay is up are undone then.
        DisposableEffect(Unit) {
            // Without an Activity behind the view, nothing is captured or restored.
            val activity = view.context as? Activity
            activity?.window?.let { window ->
                // Remember the current bar setup so it can be put back on dispose
                val controller = WindowCompat.getInsetsController(window, view)
                lightStatusBars.value = controller.isAppearanceLightStatusBars
                lightNavigationBars.value = controller.isAppearanceLightNavigationBars
                systemBarsBehavior.intValue = controller.systemBarsBehavior
                statusBarColor.intValue = window.statusBarColor
                navigationBarColor.intValue = window.navigationBarColor
            }
            onDispose {
                val window = activity?.window
                if (window != null) {
                    // Restores through a new controller for the same window and view, writing back
                    // the same fields that were captured.
                    val controller = WindowInsetsControllerCompat(window, view)
                    controller.isAppearanceLightStatusBars = lightStatusBars.value
                    controller.isAppearanceLightNavigationBars = lightNavigationBars.value
                    controller.systemBarsBehavior = systemBarsBehavior.intValue
                    window.statusBarColor = statusBarColor.intValue
                    window.navigationBarColor = navigationBarColor.intValue
                }
            }
        }

        // Everything below uses the tutoColors scheme, with its onBackground as content color.
        MaterialTheme(colorScheme = tutoColors) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onBackground) {
                StatusBarColor(MaterialTheme.colorScheme.surface, false)
                // Fades in and out with visibleState rather than with tutorial directly.
                AnimatedVisibility(
                    visible = visibleState.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background.copy(alpha = 0.4f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Reading tutorial again means that once it is cleared, the fading box is
                        // empty instead of showing the old content.
                        val current = tutorial.value
                        if (current != null) {
                            // Progress state lives inside this branch, so it starts over only when
                            // the branch re-enters composition; the effect is keyed on Unit, so
                            // switching from one non-null tutorial to another does not restart it.
                            var progressFinished by remember { mutableStateOf(false) }
                            var progressTarget by remember { mutableStateOf(0f) }
                            // Raising the target from 0 to 1 after the first composition gives
                            // animateFloatAsState something to animate.
                            LaunchedEffect(Unit) {
                                progressTarget = 1f
                            }
                            // A single 1500 ms linear sweep, e.g. 0.5 at 750 ms; the finished
                            // listener then flips progressFinished.
                            val progress by animateFloatAsState(
                                targetValue = progressTarget,
                                animationSpec = tween(durationMillis = 1500, easing = LinearEasing),
                                label = "tuto_progress",
                                finishedListener = { progressFinished = true }
                            )

                            // Closing from the content clears the shared state first, hiding the
                            // overlay, and then reports the tutorial.
                            TutorialContent(current) { closed ->
                                tutorial.value = null
                                onCloseTutorial(closed)
                            }

                            // Drawn after TutorialContent in the Box, so it sits on top and takes
                            // taps before the content does.
                            if (!progressFinished) {
                                // Swallows taps until the progress bar has filled
                                Box(modifier = Modifier.fillMaxSize().clickable { })
                            }

                            // Drawn after the tap blocker, so the progress line and close button
                            // stay above it, pinned to the bottom clear of the navigation bar.
                            Column(
                                modifier = Modifier
                                    .navigationBarsPadding()
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // fillMaxWidth(progress) grows the 2 dp line from zero to the full
                                // width as progress runs.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(progress)
                                        .height(2.dp)
                                        .background(MaterialTheme.colorScheme.primary)
                                )
                                // Unlike the content's close path, this one does not clear
                                // tutorial here; the button also gets progressFinished.
                                TutorialCloseButton(R.string.tuto_understood.s(), progressFinished) { onCloseTutorial(current) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Branches are tested in order, so BaseTutorial only catches tutorials that match none of the
     * types above; the anchored bodies are passed closable false, so they add no tap-to-close of
     * their own.
     */
    @Composable
    fun TutorialContent(tutorial: Tutorial, onClose: (Tutorial) -> Unit) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when (tutorial) {
                is Tutorial.SwipeTutorial -> SwipeContent(tutorial, false) { onClose(tutorial) }
                is Tutorial.TapTutorial -> TapContent(tutorial, false) { onClose(tutorial) }
                is Tutorial.SimpleTutorial -> SimpleContent(tutorial, false) { onClose(tutorial) }
                is Tutorial.HomeSwipeTutorial -> HomeSwipeTutorialOverlay(onClose = { onClose(tutorial) })
                is Tutorial.HomeTapTutorial -> HomeSwipeGesturesOverlay(onClose = { onClose(tutorial) })
                is Tutorial.BaseTutorial -> onClose(tutorial)
            }
        }
    }

    /**
     * Waits for the manager's anchor under the tutorial's key, then dims around it and lays a
     * tooltip and a right-to-left swipe hint over the anchor's bounds.
     */
    @Composable
    fun SwipeContent(tutorial: Tutorial.SwipeTutorial, closable: Boolean, onClose: () -> Unit) {
        val tooltipState = rememberTooltipState(isPersistent = true)
        val manager = LocalTutorial.current
        // Remembered per tutorial, so a new tutorial value brings its own key.
        val key = remember(tutorial) { mutableStateOf(tutorial.key) }
        val density = LocalDensity.current
        // Null until an anchor is consumed; while null, DimBackground dims the whole screen and no
        // tooltip is drawn.
        val anchorBounds = remember { mutableStateOf<Rect?>(null) }
        val cornerRadius = remember { mutableStateOf(8.dp) }

        // Runs once per tutorial; when consumeAnchor returns null nothing retries here, so the
        // screen stays fully dimmed.
        LaunchedEffect(Unit, tutorial) {
            val anchor = manager.consumeAnchor(key.value)
            if (anchor != null) {
                // The rectangle from toRect(density) is later read as dp by DimBackground and the
                // offsets below.
                anchorBounds.value = anchor.toRect(density)
                cornerRadius.value = anchor.cornerRadius
                // The tooltip is shown only once an anchor has been found.
                tooltipState.visibleState.value = true
            }
        }

        // With closable false, as TutorialContent passes, this box has no click handler.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (closable) Modifier.clickable { onClose() } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            DimBackground(anchorBounds.value, cornerRadius.value)
            if (anchorBounds.value != null) {
                val left = anchorBounds.value!!.left
                val top = anchorBounds.value!!.top
                // The outer box moves down by top and the inner one right by left and takes the
                // anchor's size, lining both up with the hole; e.g. a rect (16, 200, 216, 260)
                // gives a 200 by 60 dp box at x 16, y 200.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                        .offset(0.dp, top.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .offset(left.dp, 0.dp)
                                .width(anchorBounds.value!!.size.width.dp)
                                .height(anchorBounds.value!!.size.height.dp)
                        ) {
                            // Texts come from fixed string resources rather than from the
                            // tutorial.
                            StickyTooltip(
                                modifier = Modifier.fillMaxSize(),
                                state = tooltipState,
                                title = R.string.tuto_swipe_title.toInt().s(),
                                subtitle = R.string.tuto_swipe_subtitle.toInt().s(),
                                closable = closable,
                                hint = R.string.tuto_swipe_hint.toInt().s()
                            )
                            SwipeTutorial(
                                Modifier.size(72.dp).align(Alignment.Center),
                                direction = SwipeTutorialDirection.RTL
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as SwipeContent, with texts taken from the tutorial's resource ids and a tap hint
     * in place of the swipe hint.
     */
    @Composable
    fun TapContent(tutorial: Tutorial.TapTutorial, closable: Boolean, onClose: () -> Unit) {
        val tooltipState = rememberTooltipState(isPersistent = true)
        val manager = LocalTutorial.current
        val key = remember(tutorial) { mutableStateOf(tutorial.key) }
        val density = LocalDensity.current
        val anchorBounds = remember { mutableStateOf<Rect?>(null) }
        val cornerRadius = remember { mutableStateOf(8.dp) }

        // As in SwipeContent, the anchor is looked up once per tutorial.
        LaunchedEffect(Unit, tutorial) {
            val anchor = manager.consumeAnchor(key.value)
            if (anchor != null) {
                anchorBounds.value = anchor.toRect(density)
                cornerRadius.value = anchor.cornerRadius
                tooltipState.visibleState.value = true
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (closable) Modifier.clickable { onClose() } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            DimBackground(anchorBounds.value, cornerRadius.value)
            if (anchorBounds.value != null) {
                val left = anchorBounds.value!!.left
                val top = anchorBounds.value!!.top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                        .offset(0.dp, top.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .offset(left.dp, 0.dp)
                                .width(anchorBounds.value!!.size.width.dp)
                                .height(anchorBounds.value!!.size.height.dp)
                        ) {
                            // A null iconResId or altIconResId drops the subtitle or hint line.
                            StickyTooltip(
                                modifier = Modifier.fillMaxSize(),
                                state = tooltipState,
                                title = tutorial.messageResId.s(),
                                subtitle = tutorial.iconResId?.s(),
                                closable = closable,
                                hint = tutorial.altIconResId?.s()
                            )
                            TapTutorial(Modifier.size(72.dp).align(Alignment.Center))
                        }
                    }
                }
            }
        }
    }

    /**
     * Anchors the tooltip to an empty box filling modifier's bounds, which callers size to the
     * anchor rectangle; the column stacks title, then subtitle and hint when present, 16 dp apart.
     */
    @Composable
    fun StickyTooltip(
        modifier: Modifier,
        state: TooltipState,
        title: String,
        subtitle: String?,
        closable: Boolean,
        hint: String?
    ) {
        WithTooltip(
            modifier = modifier,
            state = state,
            onClick = { },
            focusable = closable,
            timeoutMillis = null,
            tooltipContent = {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    hint?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            },
        ) {
            Box(modifier = Modifier.fillMaxSize())
        }
    }

    /**
     * Same as TapContent without a gesture hint, but it keeps retrying the anchor lookup as
     * positions change.
     */
    @Composable
    fun SimpleContent(tutorial: Tutorial.SimpleTutorial, closable: Boolean, onClose: () -> Unit) {
        val tooltipState = rememberTooltipState(isPersistent = true)
        val manager = LocalTutorial.current
        val key = remember(tutorial) { mutableStateOf(tutorial.key) }
        val density = LocalDensity.current
        val anchorBounds = remember { mutableStateOf<Rect?>(null) }
        val cornerRadius = remember { mutableStateOf(8.dp) }
        // Each new anchorsPositions value recomposes this and, as a key, relaunches the effect
        // below.
        val anchors by manager.anchorsPositions.collectAsState()

        // Anchors can be registered after the tutorial shows, so retry when they change
        LaunchedEffect(Unit, tutorial, anchors) {
            // A null result keeps earlier bounds, so a found anchor stays highlighted.
            val anchor = manager.consumeAnchor(key.value)
            if (anchor != null) {
                anchorBounds.value = anchor.toRect(density)
                cornerRadius.value = anchor.cornerRadius
                tooltipState.visibleState.value = true
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (closable) Modifier.clickable { onClose() } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            DimBackground(anchorBounds.value, cornerRadius.value)
            if (anchorBounds.value != null) {
                val left = anchorBounds.value!!.left
                val top = anchorBounds.value!!.top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                        .offset(0.dp, top.dp)
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .offset(left.dp, 0.dp)
                                .width(anchorBounds.value!!.size.width.dp)
                                .height(anchorBounds.value!!.size.height.dp)
                        ) {
                            StickyTooltip(
                                modifier = Modifier.fillMaxSize(),
                                state = tooltipState,
                                title = tutorial.messageResId.s(),
                                subtitle = tutorial.iconResId?.s(),
                                closable = closable,
                                hint = tutorial.altIconResId?.s()
                            )
                        }
                    }
                }
            }
        }
    }
}
