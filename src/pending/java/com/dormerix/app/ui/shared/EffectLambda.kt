/*
 * Effect and callback bodies for video playback, system-bar state, typed date input and navigation
 * transitions, chosen by kind, with six untyped inputs plus one MutableState slot. Kind 0 attaches
 * a player listener and a lifecycle observer and returns a disposable holding both. Kind 1
 * snapshots the window's system-bar look and then returns a disposable. Kind 2 filters and parses
 * typed date text. Any other kind builds a navigation content transform and keeps a z-index for
 * each entry. The secondary constructors reorder their arguments into these slots, so each
 * branch's casts rely on that order.
 */
package com.dormerix.app.ui.shared

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import com.dormerix.app.repository.LocalStorage
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class EffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Puts isStatusBarLight into the state slot and shifts the other four states forward one
     * field, matching the casts in kind 1.
     */
    constructor(
        window: Activity?,
        view: View,
        isStatusBarLight: MutableState<Boolean>,
        useDarkIcons: MutableState<Boolean>,
        systemBarsBehaviorState: MutableIntState,
        statusBarColorState: MutableIntState,
        navBarColorState: MutableIntState
    ) : this(window, view, useDarkIcons, systemBarsBehaviorState, statusBarColorState, navBarColorState, isStatusBarLight, 1)

    /**
     * Moves errorText into the state slot, and the rest keep their order for the casts in kind 2.
     */
    constructor(
        dateFormat: g1.a0_2,
        errorText: MutableState<String>,
        onDateChanged: (Long?) -> Unit,
        calendarModel: g1.v,
        locale: Locale,
        validator: f1.t0_2,
        textState: MutableState<TextFieldValue>
    ) : this(dateFormat, onDateChanged, calendarModel, locale, validator, textState, errorText, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val player = first as ExoPlayer
                val lifecycleOwner = second as LifecycleOwner
                val uri = third as Uri
                val scope = fourth as CoroutineScope
                val positionState = fifth as MutableFloatState
                val storage = sixth as LocalStorage
                // The returned disposable gets the same listener and observer instances that are
                // added here.
                val listener = VideoPlayerListener(uri, scope, positionState, storage)
                player.addListener(listener)
                val observer = PlayerLifecycleObserver(player, state as MutableState<Boolean>)
                lifecycleOwner.lifecycle.addObserver(observer)
                VideoPlayerDisposable(lifecycleOwner, observer, player, listener)
            }
            1 -> {
                // If the activity or its window is null, the snapshot is skipped and the states
                // keep their old values, but the disposable is still returned.
                val window = first as Activity?
                val view = second as View
                val useDarkIcons = third as MutableState<Boolean>
                val systemBarsBehaviorState = fourth as MutableIntState
                val statusBarColorState = fifth as MutableIntState
                val navBarColorState = sixth as MutableIntState
                val isStatusBarLight = state as MutableState<Boolean>
                // Remember the current system bar look so it can be restored on dispose.
                window?.window?.let { win ->
                    val insetsController = WindowCompat.getInsetsController(win, view)
                    isStatusBarLight.value = insetsController.isAppearanceLightStatusBars
                    useDarkIcons.value = insetsController.isAppearanceLightNavigationBars
                    systemBarsBehaviorState.intValue = insetsController.systemBarsBehavior
                    statusBarColorState.intValue = win.statusBarColor
                    navBarColorState.intValue = win.navigationBarColor
                }
                FullScreenVideoDialogDisposable(window, view, isStatusBarLight, useDarkIcons, systemBarsBehaviorState, statusBarColorState, navBarColorState)
            }
            2 -> {
                val dateFormat = first as g1.a0_2
                val onDateChanged = second as (Long?) -> Unit
                val calendarModel = third as g1.v
                val locale = fourth as Locale
                val validator = fifth as f1.t0_2
                val textState = sixth as MutableState<TextFieldValue>
                val errorText = state as MutableState<String>
                val input = p1 as TextFieldValue
                val pattern = dateFormat.c
                // An edit is kept only if it is all digits and no longer than the pattern;
                // otherwise the field keeps its previous value. With an 8-character pattern,
                // "1234" is kept, while "12-4" and a 9-digit string are dropped.
                if (input.text.length <= pattern.length && input.text.all { it.isDigit() }) {
                    textState.value = input
                    val trimmed = input.text.trim()
                    // Partial input clears the error and reports null, so typing 4 of 8 digits
                    // shows no error message.
                    if (trimmed.isEmpty() || trimmed.length < pattern.length) {
                        errorText.value = ""
                        onDateChanged(null)
                    } else {
                        // A full-length entry is parsed and validated; a value is reported only
                        // when the validator returns an empty message and parsing gave a non-null
                        // result.
                        val parsed = calendarModel.j(trimmed, pattern, locale)
                        errorText.value = validator.a(parsed, locale)
                        onDateChanged(if (errorText.value.isEmpty() && parsed != null) parsed.h else null)
                    }
                }
                Unit
            }
            else -> {
                val zIndices = first as MutableObjectFloatMap<String>
                val navigator = second as x5.i_2
                val enterTransition = third as (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition
                val exitTransition = fourth as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition
                val sizeTransform = fifth as (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?
                val visibleEntries = sixth as State<List<NavBackStackEntry>>
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // A transition whose starting entry is no longer visible gets no enter or exit
                // animation.
                if (visibleEntries.value.contains(scope.initialState)) {
                    val initialId = scope.initialState.id
                    // An entry seen for the first time starts at z-index 0.
                    var zIndex = zIndices.getOrPut(initialId) { 0f }
                    // Going back draws the new entry below the old one, going forward above it.
                    if (scope.targetState.id != initialId) {
                        // The target is raised only when both the navigator's c flag and the state
                        // slot are false. Starting from 0, two such moves give 1 and then 2; a
                        // move from 2 with either flag true gives 1.
                        if (!(navigator.c.value as Boolean) && !(state.value as Boolean)) {
                            zIndex += 1f
                        } else {
                            zIndex -= 1f
                        }
                    }
                    // The target's z-index is saved, so the next transition out of that entry
                    // starts from it.
                    zIndices[scope.targetState.id] = zIndex
                    ContentTransform(enterTransition(scope), exitTransition(scope), zIndex, sizeTransform(scope))
                } else {
                    EnterTransition.None togetherWith ExitTransition.None
                }
            }
        }
    }
}
