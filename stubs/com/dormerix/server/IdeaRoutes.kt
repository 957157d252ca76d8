// Stub of the Dormerix app's server (see StubServer.kt): question, idea, vote and comment routes.
package com.dormerix.server

/**
 * Questions and ideas: a question, its stats and end dates, its ideas in the orders and filters
 * the app asks for, creating ideas and their poster upload, votes, comments, voters, and a user's
 * ideas, votes and contributions.
 */
fun Router.ideaRoutes() {
    on("GET", "/questions/voted_or_contributed_by_user_and_story.json") {
        val story = story(query["story_id"].orFail(422, "story_id missing"))
        val target = member(query["user_id"].orFail(422, "user_id missing"))
        json(state.questionsOf(story).filter { q ->
            state.ideasOf(q.id).any { it.authorId == target.id || state.voteOf(target.id, it.id) != null }
        }.map { state.questionJson(it, user) })
    }

    on("GET", "/questions/{id}.json") { json(state.questionJson(question(), user)) }

    on("PUT", "/questions/{id}.json") {
        val question = question()
        if (question.authorId != user.id && state.stories[question.storyId]?.authorId != user.id) throw Fail(403, "only the author may change this question")
        val begin = form["question[begin_at]"]?.let { parseUtc(it).orFail(422, "bad begin_at $it") } ?: question.beginAt
        val end = form["question[end_at]"]?.let { parseUtc(it).orFail(422, "bad end_at $it") } ?: question.endAt
        if (end <= begin) throw Fail(422, "end_at must come after begin_at")
        question.beginAt = begin
        question.endAt = end
        question.updatedAt = state.now()
        json(state.questionJson(question, user))
    }

    on("GET", "/questions/{id}/stats.json") {
        val question = question()
        json(state.questionJson(question, user) + ("stats" to state.questionStats(question)))
    }

    on("GET", "/questions/{id}/ideas.json") {
        val question = question()
        val podium = state.podium(question.id)
        val ideas = when {
            query["q"] != null -> search(question, podium, query.getValue("q"))
            query["favorites"] == "true" -> podium.filter { (state.voteOf(user.id, it.id)?.value ?: 0) > 0 }
                .sortedByDescending { state.voteOf(user.id, it.id)!!.value }
            query["random"] == "true" -> podium.shuffled()
            query["voted"] != null -> podium.filter { (state.voteOf(user.id, it.id) != null) == (query["voted"] == "true") && it.authorId != user.id }
                .sortedByDescending { it.createdAt }
            query["order"] == "recent" -> podium.sortedByDescending { it.createdAt }
            else -> podium
        }
        json(ideas.drop(int("offset", 0)).take(int("limit", 20)).map { state.ideaJson(it, user) })
    }

    on("POST", "/ideas.json") {
        if (form["idea[user_id]"] != user.id) throw Fail(403, "ideas are posted by their author only")
        val question = question(form["idea[question_id]"].orFail(422, "question_id missing"))
        if (state.questionStatus(question) != "online" || state.stories[question.storyId]?.closed == true) throw Fail(403, "this question takes no more ideas")
        val text = form["idea[text]"].orEmpty().trim()
        if (text.isEmpty()) throw Fail(422, "an idea needs a text")
        val idea = Idea(newId(), question.id, user.id, text, state.now())
        idea.posterProperties = form.filterKeys { it.startsWith("idea[poster_properties][") }
            .mapKeys { it.key.removePrefix("idea[poster_properties][").removeSuffix("]") }
        state.ideas[idea.id] = idea
        if (question.authorId != user.id) {
            state.notify(question.entityId, question.authorId, "new_idea", "Idea" to idea.id, "User" to user.id, "New idea on \"${question.text}\"")
        }
        json(state.ideaJson(idea, user, withQuestion = true), 201)
    }

    on("GET", "/ideas/{id}.json") { json(state.ideaJson(idea(), user, withQuestion = true)) }

    on("GET", "/ideas/{id}/edit.json") {
        val idea = ownIdea()
        json(state.ideaJson(idea, user) + ("uploader" to state.uploader("ideas/${idea.id}/poster/", "key")))
    }

    on("PUT", "/ideas/{id}.json") {
        val idea = ownIdea()
        idea.poster = state.uploaded(form["idea[key]"].orFail(422, "idea[key] missing"), "ideas/${idea.id}/poster/")
        idea.updatedAt = state.now()
        noContent()
    }

    on("POST", "/ideas/{id}/votes.json") {
        val idea = idea()
        val value = form["vote[value]"]?.toIntOrNull()?.takeIf { it in -5..5 }.orFail(422, "vote value must be -5..5")
        val question = state.questions.getValue(idea.questionId)
        if (idea.authorId == user.id) throw Fail(403, "no vote on one's own idea")
        if (state.questionStatus(question) != "online") throw Fail(403, "votes are closed on this question")
        val existing = state.voteOf(user.id, idea.id)
        if (existing != null && !state.entityOf(question).allowVoteAgain) throw Fail(409, "already voted")
        val rankBefore = state.rank(idea)
        val karmaBefore = state.karma(idea.id)
        val vote = existing ?: Vote(newId(), idea.id, user.id, value, state.now()).also { state.votes["${user.id}/${idea.id}"] = it }
        vote.value = value
        vote.updatedAt = state.now()
        vote.rankBefore = rankBefore
        vote.karmaBefore = karmaBefore
        vote.rankAfter = state.rank(idea)
        vote.karmaAfter = state.karma(idea.id)
        json(voteJson(vote), if (existing == null) 201 else 200)
    }

    on("GET", "/ideas/{id}/comments.json") {
        val idea = idea()
        json(state.comments.filter { it.ideaId == idea.id }.sortedBy { it.createdAt }
            .drop(int("offset", 0)).take(int("limit", 30)).map { state.commentJson(it) })
    }

    on("POST", "/ideas/{id}/comments.json") {
        val idea = idea()
        if (form["comment[user_id]"] != user.id) throw Fail(403, "comments are posted by their author only")
        if (form["comment[idea_id]"] != idea.id) throw Fail(422, "comment[idea_id] differs from the idea in the path")
        val value = form["comment[value]"].orEmpty().trim()
        if (value.isEmpty()) throw Fail(422, "a comment needs a text")
        val comment = Comment(newId(), idea.id, user.id, entity.id, form["comment[type]"] ?: "Comment", value, state.now())
        state.comments += comment
        if (idea.authorId != user.id) {
            state.notify(entity.id, idea.authorId, "new_comment", "Idea" to idea.id, "User" to user.id, "${user.nickname} commented on your idea")
        }
        json(state.commentJson(comment), 201)
    }

    on("GET", "/ideas/{id}/voters.json") {
        val idea = idea()
        val voters = state.votesOn(idea.id).sortedBy { it.createdAt }.drop(int("offset", 0)).take(int("limit", 120))
        json(mapOf("voters" to voters.map { state.userJson(state.users.getValue(it.userId), entity.id) }))
    }

    on("GET", "/users/{id}/ideas.json") {
        val target = member(param("id"))
        json(exploreIdeas { it.authorId == target.id }.map { state.ideaJson(it, user, withQuestion = true) })
    }

    on("GET", "/users/{id}/voted_ideas.json") {
        val target = member(param("id"))
        json(exploreIdeas { state.voteOf(target.id, it.id) != null }.map { state.ideaJson(it, user, true, target.id) })
    }

    on("GET", "/users/{id}/voted_ideas_and_contributions_by_user.json") {
        val target = member(param("id"))
        json(exploreIdeas { it.authorId == target.id || state.voteOf(target.id, it.id) != null }.map { state.ideaJson(it, user, true, target.id) })
    }
}

