/*
 * Adapts a flow of nullable comment entities into a flow of nullable comment models. Each collect
 * call subscribes to the upstream flow with a CommentOrNullMapCollector that wraps the caller's
 * collector, so mapping happens per emission.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.CommentEntity
import com.dormerix.app.model.CommentModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<CommentEntity?>.fetchCommentOrNullFlow(database: DormerixDatabase): Flow<CommentModel?> {
    return CommentOrNullMapFlow(this, database)
}

private class CommentOrNullMapFlow(
    private val upstream: Flow<CommentEntity?>, private val database: DormerixDatabase
) : Flow<CommentModel?> {
    override suspend fun collect(collector: FlowCollector<CommentModel?>) {
        upstream.collect(CommentOrNullMapCollector<CommentEntity?>(collector, database))
    }
}
