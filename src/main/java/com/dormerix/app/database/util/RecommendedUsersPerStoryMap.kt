/*
 * Builds a flow of user lists on top of a flow of id lists. Each collection collects upstream
 * through RecommendedUsersPerStoryCollector, using the same database.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedUsersPerStoryMap(private val upstream: Flow<List<String>>, private val database: DormerixDatabase) :
    Flow<List<UserModel>> {
    override suspend fun collect(collector: FlowCollector<List<UserModel>>) {
        upstream.collect(RecommendedUsersPerStoryCollector(collector, database))
    }
}
