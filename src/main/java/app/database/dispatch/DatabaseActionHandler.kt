/*
 * Runs one of several fixed SQL statements against the SQLiteConnection passed as the single
 * argument, with the statement chosen by the integer variant set at construction. The read
 * branches return the id of the row flagged is_current = 1 in table_entity or table_user, or the
 * whole current user row mapped to a UserEntity by loadCurrentUser. The write branches clear the
 * is_current flag in table_entity or table_user, or blank recommended_users_count in table_story,
 * and then return Unit. Each branch prepares its statement, steps it once and closes it in a
 * finally block, so no statement outlives the call. The only state is variant, so one instance can
 * be invoked repeatedly, and the caller must cast the Any? result to the type its variant
 * produces.
 */
package app.database.dispatch

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dormerix.app.database.converters.UserSegmentsConverter
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.model.Uploader
import com.dormerix.app.model.UserSegments

// Single-argument action whose behaviour is selected by [variant].
class DatabaseActionHandler(@JvmField val variant: Int) : Function1<Any?, Any?> {

    constructor(owner: Any?, variant: Int) : this(variant)

    /**
     * Reads the first table_user row whose is_current is 1 and maps every column into a
     * UserEntity, or returns null when no row matches. It steps only once, so if several rows are
     * flagged the rest are ignored. With no ORDER BY, SQLite decides which row comes first.
     * Variants 26 and 27 of invoke both use it.
     */
    private fun loadCurrentUser(connection: SQLiteConnection): UserEntity? {
        val stmt = connection.prepare("SELECT * FROM table_user WHERE is_current = 1")
        try {
            // All indices are resolved by name before stepping. getColumnIndexOrThrow throws if a
            // column is absent from the result, so renaming or dropping any of these columns makes
            // the whole read fail instead of returning partial data.
            val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
            val _columnIndexOfEntityId = getColumnIndexOrThrow(stmt, "entity_id")
            val _columnIndexOfNickname = getColumnIndexOrThrow(stmt, "nickname")
            val _columnIndexOfUserType = getColumnIndexOrThrow(stmt, "user_type")
            val _columnIndexOfKarma = getColumnIndexOrThrow(stmt, "karma")
            val _columnIndexOfDistance = getColumnIndexOrThrow(stmt, "distance")
            val _columnIndexOfIdeasCount = getColumnIndexOrThrow(stmt, "ideas_count")
            val _columnIndexOfQuestionsCount = getColumnIndexOrThrow(stmt, "questions_count")
            val _columnIndexOfNotificationNew = getColumnIndexOrThrow(stmt, "notification_new")
            val _columnIndexOfNotificationEnd = getColumnIndexOrThrow(stmt, "notification_end")
            val _columnIndexOfNotificationFeedback = getColumnIndexOrThrow(stmt, "notification_feedback")
            val _columnIndexOfAvatar = getColumnIndexOrThrow(stmt, "avatar")
            val _columnIndexOfAvatarSmall = getColumnIndexOrThrow(stmt, "avatar_small")
            val _columnIndexOfUrl = getColumnIndexOrThrow(stmt, "url")
            val _columnIndexOfCurrentEntityId = getColumnIndexOrThrow(stmt, "current_entity_id")
            val _columnIndexOfCreatedAt = getColumnIndexOrThrow(stmt, "created_at")
            val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(stmt, "updated_at")
            val _columnIndexOfInvitUrl = getColumnIndexOrThrow(stmt, "invit_url")
            val _columnIndexOfIsCurrent = getColumnIndexOrThrow(stmt, "is_current")
            val _columnIndexOfPin = getColumnIndexOrThrow(stmt, "pin")
            val _columnIndexOfStoriesCount = getColumnIndexOrThrow(stmt, "stories_count")
            val _columnIndexOfPublicModeEnabled = getColumnIndexOrThrow(stmt, "public_mode_enabled")
            val _columnIndexOfPrivateModeEnabled = getColumnIndexOrThrow(stmt, "private_mode_enabled")
            val _columnIndexOfVotesCount = getColumnIndexOrThrow(stmt, "votes_count")
            val _columnIndexOfSegments = getColumnIndexOrThrow(stmt, "segments")
            val _columnIndexOfBlocked = getColumnIndexOrThrow(stmt, "blocked")
            val _columnIndexOfConnectedAt = getColumnIndexOrThrow(stmt, "connected_at")
            val _columnIndexOfRecommended = getColumnIndexOrThrow(stmt, "recommended")
            val _columnIndexOfUploaderRealKey = getColumnIndexOrThrow(stmt, "uploader_real_key")
            val _columnIndexOfUploaderAcl = getColumnIndexOrThrow(stmt, "uploader_acl")
            val _columnIndexOfUploaderPolicy = getColumnIndexOrThrow(stmt, "uploader_policy")
            val _columnIndexOfUploaderSignature = getColumnIndexOrThrow(stmt, "uploader_signature")
            val _columnIndexOfUploaderKey = getColumnIndexOrThrow(stmt, "uploader_key")
            val _columnIndexOfUploaderAwsAccessKeyId = getColumnIndexOrThrow(stmt, "uploader_aws_access_key_id")
            val _columnIndexOfUploaderSuccessActionStatus = getColumnIndexOrThrow(stmt, "uploader_success_action_status")
            val _columnIndexOfUploaderAlgorithm = getColumnIndexOrThrow(stmt, "uploader_algorithm")
            val _columnIndexOfUploaderCredential = getColumnIndexOrThrow(stmt, "uploader_credential")
            val _columnIndexOfUploaderDate = getColumnIndexOrThrow(stmt, "uploader_date")
            val _columnIndexOfUploaderAction = getColumnIndexOrThrow(stmt, "uploader_action")
            val _columnIndexOfUploaderMethod = getColumnIndexOrThrow(stmt, "uploader_method")
            val _columnIndexOfUploaderEnctype = getColumnIndexOrThrow(stmt, "uploader_enctype")
            // step() is true only when a row is available; false yields null rather than an empty
            // entity.
            val _result: UserEntity? = if (stmt.step()) {
                val _tmpId: String
                // id and entity_id are read without a null check, matching the non-null String
                // parameters they are passed to.
                _tmpId = stmt.getText(_columnIndexOfId)
                val _tmpEntityId: String
                _tmpEntityId = stmt.getText(_columnIndexOfEntityId)
                val _tmpNickname: String?
                if (stmt.isNull(_columnIndexOfNickname)) {
                    _tmpNickname = null
                } else {
                    _tmpNickname = stmt.getText(_columnIndexOfNickname)
                }
                val _tmpUserType: String?
                if (stmt.isNull(_columnIndexOfUserType)) {
                    _tmpUserType = null
                } else {
                    _tmpUserType = stmt.getText(_columnIndexOfUserType)
                }
                val _tmpKarma: Float
                // karma is read as a double and narrowed to Float, so digits beyond Float's
                // precision of about seven significant digits are lost.
                _tmpKarma = stmt.getDouble(_columnIndexOfKarma).toFloat()
                val _tmpDistance: Float?
                if (stmt.isNull(_columnIndexOfDistance)) {
                    _tmpDistance = null
                } else {
                    _tmpDistance = stmt.getDouble(_columnIndexOfDistance).toFloat()
                }
                val _tmpIdeasCount: Int
                // Counts are read as Long and narrowed with toInt, which keeps only the low 32
                // bits, so a stored 2147483648 becomes -2147483648.
                _tmpIdeasCount = stmt.getLong(_columnIndexOfIdeasCount).toInt()
                val _tmpQuestionsCount: Int
                _tmpQuestionsCount = stmt.getLong(_columnIndexOfQuestionsCount).toInt()
                val _tmpNotificationNew: Boolean
                val _tmp: Int
                // Flags are stored as integers, and any non-zero value means true: 1 and 2 both
                // give true, and only 0 gives false. The toInt narrowing happens before the
                // comparison, so a stored 4294967296 truncates to 0 and reads as false.
                _tmp = stmt.getLong(_columnIndexOfNotificationNew).toInt()
                _tmpNotificationNew = _tmp != 0
                val _tmpNotificationEnd: Boolean
                val _tmp_1: Int
                _tmp_1 = stmt.getLong(_columnIndexOfNotificationEnd).toInt()
                _tmpNotificationEnd = _tmp_1 != 0
                val _tmpNotificationFeedback: Boolean
                val _tmp_2: Int
                _tmp_2 = stmt.getLong(_columnIndexOfNotificationFeedback).toInt()
                _tmpNotificationFeedback = _tmp_2 != 0
                val _tmpAvatar: String?
                if (stmt.isNull(_columnIndexOfAvatar)) {
                    _tmpAvatar = null
                } else {
                    _tmpAvatar = stmt.getText(_columnIndexOfAvatar)
                }
                val _tmpAvatarSmall: String?
                if (stmt.isNull(_columnIndexOfAvatarSmall)) {
                    _tmpAvatarSmall = null
                } else {
                    _tmpAvatarSmall = stmt.getText(_columnIndexOfAvatarSmall)
                }
                val _tmpUrl: String?
                if (stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = stmt.getText(_columnIndexOfUrl)
                }
                val _tmpCurrentEntityId: String?
                if (stmt.isNull(_columnIndexOfCurrentEntityId)) {
                    _tmpCurrentEntityId = null
                } else {
                    _tmpCurrentEntityId = stmt.getText(_columnIndexOfCurrentEntityId)
                }
                val _tmpCreatedAt: String?
                if (stmt.isNull(_columnIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = stmt.getText(_columnIndexOfCreatedAt)
                }
                val _tmpUpdatedAt: String?
                if (stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null
                } else {
                    _tmpUpdatedAt = stmt.getText(_columnIndexOfUpdatedAt)
                }
                val _tmpInvitUrl: String?
                if (stmt.isNull(_columnIndexOfInvitUrl)) {
                    _tmpInvitUrl = null
                } else {
                    _tmpInvitUrl = stmt.getText(_columnIndexOfInvitUrl)
                }
                val _tmpIsCurrent: Boolean
                val _tmp_3: Int
                // This is the same column the WHERE clause filtered on, so for any returned row
                // its value is 1 and the flag is true.
                _tmp_3 = stmt.getLong(_columnIndexOfIsCurrent).toInt()
                _tmpIsCurrent = _tmp_3 != 0
                val _tmpPin: String?
                if (stmt.isNull(_columnIndexOfPin)) {
                    _tmpPin = null
                } else {
                    _tmpPin = stmt.getText(_columnIndexOfPin)
                }
                val _tmpStoriesCount: Int
                _tmpStoriesCount = stmt.getLong(_columnIndexOfStoriesCount).toInt()
                val _tmpPublicModeEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = stmt.getLong(_columnIndexOfPublicModeEnabled).toInt()
                _tmpPublicModeEnabled = _tmp_4 != 0
                val _tmpPrivateModeEnabled: Boolean
                val _tmp_5: Int
                _tmp_5 = stmt.getLong(_columnIndexOfPrivateModeEnabled).toInt()
                _tmpPrivateModeEnabled = _tmp_5 != 0
                val _tmpVotesCount: Long
                // votes_count keeps the full Long and is not narrowed like the other counts.
                _tmpVotesCount = stmt.getLong(_columnIndexOfVotesCount)
                val _tmpSegments: UserSegments?
                val _tmp_6: String?
                if (stmt.isNull(_columnIndexOfSegments)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = stmt.getText(_columnIndexOfSegments)
                }
                // A null segments value is passed on as well, so whatever
                // UserSegmentsConverter.fromString does with null or malformed text decides the
                // result.
                _tmpSegments = UserSegmentsConverter.fromString(_tmp_6)
                val _tmpBlocked: Boolean?
                val _tmp_7: Int?
                if (stmt.isNull(_columnIndexOfBlocked)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = stmt.getLong(_columnIndexOfBlocked).toInt()
                }
                // blocked has three values: NULL stays null, 0 becomes false and any other number
                // becomes true.
                _tmpBlocked = _tmp_7?.let { it != 0 }
                val _tmpConnectedAt: String?
                if (stmt.isNull(_columnIndexOfConnectedAt)) {
                    _tmpConnectedAt = null
                } else {
                    _tmpConnectedAt = stmt.getText(_columnIndexOfConnectedAt)
                }
                val _tmpRecommended: Boolean
                val _tmp_8: Int
                _tmp_8 = stmt.getLong(_columnIndexOfRecommended).toInt()
                _tmpRecommended = _tmp_8 != 0
                val _tmpUploader: Uploader?
                if (stmt.isNull(_columnIndexOfUploaderRealKey) && stmt.isNull(_columnIndexOfUploaderAcl) &&
                    stmt.isNull(_columnIndexOfUploaderPolicy) && stmt.isNull(_columnIndexOfUploaderSignature) &&
                    stmt.isNull(_columnIndexOfUploaderKey) && stmt.isNull(_columnIndexOfUploaderAwsAccessKeyId) &&
                    stmt.isNull(_columnIndexOfUploaderSuccessActionStatus) && stmt.isNull(_columnIndexOfUploaderAlgorithm) &&
                    stmt.isNull(_columnIndexOfUploaderCredential) && stmt.isNull(_columnIndexOfUploaderDate) &&
                    stmt.isNull(_columnIndexOfUploaderAction) && stmt.isNull(_columnIndexOfUploaderMethod) &&
                    stmt.isNull(_columnIndexOfUploaderEnctype)
                ) {
                    _tmpUploader = null
                } else {
                    // The Uploader is built with its no-argument constructor and then filled one
                    // column at a time through its mutable properties.
                    _tmpUploader = Uploader()
                    val _tmpReal_key: String?
                    if (stmt.isNull(_columnIndexOfUploaderRealKey)) {
                        _tmpReal_key = null
                    } else {
                        _tmpReal_key = stmt.getText(_columnIndexOfUploaderRealKey)
                    }
                    _tmpUploader.real_key = _tmpReal_key
                    val _tmpAcl: String?
                    if (stmt.isNull(_columnIndexOfUploaderAcl)) {
                        _tmpAcl = null
                    } else {
                        _tmpAcl = stmt.getText(_columnIndexOfUploaderAcl)
                    }
                    _tmpUploader.acl = _tmpAcl
                    val _tmpPolicy: String?
                    if (stmt.isNull(_columnIndexOfUploaderPolicy)) {
                        _tmpPolicy = null
                    } else {
                        _tmpPolicy = stmt.getText(_columnIndexOfUploaderPolicy)
                    }
                    _tmpUploader.policy = _tmpPolicy
                    val _tmpSignature: String?
                    if (stmt.isNull(_columnIndexOfUploaderSignature)) {
                        _tmpSignature = null
                    } else {
                        _tmpSignature = stmt.getText(_columnIndexOfUploaderSignature)
                    }
                    _tmpUploader.signature = _tmpSignature
                    val _tmpKey: String?
                    if (stmt.isNull(_columnIndexOfUploaderKey)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = stmt.getText(_columnIndexOfUploaderKey)
                    }
                    _tmpUploader.key = _tmpKey
                    val _tmpAws_access_key_id: String?
                    if (stmt.isNull(_columnIndexOfUploaderAwsAccessKeyId)) {
                        _tmpAws_access_key_id = null
                    } else {
                        _tmpAws_access_key_id = stmt.getText(_columnIndexOfUploaderAwsAccessKeyId)
                    }
                    _tmpUploader.aws_access_key_id = _tmpAws_access_key_id
                    val _tmpSuccess_action_status: String?
                    if (stmt.isNull(_columnIndexOfUploaderSuccessActionStatus)) {
                        _tmpSuccess_action_status = null
                    } else {
                        _tmpSuccess_action_status = stmt.getText(_columnIndexOfUploaderSuccessActionStatus)
                    }
                    _tmpUploader.success_action_status = _tmpSuccess_action_status
                    val _tmpAlgorithm: String?
                    if (stmt.isNull(_columnIndexOfUploaderAlgorithm)) {
                        _tmpAlgorithm = null
                    } else {
                        _tmpAlgorithm = stmt.getText(_columnIndexOfUploaderAlgorithm)
                    }
                    _tmpUploader.algorithm = _tmpAlgorithm
                    val _tmpCredential: String?
                    if (stmt.isNull(_columnIndexOfUploaderCredential)) {
                        _tmpCredential = null
                    } else {
                        _tmpCredential = stmt.getText(_columnIndexOfUploaderCredential)
                    }
                    _tmpUploader.credential = _tmpCredential
                    val _tmpDate: String?
                    if (stmt.isNull(_columnIndexOfUploaderDate)) {
                        _tmpDate = null
                    } else {
                        _tmpDate = stmt.getText(_columnIndexOfUploaderDate)
                    }
                    _tmpUploader.date = _tmpDate
                    val _tmpAction: String?
                    if (stmt.isNull(_columnIndexOfUploaderAction)) {
                        _tmpAction = null
                    } else {
                        _tmpAction = stmt.getText(_columnIndexOfUploaderAction)
                    }
                    _tmpUploader.action = _tmpAction
                    val _tmpMethod: String?
                    if (stmt.isNull(_columnIndexOfUploaderMethod)) {
                        _tmpMethod = null
                    } else {
                        _tmpMethod = stmt.getText(_columnIndexOfUploaderMethod)
                    }
                    _tmpUploader.method = _tmpMethod
                    val _tmpEnctype: String?
                    if (stmt.isNull(_columnIndexOfUploaderEnctype)) {
                        _tmpEnctype = null
                    } else {
                        _tmpEnctype = stmt.getText(_columnIndexOfUploaderEnctype)
                    }
                    _tmpUploader.enctype = _tmpEnctype
                }
                // Arguments are positional and do not follow the column order. The uploader comes
                // after url and before current_entity_id, so adding or moving a column means
                // matching the UserEntity constructor's parameter order here.
                UserEntity(_tmpId, _tmpEntityId, _tmpNickname, _tmpUserType, _tmpKarma, _tmpDistance,
                    _tmpIdeasCount, _tmpQuestionsCount, _tmpNotificationNew, _tmpNotificationEnd,
                    _tmpNotificationFeedback, _tmpAvatar, _tmpAvatarSmall, _tmpUrl, _tmpUploader,
                    _tmpCurrentEntityId, _tmpCreatedAt, _tmpUpdatedAt, _tmpInvitUrl, _tmpIsCurrent,
                    _tmpPin, _tmpStoriesCount, _tmpPublicModeEnabled, _tmpPrivateModeEnabled,
                    _tmpVotesCount, _tmpSegments, _tmpBlocked, _tmpConnectedAt, _tmpRecommended)
            } else {
                null
            }
            return _result
        } finally {
            // Closing in finally releases the statement whether the row mapped cleanly or a getter
            // or the converter threw.
            stmt.close()
        }
    }

    /**
     * Dispatches on variant. Each branch casts p0 to a SQLiteConnection, so passing another type
     * throws ClassCastException. Variants above 28 all fall through to the else branch.
     */
    override fun invoke(p0: Any?): Any? {
        // Return types differ per branch: 23 and 28 give String?, 26 and 27 give UserEntity?, and
        // 24, 25 and the else branch give Unit. Any variant outside 23 to 28 runs the else branch,
        // including 0 and negative values.
        when (variant) {
            23 -> {
                val connection = p0 as SQLiteConnection
                // Returns the id of the first table_entity row flagged as current. A null result
                // means either that no row is flagged or that the id is NULL, and the caller
                // cannot tell which.
                val stmt = connection.prepare("SELECT id FROM table_entity WHERE is_current = 1")
                try {
                    // The query selects a single column, so it is read by position 0 with no name
                    // lookup.
                    val _result: String? = if (stmt.step()) {
                        if (stmt.isNull(0)) { null } else { stmt.getText(0) }
                    } else {
                        null
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            24 -> {
                val connection = p0 as SQLiteConnection
                // Clears the flag on every row of table_entity, and one step runs the whole
                // UPDATE. After this, variant 23 returns null on this connection until some row is
                // flagged again.
                val stmt = connection.prepare("UPDATE table_entity SET is_current = 0")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            25 -> {
                val connection = p0 as SQLiteConnection
                // Sets recommended_users_count to NULL on every story row, since there is no WHERE
                // clause.
                val stmt = connection.prepare("UPDATE table_story SET recommended_users_count = null")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    stmt.close()
                }
            }
            26 -> {
                val connection = p0 as SQLiteConnection
                // Both 26 and 27 delegate to loadCurrentUser, so any change there affects both
                // variants.
                return loadCurrentUser(connection)
            }
            27 -> {
                val connection = p0 as SQLiteConnection
                // This branch is the same as variant 26 and gives the same UserEntity or null.
                return loadCurrentUser(connection)
            }
            28 -> {
                val connection = p0 as SQLiteConnection
                // Fetches only the current user's id and skips the full column mapping in
                // loadCurrentUser. As in variant 23, null means either no flagged row or a NULL
                // id.
                val stmt = connection.prepare("SELECT id FROM table_user WHERE is_current = 1")
                try {
                    val _result: String? = if (stmt.step()) {
                        if (stmt.isNull(0)) { null } else { stmt.getText(0) }
                    } else {
                        null
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val connection = p0 as SQLiteConnection
                // Clears is_current on every user row, so loadCurrentUser and variant 28 return
                // null afterwards until a row is flagged again.
                val stmt = connection.prepare("UPDATE table_user SET is_current = 0")
                try {
                    stmt.step()
                    return Unit
                } finally {
                    // As in every other branch, the statement is closed even if step throws.
                    stmt.close()
                }
            }
        }
    }
}
