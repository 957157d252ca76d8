/*
 * Fills a g_2 scope for the stories section in a fixed order. First comes a header under the key
 * story_title, then the story entries. Last, and only when storyTitle is true, comes an entry
 * under profile_add_story that calls initiateReporting. Each story entry's content receives the
 * story list, storyClick and claimStory2.
 */
package com.dormerix.app.ui.profile

import com.dormerix.app.model.StoryModel
import com.dormerix.app.ui.idea.IdeaKeyGenerator
import com.dormerix.app.ui.notifications.NotificationCallback
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.di.modules.g_2

class ProfileStoriesGridBuilder(
    val listColumns: Int,
    val claimStory: List<StoryModel>,
    val initiateReporting: () -> Unit,
    val storyClick: (StoryModel) -> Unit,
    val claimStory2: (Int, String) -> Unit,
    val storyTitle: Boolean
) :
    Function1<g_2, Unit> {
    override fun invoke(p1: g_2): Unit = with(p1) {
        g_2.p(
            this,
            "story_title",
            NotificationCallback(23),
            `ComposableSingletons$ProfileStoriesKt`.profileStoriesHeaderItem,
            4
        )
        // listColumns goes in as the second argument, and keys come from IdeaKeyGenerator over
        // claimStory in mode 2.
        g_2.q(
            this,
            listColumns,
            IdeaKeyGenerator(claimStory, 2),
            NotificationCallback(24),
            ComposableLambdaImpl(
                177002043,
                `ProfileStoriesKt$ProfileStories$2$1$1$4`(claimStory, storyClick, claimStory2),
                true
            ),
            4
        )


        if (storyTitle) {
            g_2.p(
                this,
                "profile_add_story",
                null,
                ComposableLambdaImpl(-2115500817, `ProfileStoriesKt$ProfileStories$2$1$1$5`(initiateReporting), true),
                2
            )
        }

    }


}
