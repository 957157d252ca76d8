package com.dormerix.app.ui.core

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.explore.Spacing
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.app.ui.onboarding.JoinEntityScreen
import com.dormerix.app.ui.profile.EditProfileScreen

import j1.b_2
import j1.n_2

import unnamed.ScreenRoutes

import w5.o_2

// kind selects which navigation or recomposition body runs.
class NavigationLambda(
	val persistentState: o_2,
	val kind: Int,
) : Function2<Any?, Any?, Unit> {
	// The middle argument is ignored.
	constructor(persistentState: o_2, marker: Int, kind: Int) : this(persistentState, kind)

	override fun invoke(
		first: Any?,
		second: Any?,
	) {
		// Kinds 0, 4 and 5 draw screens from the first argument; all other kinds navigate.
		when (kind) {
			0 -> NavigationContent(persistentState, first as n_2, b_2.E(1))
			1 -> {
				val idea = first as IdeaModel
				o_2.a(persistentState, ScreenRoutes.ideaUrl(idea.id, null, false))
			}
			2 -> {
				val idea = first as IdeaModel
				// The bare Spacing reference only touches that object; the route matches kind 1.
				Spacing
				o_2.a(persistentState, ScreenRoutes.ideaUrl(idea.id, null, false))
			}
			3 -> {
				val idea = first as IdeaModel
				val tab = second as IdeaDetailTab
				// Only this kind passes a tab; kinds 1 and 2 open the default tab.
				o_2.a(persistentState, ScreenRoutes.ideaUrl(idea.id, tab, false))
			}
			4 -> JoinEntityScreen(persistentState, first as n_2, b_2.E(1))
			5 -> EditProfileScreen(persistentState, first as n_2, b_2.E(7))
			6 -> {
				val ideas = first as List<IdeaModel>
				val gotoIdea = second as IdeaModel
				val ideaIds = ideas.map { it.id }
				val gotoIdeaId = gotoIdea.id
				val params = ArrayList<String>()
				// An empty list still yields "ids=" with nothing after it.
				params.add("ids=" + ideaIds.joinToString(","))
				// A null goto id omits the goto parameter entirely, for example
				// "explore_ideas?ids=a,b".
				if (gotoIdeaId != null) {
					params.add("goto=$gotoIdeaId")
				}
				o_2.a(persistentState, "explore_ideas?" + params.joinToString("&"))
			}
			7, 8 -> {
				val story = first as StoryModel
				val paragraphId = second as String?
				o_2.a(persistentState, ScreenRoutes.storyUrl(story.id, paragraphId, true))
			}
			else -> {
				val story = first as StoryModel
				val paragraphId = second as String?
				val author = story.author
				val storyId = story.id
				// Only the current user's own story opens in the editor; missing author or other
				// authors open the reader.
				val route = if (author != null && author.isCurrentUser) {
					"edit_story/$storyId"
				} else {
					ScreenRoutes.storyRoute(2, storyId, paragraphId)
				}
				o_2.a(persistentState, route)
			}
		}
	}
}
