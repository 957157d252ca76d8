/*
 * Wraps a flow of comment entity lists. Each time the result is collected, it collects the
 * upstream flow through a CommentListMapCollector, which turns every emitted list into comment
 * models.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.model.CommentModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until the returned flow is collected.
 */
internal fun Flow<List<CommentEntity>>.fetchCommentListFlow(database: DormerixDatabase): Flow<List<CommentModel>> {
    return CommentListMapFlow(this, database)
}

private class CommentListMapFlow(
    private val upstream: Flow<List<CommentEntity>>, private val database: DormerixDatabase
) : Flow<List<CommentModel>> {
    override suspend fun collect(collector: FlowCollector<List<CommentModel>>) {
        upstream.collect(CommentListMapCollector<List<CommentEntity>>(collector, database))
    }
}
