/*
 * Stores a comment received from the service and reads stored comments back as models.
 * upsertComment merges the DTO into an existing row or a new entity before inserting it, and
 * toCommentModel looks up the comment's user to build the model.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.model.CommentModel
import com.dormerix.app.repository.service.dto.CommentDto
import com.dormerix.app.repository.util.toUserModel
import com.dormerix.app.util.parseUtcTimestamp

internal fun DormerixDatabase.upsertComment(commentDto: CommentDto, ideaId: String) {
    // Saves the comment's user first when present and keeps its id for the merge.
    val userId = commentDto.user?.let {
        insertUserIfAbsentForCurrentEntity(it)
        it.id
    }
    val existingComment = commentDao().get(commentDto.id)

    // The merge leaves id, entity_id and created_at untouched and keeps stored fields wherever the
    // DTO value is null.
    val comment = existingComment?.apply {
        this.idea_id = ideaId
        commentDto.value?.let { value = it }
        commentDto.updated_at?.let { updated_at = it }
        commentDto.type?.let { type = it }
        userId?.let { this.user_id = it }
    } ?: CommentEntity().apply {
        id = commentDto.id
        entity_id = commentDto.entity_id
        user_id = commentDto.user?.id
        idea_id = ideaId
        type = commentDto.type
        value = commentDto.value
        created_at = commentDto.created_at
        updated_at = commentDto.updated_at
    }

    commentDao().insert(comment)
}

fun DormerixDatabase.toCommentModel(commentEntity: CommentEntity?): CommentModel? {
    if (commentEntity == null) return null
    val user = commentEntity.user_id?.let { userId ->
        userDao().get(userId)?.toUserModel(null)
    }
    // Comes from the user's locked flag; it is false when there is no user id or no stored user.
    val isCurrentUser = user?.locked ?: false

    return CommentModel(
        id = commentEntity.id,
        type = commentEntity.type,
        user = user,
        value = commentEntity.value,
        createdAt = commentEntity.created_at?.let { it.parseUtcTimestamp() },
        updatedAt = commentEntity.updated_at?.let { it.parseUtcTimestamp() },
        isBlocked = commentEntity.blocked ?: false,
        isCurrentUser = isCurrentUser
    )
}
