/*
 * Wraps a stream of stored story lists as a stream of story models. Collecting it collects the
 * upstream through a private collector, which converts each list with fetchStoryList and passes
 * the result on. Each conversion finishes before the next upstream list is taken.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.model.StoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryListFlowMapper(
    private val upstream: Flow<List<StoryEntity>>,
    private val database: DormerixDatabase,
) : Flow<List<StoryModel>> {
    override suspend fun collect(downstream: FlowCollector<List<StoryModel>>) {
        upstream.collect(
            Collector(
                downstream = downstream,
                database = database,
            ),
        )
    }

    private class Collector(
        private val downstream: FlowCollector<List<StoryModel>>,
        private val database: DormerixDatabase,
    ) : FlowCollector<List<StoryEntity>> {
        override suspend fun emit(value: List<StoryEntity>) {
            downstream.emit(fetchStoryList(database, value))
        }
    }
}
