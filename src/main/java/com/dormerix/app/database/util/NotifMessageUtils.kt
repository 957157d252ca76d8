/*
 * Stores notification messages from server data in the database and reads them back as models for
 * the current entity. saveNotifMessages replaces the current entity's whole message set in one
 * transaction by calling saveNotifMessage for each item. saveNotifMessage updates the row with the
 * same id, or builds a new one, then re-reads it. getNotifMessages reads once.
 * fetchNotifMessagesFlow switches to the message stream of each new current entity and maps rows
 * to models through NotifMessagesFlowMap. A null row while mapping throws.
 */
package com.dormerix.app.database.util

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.NotifMessageEntity
import com.dormerix.app.model.NotifMessageModel
import com.dormerix.app.repository.service.dto.NotifMessageDto
import com.dormerix.app.repository.util.toNotifMessageModel

fun DormerixDatabase.saveNotifMessages(dto: ArrayList<NotifMessageDto>) {
    // Resolved before the transaction, so with no current entity it throws and nothing is deleted.
    val entityId = entityDao().getCurrentEntity()?.id ?: throw IllegalStateException("No current entity")
    var result = listOf<NotifMessageModel>()

    runInTransaction {
        // Deleting first in the same transaction drops messages missing from dto, and a failing
        // save also rolls back the delete.
        notifMessageDao().deleteByEntityId(entityId)
        dto.forEach {
            // Passing entityId makes every newly created row belong to the current entity,
            // whatever dto.entity_id says.
            result = result.plus(saveNotifMessage(it, entityId))
        }
        result
    }
}

fun DormerixDatabase.getNotifMessages() : List<NotifMessageModel> {

    // With no current entity this returns an empty list rather than an error.
    return getCurrentEntityId()?.let { entityId ->
        notifMessageDao().getAllByEntityId(entityId).map { item ->
            item?.toNotifMessageModel() ?: throw IllegalStateException("Unknown message")
        }
    } ?: listOf()
}

fun DormerixDatabase.saveNotifMessage(dto: NotifMessageDto, currentEntityId: String? = null) : NotifMessageModel {
    // Precedence is the argument, then dto.entity_id, then the current entity. For example, a null
    // argument and an entity_id of "e1" give "e1". It is resolved even for updates, so it can
    // throw there too, though only new rows use it.
    val newEntityId = currentEntityId ?: dto.entity_id ?: entityDao().getCurrentEntity()?.id ?: throw IllegalStateException("No current entity")

    var entity = notifMessageDao().getById(dto.id)
    if (entity != null) {
        // On update, these fields and the origin fields below change only when the dto has a
        // value, so a null keeps the stored value and the read flag is left as stored.
        dto.origin_type?.let { entity.origin_type = it }
        dto.origin_id?.let { entity.origin_id = it }
        dto.target_type?.let { entity.target_type = it }
        dto.entity_id?.let { entity.entity_id = it }
        dto.labels?.let { entity.labels = it }
        dto.sent_at?.let { entity.sent_at = it }
        dto.created_at?.let { entity.created_at = it }

        dto.data?.type?.let { entity.data_type = it }
        dto.data?.deeplink?.let { entity.deeplink = it }
        dto.data?.home_show?.let { entity.home_show = it }

        dto.data?.origin?.let { input ->
            input.idea?.let { entity.origin_idea = it }
            input.user?.let { entity.origin_user = it }
            input.question?.let { entity.origin_question = it }
            input.story?.let { entity.origin_story = it }
            input.message?.let { entity.origin_message = it }
            input.entity?.let { entity.origin_entity = it }
        }

        // Target fields are always overwritten, so a missing target clears the stored ones.
        entity.target_idea = dto.data?.target?.idea
        entity.target_user = dto.data?.target?.user
        entity.target_question = dto.data?.target?.question
        entity.target_story = dto.data?.target?.story
        entity.target_message = dto.data?.target?.message
        entity.target_entity = dto.data?.target?.entity
        entity.target_chat = dto.data?.target?.chat
    } else {
        // New rows start with read = false; target_id is taken only here, never on update.
        entity = NotifMessageEntity(
            id = dto.id,
            origin_type = dto.origin_type,
            origin_id = dto.origin_id,
            target_type = dto.target_type,
            target_id = dto.target_id,
            entity_id = newEntityId,
            labels = dto.labels,
            data_type = dto.data?.type,
            origin_idea = dto.data?.origin?.idea,
            origin_user = dto.data?.origin?.user,
            origin_question = dto.data?.origin?.question,
            origin_story = dto.data?.origin?.story,
            origin_message = dto.data?.origin?.message,
            origin_entity = dto.data?.origin?.entity,
            target_idea = dto.data?.target?.idea,
            target_user = dto.data?.target?.user,
            target_question = dto.data?.target?.question,
            target_story = dto.data?.target?.story,
            target_message = dto.data?.target?.message,
            target_entity = dto.data?.target?.entity,
            target_chat = dto.data?.target?.chat,
            deeplink = dto.data?.deeplink,
            home_show = dto.data?.home_show,
            sent_at = dto.sent_at,
            created_at = dto.created_at,
            read = false
        )
    }
    // Writes the updated or new row under dto.id.
    notifMessageDao().insert(entity)

    // Re-reads the stored row so the returned model reflects what was saved, including a read flag
    // kept from before.
    val profile = notifMessageDao().getById(dto.id) ?: throw IllegalStateException("Message not found: ${dto.id}")

    return profile.toNotifMessageModel()

}

/** The notifications of the current entity, following the current entity when it changes. */
@OptIn(ExperimentalCoroutinesApi::class)
fun DormerixDatabase.fetchNotifMessagesFlow(): Flow<List<NotifMessageModel>> =
    entityDao().observeCurrent().flatMapLatest { entity ->
        entity?.let { NotifMessagesFlowMap(notifMessageDao().observeAllByEntityId(it.id)) } ?: flowOf(emptyList())
    }
