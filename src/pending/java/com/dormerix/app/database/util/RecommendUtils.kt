package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits the users of the current entity, or a single empty list when there is no entity
suspend fun DormerixDatabase.getRecommendedUsers(
    collector: FlowCollector<List<UserModel?>?>,
    currentEntity: EntityEntity?
) {
    // Users are observed by the entity's id; with no entity, a single empty list is emitted and
    // the flow completes.
    val flow = currentEntity?.let { ent ->
        fetchUserListFlow(userDao().observeRecommended(ent.id))
    } ?: flowOf(listOf())

    collector.emitAll(flow)
}
