/*
 * Extension helpers on the database that read, observe and write users, attaching to each user
 * model the picture uri kept in the local files table under the key "picto_" plus the user id.
 * Reads that need a user throw IllegalStateException when none is stored, while writes either
 * merge incoming DTO data into a stored row or insert a new one.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.LocalFilesEntity
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.service.dto.UserDto
import com.dormerix.app.repository.util.toEntityModel
import com.dormerix.app.repository.util.toLoginModel
import com.dormerix.app.repository.util.toUserEntity
import com.dormerix.app.repository.util.toUserModel
import com.dormerix.app.repository.util.toUserSegments
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import java.io.File

internal fun DormerixDatabase.getCurrentUserModel(): UserModel =
    userDao().getCurrentUser()
        ?.let { userEntity ->
            userEntity.toUserModel(localPictureUri = getLocalPictureUri(userEntity.id))
        } ?: throw IllegalStateException("Current user not found")

/**
 * Emits a login model whenever the current user or the current entity changes, and null while
 * either is missing; the entity list is read again on each emission.
 */
internal fun DormerixDatabase.currentUserFlow() = combine(
    userDao().observeCurrent(),
    currentEntityFlow()
) { userEntity, entity ->
    if (userEntity != null && entity != null) {
        userEntity.toLoginModel(
            localPictureUri = getLocalPictureUri(userEntity.id),
            entity = entity,
            entityList = entityDao().getAll().map { it.toEntityModel() }
        )
    } else null
}

internal fun DormerixDatabase.getCurrentUserId(): String =
    userDao().getCurrentUserId()
        ?: throw IllegalStateException("No current entity")

// A record whose file is gone is deleted, but its uri is still returned.
internal fun DormerixDatabase.getLocalPictureUri(userId: String): String? =
    localFilesDao().get("picto_$userId")?.let {
        if (!File(it.uri).exists()) {
            localFilesDao().delete(it)
        }
        it.uri
    }

internal fun DormerixDatabase.getUserOrThrow(
    id: String,
) = getUser(id = id) ?: throw IllegalStateException("User not found")

/**
 * Re-emits on each change of the observed row, with null when the user is absent.
 */
internal fun DormerixDatabase.getUserFlow(
    userId: String,
) = flow {
    userDao().observeById(userId).collect {
        emit(it?.toUserModel(getLocalPictureUri(it.id)))
    }
}

/**
 * Returns null when no row has this id; getUserOrThrow turns that null into an exception.
 */
internal fun DormerixDatabase.getUser(
    id: String,
) = userDao().get(id = id)?.let { it.toUserModel(getLocalPictureUri(it.id)) }

/**
 * Stores the picture under the same "picto_" key that getLocalPictureUri reads, then also writes
 * the uri onto the user row itself.
 */
internal fun DormerixDatabase.setUserPicture(
    userId: String,
    uri: String,
) {
    localFilesDao().insert(
        LocalFilesEntity(
            id = "picto_$userId",
            type = "picto",
            dst_id = userId,
            uri = uri
        )
    )
    userDao().updatePicture(
        id = userId,
        localPictureUri = uri
    )
}

internal fun DormerixDatabase.updateUser(
    dto: UserDto,
    entityId: String,
) {
    // Merges into an existing row, where each non-null DTO field overwrites the stored value and
    // null fields keep it; with no stored row, a new non-current user row is built for the given
    // entity.
    val userEntity = userDao().get(dto.id)?.apply {
        dto.nickname?.let { nickname = it }
        dto.user_type?.let { user_type = it }
        dto.karma?.let { karma = it }
        dto.distance?.let { distance = it }
        dto.ideas_count?.let { ideas_count = it }
        dto.questions_count?.let { questions_count = it }
        dto.stories_count?.let { stories_count = it }
        dto.votes_count?.let { votes_count = it }
        dto.notification_new?.let { notification_new = it }
        dto.notification_end?.let { notification_end = it }
        dto.notification_feedback?.let { notification_feedback = it }
        dto.avatar?.let { avatar = it }
        dto.avatar_small?.let { avatar_small = it }
        dto.uploader?.let { uploader = it }
        dto.updated_at?.let { updated_at = it }
        dto.invit_url?.let { invit_url = it }
        dto.pin?.let { pin = it }
        // Unlike the fields around it, this is assigned without a null check, so the DTO value
        // always replaces the stored one.
        public_mode_enabled = dto.public_mode_enabled
        dto.segments?.let { segments = it.toUserSegments() }
        dto.connected_at?.let { connected_at = it }
    } ?: dto.toUserEntity(
        isCurrentUser = false,
        entityId = entityId,
    )
    userDao().upsert(userEntity)
}

internal fun DormerixDatabase.updateUserForCurrentEntity(dto: UserDto) =
    updateUser(
        dto = dto,
        entityId = requireCurrentEntityId()
    )

internal fun DormerixDatabase.insertUserIfAbsent(
    dto: UserDto,
    entityId: String,
) {
    // Does nothing when a row with this id exists; otherwise inserts one, marked current only when
    // its id matches the stored current user id, which getCurrentUserId requires to exist.
    userDao().get(id = dto.id) ?: userDao().upsert(
        userEntity = dto.toUserEntity(
            isCurrentUser = dto.id == getCurrentUserId(),
            entityId = entityId,
        )
    )
}

internal fun DormerixDatabase.insertUserIfAbsentForCurrentEntity(dto: UserDto) =
    insertUserIfAbsent(
        dto = dto,
        entityId = requireCurrentEntityId()
    )
