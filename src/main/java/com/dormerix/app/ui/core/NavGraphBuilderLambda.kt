/*
 * Builds one single-argument callback whose behaviour depends on kind: it either finishes handling
 * a displayed item or registers the app's navigation destinations on a NavGraphBuilder. The first
 * secondary constructor stores an item, its handler and the MutableState holding it. When invoked,
 * it reports the item to the view model, removes it from the handler and clears that state; kind 0
 * first pushes a PermissionState into the view model. The second constructor fixes kind 2 and
 * stores the NavHostController and the active login, which are handed to the route content lambdas
 * when the graph is built. The file-level helpers cast ComposableLambda instances to the
 * destination content type NavHost expects.
 */
package com.dormerix.app.ui.core

import androidx.navigation.compose.composable

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenableItem
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.util.PermissionState

import androidx.compose.runtime.MutableState

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

/** The composable body of a NavHost destination. */
private typealias DestinationContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * A ComposableLambda is every composable function type at once; Kotlin's `as` would check it for
 * its first arity only, so it is handed over unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked(): T = this as T

/**
 * Because the cast is unchecked, nothing is verified here. If the lambda cannot take the
 * AnimatedContentScope receiver and the back-stack entry, the failure appears only when the
 * destination is composed.
 */
private fun ComposableLambda.asDestination(): DestinationContent = unchecked()

