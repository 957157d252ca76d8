/*
 * Wraps a stream of one optional stored story as a stream of optional story models. Collecting it
 * collects the upstream through a private collector, which converts each value with fetchStory, so
 * a null entity arrives downstream as null. Values are converted one at a time.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.model.StoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryOrNullFlowMapper(
    private val upstream: Flow<StoryEntity?>,
    private val database: DormerixDatabase,
) : Flow<StoryModel?> {
    override suspend fun collect(downstream: FlowCollector<StoryModel?>) {
        upstream.collect(
            Collector(
                downstream = downstream,
                database = database,
            ),
        )
    }

    private class Collector(
        private val downstream: FlowCollector<StoryModel?>,
        private val database: DormerixDatabase,
    ) : FlowCollector<StoryEntity?> {
        override suspend fun emit(value: StoryEntity?) {
            downstream.emit(fetchStory(database, value))
        }
    }
}
