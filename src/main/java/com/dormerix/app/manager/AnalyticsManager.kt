/*
 * Declares user tracking: identifying a user, recording a login, setting the language property,
 * and logging named events or screen views with optional string parameters.
 */
package com.dormerix.app.manager

import android.content.ContentValues
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel

/**
 * User action tracking helper
 *
 */
@KeepForKoin
interface AnalyticsManager {

    fun identify(uuid: String)

    fun login(user: UserModel, entity: EntityModel)

    fun setLang(lang: String)

    fun trackEvent(event: String, params: ContentValues?)

    fun trackScreen(screen: String, params: ContentValues?)
}
