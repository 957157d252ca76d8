/*
 * Binds a NavController into a two-argument callback whose kind picks between composing a screen
 * and navigating. Kinds 0, 4 and 5 treat the first argument as the Composer and render a screen
 * with the controller. The remaining kinds cast the arguments to models, build a route string and
 * call navigate. Ideas open their detail route, lists open explore_ideas, and stories open either
 * the reader or the author's editor.
 */
package com.dormerix.app.ui.core

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.explore.Spacing
import com.dormerix.app.ui.idea.model.IdeaDetailTab
import com.dormerix.app.ui.onboarding.JoinEntityScreen
import com.dormerix.app.ui.profile.EditProfileScreen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import androidx.navigation.NavController

// kind selects which navigation or recomposition body runs.
class NavigationLambda(
	val persistentState: NavController,
	val kind: Int,
) : Function2<Any?, Any?, Unit> {
	// The middle argument is ignored.
	constructor(persistentState: NavController, marker: Int, kind: Int) : this(persistentState, kind)

	override fun invoke(
		first: Any?,
		second: Any?,
	) {
		when (kind) {
			0 -> NavigationContent(persistentState, first as Composer, updateChangedFlags(1))
			1 -> {
				val idea = first as IdeaModel
				// No tab is passed, and the final flag is false.
				persistentState.navigate(ScreenRoutes.ideaUrl(idea.id, null, false))
			}
			2 -> {
				val idea = first as IdeaModel
				Spacing
				persistentState.navigate(ScreenRoutes.ideaUrl(idea.id, null, false))
			}
			3 -> {
				val idea = first as IdeaModel
				// Only this kind forwards a caller-chosen detail tab.
				val tab = second as IdeaDetailTab
				persistentState.navigate(ScreenRoutes.ideaUrl(idea.id, tab, false))
			}
			4 -> JoinEntityScreen(persistentState, first as Composer, updateChangedFlags(1))
			5 -> EditProfileScreen(persistentState, first as Composer, updateChangedFlags(7))
			6 -> {
				// Generic erasure leaves the List cast unchecked. With ideas 4 and 9 and goto idea
				// 9 the route is explore_ideas?ids=4,9&goto=9. A null goto id leaves
				// explore_ideas?ids=4,9, and an empty list gives explore_ideas?ids=.
				val ideas = first as List<IdeaModel>
				val gotoIdea = second as IdeaModel
				val ideaIds = ideas.map { it.id }
				val gotoIdeaId = gotoIdea.id
				val params = ArrayList<String>()
				params.add("ids=" + ideaIds.joinToString(","))
				if (gotoIdeaId != null) {
					params.add("goto=$gotoIdeaId")
				}
				persistentState.navigate("explore_ideas?" + params.joinToString("&"))
			}
			7, 8 -> {
				val story = first as StoryModel
				// paragraphId may be null and is passed through with the flag true.
				val paragraphId = second as String?
				persistentState.navigate(ScreenRoutes.storyUrl(story.id, paragraphId, true))
			}
			else -> {
				val story = first as StoryModel
				val paragraphId = second as String?
				val author = story.author
				val storyId = story.id
				// A story without an author always opens the reader. A story written by the
				// current user opens the edit_story/{storyId} destination registered by
				// NavGraphBuilderLambda.
				val route = if (author != null && author.isCurrentUser) {
					"edit_story/$storyId"
				} else {
					ScreenRoutes.storyRoute(2, storyId, paragraphId)
				}
				persistentState.navigate(route)
			}
		}
	}
}
