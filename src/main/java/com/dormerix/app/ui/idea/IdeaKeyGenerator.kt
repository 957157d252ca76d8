/*
 * Builds lazy-list item keys from an index. The kind chooses which list shape is read: mixed
 * question rows, voters, profile stories or story similarities. Kinds 0 and 1 throw on a null
 * list.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.model.IdeaModel
import com.dormerix.app.model.StoryModel
import com.dormerix.app.model.StorySimilarityModel
import com.dormerix.app.model.UserModel
import com.dormerix.app.ui.question.model.AddIdeaItem
import com.dormerix.app.ui.question.model.EmptyItem
import com.dormerix.app.ui.question.model.NextPageItem
import com.dormerix.app.ui.question.model.PrevPageItem
import java.util.UUID

class IdeaKeyGenerator(val list: List<*>?, val kind: Int) : (Int) -> Any {
    override fun invoke(p0: Int): Any = when (kind) {
        0 -> {
            // Idea keys carry the index, so index 3 with id a7 gives "3-a7". Marker rows get fixed
            // names, and any other item falls back to the index.
            val item = list!![p0]
            when (item) {
                is IdeaModel -> "$p0-${item.id}"
                is AddIdeaItem -> "AddIdeaItem"
                is EmptyItem -> "EmptyItem"
                is PrevPageItem -> "PrevPageItem"
                is NextPageItem -> "NextPageItem"
                else -> p0.toString()
            }
        }

        1 -> {
            // An index past the end gives a fresh random id, so that key differs on every call.
            val voter = list!!.getOrNull(p0) as UserModel?
            "idea_voter_" + (voter?.id ?: UUID.randomUUID().toString())
        }

        2 -> {
            val story = list?.getOrNull(p0) as StoryModel?
            if (story != null) {
                "profile_stories_" + story.id
            } else {
                UUID.randomUUID().toString()
            }
        }

        else -> {
            // A missing entry or story yields "similarity_null".
            val similarity = list?.getOrNull(p0) as StorySimilarityModel?
            "similarity_" + similarity?.story?.id
        }
    }
}
