/*
 * Holds a deserialized push payload and turns its optional extra block into a notification model.
 * The conversion picks the target class and id, preferring explicit target_class and target_id and
 * otherwise taking the first non-empty field of the nested target. Target and origin fields are
 * then copied across as they are, so a missing extra or target leaves them null.
 */
package com.dormerix.app.util

import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.repository.service.dto.NotifMessageOriginDto
import com.dormerix.app.repository.service.dto.NotifMessageTargetDto
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
class MessageRaw {
    var extra: MessageExtra? = null

    fun toNotifMessageModel(id: String): NotifMessageModel{
        // Priority is idea, question, story, user, message, chat; the tgtId chain uses the same
        // order, so a derived class and id name the same field.
        val tgtClass =
            extra?.target_class ?: extra?.target?.let { target ->
                if (!target.idea.isNullOrEmpty())     "Idea"     else
                if (!target.question.isNullOrEmpty()) "Question" else
                if (!target.story.isNullOrEmpty())    "Story"    else
                if (!target.user.isNullOrEmpty())     "User"     else
                if (!target.message.isNullOrEmpty())  "Message"  else
                if (!target.chat.isNullOrEmpty())     "Chat"     else null
            }
        // Example: a target with empty idea and question "q7" yields class Question and id q7; an
        // explicit target_id wins even when target_class was derived.
        val tgtId =
            extra?.target_id ?: extra?.target?.let { target ->
                when {
                    !target.idea.isNullOrEmpty() ->
                        target.idea

                    !target.question.isNullOrEmpty() ->
                        target.question

                    !target.story.isNullOrEmpty() ->
                        target.story

                    !target.user.isNullOrEmpty() ->
                        target.user

                    !target.message.isNullOrEmpty() ->
                        target.message

                    !target.chat.isNullOrEmpty() ->
                        target.chat

                    else -> null
                }
            }

        // The model takes the caller's id as its type and stamps addedAt with the conversion time.
        return NotifMessageModel(
            type = id,
            target_class = tgtClass,
            target_id = tgtId,
            strings = LocalizedStrings(),
            addedAt = Date(),
            target_message = extra?.target?.message,
            target_idea = extra?.target?.idea,
            target_entity = extra?.target?.entity,
            target_chat = extra?.target?.chat,
            target_question = extra?.target?.question,
            target_user = extra?.target?.user,
            target_story = extra?.target?.story,
            deeplink = extra?.deeplink,
            home_show = extra?.home_show ?: false,
            origin_message = extra?.origin?.message,
            origin_story = extra?.origin?.story,
            origin_idea = extra?.origin?.idea,
            origin_question = extra?.origin?.question,
            origin_entity = extra?.origin?.entity,
        )
    }

    /**
     * Optional payload fields default to null or false when absent from the serialized input.
     */
    @Serializable
    class MessageExtra {
        var target_id: String? = null
        var invitation: Boolean = false
        var target_class: String? = null
        var type: String? = null
        var origin: NotifMessageOriginDto? = null
        var target: NotifMessageTargetDto? = null
        var deeplink: String? = null
        var home_show: Boolean = false
    }
}
