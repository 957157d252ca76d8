/*
 * Mutable record of a notification message, built from the required id alone. Origin and target
 * are each described by a type/id pair and also by per-kind ids such as idea, user, story or
 * message, with labels held as LocalizedStrings.
 */
package com.dormerix.app.database.model

import com.dormerix.app.model.LocalizedStrings

/**
 * Every field but id is nullable with a null default; read and home_show are Boolean? so null
 * stays distinct from false.
 */
class NotifMessageEntity(
    var id: String,

    var origin_type: String? = null,
    var origin_id: String? = null,

    var target_type: String? = null,
    var target_id: String? = null,

    var entity_id: String? = null,

    var labels: LocalizedStrings? = null,
    var data_type: String? = null,

    var origin_idea: String? = null,
    var origin_user: String? = null,
    var origin_question: String? = null,
    var origin_story: String? = null,
    var origin_message: String? = null,
    var origin_entity: String? = null,

    var target_idea: String? = null,
    var target_user: String? = null,
    var target_question: String? = null,
    var target_story: String? = null,
    var target_message: String? = null,
    var target_entity: String? = null,
    var target_chat: String? = null,

    var deeplink: String? = null,
    var home_show: Boolean? = null,

    var sent_at: String? = null,
    var created_at: String? = null,
    var read: Boolean? = null
)
