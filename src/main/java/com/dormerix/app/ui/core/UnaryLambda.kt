/*
 * One Function1 whose behaviour is fixed by `kind`. Most kinds only cast the argument to an
 * expected type and return Unit, so an argument of the wrong type throws ClassCastException. Kinds
 * 18 to 21 take an AnimatedContentTransitionScope and return fade transitions. Kinds 18 and 19
 * first search the destination hierarchy of a back stack entry for a route containing "home".
 */
package com.dormerix.app.ui.core

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.dormerix.app.model.ChatMessageModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.model.QuestionDuration
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.compose.ui.text.input.TextFieldValue

/**
 * `kind` is set once at construction, so each instance always takes the same branch.
 */
class UnaryLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                p1 as TextFieldValue
                Unit
            }
            5 -> {
                p1 as Any
                Unit
            }
            6 -> {
                p1 as UserModel
                Unit
            }
            7 -> {
                p1 as UserModel
                Unit
            }
            8 -> {
                p1 as ChatMessageModel
                Unit
            }
            9 -> {
                p1 as ChatMessageModel
                Unit
            }
            10 -> {
                p1 as String
                Unit
            }
            11 -> {
                p1 as ChatMessageModel
                Unit
            }
            12 -> {
                p1 as UserModel
                Unit
            }
            13 -> {
                p1 as ChatMessageModel
                Unit
            }
            14 -> {
                p1 as UserModel
                Unit
            }
            15 -> {
                p1 as UserModel
                Unit
            }
            16 -> {
                p1 as String
                Unit
            }
            17 -> {
                p1 as ActivityResult
                Unit
            }
            18 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Stays null when no destination in the target hierarchy matches, so this kind
                // returns either a fade or null.
                var result: Any? = null
                NavDestination.Companion
                // Animate only when a destination in the hierarchy contains "home"
                for (entry in (scope.targetState as NavBackStackEntry).destination.hierarchy) {
                    val route = (entry as NavDestination).route
                    // The match is a case-sensitive substring test: "home/feed" matches, but
                    // "Home" does not.
                    if (route != null && route.contains("home", false)) {
                        // Fades in over 250 ms. The loop stops at the first matching destination,
                        // so only one transition is built.
                        result = fadeIn(tween(250))
                        break
                    }
                }
                result
            }
            19 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                var result: Any? = null
                NavDestination.Companion
                // Mirrors kind 18 but inspects the entry being left (`initialState`) rather than
                // the one being entered.
                for (entry in (scope.initialState as NavBackStackEntry).destination.hierarchy) {
                    val route = (entry as NavDestination).route
                    if (route != null && route.contains("home", false)) {
                        // tween(250, 200) means a 250 ms duration that starts after a 200 ms
                        // delay, so this exit fade lags the 250 ms enter fade of kind 18.
                        result = fadeOut(tween(250, 200))
                        break
                    }
                }
                result
            }
            20 -> {
                // Kinds 20 and 21 fade unconditionally, whatever the scope's states are.
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(tween(250))
            }
            21 -> {
                p1 as AnimatedContentTransitionScope<*>
                fadeOut(tween(250))
            }
            22 -> {
                p1 as String
                Unit
            }
            23 -> {
                p1 as Bitmap
                Unit
            }
            24 -> {
                p1 as Uri
                Unit
            }
            25 -> {
                p1 as Bitmap
                Unit
            }
            26 -> {
                p1 as Uri
                Unit
            }
            27 -> {
                p1 as String
                Unit
            }
            28 -> {
                p1 as QuestionDuration
                Unit
            }
            else -> {
                // This branch handles every kind not listed above, such as 0, 1, 3, 4 or anything
                // above 28, and each of them requires a Uri.
                p1 as Uri
                Unit
            }
        }
    }
}