/** Ideas of the user's community matching [keep] and the query's story_id or question_id, newest first, paged. */
private fun Call.exploreIdeas(keep: (Idea) -> Boolean): List<Idea> {
    val published = state.publishedStories(entity.id).map { it.id }.toSet()
    return state.ideas.values.filter { idea ->
        val q = state.questions.getValue(idea.questionId)
        q.storyId in published && keep(idea) &&
            (query["question_id"] == null || q.id == query["question_id"]) &&
            (query["story_id"] == null || q.storyId == query["story_id"])
    }.sortedByDescending { it.createdAt }.drop(int("offset", 0)).take(int("limit", 1000))
}

/** A category (an idea prefix) keeps the ideas that start with it; other text ranks ideas by the words they share. */
private fun Call.search(question: Question, podium: List<Idea>, text: String): List<Idea> {
    val q = text.trim()
    if (q in question.categories) return podium.filter { it.text.trim().startsWith(q) }
    val words = q.lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.length >= 3 }.toSet()
    if (words.isEmpty()) return podium.filter { it.text.contains(q, true) }
    return podium.map { idea -> idea to words.count { idea.text.lowercase().contains(it) } }
        .filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first }
}

fun Call.member(id: String): User =
    state.users[id]?.takeIf { entity.id in it.memberships }.orFail(404, "no such member")

private fun Call.question(id: String = param("id")): Question {
    val question = state.questions[id].orFail(404, "no such question")
    story(question.storyId)
    return question
}

private fun Call.idea(): Idea = state.ideas[param("id")].orFail(404, "no such idea").also { question(it.questionId) }

private fun Call.ownIdea() = idea().also { if (it.authorId != user.id) throw Fail(403, "only the author may change this idea") }
