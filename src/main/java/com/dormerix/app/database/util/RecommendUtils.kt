package com.dormerix.app.database.util

import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
        FetchUserListFlow(userDao().observeRecommended(ent.id), this)
    } ?: flowOf(listOf())

    collector.emitAll(flow)
}

/** The recommended users of the current entity, following the current entity when it changes. */
@OptIn(ExperimentalCoroutinesApi::class)
fun DormerixDatabase.getRecommendedUsersFlow(): Flow<List<UserModel?>?> =
    entityDao().observeCurrent().transformLatest { entity -> getRecommendedUsers(this, entity) }

fun DormerixDatabase.getRecommendedUsersPerStoryFlow(storyId: String): Flow<List<UserModel>> =
    RecommendedUsersPerStoryMap(recommendDao().observeByStoryId(storyId), this)
