/*
 * Turns each list of user ids into the users that database.getUser finds and drops ids for which
 * it returns null. It then emits that list downstream.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendedUsersPerStoryCollector(
    private val downstream: FlowCollector<List<UserModel>>,
    private val database: DormerixDatabase
) :
    FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        downstream.emit(
            value.mapNotNull { item ->
                database.getUser(item)
            }
        )
    }
}
