/*
 * Serializable policy record: only entityId is required; absent fields decode to null.
 */
package com.dormerix.app.model

import kotlinx.serialization.Serializable

@Serializable
class PrivacyPolicyModel(
  val entityId: String,
  val publishedVersionNumber: String? = null,
  val noticeHtml: LocalizedStrings? = null,
  val policyHtml: String? = null,
)
