package com.dormerix.app.model

/**
 * uploader, token, avatarUrl, coverUrl, language and bio are accepted but not stored; currentEntity
 * and entities exist only here.
 */
class LoginModel(
    id: String,
    name: String?,
    description: String? = null,
    count: Float = 0F,
    points: Int,
    rank: Int = 0,
    enabled: Boolean = false,
    locked: Boolean = false,
    pinned: Boolean = false,
    username: String?,
    email: String?,
    label: String? = null,
    uploader: Uploader? = null,
    token: String? = null,
    avatarUrl: String? = null,
    coverUrl: String? = null,
    language: String?,
    verified: Boolean,
    bio: String? = null,
    level: Int,
    following: Boolean = false,
    blocked: Boolean = false,
    createdAt: Long,
    segments: UserSegments? = null,
    premium: Boolean = false,
    val currentEntity: EntityModel,
    val entities: List<EntityModel>
) : UserModel(
    id,
    name,
    description,
    count,
    points,
    rank,
    enabled,
    locked,
    pinned,
    username,
    email,
    label,
    verified,
    level,
    following,
    blocked,
    createdAt,
    segments,
    premium
)
