/*
 * Converts each nullable comment entity from upstream into a nullable comment model through the
 * database and emits it downstream, so a null entity becomes a null model.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.model.CommentModel

import kotlinx.coroutines.flow.FlowCollector

internal class CommentOrNullMapCollector<T>(
    private val downstream: FlowCollector<CommentModel?>, private val database: DormerixDatabase
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST") val commentEntity = value as CommentEntity?
        database.toCommentModel(commentEntity).let { downstream.emit(it) }
    }
}
