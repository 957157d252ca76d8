/*
 * Holds one entity's settings, counters and policy links as a kotlinx.serialization model, and
 * exposes its id as the OpenableItem identity.
 */
package com.dormerix.app.model

import com.dormerix.app.manager.OpenableItem
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so decoding needs just that key, and any other missing key takes its
 * default; segments defaults to an empty EntitySegmentsList rather than null.
 */
@Serializable
class EntityModel(
	val id: String,
	val code: String? = null,
	val name: String? = null,
	val imageUrl: String? = null,
	val pictoSmall: String? = null,
	val description: String? = null,
	val welcomeMessage: String? = null,
	val publicMode: Boolean = false,
	val privateMode: Boolean = false,
	val groupedMode: Boolean = false,
	val strongModeration: Boolean = false,
	val promoteShare: Boolean = false,
	val promoteInvit: Boolean = false,
	val segments: EntitySegmentsList? = EntitySegmentsList(),
	val isDomainsListBlack: Boolean = false,
	val domainsList: DomainsList? = null,
	val isCurrent: Boolean = false,
	val statsForOwnerOnly: Boolean = false,
	val privacyPolicyUrl: String? = null,
	val hasValidConsent: Boolean = false,
	val disableProfileEdition: Boolean = false,
	val allowVoteAgain: Boolean = false,
	val supportChatEnabled: Boolean = false,
	val similarityDisabled: Boolean = false,
	val ideasCount: Long = 0,
	val readsCount: Long = 0,
	val votesCount: Long = 0,
	val membershipsCount: Long = 0,
	val dormerixUserId: String? = null,
	val userChatEnabled: Boolean = false,
	val gptEnabled: Boolean = false,
	val recommendationEngine: Boolean = false
): OpenableItem {
	/**
	 * Returns id unchanged, so the OpenableItem identity always equals the entity id.
	 */
	override fun uuid(): String {
		return id
	}

	/**
	 * A mutable body property that the constructor doesn't set; it stays null until assigned after
	 * construction, or until decoding supplies it.
	 */
	var privacyPolicy: PrivacyPolicyModel? = null
}
