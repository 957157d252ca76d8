/*
 * Models each kind of link the app can open as a subclass of the sealed Deeplink, so callers can
 * branch exhaustively on the concrete type or on its DeeplinkType. Each concrete subclass passes a
 * fixed type to the base. The base keeps the raw url, the enroller and the source code, and the
 * url also serves as the item's identity through uuid. Subclasses carry the identifiers their
 * action needs, such as an id, a token, or an entity with a passcode, and supply a tag label or
 * null.
 */
package com.dormerix.app.model

import android.net.Uri

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.manager.OpenableItem

@KeepForKoin
sealed class Deeplink(
    val type: DeeplinkType,
    val url: String,
    val enroller: String?,
    val src: String?
) : OpenableItem {
    /**
     * Parses the stored url and returns its host part, or null when there is none; any exception
     * thrown while parsing also yields null instead of propagating.
     */
    fun host(): String? {
        return try {
            val url = Uri.parse(url)

            url.host
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The raw url is the identifier, so two deeplinks built from the same url report the same uuid
     * regardless of their type or source.
     */
    override fun uuid(): String {
        return url
    }

    /**
     * Falls back to DeeplinkSrc.other when no source was given, so this never returns null even
     * though the src property can be null.
     */
    fun src(): String = src ?: DeeplinkSrc.other
    abstract fun tag(): String?

    abstract class OpenDeeplink(
        type: DeeplinkType,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(type, url, enroller, src)

    /**
     * The only join link that needs two values, the entity and a passcode; the other join links
     * carry a single token.
     */
    class JoinTopicDeeplink(
        val entity: String,
        val passcode: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(DeeplinkType.JoinTopic, url, enroller, src) {
        override fun tag(): String? {
            return "topic_join"
        }
    }

    class JoinUserDeeplink(
        val token: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(DeeplinkType.JoinUser, url, enroller, src) {
        override fun tag(): String? {
            return "user_join"
        }
    }

    class JoinStoryDeeplink(
        val token: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(DeeplinkType.JoinStory, url, enroller, src) {
        override fun tag(): String? {
            return "story_join"
        }
    }

    class JoinQuestionDeeplink(
        val token: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(DeeplinkType.JoinQuestion, url, enroller, src) {
        override fun tag(): String? {
            return "question_join"
        }
    }

    class SwitchEntityDeeplink(
        val entityId: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(type = DeeplinkType.SwitchEntity, url, enroller, src) {
        /**
         * The only subclass with no tag label.
         */
        override fun tag(): String? {
            return null
        }
    }


    class OpenUserDeeplink(
        val id: String, url: String,
        enroller: String?, src: String?,
    ) : OpenDeeplink(DeeplinkType.OpenUser, url, enroller, src) {
        override fun tag(): String {
            return "user"
        }
    }

    /**
     * The only link that carries an optional extra value alongside its id.
     */
    class OpenStoryDeeplink(
        val id: String, val extra: String?, url: String,
        enroller: String?, src: String?,
    ) : OpenDeeplink(DeeplinkType.OpenStory, url, enroller, src) {
        override fun tag(): String {
            return "story"
        }
    }

    class OpenIdeaDeeplink(
        val id: String, url: String,
        enroller: String?, src: String?,
    ) : OpenDeeplink(DeeplinkType.OpenIdea, url, enroller, src) {
        override fun tag(): String {
            return "idea"
        }
    }

    class OpenQuestionDeeplink(
        val id: String, url: String,
        enroller: String?, src: String?
    ) : OpenDeeplink(DeeplinkType.OpenQuestion, url, enroller, src) {
        override fun tag(): String {
            return "question"
        }
    }

    class OpenMessageDeeplink(
        id: String, url: String,
        enroller: String?, src: String?,
    ) : OpenDeeplink(DeeplinkType.OpenMessage, url, enroller, src) {
        override fun tag(): String {
            return "message"
        }
    }

    /**
     * Extends Deeplink directly rather than OpenDeeplink, so an is OpenDeeplink check does not
     * match it.
     */
    class OpenChatDeeplink(
        val id: String, url: String,
        enroller: String?, src: String?,
    ) : Deeplink(DeeplinkType.OpenChat, url, enroller, src) {
        override fun tag(): String {
            return "chat"
        }
    }

    class ConnectWebAppDeeplink(
        val token: String,
        url: String,
        enroller: String?,
        src: String?
    ) : Deeplink(DeeplinkType.ConnectWebApp, url, enroller, src) {
        override fun tag(): String {
            return "connect_webapp"
        }
    }
}