// kind 0 and 1 mark a displayed item as handled; kind 2 registers all navigation routes.
class NavGraphBuilderLambda private constructor(
	val kind: Int,
	val viewModel: DormerixViewModel,
	val target: Any?,
	val itemHandler: OpenItemHandler,
	val extra: Any?,
) : Function1<Any?, Unit> {
	// Only kinds 0 and 1 make sense with this constructor. Any other value runs the route branch,
	// which casts target to NavHostController. The item is stored as target and the pending state
	// as extra.
	constructor(
		viewModel: DormerixViewModel,
		item: Any?,
		itemHandler: OpenItemHandler,
		pendingItem: MutableState<*>,
		kind: Int,
	) : this(kind, viewModel, item, itemHandler, pendingItem)

	// Stores navController as target and activeUser as extra, so what target and extra hold
	// depends entirely on kind.
	constructor(
		navController: NavHostController,
		itemHandler: OpenItemHandler,
		viewModel: DormerixViewModel,
		activeUser: LoginModel,
	) : this(2, viewModel, navController, itemHandler, activeUser)

	// The input type follows kind: a PermissionState for 0, an EntityModel for 1, and a
	// NavGraphBuilder otherwise. A mismatched input throws ClassCastException at the cast, before
	// any side effect.
	override fun invoke(input: Any?) {
		// Every kind other than 0 and 1 falls through to the route registration branch, not just
		// 2.
		when (kind) {
			0 -> {
				// Generic erasure makes this cast unchecked, so any MutableState passes; the only
				// thing done with it is writing null at the end.
				val pendingItem = extra as MutableState<Any?>
				val state = input as PermissionState
				// The permission outcome reaches the view model before the item is reported as
				// displayed.
				viewModel.updateNotificationState(state)
				viewModel.onItemDisplayed(target)
				// target must be an OpenableItem here, otherwise the cast throws after the view
				// model has already been notified.
				itemHandler.removeItem(target as OpenableItem, true)
				// Clearing the pending state comes last, after the handler has dropped the item.
				pendingItem.value = null
			}
			1 -> {
				val pendingItem = extra as MutableState<Any?>
				// The entity is never read; the cast only rejects input that is not an
				// EntityModel.
				input as EntityModel
				viewModel.onItemDisplayed(target)
				itemHandler.removeItem(target as OpenableItem, true)
				pendingItem.value = null
			}
			else -> {
				// Recovers the values stored by the four-argument constructor: target is the
				// controller and extra is the login.
				val navController = target as NavHostController
				val activeUser = extra as LoginModel
				val navGraph = input as NavGraphBuilder
				// Only notifications and explore pass UnaryLambda transition pairs; all other routes keep
				// the default transitions.
				navGraph.composable("notifications", enterTransition = UnaryLambda(18).unchecked(), popExitTransition = UnaryLambda(19).unchecked(),
					content = composableLambdaInstance(1727610835, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$3`(navController, itemHandler), tracked = true).asDestination())
				// Routes such as this one have no placeholders, no argument list and the default
				// transitions.
				navGraph.composable("privacy_policy",
					content = composableLambdaInstance(1080200394, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$4`(navController), tracked = true).asDestination())
				navGraph.composable("manual",
					content = composableLambdaInstance(964492619, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$5`(navController), tracked = true).asDestination())
				// Routes with placeholders pass a RouteArguments list; routes without arguments
				// keep the default empty list.
				navGraph.composable("home?tab={tab}", RouteArguments.homeArgs,
					content = composableLambdaInstance(848784844, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$6`(navController, viewModel), tracked = true).asDestination())
				// Only home and scanner content receive the view model.
				navGraph.composable("scanner",
					content = composableLambdaInstance(733077069, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$7`(navController, viewModel), tracked = true).asDestination())
				navGraph.composable("join_topic",
					content = composableLambdaInstance(617369294, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$8`(navController), tracked = true).asDestination())
				navGraph.composable("create_story?storyId={storyId}", RouteArguments.createStoryArgs,
					content = composableLambdaInstance(501661519, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$9`(navController), tracked = true).asDestination())
				navGraph.composable("edit_story/{storyId}", RouteArguments.editStoryArgs,
					content = composableLambdaInstance(385953744, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$10`(navController), tracked = true).asDestination())
				navGraph.composable("edit_profile",
					content = composableLambdaInstance(270245969, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$11`(navController), tracked = true).asDestination())
				// NavHost matches placeholders to the argument list by name, so the names in
				// braces must match those declared in RouteArguments.storyArgs. Here that is one
				// path segment plus three query values.
				navGraph.composable("story/{storyId}?show_cover={showCover}&paragraph_id={paragraphId}&preview={preview}", RouteArguments.storyArgs,
					content = composableLambdaInstance(154538194, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$12`(navController), tracked = true).asDestination())
				navGraph.composable("question/{questionId}", RouteArguments.questionArgs,
					content = composableLambdaInstance(-57940290, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$13`(navController), tracked = true).asDestination())
				navGraph.composable("create_idea?question_id={questionId}", RouteArguments.createIdeaArgs,
					content = composableLambdaInstance(-173648065, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$14`(navController), tracked = true).asDestination())
				// Explore is the second route with its own UnaryLambda enter and pop-exit pair.
				navGraph.composable("explore?story_id={storyId}&user_id={userId}&type={type}", RouteArguments.exploreArgs,
					enterTransition = UnaryLambda(20).unchecked(), popExitTransition = UnaryLambda(21).unchecked(),
					content = composableLambdaInstance(-289355840, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$17`(navController), tracked = true).asDestination())
				navGraph.composable("recommended?story_id={storyId}", RouteArguments.recommendedArgs,
					content = composableLambdaInstance(-405063615, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$18`(navController), tracked = true).asDestination())
				// The user profile route is the only destination handed the active login.
				navGraph.composable("user/{userId}", RouteArguments.userArgs,
					content = composableLambdaInstance(-520771390, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$19`(navController, activeUser), tracked = true).asDestination())
				navGraph.composable("chat/{userId}", RouteArguments.chatArgs,
					content = composableLambdaInstance(-636479165, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$20`(navController), tracked = true).asDestination())
				navGraph.composable("idea/{ideaId}?tab={tab}&display_question={displayQuestion}", RouteArguments.ideaArgs,
					content = composableLambdaInstance(-752186940, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$21`(navController), tracked = true).asDestination())
				navGraph.composable("game_stats?tab={tab}", RouteArguments.gameStatsArgs,
					content = composableLambdaInstance(-867894715, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$22`(navController), tracked = true).asDestination())
				// The ids and goto query keys are the ones NavigationLambda kind 6 writes, for
				// example explore_ideas?ids=4,9&goto=9.
				navGraph.composable("explore_ideas?ids={ideaIds}&goto={gotoIdeaId}", RouteArguments.exploreIdeasArgs,
					content = composableLambdaInstance(-983602490, block = `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$23`(navController), tracked = true).asDestination())
			}
		}
	}
}
