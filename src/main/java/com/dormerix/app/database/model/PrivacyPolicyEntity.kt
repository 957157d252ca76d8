/*
 * Holds a privacy-policy record whose properties Gson can fill from JSON keys with the same names.
 */
package com.dormerix.app.database.model

import com.google.gson.annotations.SerializedName
import com.dormerix.app.model.LocalizedStrings

/**
 * Only entity_id is required and non-null. As a data class, equals, hashCode and copy cover all
 * four properties.
 */
data class PrivacyPolicyEntity(
    var entity_id: String,
    @SerializedName("published_version_number") var published_version_number: String? = null,
    @SerializedName("notice_html") var notice_html: LocalizedStrings? = null,
    @SerializedName("policy_html") var policy_html: String? = null
)
