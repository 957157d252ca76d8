package com.dormerix.app.manager

import android.app.Application
import android.content.ContentValues
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AnalyticsManagerImpl(context: Application) : AnalyticsManager {
    private val analytics = FirebaseAnalytics.getInstance(context)
    /**
     * Declared with a SupervisorJob so one failing child does not cancel the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // User uuid set on identify calls; events are only tracked once it is set
    private var identifiedUuid: String? = null

    // User id set on login calls used on every track event calls.
    // It's valid only after user has logged in
    private var loggedInUserId: String? = null

    // Entity id set on login calls used on every track event calls.
    // It's valid only after user has logged in
    private var entityId: String? = null


    /**
     * Blank ids are rejected so an empty string never becomes the analytics user id.
     */
    override fun identify(uuid: String) {
        if (TextUtils.isEmpty(uuid)) return
        identifiedUuid = uuid;
        analytics.setUserId(uuid)
    }

    /**
     * Stores the ids first so the "login" event below already carries them as common parameters.
     */
    override fun login(user: UserModel, entity: EntityModel) {
        loggedInUserId = user.id
        entityId = entity.id

        ContentValues().apply {
            put("user_id", user.id)
            put("user_name", user.name)
            put("user_type", user.description)
            // Numbers are stored as strings because trackEvent copies every value as a string.
            put("ideas_count", user.count.toString())
            put("questions_count", user.limit.toString())
            put("stories_count", user.position.toString())
            put("entity_id", entity.id)
            put("entity_code", entity.code)
            put("entity_name", entity.name)
        }.also {
            trackEvent("login", it)
        }

        // Also set user properties to enable segmentation of users by some attributes in Google Analytics
        analytics.setUserProperty("user_id", user.id)
        analytics.setUserProperty("user_name", user.name)
        analytics.setUserProperty("entity_id", entity.id)
        analytics.setUserProperty("entity_name", entity.name)
        analytics.setUserProperty("entity_code", entity.code)
    }

    override fun setLang(lang: String) {
        analytics.setUserProperty("lang", lang)
    }

    override fun trackEvent(event: String, params: ContentValues?) {
        // Events before identify are discarded rather than queued; trackScreen has no such gate.
        if (identifiedUuid == null) return

        // Common ids go in first, so a params key "user_id" or "entity_id" overwrites them.
        Bundle().apply {
            loggedInUserId?.also {
                putString("user_id", it)
            }
            entityId?.also {
                putString("entity_id", it)
            }
            // Put all the parameters as string to the event bundle
            params?.let { safeParams ->
                for (key in safeParams.keySet()) {
                    // Null or empty values are skipped, so a key whose value is "" is not sent at
                    // all.
                    safeParams.getAsString(key).takeUnless { it.isNullOrEmpty() }?.also {
                        putString(key, it)
                    }
                }
            }
        }.also {
            analytics.logEvent(event, it)
        }
    }

    override fun trackScreen(screen: String, params: ContentValues?) {

        // The screen name fills both name and class; params with the same keys replace them.
        Bundle().apply {
            putString("screen_name", screen)
            putString("screen_class", screen)
            // Put all the parameters as string to the event bundle
            params?.let { safeParams ->
                for (key in safeParams.keySet()) {
                    safeParams.getAsString(key).takeUnless { it.isNullOrEmpty() }?.also {
                        putString(key, it)
                    }
                }
            }
        }.also {
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, it)
        }
    }

}
