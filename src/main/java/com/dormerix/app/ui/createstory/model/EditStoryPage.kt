/*
 * Models each page of the story editor as one case of a sealed type: a fixed cover, one page per
 * paragraph part (HTML text, image, question, video) and a closing new-page entry. Every case
 * exposes a string key and the paragraph it shows, which is null for the cover and may be null for
 * the new page. Paragraph pages also carry their running page index and whether the source
 * paragraph is first or last in the story. Equality is by value, so a list rebuilt from the same
 * story compares equal page by page.
 */
package com.dormerix.app.ui.createstory.model

import com.dormerix.app.model.StoryParagraphModel

/**
 * Subclasses override paragraph with their own property; Cover passes null and NewPage passes its
 * last paragraph.
 */
sealed class EditStoryPage(open val paragraph: StoryParagraphModel?) {
    /**
     * Identifier of a page; unlike equals, it ignores the index and the first/last flags, so a
     * page keeps its key when it moves.
     */
    abstract val key: String

    data object Cover : EditStoryPage(paragraph = null) {
        override val key get() = "cover"
    }

    class HtmlParagraph(val index: Int, override val paragraph: StoryParagraphModel, val isFirst: Boolean, val isLast: Boolean) : EditStoryPage(paragraph) {
        /**
         * Mixes in the hash of the HTML text, with null text treated as empty, so editing the text
         * yields a new key, while image, question and video keys depend on the paragraph id alone.
         */
        override val key get() = "html_${paragraph.id}_${(paragraph.htmlText.orEmpty()).hashCode()}"

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HtmlParagraph) return false
            // Index and both position flags take part in equality, so the same paragraph at
            // another position, or one that stops being first or last, is a different page.
            if (index != other.index) return false
            if (paragraph != other.paragraph) return false
            if (isFirst != other.isFirst) return false
            if (isLast != other.isLast) return false
            return true
        }

        override
        fun hashCode(): Int {
            // Hashes the same four fields that equals compares, so equal pages always get equal
            // hashes.
            var result = index.hashCode()
            result = 31 * result + paragraph.hashCode()
            result = 31 * result + isFirst.hashCode()
            result = 31 * result + isLast.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "HtmlParagraph(index=$index, paragraph=$paragraph, isFirst=$isFirst, isLast=$isLast)"
        }
    }

    class ImageParagraph(val index: Int, override val paragraph: StoryParagraphModel, val isFirst: Boolean, val isLast: Boolean) : EditStoryPage(paragraph) {
        /**
         * Depends only on the paragraph id, so a changed image keeps the same key.
         */
        override val key get() = "image_${paragraph.id}"

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageParagraph) return false
            if (index != other.index) return false
            if (paragraph != other.paragraph) return false
            if (isFirst != other.isFirst) return false
            if (isLast != other.isLast) return false
            return true
        }

        override
        fun hashCode(): Int {
            var result = index.hashCode()
            result = 31 * result + paragraph.hashCode()
            result = 31 * result + isFirst.hashCode()
            result = 31 * result + isLast.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "ImageParagraph(index=$index, paragraph=$paragraph, isFirst=$isFirst, isLast=$isLast)"
        }
    }

    class QuestionParagraph(val index: Int, override val paragraph: StoryParagraphModel, val isFirst: Boolean, val isLast: Boolean) : EditStoryPage(paragraph) {
        override val key get() = "question_${paragraph.id}"

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuestionParagraph) return false
            if (index != other.index) return false
            if (paragraph != other.paragraph) return false
            if (isFirst != other.isFirst) return false
            if (isLast != other.isLast) return false
            return true
        }

        override
        fun hashCode(): Int {
            var result = index.hashCode()
            result = 31 * result + paragraph.hashCode()
            result = 31 * result + isFirst.hashCode()
            result = 31 * result + isLast.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "QuestionParagraph(index=$index, paragraph=$paragraph, isFirst=$isFirst, isLast=$isLast)"
        }
    }

    class VideoParagraph(val index: Int, override val paragraph: StoryParagraphModel, val isFirst: Boolean, val isLast: Boolean) : EditStoryPage(paragraph) {
        override val key get() = "video_${paragraph.id}"

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoParagraph) return false
            if (index != other.index) return false
            if (paragraph != other.paragraph) return false
            if (isFirst != other.isFirst) return false
            if (isLast != other.isLast) return false
            return true
        }

        override
        fun hashCode(): Int {
            var result = index.hashCode()
            result = 31 * result + paragraph.hashCode()
            result = 31 * result + isFirst.hashCode()
            result = 31 * result + isLast.hashCode()
            return result
        }

        override
        fun toString(): String {
            return "VideoParagraph(index=$index, paragraph=$paragraph, isFirst=$isFirst, isLast=$isLast)"
        }
    }

    /** Ostatnia strona edytora: sugestia i ostatni akapit historii */
    class NewPage(val suggestion: EditStorySuggestion?, val lastParagraph: StoryParagraphModel?) : EditStoryPage(lastParagraph) {
        /**
         * Constant for every instance, whatever its suggestion or last paragraph.
         */
        override val key: String
            get() = "new_page"

        override
        fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewPage) return false
            if (suggestion != other.suggestion) return false
            if (lastParagraph != other.lastParagraph) return false
            return true
        }

        override
        fun hashCode(): Int {
            // A null suggestion or paragraph contributes zero, matching equals, which treats two
            // nulls as equal.
            var result = suggestion?.hashCode() ?: 0
            result = 31 * result + (lastParagraph?.hashCode() ?: 0)
            return result
        }

        override
        fun toString(): String {
            return "NewPage(suggestion=$suggestion, lastParagraph=$lastParagraph)"
        }
    }
}
