/*
 * Turns each list of stored user rows emitted upstream into a list of user models, adding each
 * user's local picture uri read from the database.
 */
package com.dormerix.app.database.util

import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.model.UserModel
import com.dormerix.app.repository.util.toUserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchUserListFlow(
    private val upstream: Flow<List<UserEntity?>>,
    private val database: DormerixDatabase,
) : Flow<List<UserModel>> {
    override suspend fun collect(collector: FlowCollector<List<UserModel>>) {
        // Emits one mapped list for each upstream list, in the same order; a null row throws
        // IllegalStateException and ends collection.
        upstream.collect { userEntityList ->
            collector.emit(
                value = userEntityList.map { userEntity ->
                    userEntity?.toUserModel(
                        localPictureUri = database.getLocalPictureUri(userEntity.id)
                    ) ?: throw IllegalStateException("")
                }
            )

        }
    }
}
