// Stub of the Dormerix app's server (see StubServer.kt): story and page routes.
package com.dormerix.server

/**
 * Stories and their pages: the home list, my stories, one story with its paragraphs, read marks,
 * stats, and the author's side (create, edit, status, suggestions, paragraphs and their questions,
 * media upload forms and their confirmations).
 */
fun Router.storyRoutes() {
    on("GET", "/stories.json") {
        val published = state.publishedStories(entity.id)
        json(storiesJson(published, published.map { state.storyJson(it, user, false) }))
    }

    on("GET", "/stories/my.json") {
        val mine = state.stories.values.filter { it.authorId == user.id && it.entityId == entity.id }.sortedByDescending { it.createdAt }
        json(storiesJson(mine, mine.map { state.storyJson(it, user, true) }))
    }

    on("POST", "/stories.json") {
        val title = form["story[title]"].orEmpty().trim()
        if (title.isEmpty()) throw Fail(422, "a story needs a title")
        val purpose = form["story[purpose]"].orEmpty()
        val story = Story(newId(), entity.id, user.id, title, purpose, form["story[context]"].orEmpty(), status(form["story[status]"] ?: "draft"), state.now())
        story.isPublic = form["story[public]"] != "false"
        state.stories[story.id] = story
        json(state.storyJson(story, user, true), 201)
    }

    on("GET", "/stories/{id}.json") { json(state.storyJson(story(), user, true)) }

    on("PUT", "/stories/{id}.json") {
        val story = ownStory()
        form["story[key]"]?.let { key ->
            story.cover = state.uploaded(key, "stories/${story.id}/cover/")
            story.updatedAt = state.now()
            return@on noContent()
        }
        form["story[title]"]?.let { if (it.isBlank()) throw Fail(422, "a story needs a title") else story.title = it }
        form["story[purpose]"]?.let { story.purpose = it }
        form["story[context]"]?.let { story.context = it }
        form["story[closed]"]?.let { story.closed = it.toBoolean() }
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true))
    }

    on("PUT", "/stories/{id}/status.json") {
        val story = ownStory()
        val status = status(form["story[status]"])
        if (status == "published" && story.status != "published") {
            state.notify(story.entityId, null, "new_story", "Story" to story.id, "User" to user.id, "New story: ${story.title}")
        }
        story.status = status
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true))
    }

    on("GET", "/stories/{id}/stats.json") {
        val story = story()
        json(state.storyJson(story, user, false) + ("stats" to state.storyStats(story)))
    }

    on("GET", "/stories/{id}/suggest_intro.json") {
        val story = ownStory()
        val sentences = listOf(
            "Welcome to \"${story.title}\".",
            story.purpose.takeIf { it.isNotBlank() }?.let { "Our aim: ${it.trim().trimEnd('.')}." },
            story.context.takeIf { it.isNotBlank() }?.let { "Where we stand: ${it.trim().trimEnd('.')}." },
            "Read the pages, then share your ideas and vote on those of your neighbours.",
        ).filterNotNull()
        json(mapOf("suggestion" to sentences.joinToString(" "), "suggestion_html" to sentences.joinToString("") { "<p>${escape(it)}</p>" }))
    }

    on("GET", "/stories/{id}/suggest_questions.json") {
        val story = ownStory()
        val asked = state.questionsOf(story).map { it.text }.toSet()
        val words = story.paragraphs.flatMap { plain(it.html.ifBlank { it.text }).lowercase().split(Regex("[^\\p{L}]+")) }
            .filter { it.length > 5 }.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.take(3).map { it.key }
        val suggestions = (listOf("What would make \"${story.title}\" a success for you?") +
            listOfNotNull(story.purpose.takeIf { it.isNotBlank() }?.trim()?.trimEnd('.')?.replaceFirstChar(Char::lowercase)
                ?.let { "Which first step should we take to $it?" }) +
            words.map { "What should we change about the $it?" } +
            "What worries you most about this project?")
            .filter { it !in asked }
        json(mapOf("suggestions" to suggestions))
    }

    on("GET", "/stories/{id}/edit.json") {
        val story = ownStory()
        json(mapOf("uploader" to state.uploader("stories/${story.id}/cover/", "key")))
    }

    on("POST", "/stories/{id}/complete_read.json") {
        val story = story()
        if (!state.hasReadStory(user.id, story.id)) state.reads += Read(user.id, story.id, null, state.now())
        json(mapOf("msg" to "story ${story.id} read"))
    }

    on("POST", "/stories/{id}/paragraphs.json") {
        val story = ownStory()
        val paragraph = Paragraph(newId(), story.id, form["paragraph[text]"].orEmpty(), form["paragraph[html_text]"].orEmpty(),
            form["paragraph[end_of_page]"]?.toBoolean() ?: true, state.now())
        story.paragraphs += paragraph
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true), 201)
    }

    on("PUT", "/stories/{id}/paragraphs/{pid}.json") {
        val story = ownStory()
        val paragraph = paragraph(story)
        val mediaFields = listOf("header", "image", "video").filter { form.containsKey("paragraph[$it]") }
        if (mediaFields.isNotEmpty()) {
            for (field in mediaFields) {
                val media = state.uploaded(form.getValue("paragraph[$field]"), "stories/${story.id}/paragraphs/${paragraph.id}/$field/")
                when (field) {
                    "header" -> paragraph.header = media
                    "image" -> paragraph.image = media
                    else -> paragraph.video = media
                }
            }
            paragraph.updatedAt = state.now()
            return@on noContent()
        }
        form["paragraph[text]"]?.let { paragraph.text = it }
        form["paragraph[html_text]"]?.let { paragraph.html = it }
        form["paragraph[end_of_page]"]?.let { paragraph.endOfPage = it.toBoolean() }
        paragraph.updatedAt = state.now()
        story.updatedAt = paragraph.updatedAt
        json(state.storyJson(story, user, true))
    }

    on("DELETE", "/stories/{id}/paragraphs/{pid}.json") {
        val story = ownStory()
        val paragraph = paragraph(story)
        story.paragraphs -= paragraph
        paragraph.questionId?.let { state.deleteQuestion(it) }
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true))
    }

    on("POST", "/stories/{id}/paragraphs/{pid}/reorder.json") {
        val story = ownStory()
        val paragraph = paragraph(story)
        val position = form["paragraph[position]"]?.toIntOrNull()
            ?.takeIf { it in story.paragraphs.indices }.orFail(422, "position out of range 0..${story.paragraphs.size - 1}")
        story.paragraphs -= paragraph
        story.paragraphs.add(position, paragraph)
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true))
    }

    on("POST", "/stories/{id}/paragraphs/{pid}/questions.json") {
        val story = ownStory()
        val paragraph = paragraph(story)
        if (paragraph.questionId != null) throw Fail(409, "this page already holds a question")
        val text = form["question[text]"].orEmpty().trim()
        if (text.isEmpty()) throw Fail(422, "a question needs a text")
        val begin = form["question[begin_at]"]?.let { parseUtc(it).orFail(422, "bad begin_at $it") } ?: state.now()
        val end = form["question[end_at]"]?.let { parseUtc(it).orFail(422, "bad end_at $it") } ?: (begin + 14 * DAY)
        if (end <= begin) throw Fail(422, "end_at must come after begin_at")
        val type = form["question[response_type]"] ?: "idea"
        val question = Question(newId(), story.entityId, story.id, paragraph.id, user.id, text, type, begin, end, state.now())
        state.questions[question.id] = question
        paragraph.questionId = question.id
        story.updatedAt = state.now()
        json(state.storyJson(story, user, true), 201)
    }

    on("POST", "/stories/{id}/paragraphs/{pid}/complete_read.json") {
        val story = story()
        val paragraph = paragraph(story)
        if (!state.hasRead(user.id, paragraph.id)) state.reads += Read(user.id, story.id, paragraph.id, state.now())
        json(mapOf("msg" to "paragraph ${paragraph.id} read"))
    }

    on("GET", "/stories/{id}/paragraphs/{pid}/edit.json") {
        val story = ownStory()
        val prefix = "stories/${story.id}/paragraphs/${paragraph(story).id}"
        json(mapOf(
            "uploader" to state.uploader("$prefix/header/", "header"),
            "free_image_uploader" to state.uploader("$prefix/image/", "image"),
            "video_uploader" to state.uploader("$prefix/video/", "video"),
        ))
    }
}

private fun storiesJson(stories: List<Story>, json: List<Map<String, Any?>>) = mapOf(
    "counts" to mapOf(
        "actives" to stories.count { it.status == "published" && !it.closed },
        "terminated" to stories.count { it.closed },
        "stories" to stories.size,
    ),
    "stories" to json,
)

private fun status(value: String?) = value?.takeIf { it in listOf("published", "draft", "archived") }.orFail(422, "status must be published, draft or archived")

/** A story the user may read: in one of their communities, published or their own. */
fun Call.story(id: String = param("id")): Story {
    val story = state.stories[id].orFail(404, "no such story")
    if (story.status != "published" && story.authorId != user.id) throw Fail(404, "no such story")
    if (story.entityId !in user.memberships) throw Fail(403, "not a member of this story's community")
    return story
}

private fun Call.ownStory() = story().also { if (it.authorId != user.id) throw Fail(403, "only the author may change this story") }

private fun Call.paragraph(story: Story) = story.paragraphs.firstOrNull { it.id == param("pid") }.orFail(404, "no such page")

fun plain(html: String) = html.replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
