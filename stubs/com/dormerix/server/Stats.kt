// Stub of the Dormerix app's server (see StubServer.kt): statistics computed from the stored activity.
package com.dormerix.server

import kotlin.math.sign

/**
 * Figures computed from the stored activity: counts per community, story or question over a time
 * window, their daily histograms, and how two members' votes compare.
 */

/** Activity in a community between [from] and [to], optionally narrowed to some stories or questions. */
fun ServerState.activity(entityId: String, from: Long, to: Long, storyIds: Set<String>? = null, questionIds: Set<String>? = null): Map<String, Long> {
    fun within(t: Long) = t >= from && t < to
    fun storyOk(id: String) = stories[id]?.entityId == entityId && (storyIds == null || id in storyIds)
    val qs = questions.values.filter { storyOk(it.storyId) && (questionIds == null || it.id in questionIds) }
    val qIds = qs.map { it.id }.toSet()
    val newIdeas = ideas.values.filter { it.questionId in qIds && within(it.createdAt) }
    val newVotes = votes.values.filter { ideas[it.ideaId]?.questionId in qIds && within(it.updatedAt) }
    val pageReads = reads.filter { it.paragraphId != null && storyOk(it.storyId) && within(it.at) }
    val fullReads = reads.filter { it.paragraphId == null && storyOk(it.storyId) && within(it.at) }
    val joined = members(entityId).filter { within(it.memberships.getValue(entityId)) }
    val participants = (newIdeas.map { it.authorId } + newVotes.map { it.userId }).toSet()
    return linkedMapOf(
        "users" to (participants + pageReads.map { it.userId }).size.toLong(),
        "questions" to qs.count { within(it.createdAt) }.toLong(),
        "memberships" to joined.size.toLong(),
        "enrollements" to joined.count { entityId in it.enrollers }.toLong(),
        "ideas" to newIdeas.size.toLong(),
        "unique_ideas" to newIdeas.map { it.authorId }.toSet().size.toLong(),
        "votes" to newVotes.size.toLong(),
        "unique_votes" to newVotes.map { it.userId }.toSet().size.toLong(),
        "reads" to pageReads.size.toLong(),
        "readers" to pageReads.map { it.userId }.toSet().size.toLong(),
        "complete_reads" to fullReads.size.toLong(),
        "complete_readers" to fullReads.map { it.userId }.toSet().size.toLong(),
        "participants" to participants.size.toLong(),
    )
}

/** Day (yyyy-MM-dd) to [key]'s count that day, for the last two weeks. */
private fun ServerState.histo(entityId: String, keys: Map<String, String>, storyIds: Set<String>, questionIds: Set<String>?): Map<String, Map<String, Long>> {
    val days = (13 downTo 0).map { (now() / DAY - it) * DAY }.map { day(it) to activity(entityId, it, it + DAY, storyIds, questionIds) }
    return keys.mapValues { (_, key) -> days.associate { (d, counts) -> d to counts.getValue(key) } }
}

fun ServerState.storyStats(story: Story): Map<String, Any?> {
    val members = members(story.entityId).size
    val totals = activity(story.entityId, 0, Long.MAX_VALUE, setOf(story.id))
    val keys = mapOf(
        "readers" to "readers", "reads" to "reads", "users" to "users", "enrollements" to "enrollements",
        "memberships" to "memberships", "completeReads" to "complete_reads", "questions" to "questions",
        "ideas" to "ideas", "uniqueIdeas" to "unique_ideas", "votes" to "votes", "uniqueVotes" to "unique_votes",
    )
    return totals + mapOf("users" to members.toLong(), "enrollments" to totals["enrollements"]) + ratios(totals, members) +
        ("histo" to histo(story.entityId, keys, setOf(story.id), null))
}

fun ServerState.questionStats(q: Question): Map<String, Any?> {
    val m = members(q.entityId).size.coerceAtLeast(1).toDouble()
    val totals = activity(q.entityId, 0, Long.MAX_VALUE, setOf(q.storyId), setOf(q.id))
    val keys = listOf("ideas", "unique_ideas", "unique_votes", "votes").associateWith { it }
    return keys.mapValues { totals.getValue(it.key) } + mapOf(
        "coverage" to totals.getValue("unique_votes") / m,
        "creativity" to totals.getValue("unique_ideas") / m,
        "engagement" to totals.getValue("participants") / m,
        "histo" to histo(q.entityId, keys, setOf(q.storyId), setOf(q.id)),
    )
}

fun ServerState.participated(userId: String, story: Story) =
    questionsOf(story).flatMap { ideasOf(it.id) }.any { it.authorId == userId || voteOf(userId, it.id) != null }

/** How [them] votes compared with [me] on a story (SimilarityDto), or null when they share nothing there. */
fun ServerState.similarity(me: User, them: User, story: Story): Map<String, Any>? {
    val storyQuestions = questionsOf(story)
    val storyIdeas = storyQuestions.flatMap { ideasOf(it.id) }
    val both = storyIdeas.mapNotNull { i -> voteOf(me.id, i.id)?.let { a -> voteOf(them.id, i.id)?.let { b -> a.value to b.value } } }
    val onMine = storyIdeas.filter { it.authorId == me.id }.let { mine -> mine.size to mine.mapNotNull { voteOf(them.id, it.id)?.value } }
    val onTheirs = storyIdeas.filter { it.authorId == them.id }.let { theirs -> theirs.size to theirs.mapNotNull { voteOf(me.id, it.id)?.value } }
    if (both.isEmpty() && onMine.second.isEmpty() && onTheirs.second.isEmpty()) return null
    val clusters = storyQuestions.mapNotNull { q ->
        val ids = ideasOf(q.id).map { it.id }
        val a = ids.mapNotNull { voteOf(me.id, it)?.value }.sum()
        val b = ids.mapNotNull { voteOf(them.id, it)?.value }.sum()
        if (ids.any { voteOf(me.id, it) != null } && ids.any { voteOf(them.id, it) != null }) a.sign == b.sign else null
    }
    fun ratio(a: Int, b: Int) = if (b == 0) 0f else a.toFloat() / b
    val same = both.count { it.first.sign == it.second.sign }
    return linkedMapOf(
        "same_cluster_count" to clusters.count { it }.toLong(),
        "common_cluster_count" to clusters.size.toLong(),
        "same_count" to same.toLong(),
        "common_count" to both.size.toLong(),
        "my_ideas_count" to onMine.first.toLong(),
        "my_ideas_support_count" to onMine.second.count { it > 0 }.toLong(),
        "my_ideas_opposed_count" to onMine.second.count { it < 0 }.toLong(),
        "their_ideas_count" to onTheirs.first.toLong(),
        "their_ideas_support_count" to onTheirs.second.count { it > 0 }.toLong(),
        "their_ideas_opposed_count" to onTheirs.second.count { it < 0 }.toLong(),
        "cluster_similarity" to ratio(clusters.count { it }, clusters.size),
        "common_similarity" to ratio(same, both.size),
        "my_ideas_similarity" to ratio(onMine.second.count { it > 0 }, onMine.second.size),
        "their_ideas_similarity" to ratio(onTheirs.second.count { it > 0 }, onTheirs.second.size),
    )
}

/** Removes a question with its ideas, their votes and comments. */
fun ServerState.deleteQuestion(id: String) {
    questions.remove(id)
    val gone = ideasOf(id).map { it.id }.toSet()
    gone.forEach { ideas.remove(it) }
    votes.values.removeIf { it.ideaId in gone }
    comments.removeIf { it.ideaId in gone }
}
