/*
 * Defines the fixed set of tutorial hints as a sealed hierarchy, with one shared instance per hint
 * in the companion object. Each hint has a key meant to mark it as already shown, an optional
 * anchor key naming the view it attaches to, and a display duration that defaults to 1000 ms.
 * Subclasses differ only in the extra data they carry: message and icon string resources for
 * simple and tap hints, a swipe direction for swipe hints, and nothing for the base and home
 * hints. Because the class is sealed, a when over a Tutorial can cover every subclass without an
 * else branch.
 */
package com.dormerix.app.model

import com.dormerix.app.R
import com.dormerix.app.ui.tuto.SwipeTutorialDirection

/**
 * a tutorial
 * @param key identification for the tutorial. used to identify that the tutorial has already been
 * 	shown. must be unique
 * @param anchorKey the key for the associated view to "anchor" the tutorial to. Also typically the
 * 	first entry of the queue list
 * @param durationMillis for how long to show the tutorial
 */
sealed class Tutorial(
    val key: String,
    anchorKey: String? = null,
    val durationMillis: Long = 1000L
) {
	/**
	 * These instances are built once, when the companion is first initialized, and the same
	 * objects are returned on each access. All keys here are distinct, but ideaVoteTutorial and
	 * ideaWeightedVoteTutorial share one anchor key. The base and home hints pass no anchor key,
	 * so theirs is null.
	 */
	companion object {
		// the more general tutorials
		// images in general
		val imageViewerTutorial = BaseTutorial(key = "TutorialImageViewer")

		// tap and swipe expedition
		val homeTapTutorial = HomeTapTutorial(key = "TutorialHomeTap")
		/**
		 * Both home hints get 3000 ms instead of the 1000 ms default through their subclass
		 * constructors, so the duration is fixed per subclass rather than per instance.
		 */
		val homeSwipeTutorial = HomeSwipeTutorial(key = "TutorialHomeSwipe")

		// specifics
		// --question-navigation like topic--
		// question-navigation-podium
		val questionNavigationPodiumTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationPodium",
			anchorKey = "com.dormerix.app.anchor_question_podium",
			messageResId = R.string.tuto_question_navigation_podium_message,
			iconResId = R.string.tuto_question_navigation_podium_icon,
			altIconResId = R.string.tuto_question_navigation_podium_alt
		)

		// question-navigation-random
		val questionNavigationRandomTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationRandom",
			anchorKey = "com.dormerix.app.anchor_question_random",
			messageResId = R.string.tuto_question_navigation_random_message,
			iconResId = R.string.tuto_question_navigation_random_icon,
			altIconResId = null
		)

		// question-navigation-recent
		val questionNavigationRecentTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationRecent",
			anchorKey = "com.dormerix.app.anchor_question_recent",
			messageResId = R.string.tuto_question_navigation_recent_message,
			iconResId = R.string.tuto_question_navigation_recent_icon,
			altIconResId = null
		)

		// question-navigation-favorites
		val questionNavigationFavoritesTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationFavorites",
			anchorKey = "com.dormerix.app.anchor_question_fav",
			messageResId = R.string.tuto_question_navigation_favorites_message,
			iconResId = R.string.tuto_question_navigation_favorites_icon,
			altIconResId = null
		)

		// question-navigation-category
		val questionNavigationCategoryTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationCategory",
			anchorKey = "com.dormerix.app.anchor_question_category",
			messageResId = R.string.tuto_question_navigation_category_message,
			iconResId = R.string.tuto_question_navigation_category_icon,
			altIconResId = null
		)

		// question-navigation-search
		val questionNavigationSearchTutorial = SimpleTutorial(
			key = "TutorialQuestionNavigationSearch",
			anchorKey = "com.dormerix.app.anchor_question_search",
			messageResId = R.string.tuto_question_navigation_search_message,
			iconResId = R.string.tuto_question_navigation_search_icon,
			altIconResId = null
		)

		// -- idea like questions
		// idea-swiped
		@Suppress("unused")
		val ideaSwipedTutorial = SwipeTutorial(
			key = "TutorialIdeaSwiped",
			anchorKey = "com.dormerix.app.anchor_idea_list",
			SwipeTutorialDirection.RTL
		)

		//	idea-vote
		@Suppress("unused")
		val ideaVoteTutorial = SimpleTutorial(
			key = "TutorialIdeaVote",
			anchorKey = "com.dormerix.app.anchor_idea_cmd_votes",
			messageResId = R.string.tuto_idea_vote_message,
			iconResId = R.string.tuto_idea_vote_icon,
			altIconResId = R.string.tuto_idea_vote_alt
		)

		//	idea-weighted-vote
		@Suppress("unused")
		val ideaWeightedVoteTutorial = SimpleTutorial(
			key = "TutorialIdeaWeightedVote",
			anchorKey = "com.dormerix.app.anchor_idea_cmd_votes",
			messageResId = R.string.tuto_idea_weighted_vote_message,
			iconResId = R.string.tuto_idea_weighted_vote_icon,
			altIconResId = R.string.tuto_idea_weighted_vote_alt

		)

		//	idea-change-vote
		@Suppress("unused")
		val ideaChangeVoteTutorial = SimpleTutorial(
			key = "TutorialIdeaChangeVote",
			anchorKey = "com.dormerix.app.anchor_idea_my_vote",
			messageResId = R.string.tuto_idea_change_vote_message,
			iconResId = R.string.tuto_idea_change_vote_icon,
			altIconResId = R.string.tuto_idea_change_vote_alt

		)

		//	question-add-idea
		@Suppress("unused")
		val questionAddIdeaTutorial = TapTutorial(
			key = "TutorialQuestionAddIdea",
			anchorKey = "com.dormerix.app.anchor_add_idea",
			messageResId = R.string.tuto_question_add_idea_message,
			iconResId = R.string.tuto_question_add_idea_icon,
			altIconResId = null
		)

		//	question-next-page
		@Suppress("unused")
		val questionNextPageTutorial = TapTutorial(
			key = "TutorialQuestionNextPage",
			anchorKey = "com.dormerix.app.anchor_next_page",
			messageResId = R.string.tuto_question_next_page_message,
			iconResId = R.string.tuto_question_next_page_icon,
			altIconResId = R.string.tuto_question_next_page_alt
		)

		// -- story-like questions
		// story-question-cell
		val storyQuestionCellTutorial = TapTutorial(
			key = "TutorialStoryQuestionCell",
			anchorKey = "com.dormerix.app.anchor_question_cell",
			messageResId = R.string.tuto_story_question_cell_message,
			iconResId = R.string.tuto_story_question_cell_icon,
			altIconResId = R.string.tuto_story_question_cell_alt
		)

		// -- profile related --
		// recommended-user
		@Suppress("unused")
		val recommendedUserTutorial = SimpleTutorial(
			key = "TutorialRecommendedUser",
			anchorKey = "com.dormerix.app.anchor_recommended_user",
			messageResId = R.string.tuto_recommended_user_message,
			iconResId = R.string.tuto_recommended_user_icon,
			altIconResId = R.string.tuto_recommended_user_alt
		)

		// create-story
		@Suppress("unused")
		val createStoryTutorial = SimpleTutorial(
			key = "TutorialCreateStory",
			anchorKey = "com.dormerix.app.anchor_create_story_publish",
			messageResId = R.string.tuto_create_story_message,
			iconResId = R.string.tuto_create_story_icon,
			altIconResId = null
		)

		//profile-explore-user
		@Suppress("unused")
		val profileExploreUserTutorial = SimpleTutorial(
			key = "TutorialProfileExploreUser",
			anchorKey = "com.dormerix.app.anchor_profile_explore_user",
			messageResId = R.string.tuto_profile_explore_user_message,
			iconResId = R.string.tuto_profile_explore_user_icon,
			altIconResId = null
		)
	}

	/**
	 * Carries no extra data and keeps the 1000 ms default; if anchorKey is omitted it stays null.
	 */
	class BaseTutorial(
		key: String,
		anchorKey: String? = null,
	) : Tutorial(key, anchorKey)

	/**
	 * Has the same fields as BaseTutorial but hard-wires 3000 ms, so a caller cannot change the
	 * duration for one instance.
	 */
	class HomeTapTutorial(
		key: String,
		anchorKey: String? = null,
	) : Tutorial(key, anchorKey, 3000L)

	/**
	 * Has the same fields and 3000 ms duration as HomeTapTutorial; the two can only be told apart
	 * by their type.
	 */
	class HomeSwipeTutorial(
		key: String,
		anchorKey: String? = null,
	) : Tutorial(key, anchorKey, 3000L)

	/**
	 * Requires a non-null anchor key and a message resource, while either icon may be null; the
	 * random, recent, favorites, category and search hints pass null for altIconResId.
	 */
	class SimpleTutorial(
		key: String,
		anchorKey: String,
		val messageResId: Int,
		val iconResId: Int?,
		val altIconResId: Int?,
	) : Tutorial(key, anchorKey)

	/**
	 * Has exactly the same fields as SimpleTutorial, so code that must handle tap hints
	 * differently has to check for the TapTutorial type rather than compare fields.
	 */
	class TapTutorial(
		key: String,
		anchorKey: String,
		val messageResId: Int,
		val iconResId: Int?,
		val altIconResId: Int?,
	) : Tutorial(key, anchorKey)

	/**
	 * In ideaSwipedTutorial the direction is passed positionally after the named key and
	 * anchorKey, which compiles only while those named arguments stay in their declared positions.
	 */
	class SwipeTutorial(
		key: String,
		anchorKey: String,
		@Suppress("unused")
		val swipeTutorialDirection: SwipeTutorialDirection,
	) : Tutorial(key, anchorKey)

	/**
	 * Declared in the body rather than in the constructor, so it gets its value in the init block
	 * below from the constructor parameter of the same name.
	 */
	val anchorKey: String?

	init {
		/**
		 * The right-hand side refers to the constructor parameter, which shadows the property
		 * inside init; subclasses pass their value through the Tutorial constructor, so this is
		 * the property's only assignment.
		 */
		this.anchorKey = anchorKey
	}

	/**
	 * Reports the key and the JVM class name, which uses a dollar sign for nested subclasses, e.g.
	 * homeTapTutorial gives Tutorial: key: TutorialHomeTap, className:
	 * com.dormerix.app.model.Tutorial$HomeTapTutorial; anchorKey and duration are not included.
	 */
	override fun toString(): String = "Tutorial: key: $key, className: ${javaClass.name}"
}
