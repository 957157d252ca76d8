package com.dormerix.app.ui.core

import com.dormerix.app.ui.idea.model.IdeaDetailTab

/**
 * Factory for Navigation URLs.
 */
object ScreenRoutes {

    /**
     * The query always carries display_question, so the route never ends in a bare "?". The tab
     * parameter is added only when non-null, using the enum constant name.
     */
    fun ideaUrl(ideaId: String, tab: IdeaDetailTab?, showQuestion: Boolean): String {
        val params = buildList {
            if (tab != null) add("tab=${tab.name}")
            add("display_question=${if (showQuestion) "true" else "false"}")
        }.joinToString("&")
        return "idea/$ideaId?$params"
    }

    /**
     * Values are inserted without URL encoding. preview is always false, and paragraph_id is
     * present only when given.
     */
    fun storyUrl(storyId: String, paragraphId: String? = null, showCover: Boolean = true): String {
        val params = buildList {
            add("preview=false")
            add("show_cover=$showCover")
            if (paragraphId != null) add("paragraph_id=$paragraphId")
        }.joinToString("&")
        return "story/$storyId?$params"
    }

    fun createStoryPath(): String = "create_story"

    /**
     * A user's votes and contributions on a story. Both ids are always present, and so is the
     * route's required type, which no screen reads; for example "explore?story_id=s1&user_id=u7&type=user".
     */
    fun userStoryRoute(storyId: String, userId: String): String {
        val params = buildList {
            add("story_id=$storyId")
            add("user_id=$userId")
            add("type=user")
        }.joinToString("&")
        return "explore?$params"
    }
}
