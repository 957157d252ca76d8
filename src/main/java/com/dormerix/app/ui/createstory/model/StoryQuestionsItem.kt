/*
 * Models the rows of a story questions list as a sealed type whose cases each build a string id
 * from their own data. Fixed rows (add button, generating marker, duration) use constant ids,
 * while empty, title and question rows derive theirs from a list name, a title hash or a draft id.
 * Value-based equality sits alongside the id, so a row can keep its id yet compare unequal when
 * its content changes.
 */
package com.dormerix.app.ui.createstory.model

import com.dormerix.app.repository.model.QuestionDraft
import com.dormerix.app.repository.model.QuestionDuration

sealed class StoryQuestionsItem(val id: String) {
    data object AddQuestion : StoryQuestionsItem("add_question_id")

    class Empty(val list: String) : StoryQuestionsItem("empty_$list") {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Empty) return false
            if (list != other.list) return false
            return true
        }

        override
        fun hashCode(): Int {
            return list.hashCode()
        }

        override
        fun toString(): String {
            return "Empty(list=$list)"
        }
    }

    data object Generating : StoryQuestionsItem("generating_id")

    /**
     * The id uses the title's hash, so two different titles with the same hash share an id while
     * still comparing unequal.
     */
    class Title(val title: String) : StoryQuestionsItem("title_${title.hashCode()}") {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false
            if (title != other.title) return false
            return true
        }

        override
        fun hashCode(): Int {
            return title.hashCode()
        }

        override
        fun toString(): String {
            return "Title(title=$title)"
        }
    }

    /**
     * Selecting a question changes its id by adding a suffix, so the selected and unselected rows
     * of one draft never share an id.
     */
    class Question(val draft: QuestionDraft, val selected: Boolean) : StoryQuestionsItem("question_${draft.id}${if (selected) "_selected" else ""}") {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Question) return false
            if (draft != other.draft) return false
            if (selected != other.selected) return false
            return true
        }

        override
        fun hashCode(): Int {
            var result = draft.hashCode()
            result = 31 * result + selected.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "Question(draft=$draft, selected=$selected)"
        }
    }

    /**
     * The id is constant, so every Duration row shares it whatever its duration.
     */
    class Duration(val duration: QuestionDuration) : StoryQuestionsItem("duration_id") {
        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Duration) return false
            if (duration != other.duration) return false
            return true
        }

        override
        fun hashCode(): Int {
            return duration.hashCode()
        }

        override
        fun toString(): String {
            return "Duration(duration=$duration)"
        }
    }
}
