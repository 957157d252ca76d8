/*
 * Implements AnalyticsManager with methods that all do nothing, so identify, login, language
 * changes, events and screen views are accepted and dropped without keeping any state.
 */
package com.dormerix.app.ui

import android.content.ContentValues
import com.dormerix.app.manager.AnalyticsManager
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel

class TestAnalytics : AnalyticsManager {
    override fun identify(uuid: String) {
        // do nothing
    }

    override fun login(user: UserModel, entity: EntityModel) {
        // do nothing
    }

    override fun setLang(lang: String) {
        // do nothing
    }

    override fun trackEvent(event: String, params: ContentValues?) {
        // do nothing
    }

    override fun trackScreen(screen: String, params: ContentValues?) {
        // do nothing
    }
}
