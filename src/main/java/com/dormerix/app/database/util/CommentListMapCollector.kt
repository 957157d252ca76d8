/*
 * Turns each list of comment entities from upstream into comment models and emits the new list
 * downstream, marking which comments open a new display date. Comments without a date pass through
 * unchanged and do not reset the date tracking.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.model.CommentModel
import com.dormerix.app.util.formatChatTime

import kotlinx.coroutines.flow.FlowCollector

internal class CommentListMapCollector<T>(
    private val downstream: FlowCollector<List<CommentModel>>, private val database: DormerixDatabase
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so the value must really be a list of comment entities.
        @Suppress("UNCHECKED_CAST") val commentList = value as List<CommentEntity>
        // Holds the last formatted date seen; for dates A, A, B the flags come out true, false,
        // true.
        var previousFormattedDate = ""
        val newCommentList = commentList.map { entity ->
            val comment = database.toCommentModel(entity) ?: throw IllegalStateException("")
            val formattedDate = comment.createdAt?.let { it.formatChatTime() }
            // Marks a comment whose formatted date differs from the previous dated comment
            if (formattedDate != null) {
                val isNewDay = formattedDate != previousFormattedDate
                previousFormattedDate = formattedDate
                comment.copy(displayDate = isNewDay)
            } else {
                comment
            }
        }
        downstream.emit(newCommentList)
    }
}
