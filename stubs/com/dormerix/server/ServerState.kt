// Stub of the Dormerix app's server (see StubServer.kt): the state it keeps in memory (model classes and lookups).
package com.dormerix.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Everything the stub server knows, kept in memory: communities, users and their sessions,
 * stories with their pages, questions, ideas, votes, comments, chats, notifications, flags, reads,
 * uploaded files and web-app tokens. Handlers read and change it under the server's single lock.
 */
class ServerState(val baseUrl: String) {
    /** Push validation (answer 449) is asked of every device that has not passed it yet. */
    var requirePushValidation = false

    /** Sign-ins from an app_version below this one are answered 426. */
    var minAppVersion: String? = null

    /** Requests one client may make per minute before it is answered 429. */
    var requestsPerMinute = 600

    val entities = linkedMapOf<String, Entity>()
    val users = linkedMapOf<String, User>()
    val sessions = hashMapOf<String, Session>()
    val deviceSessions = hashMapOf<String, Session>()
    val validatedDevices = hashSetOf<String>()
    val pushes = mutableListOf<Push>()
    val pushCodes = hashMapOf<String, String>()
    val stories = linkedMapOf<String, Story>()
    val questions = linkedMapOf<String, Question>()
    val ideas = linkedMapOf<String, Idea>()
    val votes = linkedMapOf<String, Vote>()
    val comments = mutableListOf<Comment>()
    val chats = mutableListOf<ChatMessage>()
    val notifs = mutableListOf<Notif>()
    val flags = mutableListOf<Flag>()
    val reads = mutableListOf<Read>()
    val files = hashMapOf<String, StoredFile>()
    val webTokens = hashMapOf<String, WebToken>()
    val uploadSecret = UUID.randomUUID().toString()

    fun now() = System.currentTimeMillis()

    fun url(path: String) = baseUrl + path

    fun fileUrl(key: String) = url("uploads/$key")

    /** A generated picture this server draws itself (see [Media.picture]). */
    fun pictureUrl(name: String, w: Int, h: Int) = url("images/${w}x$h/$name.png")

    fun paragraph(id: String) = stories.values.asSequence().flatMap { it.paragraphs }.firstOrNull { it.id == id }

    fun ideasOf(questionId: String) = ideas.values.filter { it.questionId == questionId }

    fun votesOn(ideaId: String) = votes.values.filter { it.ideaId == ideaId }

    fun voteOf(userId: String, ideaId: String) = votes["$userId/$ideaId"]

    fun score(ideaId: String) = votesOn(ideaId).sumOf { it.value }

    /** The question's ideas, best first: highest vote sum, then oldest. */
    fun podium(questionId: String) =
        ideasOf(questionId).sortedWith(compareByDescending<Idea> { score(it.id) }.thenBy { it.createdAt })

    fun rank(idea: Idea) = podium(idea.questionId).indexOf(idea) + 1

    /** Average vote value, 0 without votes. */
    fun karma(ideaId: String): Float = votesOn(ideaId).map { it.value }.average().takeIf { !it.isNaN() }?.toFloat() ?: 0f

    fun questionStatus(q: Question): String {
        val t = now()
        return when {
            t < q.beginAt -> "waiting"
            t >= q.endAt -> "terminated"
            else -> "online"
        }
    }

    fun questionsOf(story: Story) = story.paragraphs.mapNotNull { p -> p.questionId?.let { questions[it] } }

    fun storyOf(idea: Idea) = questions[idea.questionId]?.let { stories[it.storyId] }

    fun members(entityId: String) = users.values.filter { entityId in it.memberships }

    fun hasRead(userId: String, paragraphId: String) = reads.any { it.userId == userId && it.paragraphId == paragraphId }

    fun hasReadStory(userId: String, storyId: String) =
        reads.any { it.userId == userId && it.storyId == storyId && it.paragraphId == null }

    /** Stories of a community that its members see: the published ones. */
    fun publishedStories(entityId: String) =
        stories.values.filter { it.entityId == entityId && it.status == "published" }.sortedByDescending { it.createdAt }

    fun notify(entityId: String, userId: String?, type: String, target: Pair<String, String>, origin: Pair<String, String>?, text: String) {
        notifs += Notif(newId(), entityId, userId, type, origin, target, linkedMapOf("en" to text), now())
    }
}

fun newId(): String = UUID.randomUUID().toString()

/** A stable id for seeded objects, so they keep their ids from one start to the next. */
fun seedId(name: String): String = UUID.nameUUIDFromBytes(name.toByteArray()).toString()

fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

private fun utcFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** Timestamps in the form the app writes and parses. */
fun utc(ms: Long): String = utcFormat().format(Date(ms))

fun parseUtc(text: String?): Long? = text?.let { runCatching { utcFormat().parse(it).time }.getOrNull() }

fun day(ms: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(ms))

const val DAY = 24 * 3600 * 1000L

class Entity(
    val id: String,
    val codeName: String,
    val displayName: String,
    val passcode: String,
    val description: String,
    val welcome: String,
    val segments: List<Map<String, Any>>,
    val policyVersion: String,
    val policyHtml: String,
    val noticeHtml: Map<String, String>,
) {
    var hostId: String? = null
    val allowVoteAgain = true
}

class User(val id: String, var deviceId: String?, var nickname: String?, val createdAt: Long) {
    var updatedAt = createdAt
    var avatar: Media? = null
    var notifyNew = true
    var notifyEnd = true
    var notifyFeedback = true
    val segments = linkedMapOf<String, String>()

    /** Community id to the time the user joined it. */
    val memberships = linkedMapOf<String, Long>()

    /** Community id to the user who brought this user in. */
    val enrollers = hashMapOf<String, String>()
    var currentEntityId: String? = null
    val inviteToken = newToken()

    /** Community id to the privacy-policy version the user accepted there. */
    val consents = hashMapOf<String, String>()
    var connectedAt: Long? = null
}

class Session(val token: String, val userId: String, val deviceId: String?, var validated: Boolean)

/** A push the server would send to the device tagged with [deviceId]. */
class Push(val deviceId: String, val data: Map<String, String>, val at: Long)

/**
 * A picture or video: an uploaded file or one this server draws. Uploaded media are "processing"
 * until [readyAt], as a media pipeline would leave them.
 */
class Media(val url: String, val readyAt: Long, val width: Int? = null, val height: Int? = null, val small: String = url)

class Story(
    val id: String,
    val entityId: String,
    val authorId: String,
    var title: String,
    var purpose: String,
    var context: String,
    var status: String,
    val createdAt: Long,
) {
    var updatedAt = createdAt
    var closed = false
    var isPublic = true
    var titleTranslations: Map<String, String>? = null
    var cover: Media? = null
    val paragraphs = mutableListOf<Paragraph>()
    val inviteToken = newToken()
}

class Paragraph(val id: String, val storyId: String, var text: String, var html: String, var endOfPage: Boolean, val createdAt: Long) {
    var updatedAt = createdAt
    var header: Media? = null
    var image: Media? = null
    var video: Media? = null
    var questionId: String? = null
}

class Question(
    val id: String,
    val entityId: String,
    val storyId: String,
    val paragraphId: String,
    val authorId: String,
    var text: String,
    var responseType: String,
    var beginAt: Long,
    var endAt: Long,
    val createdAt: Long,
) {
    var updatedAt = createdAt
    var translations: Map<String, String>? = null
    var categories: List<String> = emptyList()
    val inviteToken = newToken()
}

class Idea(val id: String, val questionId: String, val authorId: String, val text: String, val createdAt: Long) {
    var updatedAt = createdAt
    var poster: Media? = null
    var posterProperties: Map<String, String> = emptyMap()
}

class Vote(val id: String, val ideaId: String, val userId: String, var value: Int, val createdAt: Long) {
    var updatedAt = createdAt
    var rankBefore = 0
    var rankAfter = 0
    var karmaBefore = 0f
    var karmaAfter = 0f
}

class Comment(val id: String, val ideaId: String, val userId: String, val entityId: String, val type: String, val value: String, val createdAt: Long)

class ChatMessage(val id: String, val entityId: String, val fromId: String, val toId: String, val text: String, val createdAt: Long)

/** A notification for one user, or for every member of the community when [userId] is null. */
class Notif(
    val id: String,
    val entityId: String,
    val userId: String?,
    val type: String,
    val origin: Pair<String, String>?,
    val target: Pair<String, String>,
    val labels: Map<String, String>,
    val createdAt: Long,
)

class Flag(val id: String, val entityId: String, val userId: String, val type: String, val targetId: String, val createdAt: Long)

/** A page read ([paragraphId] set) or a whole story read through ([paragraphId] null). */
class Read(val userId: String, val storyId: String, val paragraphId: String?, val at: Long)

class StoredFile(val bytes: ByteArray, val contentType: String)

class WebToken(val token: String, val userId: String, val createdAt: Long, var valid: Boolean = true)
