/*
 * Maps one current-entity value to a stream of home story models and relays it. With an entity,
 * that entity's home stories are re-read on every change; with null, a single empty list is sent.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.model.StoryModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class HomeStoriesFlowTransform(
    private val dormerix: DormerixDatabase,
) {
    suspend operator fun invoke(
        downstream: FlowCollector<List<StoryModel>>,
        entity: EntityEntity?,
    ) {
        val upstream =
            entity?.let { entityEntity ->
                StoryListFlowMapper(
                    upstream = dormerix.storyDao().observeHomeStories(entityId = entityEntity.id),
                    database = dormerix,
                )
            } ?: flowOf(emptyList<StoryModel>())

        // Suspends until the chosen upstream ends or is cancelled.
        downstream.emitAll(upstream)
    }
}
