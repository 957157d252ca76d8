/*
 * Wraps one privacy policy object, which stays null when it is not set.
 */
package com.dormerix.app.repository.service.dto

data class PrivacyPolicyResponseDto
(
    var privacy_policy: PrivacyPolicyDto? = null
)
