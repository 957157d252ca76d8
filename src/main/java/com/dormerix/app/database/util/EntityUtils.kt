/*
 * Extension functions on DormerixDatabase that read and write the current entity row, its privacy
 * policy and its stats through the entity and privacy policy DAOs. Reads map a stored row to an
 * EntityModel, and the single-shot read also attaches a PrivacyPolicyModel built from the separate
 * policy table. Writes either merge an incoming DTO into the row already stored under that id or
 * build a new row, and both paths finish with the DAO's insert. updateEntityStats only acts on the
 * row the DAO reports as current, so it does nothing until saveEntity has stored a row with
 * isCurrent set to true.
 */
package com.dormerix.app.database.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.model.EntityStatsEntity
import com.dormerix.app.database.model.PrivacyPolicyEntity
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.PrivacyPolicyModel
import com.dormerix.app.repository.service.dto.EntityDto
import com.dormerix.app.repository.service.dto.EntityStatsDto
import com.dormerix.app.repository.service.dto.PrivacyPolicyDto
import com.dormerix.app.repository.util.toEntityModel

/**
 * Returns null when the DAO has no current row. Otherwise it maps the row and then looks up the
 * policy by the model's id, so the result carries its policy, unlike the models emitted by
 * currentEntityFlow.
 */
fun DormerixDatabase.getCurrentEntityModel(): EntityModel? {
    val entity = entityDao().getCurrentEntity() ?: return null
    val model = entity.toEntityModel()

    // Load and attach privacy policy
    val policy = privacyPolicyDao().getByEntityId(model.id)
    // When no policy row exists for this id, privacyPolicy is set to null.
    model.privacyPolicy = policy?.let {
        PrivacyPolicyModel(
            entityId = it.entity_id,
            publishedVersionNumber = it.published_version_number,
            noticeHtml = it.notice_html,
            policyHtml = it.policy_html
        )
    }

    return model
}

/**
 * This is a cold flow, so each collector starts its own collection of observeCurrent. It emits
 * null whenever no row is current, and it applies only toEntityModel, so no privacy policy is
 * loaded here.
 */
fun DormerixDatabase.currentEntityFlow(): Flow<EntityModel?> = flow {
    entityDao().observeCurrent().collect { entity ->
        emit(entity?.toEntityModel())
    }
}

/**
 * Throws IllegalStateException("No current entity") instead of returning null. It suits callers
 * that cannot go on without a current entity.
 */
fun DormerixDatabase.requireCurrentEntityId(): String = getCurrentEntityId()
    ?: error("No current entity")

fun DormerixDatabase.getCurrentEntityId(): String? {
    val entityId = entityDao().getCurrentId()
    return entityId
}

/**
 * Writes the DTO for dto.id. If a row with that id exists, each differing field is copied onto the
 * loaded row. Otherwise a fresh row is built. Both branches call insert, so rewriting an existing
 * id depends on how the DAO's insert handles a key that is already present.
 */
