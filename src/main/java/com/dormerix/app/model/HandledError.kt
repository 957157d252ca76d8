package com.dormerix.app.model

/**
 * One error pushed to the error manager. requestId is random per push, so two pushes of the same
 * failure are still two events; isFatal errors get a full error screen, the others a short message.
 */
class HandledError(
    val requestId: String,
    val isFatal: Boolean,
    val statusCode: Int?,
    val errorMessage: String?,
    val error: Throwable?,
    val retry: (() -> Unit)?,
)
