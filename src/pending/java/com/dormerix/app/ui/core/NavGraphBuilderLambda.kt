package com.dormerix.app.ui.core

import app.lambdas.SwitchFunction1

import b7.j0_2

import com.dormerix.app.manager.OpenItemHandler
import com.dormerix.app.manager.OpenableItem
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.LoginModel
import com.dormerix.app.util.PermissionState

import j1.b1_2

import r1.j_2

import unnamed.RouteArguments

import w5.b0_2
import w5.z_2

// kind 0 and 1 mark a displayed item as handled; kind 2 registers all navigation routes.
class NavGraphBuilderLambda private constructor(
	val kind: Int,
	val viewModel: DormerixViewModel,
	val target: Any?,
	val itemHandler: OpenItemHandler,
	val extra: Any?,
) : Function1<Any?, Unit> {
	/**
	 * Builds kind 0 or 1; the caller must pass one of those, since any other value falls into
	 * route registration and the casts fail.
	 */
	constructor(
		viewModel: DormerixViewModel,
		item: Any?,
		itemHandler: OpenItemHandler,
		pendingItem: b1_2<*>,
		kind: Int,
	) : this(kind, viewModel, item, itemHandler, pendingItem)

	/**
	 * Always builds kind 2, so target holds the nav controller and extra holds the active user.
	 */
	constructor(
		navController: b0_2,
		itemHandler: OpenItemHandler,
		viewModel: DormerixViewModel,
		activeUser: LoginModel,
	) : this(2, viewModel, navController, itemHandler, activeUser)

	/**
	 * kind picks the body and fixes how input, target and extra are cast; a mismatched kind fails
	 * with ClassCastException on the first cast.
	 */
	override fun invoke(input: Any?) {
		when (kind) {
			0 -> {
				val pendingItem = extra as b1_2<Any?>
				// The permission result is stored before the item is marked handled, so the view
				// model sees the new state first.
				val state = input as PermissionState
				viewModel.updateNotificationState(state)
				viewModel.onItemDisplayed(target)
				// The same target must be an OpenableItem here although onItemDisplayed accepts
				// any value.
				itemHandler.removeItem(target as OpenableItem, true)
				// Clearing the pending holder last, after removal, keeps the item from being shown
				// again while it is still registered.
				pendingItem.value = null
			}
			1 -> {
				val pendingItem = extra as b1_2<Any?>
				// The entity is only cast, never used; a wrong input type still fails here.
				input as EntityModel
				viewModel.onItemDisplayed(target)
				itemHandler.removeItem(target as OpenableItem, true)
				pendingItem.value = null
			}
			else -> {
				val navController = target as b0_2
				val activeUser = extra as LoginModel
				val navGraph = input as z_2
				// Only notifications and explore pass SwitchFunction1 pairs; all other routes pass
				// null for them.
				j0_2.h(navGraph, "notifications", null, SwitchFunction1(18), SwitchFunction1(19),
					j_2(1727610835, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$3`(navController, itemHandler), true), 182)
				j0_2.h(navGraph, "privacy_policy", null, null, null,
					j_2(1080200394, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$4`(navController), true), 254)
				j0_2.h(navGraph, "manual", null, null, null,
					j_2(964492619, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$5`(navController), true), 254)
				// Routes with placeholders pass a RouteArguments list and the flag 252; routes
				// without arguments pass null and 254.
				j0_2.h(navGraph, "home?tab={tab}", RouteArguments.homeArgs, null, null,
					j_2(848784844, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$6`(navController, viewModel), true), 252)
				j0_2.h(navGraph, "scanner", null, null, null,
					j_2(733077069, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$7`(navController, viewModel), true), 254)
				j0_2.h(navGraph, "join_topic", null, null, null,
					j_2(617369294, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$8`(navController), true), 254)
				j0_2.h(navGraph, "create_story?storyId={storyId}", RouteArguments.createStoryArgs, null, null,
					j_2(501661519, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$9`(navController), true), 252)
				j0_2.h(navGraph, "edit_story/{storyId}", RouteArguments.editStoryArgs, null, null,
					j_2(385953744, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$10`(navController), true), 252)
				j0_2.h(navGraph, "edit_profile", null, null, null,
					j_2(270245969, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$11`(navController), true), 254)
				j0_2.h(navGraph, "story/{storyId}?show_cover={showCover}&paragraph_id={paragraphId}&preview={preview}",
					RouteArguments.storyArgs, null, null,
					j_2(154538194, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$12`(navController), true), 252)
				j0_2.h(navGraph, "question/{questionId}", RouteArguments.questionArgs, null, null,
					j_2(-57940290, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$13`(navController), true), 252)
				j0_2.h(navGraph, "create_idea?question_id={questionId}", RouteArguments.createIdeaArgs, null, null,
					j_2(-173648065, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$14`(navController), true), 252)
				j0_2.h(navGraph, "explore?story_id={storyId}&user_id={userId}&type={type}", RouteArguments.exploreArgs,
					SwitchFunction1(20), SwitchFunction1(21),
					j_2(-289355840, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$17`(navController), true), 180)
				j0_2.h(navGraph, "recommended?story_id={storyId}", RouteArguments.recommendedArgs, null, null,
					j_2(-405063615, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$18`(navController), true), 252)
				// The user route also captures activeUser, so this body needs the signed-in login
				// when it is built.
				j0_2.h(navGraph, "user/{userId}", RouteArguments.userArgs, null, null,
					j_2(-520771390, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$19`(navController, activeUser), true), 252)
				j0_2.h(navGraph, "chat/{userId}", RouteArguments.chatArgs, null, null,
					j_2(-636479165, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$20`(navController), true), 252)
				// Route strings must match the builders in ScreenRoutes and NavigationLambda, or
				// navigation finds no destination.
				j0_2.h(navGraph, "idea/{ideaId}?tab={tab}&display_question={displayQuestion}", RouteArguments.ideaArgs,
					null, null,
					j_2(-752186940, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$21`(navController), true), 252)
				j0_2.h(navGraph, "game_stats?tab={tab}", RouteArguments.gameStatsArgs, null, null,
					j_2(-867894715, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$22`(navController), true), 252)
				j0_2.h(navGraph, "explore_ideas?ids={ideaIds}&goto={gotoIdeaId}", RouteArguments.exploreIdeasArgs,
					null, null,
					j_2(-983602490, `DormerixScreenKt$DormerixScreen$1$1$1$1$1$1$1$23`(navController), true), 252)
			}
		}
	}
}