fun DormerixDatabase.saveEntity(dto: EntityDto, isCurrent: Boolean) {
    val entityEntity = entityDao().getById(dto.id)
    if (entityEntity != null) {
        // Each compare-then-assign leaves the row in the same state an unconditional assignment
        // would.
        if (dto.code_name != entityEntity.code_name) {
            entityEntity.code_name = dto.code_name
        }
        if (dto.display_name != entityEntity.display_name) {
            entityEntity.display_name = dto.display_name
        }
        if (dto.picto != entityEntity.picto) {
            entityEntity.picto = dto.picto
        }
        if (dto.picto_small != entityEntity.picto_small) {
            entityEntity.picto_small = dto.picto_small
        }
        if (dto.description != entityEntity.description) {
            entityEntity.description = dto.description
        }
        if (dto.welcome_message != entityEntity.welcome_message) {
            entityEntity.welcome_message = dto.welcome_message
        }
        if (dto.public_mode != entityEntity.public_mode) {
            entityEntity.public_mode = dto.public_mode
        }
        if (dto.private_mode != entityEntity.private_mode) {
            entityEntity.private_mode = dto.private_mode
        }
        if (dto.grouped_mode != entityEntity.grouped_mode) {
            entityEntity.grouped_mode = dto.grouped_mode
        }
        if (dto.strong_moderation != entityEntity.strong_moderation) {
            entityEntity.strong_moderation = dto.strong_moderation
        }
        if (dto.promote_share != entityEntity.promote_share) {
            entityEntity.promote_share = dto.promote_share
        }
        if (dto.promote_invit != entityEntity.promote_invit) {
            entityEntity.promote_invit = dto.promote_invit
        }
        if (dto.is_domains_list_black != entityEntity.is_domains_list_black) {
            entityEntity.is_domains_list_black = dto.is_domains_list_black
        }
        if (dto.domains_list != entityEntity.domains_list) {
            entityEntity.domains_list = dto.domains_list
        }
        if (dto.stats_for_owner_only != entityEntity.stats_for_owner_only) {
            entityEntity.stats_for_owner_only = dto.stats_for_owner_only
        }
        if (dto.privacy_policy_url != entityEntity.privacy_policy_url) {
            entityEntity.privacy_policy_url = dto.privacy_policy_url
        }
        if (dto.has_valid_consent != entityEntity.has_valid_consent) {
            entityEntity.has_valid_consent = dto.has_valid_consent
        }
        if (dto.disable_profile_edition != entityEntity.disable_profile_edition) {
            entityEntity.disable_profile_edition = dto.disable_profile_edition
        }
        if (dto.allow_vote_again != entityEntity.allow_vote_again) {
            entityEntity.allow_vote_again = dto.allow_vote_again
        }
        if (dto.support_chat_enabled != entityEntity.support_chat_enabled) {
            entityEntity.support_chat_enabled = dto.support_chat_enabled
        }
        // The DTO and row names differ here: similarities_disabled is stored as
        // similarity_disabled.
        if (dto.similarities_disabled != entityEntity.similarity_disabled) {
            entityEntity.similarity_disabled = dto.similarities_disabled
        }
        if (dto.ideas_count != entityEntity.ideas_count) {
            entityEntity.ideas_count = dto.ideas_count
        }
        if (dto.votes_count != entityEntity.votes_count) {
            entityEntity.votes_count = dto.votes_count
        }
        if (dto.memberships_count != entityEntity.memberships_count) {
            entityEntity.memberships_count = dto.memberships_count
        }
        if (dto.dormerix_user_id != entityEntity.dormerix_user_id) {
            entityEntity.dormerix_user_id = dto.dormerix_user_id
        }
        if (dto.user_chat_enabled != entityEntity.user_chat_enabled) {
            entityEntity.user_chat_enabled = dto.user_chat_enabled
        }
        if (dto.gpt_enabled != entityEntity.gpt_enabled) {
            entityEntity.gpt_enabled = dto.gpt_enabled
        }
        // The names differ here as well: recommendations_enabled is stored in
        // recommendation_engine.
        if (dto.recommendations_enabled != entityEntity.recommendation_engine) {
            entityEntity.recommendation_engine = dto.recommendations_enabled
        }
        // A null segment_configs in the DTO keeps the stored config instead of clearing it. The
        // new-row branch, by contrast, stores null.
        if (dto.segment_configs != null) {
            entityEntity.segment_configs = dto.segment_configs?.duplicate()
        }
        // This is assigned on every save, so saving with false unmarks this row. No other row is
        // touched here.
        entityEntity.is_current = isCurrent

        // stats and reads_count are not touched in this branch, so values written earlier by
        // updateEntityStats survive a resave.
        entityDao().insert(entityEntity)
    }
    else {
        // A new row starts with stats set to null. reads_count is not passed, so it takes the
        // constructor's default until updateEntityStats sets it.
        val newEntity = EntityEntity(
            id = dto.id,
            code_name = dto.code_name,
            display_name = dto.display_name,
            picto = dto.picto,
            picto_small = dto.picto_small,
            description = dto.description,
            welcome_message = dto.welcome_message,
            public_mode = dto.public_mode,
            private_mode = dto.private_mode,
            grouped_mode = dto.grouped_mode,
            strong_moderation = dto.strong_moderation,
            promote_share = dto.promote_share,
            promote_invit = dto.promote_invit,
            segment_configs = dto.segment_configs?.duplicate(),
            is_domains_list_black = dto.is_domains_list_black,
            domains_list = dto.domains_list,
            is_current = isCurrent,
            stats_for_owner_only = dto.stats_for_owner_only,
            privacy_policy_url = dto.privacy_policy_url,
            has_valid_consent = dto.has_valid_consent,
            disable_profile_edition=dto.disable_profile_edition,
            allow_vote_again=dto.allow_vote_again,
            support_chat_enabled=dto.support_chat_enabled,
            similarity_disabled=dto.similarities_disabled,
            ideas_count = dto.ideas_count,
            votes_count = dto.votes_count,
            memberships_count = dto.memberships_count,
            dormerix_user_id = dto.dormerix_user_id,
            user_chat_enabled = dto.user_chat_enabled,
            gpt_enabled = dto.gpt_enabled,
            recommendation_engine = dto.recommendations_enabled,
            stats = null,
        )

        entityDao().insert(newEntity)
    }
}

