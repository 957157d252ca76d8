/*
 * Mutable record of one queued upload, tying a PendingUploadStatus and PendingUploadType to owner
 * ids and a source uri.
 */
package com.dormerix.app.database.model

import com.dormerix.app.di.KeepForKoin

/**
 * Only id, status, createdAt, type and uploadAt need values; attempts and progress start at zero
 * and both flags false.
 */
@KeepForKoin
class PendingUploadEntity(
    var id: String,
    var status: PendingUploadStatus,
    var createdAt: String,
    var uploadedAt: String? = null,
    var type: PendingUploadType,
    var entityId: String? = null,
    var storyId: String? = null,
    var userId: String? = null,
    var ideaId: String? = null,
    var paragraphId: String? = null,
    var srcUri: String? = null,
    var uploadAt: String,
    var attempts: Int = 0,
    var progress: Double = 0.0,
    var wifiOnly: Boolean = false,
    var deleteAfter: Boolean = false
)
