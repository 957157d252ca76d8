/*
 * Keeps one list of NamedNavArgument per destination, each entry made by arg from a name and a
 * number.
 */
package com.dormerix.app.ui.core

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

/**
 * The argument lists of the NavHost routes, in registration order; each argument's type and
 * nullability come from the matching LambdaDispatcher kind (0 to 20).
 */
object RouteArguments {
    /**
     * navArgument runs the block with a NavArgumentBuilder as receiver, and that builder is what
     * LambdaDispatcher(kind) is invoked on.
     */
    private fun arg(name: String, kind: Int): NamedNavArgument = navArgument(name) { LambdaDispatcher(kind)(this) }

    val homeArgs = listOf(arg("tab", 0))
    val createStoryArgs = listOf(arg("storyId", 1))
    val editStoryArgs = listOf(arg("storyId", 2))
    val storyArgs = listOf(arg("storyId", 3), arg("showCover", 4), arg("preview", 5), arg("paragraphId", 6))
    val questionArgs = listOf(arg("questionId", 7))
    val createIdeaArgs = listOf(arg("questionId", 8))
    val exploreArgs = listOf(arg("storyId", 9), arg("userId", 10), arg("type", 11))
    val recommendedArgs = listOf(arg("storyId", 12))
    val userArgs = listOf(arg("userId", 13))
    val chatArgs = listOf(arg("userId", 14))
    /**
     * Names repeat across lists with distinct kinds, for example tab is 0, 16 and 18; the
     * dispatcher sees only the kind, never the name.
     */
    val ideaArgs = listOf(arg("ideaId", 15), arg("tab", 16), arg("displayQuestion", 17))
    val gameStatsArgs = listOf(arg("tab", 18))
    val exploreIdeasArgs = listOf(arg("ideaIds", 19), arg("gotoIdeaId", 20))
}
