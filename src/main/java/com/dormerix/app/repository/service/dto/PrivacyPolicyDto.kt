/*
 * Holds a privacy policy payload; each of its three fields is nullable and defaults to null.
 */
package com.dormerix.app.repository.service.dto

import com.dormerix.app.model.LocalizedStrings

data class PrivacyPolicyDto
(
    var published_version_number: String? = null,
    var notice_html: LocalizedStrings? = null,
    var policy_html: String? = null
)
