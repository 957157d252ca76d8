/*
 * Wraps a NavController as a zero-argument action chosen by kind. Kinds 0 to 5, 7 to 11, 13 and 14
 * pop the back stack. Kinds 6 and 12 push the story route instead. Kind 15 recomputes whether the
 * back callback is enabled and notifies its listener. Every kind in 0 to 15 returns Unit, and any
 * other kind returns a new PosterImageUpdateScope.
 */
package com.dormerix.app.ui.chat

import com.dormerix.app.ui.explore.Spacing
import androidx.navigation.NavController
import navigation.PosterImageUpdateScope
import navigation.QuestionScreenBinder
import com.dormerix.app.ui.core.ScreenRoutes

class ChatNavigationAction(
    val navigator: NavController,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                navigator.popBackStack()
                return Unit
            }
            1 -> {
                navigator.popBackStack()
                return Unit
            }
            2 -> {
                navigator.popBackStack()
                return Unit
            }
            3 -> {
                val spacing = Spacing
                navigator.popBackStack()
                return Unit
            }
            4 -> {
                navigator.popBackStack()
                return Unit
            }
            5 -> {
                navigator.popBackStack()
                return Unit
            }
            6 -> {
                // Kinds 6 and 12 are the only branches that push a route rather than pop one.
                navigator.navigate(ScreenRoutes.createStoryPath())
                return Unit
            }
            7 -> {
                navigator.popBackStack()
                return Unit
            }
            8 -> {
                navigator.popBackStack()
                return Unit
            }
            9 -> {
                navigator.popBackStack()
                return Unit
            }
            10 -> {
                navigator.popBackStack()
                return Unit
            }
            11 -> {
                navigator.popBackStack()
                return Unit
            }
            12 -> {
                navigator.navigate(ScreenRoutes.createStoryPath())
                return Unit
            }
            13 -> {
                navigator.popBackStack()
                return Unit
            }
            14 -> {
                navigator.popBackStack()
                return Unit
            }
            15 -> {
                // The back callback stays enabled only while more than one
                // non-QuestionScreenBinder entry is on the back stack.
                val pageStack = navigator.backCallback
                var enabled = false
                // When backCallbackEnabled is false, enabled stays false whatever the stack holds.
                if (navigator.backCallbackEnabled) {
                    val currentPageStack = navigator.controller.backStack
                    // Example: a stack of home, a QuestionScreenBinder entry and chat gives
                    // pageCnt 2, so enabled becomes true. Home plus a QuestionScreenBinder entry
                    // gives 1, so it stays false.
                    val pageCnt = currentPageStack.count { it.destination !is QuestionScreenBinder }
                    if (pageCnt > 1) {
                        enabled = true
                    }
                }
                // The value is stored before onEnabledChanged runs, so the listener reads the new
                // state. A null listener is skipped.
                pageStack.enabled = enabled
                pageStack.onEnabledChanged?.invoke()
                return Unit
            }
            else -> {
                val context = navigator.context
                val screenRouter = navigator.controller.navigatorProvider
                // Any kind above 15 or below 0 lands here, and this is the only branch that
                // returns something other than Unit.
                return PosterImageUpdateScope()
            }
        }
    }
}
