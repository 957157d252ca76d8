/*
 * Turns a deeplink URL string into a Deeplink variant, or null when it matches no known form.
 * There are two routes. When the host equals the internal host string resource, the first path
 * segment picks the entity kind, and an "invit" segment picks a join link over an open link.
 * Otherwise the scheme must match the external scheme resource, and the host names either an
 * action or, failing a known action, an entity to switch to. Every result carries the original
 * URL, the enroller query parameter and the src value.
 */
package com.dormerix.app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dormerix.app.R
import com.dormerix.app.model.Deeplink

object DeeplinkParser {

    /**
     * Returns the first matching variant. Of the returned variants, allowConnect affects only
     * whether ConnectWebAppDeeplink can be produced.
     */
    fun parseDeeplink(context: Context, deeplinkUrl: String?, allowConnect: Boolean): Deeplink? {
        if (deeplinkUrl == null) return null

        val uri = Uri.parse(deeplinkUrl) ?: return null

        val scheme = uri.scheme
        val host = uri.host
        val enroller = uri.getQueryParameter("enroller")
        // Declared as var because it is replaced below when missing.
        var referralSrc = uri.getQueryParameter("src")
        val segments = uri.pathSegments

        // TextUtils.isEmpty treats both null and "" as empty, so both a link with no src and one
        // ending in "?src=" get "o".
        if (TextUtils.isEmpty(referralSrc)) {
            referralSrc = "o"
        }
        // The scheme is not checked on the internal branch, so the internal host matches under any
        // scheme; every other host goes to the external-scheme branch.
        when (host) {

            context.getString(R.string.deeplink_internal_host) -> {
                // With no path segments, nothing identifies an entity.
                if (segments.size < 1) return null

                return when {

                    // For example, /questions/invit/abc gives JoinQuestionDeeplink("abc") and
                    // /questions/abc gives OpenQuestionDeeplink("abc"). A bare /questions/invit
                    // has only two segments, so it opens a question whose id is "invit".
                    segments[0].equals("questions") -> {
                        if (segments.size >= 3 && "invit" == segments[1]) {
                            val aplId = segments[2]
                            if (allowConnect) uri.getQueryParameter("connect")
                            Deeplink.JoinQuestionDeeplink(aplId, deeplinkUrl, enroller, referralSrc)
                        } else if (segments.size >= 2) {
                            Deeplink.OpenQuestionDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }

                    segments[0].equals("users") -> {
                        if (segments.size >= 3 && "invit" == segments[1]) {
                            val aplId = segments[2]
                            if (allowConnect) uri.getQueryParameter("connect")
                            Deeplink.JoinUserDeeplink(aplId, deeplinkUrl, enroller, referralSrc)
                        } else if (segments.size >= 2) {
                            Deeplink.OpenUserDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }

                    // Stories also read the optional paragraph_id query parameter, which stays
                    // null when absent.
                    segments[0].equals("stories") -> {
                        if (segments.size >= 3 && "invit" == segments[1]) {
                            val aplId = segments[2]
                            if (allowConnect) uri.getQueryParameter("connect")
                            Deeplink.JoinStoryDeeplink(aplId, deeplinkUrl, enroller, referralSrc)
                        } else if (segments.size >= 2) {
                            val storyId = segments[1]
                            val storyParagraphId = uri.getQueryParameter("paragraph_id")
                            Deeplink.OpenStoryDeeplink(storyId, storyParagraphId, deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }

                    // Ideas and messages have no join form, so any second segment, even "invit",
                    // is taken as the id.
                    segments[0].equals("ideas") -> {
                        if (segments.size >= 2) {
                            Deeplink.OpenIdeaDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }
                    segments[0].equals("messages") -> {
                        if (segments.size >= 2) {
                            Deeplink.OpenMessageDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }

                    // A topic join needs four segments, /topics/invit/<aplId>/<subdomainId>. There
                    // is no open form, so /topics/x returns null.
                    segments[0].equals("topics") -> {
                        if (segments.size >= 4 && "invit" == segments[1]) {
                            val aplId = segments[2]
                            val subdomainId = segments[3]
                            if (allowConnect) uri.getQueryParameter("connect")
                            Deeplink.JoinTopicDeeplink(aplId, subdomainId, deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }


                    else -> {
                        // Any other first segment is read as a short topic join: /a1/s2 gives
                        // JoinTopicDeeplink("a1", "s2"), and a single unknown segment gives null.
                        if (segments.size >= 2) {
                            val aplId = segments[0]
                            val subdomainId = segments[1]
                            if (allowConnect) uri.getQueryParameter("connect")
                            Deeplink.JoinTopicDeeplink(aplId, subdomainId, deeplinkUrl, enroller, referralSrc)
                        } else {
                            null
                        }
                    }
                }
            }

            else -> {
                // Hosts other than the internal one are accepted only with the external scheme.
                // TextUtils.equals also copes with a null scheme.
                if (!TextUtils.equals(context.getString(R.string.deeplink_external_scheme), scheme)) return null
                when {
                    // For action hosts the id is the first path segment, so
                    // <scheme>://question_join/abc gives JoinQuestionDeeplink("abc").
                    host == "question_join" -> {
                        if (segments == null || segments.size <= 0) return null
                        if (allowConnect) uri.getQueryParameter("connect")
                        return Deeplink.JoinQuestionDeeplink(segments[0], deeplinkUrl, enroller, referralSrc)
                    }
                    host == "user_join" -> {
                        if (segments == null || segments.size <= 0) return null
                        uri.getQueryParameter("connect")
                        return Deeplink.JoinUserDeeplink(segments[0], deeplinkUrl, enroller, referralSrc)
                    }
                    host == "story_join" -> {
                        if (segments == null || segments.size <= 0) return null
                        uri.getQueryParameter("connect")
                        return Deeplink.JoinStoryDeeplink(segments[0], deeplinkUrl, enroller, referralSrc)
                    }
                    // A topic join needs two segments, the aplId followed by the subdomainId.
                    host == "topic_join" -> {
                        if (segments == null || segments.size < 2) return null
                        uri.getQueryParameter("connect")
                        return Deeplink.JoinTopicDeeplink(segments[0], segments[1], deeplinkUrl, enroller, referralSrc)
                    }
                    // Without allowConnect, a webapp host skips this branch and reaches the entity
                    // fallback below. With fewer than two segments it becomes
                    // SwitchEntityDeeplink("webapp").
                    allowConnect && host == "webapp" -> {
                        if (segments == null || segments.size <= 0) return null
                        return Deeplink.ConnectWebAppDeeplink(segments[0], deeplinkUrl, enroller, referralSrc)
                    }
                    // The share host yields no deeplink.
                    host == "share" -> return null

                    else -> {
                        // Any other host is taken as an entity name. With fewer than two segments
                        // the link only switches to that entity, so <scheme>://team1 gives
                        // SwitchEntityDeeplink("team1").
                        when {
                            host.isNullOrEmpty() -> return null
                            segments == null || segments.size < 2 -> return Deeplink.SwitchEntityDeeplink(host, deeplinkUrl, enroller, referralSrc)
                            // With two or more segments, the first names the kind and the second
                            // the id. An unknown kind such as /foo/1 matches nothing here.
                            segments[0] == "questions" -> return Deeplink.OpenQuestionDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                            segments[0] == "stories" -> {
                                return Deeplink.OpenStoryDeeplink(
                                    segments[1],
                                    uri.getQueryParameter("paragraph_id"),
                                    deeplinkUrl,
                                    enroller,
                                    referralSrc
                                )
                            }
                            segments[0] == "users" -> return Deeplink.OpenUserDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                            segments[0] == "ideas" -> return Deeplink.OpenIdeaDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                            segments[0] == "messages" -> return Deeplink.OpenMessageDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                            // Chats are recognised only on this external-scheme path, not on the
                            // internal host.
                            segments[0] == "chats" -> return Deeplink.OpenChatDeeplink(segments[1], deeplinkUrl, enroller, referralSrc)
                        }
                    }
                }
            }
        }

        // Reached only when an external entity link has an unrecognised first segment; every other
        // path returns earlier.
        return null
    }

}
