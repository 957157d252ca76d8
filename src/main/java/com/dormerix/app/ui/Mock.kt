package com.dormerix.app.ui

import com.dormerix.app.model.UserModel
import java.util.UUID

/** Sample models for the composable previews. */
object Mock {
    /** A user with a random id and number in its name. */
    fun randomUserModel(): UserModel = UserModel(id = UUID.randomUUID().toString(), name = "User ${(1..99).random()}")
}