/**
 * Inserts the policy for entityId and then reads it back. It returns the stored row mapped to a
 * model, or null if the read-back finds no row for that id.
 */
fun DormerixDatabase.savePrivacyPolicy(entityId: String, dto: PrivacyPolicyDto): PrivacyPolicyModel? {
    privacyPolicyDao().insert(PrivacyPolicyEntity(
        entity_id = entityId,
        published_version_number = dto.published_version_number,
        notice_html = dto.notice_html,
        policy_html = dto.policy_html,
    ))

    // The returned model reflects what the DAO holds after the insert, not the DTO values
    // directly.
    val policy = privacyPolicyDao().getByEntityId(entityId)
    if (policy != null) {
        return PrivacyPolicyModel(
            entityId = policy.entity_id,
            publishedVersionNumber = policy.published_version_number,
            noticeHtml = policy.notice_html,
            policyHtml = policy.policy_html
        )
    }
    return null
}

/**
 * Returns silently when no entity is current, so stats sent before any current entity is saved are
 * dropped. The stats object is replaced as a whole, not merged field by field.
 */
fun DormerixDatabase.updateEntityStats(stats: EntityStatsDto) {
    val entityEntity = entityDao().getCurrentEntity() ?: return
    entityEntity.stats = EntityStatsEntity(
        users = stats.users,
        questions = stats.questions,
         memberships = stats.memberships,
        enrollements = stats.enrollements,
        ideas = stats.ideas,
        unique_ideas = stats.unique_ideas,
        votes = stats.votes,
        unique_votes = stats.unique_votes,
        reads = stats.reads,
        readers = stats.readers,
        complete_reads = stats.complete_reads,
        complete_readers = stats.complete_readers,
        reach = stats.reach,
        activation = stats.activation,
        creativity = stats.creativity,
        coverage = stats.coverage,
        engagement = stats.engagement,
        awareness = stats.awareness,
        success = stats.success,
    )

    // These four counters are copied from the stats so the row's summary counts match them. For
    // example, if the stats report ideas = 12, ideas_count becomes 12 whatever the last saveEntity
    // wrote. A later saveEntity with a different ideas_count overwrites it again.
    entityEntity.memberships_count = stats.memberships
    entityEntity.ideas_count = stats.ideas
    entityEntity.votes_count = stats.votes
    entityEntity.reads_count = stats.reads


    // The row is written back through the same insert path that saveEntity uses for existing rows.
    entityDao().insert(entityEntity)
}
