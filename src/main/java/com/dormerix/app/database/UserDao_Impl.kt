/*
 * Implements UserDao on a RoomDatabase by handing each call to Room's performBlocking or
 * createFlow, together with a small task object that carries any arguments and a number. The
 * untyped result is then cast back to the interface's return type. One-shot reads run read-only
 * outside a transaction, writes run as non-read-only transactions, and the three Flows re-query
 * whenever `table_user` changes, so a write that changes that table makes every open Flow emit
 * again. The insert adapter turns one UserEntity into a 41-column row, storing the optional
 * uploader as thirteen columns and the segments as JSON text.
 */
package com.dormerix.app.database

import app.ui.compose.SqlUpdateAction
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.model.Uploader
import com.dormerix.app.model.UserSegments
import app.dao.DatabaseQueryTask
import app.dao.DbActionWrapper
import app.dao.DispatchLambda
import app.database.dispatch.DatabaseActionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import reporting.ErrorReporterHolder

/**
 * Unchecked casts are suppressed because each method casts the result of performBlocking or
 * createFlow to its declared type, generic Flow types included; __db is the database that every
 * call below runs against.
 */
@Suppress("UNCHECKED_CAST")
class UserDao_Impl(
    val __db: RoomDatabase) : UserDao {
    /**
     * Binds one UserEntity into the 41-placeholder upsert below; the bind indexes in bind() must
     * follow the column order of this SQL exactly, so adding, removing or reordering a column
     * means changing both together.
     */
    val insertAdapter: EntityInsertAdapter<UserEntity> =
        object : EntityInsertAdapter<UserEntity>() {
            // With INSERT OR REPLACE, a row that clashes on the primary key or a unique constraint
            // is deleted and the new one inserted, so every column is rewritten from the entity
            // rather than merged with the stored values.
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `table_user` (`id`,`entity_id`,`nickname`,`user_type`,`karma`,`distance`,`ideas_count`,`questions_count`,`notification_new`,`notification_end`,`notification_feedback`,`avatar`,`avatar_small`,`url`,`current_entity_id`,`created_at`,`updated_at`,`invit_url`,`is_current`,`pin`,`stories_count`,`public_mode_enabled`,`private_mode_enabled`,`votes_count`,`segments`,`blocked`,`connected_at`,`recommended`,`uploader_real_key`,`uploader_acl`,`uploader_policy`,`uploader_signature`,`uploader_key`,`uploader_aws_access_key_id`,`uploader_success_action_status`,`uploader_algorithm`,`uploader_credential`,`uploader_date`,`uploader_action`,`uploader_method`,`uploader_enctype`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // id and entity_id are bound directly; each nullable field is checked first and bound
            // as SQL NULL when absent, because bindText and bindDouble take non-null values.
            override fun bind(statement: SQLiteStatement, entity: UserEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.entity_id)
                val _tmpNickname: String? = entity.nickname
                if (_tmpNickname == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpNickname)
                }
                val _tmpUserType: String? = entity.user_type
                if (_tmpUserType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpUserType)
                }
                statement.bindDouble(5, entity.karma.toDouble())
                val _tmpDistance: Float? = entity.distance
                if (_tmpDistance == null) {
                    statement.bindNull(6)
                } else {
                    // Widening a Float to Double keeps the float's binary value, so a distance of
                    // 0.1f is stored as 0.10000000149011612, not 0.1.
                    statement.bindDouble(6, _tmpDistance.toDouble())
                }
                // Counts are widened to Long because bindLong is the only integer binder; an Int
                // count of 5 is stored as 5.
                statement.bindLong(7, entity.ideas_count.toLong())
                statement.bindLong(8, entity.questions_count.toLong())
                // SQLite has no boolean type, so each non-null Boolean flag here and below is
                // stored as 1 for true and 0 for false.
                val _tmp: Int = if (entity.notification_new) 1 else 0
                statement.bindLong(9, _tmp.toLong())
                val _tmp_1: Int = if (entity.notification_end) 1 else 0
                statement.bindLong(10, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.notification_feedback) 1 else 0
                statement.bindLong(11, _tmp_2.toLong())
                val _tmpAvatar: String? = entity.avatar
                if (_tmpAvatar == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpAvatar)
                }
                val _tmpAvatarSmall: String? = entity.avatar_small
                if (_tmpAvatarSmall == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpAvatarSmall)
                }
                val _tmpUrl: String? = entity.url
                if (_tmpUrl == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpUrl)
                }
                val _tmpCurrentEntityId: String? = entity.current_entity_id
                if (_tmpCurrentEntityId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpCurrentEntityId)
                }
                val _tmpCreatedAt: String? = entity.created_at
                if (_tmpCreatedAt == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpCreatedAt)
                }
                val _tmpUpdatedAt: String? = entity.updated_at
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpUpdatedAt)
                }
                val _tmpInvitUrl: String? = entity.invit_url
                if (_tmpInvitUrl == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmpInvitUrl)
                }
                val _tmp_3: Int = if (entity.is_current) 1 else 0
                statement.bindLong(19, _tmp_3.toLong())
                val _tmpPin: String? = entity.pin
                if (_tmpPin == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpPin)
                }
                statement.bindLong(21, entity.stories_count.toLong())
                val _tmp_4: Int = if (entity.public_mode_enabled) 1 else 0
                statement.bindLong(22, _tmp_4.toLong())
                val _tmp_5: Int = if (entity.private_mode_enabled) 1 else 0
                statement.bindLong(23, _tmp_5.toLong())
                statement.bindLong(24, entity.votes_count.toLong())
                // Segments are stored as JSON; missing segments become an empty string,
                // a serialization failure is reported and stored as NULL.
                val _tmp_6: UserSegments? = entity.segments
                var _tmp_7: String?
                if (_tmp_6 == null) {
                    // Column 25 can therefore hold an empty string, an encoded map such as
                    // {"k":"v"}, or NULL, and code reading it back has to handle all three.
                    _tmp_7 = ""
                } else {
                    try {
                        // Json.Default encodes the map with default settings, so a segments map
                        // with the single entry k to v becomes the text {"k":"v"}.
                        val _json: Json = Json.Default
                        _tmp_7 = _json.encodeToString<HashMap<String, String>>(_tmp_6)
                    } catch (e: Exception) {
                        // A failed encoding does not abort the upsert: the error is reported, and
                        // the remaining columns are still bound and written.
                        ErrorReporterHolder.reporter.reportError()
                        _tmp_7 = null
                    }
                }
                if (_tmp_7 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmp_7)
                }
                // blocked keeps three states: null binds NULL, true binds 1 and false binds 0, so
                // an unknown block state stays distinct from an unblocked one.
                val _tmp_8: Boolean? = entity.blocked
                val _tmp_9: Int?
                if (_tmp_8 == null) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = (if (_tmp_8) 1 else 0)
                }
                if (_tmp_9 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindLong(26, _tmp_9.toLong())
                }
                val _tmpConnectedAt: String? = entity.connected_at
                if (_tmpConnectedAt == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, _tmpConnectedAt)
                }
                val _tmp_10: Int = if (entity.recommended) 1 else 0
                statement.bindLong(28, _tmp_10.toLong())
                // The uploader is stored in columns 29 to 41, one per field, each bound as NULL
                // when that field is null.
                val _tmp_11: Uploader? = entity.uploader
                if (_tmp_11 != null) {
                    val _tmpRealKey: String? = _tmp_11.real_key
                    if (_tmpRealKey == null) {
                        statement.bindNull(29)
                    } else {
                        statement.bindText(29, _tmpRealKey)
                    }
                    val _tmpAcl: String? = _tmp_11.acl
                    if (_tmpAcl == null) {
                        statement.bindNull(30)
                    } else {
                        statement.bindText(30, _tmpAcl)
                    }
                    val _tmpPolicy: String? = _tmp_11.policy
                    if (_tmpPolicy == null) {
                        statement.bindNull(31)
                    } else {
                        statement.bindText(31, _tmpPolicy)
                    }
                    val _tmpSignature: String? = _tmp_11.signature
                    if (_tmpSignature == null) {
                        statement.bindNull(32)
                    } else {
                        statement.bindText(32, _tmpSignature)
                    }
                    val _tmpKey: String? = _tmp_11.key
                    if (_tmpKey == null) {
                        statement.bindNull(33)
                    } else {
                        statement.bindText(33, _tmpKey)
                    }
                    val _tmpAwsAccessKeyId: String? = _tmp_11.aws_access_key_id
                    if (_tmpAwsAccessKeyId == null) {
                        statement.bindNull(34)
                    } else {
                        statement.bindText(34, _tmpAwsAccessKeyId)
                    }
                    val _tmpSuccessActionStatus: String? = _tmp_11.success_action_status
                    if (_tmpSuccessActionStatus == null) {
                        statement.bindNull(35)
                    } else {
                        statement.bindText(35, _tmpSuccessActionStatus)
                    }
                    val _tmpAlgorithm: String? = _tmp_11.algorithm
                    if (_tmpAlgorithm == null) {
                        statement.bindNull(36)
                    } else {
                        statement.bindText(36, _tmpAlgorithm)
                    }
                    val _tmpCredential: String? = _tmp_11.credential
                    if (_tmpCredential == null) {
                        statement.bindNull(37)
                    } else {
                        statement.bindText(37, _tmpCredential)
                    }
                    val _tmpDate: String? = _tmp_11.date
                    if (_tmpDate == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmpDate)
                    }
                    val _tmpAction: String? = _tmp_11.action
                    if (_tmpAction == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmpAction)
                    }
                    val _tmpMethod: String? = _tmp_11.method
                    if (_tmpMethod == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmpMethod)
                    }
                    val _tmpEnctype: String? = _tmp_11.enctype
                    if (_tmpEnctype == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, _tmpEnctype)
                    }
                } else {
                    // When the uploader is null, all thirteen columns are bound as NULL, so a null
                    // uploader and an uploader whose thirteen fields are all null produce the same
                    // stored row.
                    statement.bindNull(29)
                    statement.bindNull(30)
                    statement.bindNull(31)
                    statement.bindNull(32)
                    statement.bindNull(33)
                    statement.bindNull(34)
                    statement.bindNull(35)
                    statement.bindNull(36)
                    statement.bindNull(37)
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                }
            }
        }
    /**
     * Runs as a write (isReadOnly false) inside a transaction (inTransaction true) and blocks the
     * calling thread until the task, which receives this DAO and the entity, finishes.
     */
    public override fun upsert(userEntity: UserEntity) {
        performBlocking(
            __db,
            false,
            true,
            DispatchLambda(
                7,
                this,
                userEntity,
            ),
        )
    }

    /**
     * Emits the row for id again each time `table_user` changes, and emits null when no row
     * matches.
     */
    public override fun observeById(id: String): Flow<UserEntity?> {
        // The false means the query is not wrapped in a transaction; only tables in this array are
        // watched, so changes to any other table never trigger a re-query.
        return createFlow(
            __db,
            false,
            arrayOf("table_user"),
            DatabaseQueryTask(
                25,
                this,
                id,
            ),
        ) as Flow<UserEntity?>
    }

    /**
     * This re-runs on any change to `table_user`, not only on rows for entityId, so it can emit an
     * equal list again after an unrelated user row changes.
     */
    public override fun observeRecommended(entityId: String): Flow<List<UserEntity>> {
        return createFlow(
            __db,
            false,
            arrayOf("table_user"),
            DatabaseQueryTask(
                23,
                this,
                entityId,
            ),
        ) as Flow<List<UserEntity>>
    }

    /**
     * Observes whichever row the current-user query returns; its emissions change when
     * setCurrentUser or resetUsersOnLaunch changes the table.
     */
    public override fun observeCurrent(): Flow<UserEntity?> {
        return createFlow(
            __db,
            false,
            arrayOf("table_user"),
            DatabaseActionHandler(
                this,
                27,
            ),
        ) as Flow<UserEntity?>
    }

    /**
     * The true and false pair makes this a read-only query outside a transaction; the result is
     * cast to UserEntity?, so null comes back as null and a result of any other type would throw
     * ClassCastException.
     */
    public override fun get(id: String): UserEntity? {
        val _result: Any? = performBlocking(
            __db,
            true,
            false,
            DatabaseQueryTask(
                24,
                this,
                id,
            ),
        )
        return _result as UserEntity?
    }

    /**
     * Blocking read-only counterpart of observeCurrent; it returns the current-user row at the
     * moment of the call and does not follow later changes.
     */
    public override fun getCurrentUser(): UserEntity? {
        val _result: Any? = performBlocking(
            __db,
            true,
            false,
            DatabaseActionHandler(
                this,
                26,
            ),
        )
        return _result as UserEntity?
    }

    /**
     * Unlike the other DatabaseActionHandler calls, this task is built from the number alone,
     * without this DAO, and its result is cast to String?.
     */
    public override fun getCurrentUserId(): String? {
        val _result: Any? = performBlocking(
            __db,
            true,
            false,
            DatabaseActionHandler(
                28,
            ),
        )
        return _result as String?
    }

    /**
     * Blocking write. It uses the same number, 26, as the getCurrentUser task, but on a different
     * task type built from id, so the two are not the same operation.
     */
    public override fun setCurrentUser(id: String) {
        // Because this runs as a write transaction, Flows on `table_user` re-query once it
        // commits, provided it changed the table.
        performBlocking(
            __db,
            false,
            true,
            DatabaseQueryTask(
                id,
                26,
            ),
        )
    }

    /**
     * No user is current afterwards; the current-user Flow above then emits null.
     */
    public override fun resetUsersOnLaunch() {
        performBlocking(
            __db,
            false,
            true,
            DatabaseActionHandler(
                29,
            ),
        )
    }

    /**
     * Same shape as block: a blocking write transaction built only from id and a number, 22 here
     * and 27 there.
     */
    public override fun unblock(id: String) {
        performBlocking(
            __db,
            false,
            true,
            DatabaseQueryTask(
                id,
                22,
            ),
        )
    }

    /**
     * The 27 here goes to a DatabaseQueryTask together with id, so it is a different task from the
     * DatabaseActionHandler built with 27 in observeCurrent.
     */
    public override fun block(id: String) {
        performBlocking(
            __db,
            false,
            true,
            DatabaseQueryTask(
                id,
                27,
            ),
        )
    }

    /**
     * The arguments are passed to SqlUpdateAction as localPictureUri first and then id, which is
     * the reverse of this method's parameter order.
     */
    public override fun updatePicture(id: String, localPictureUri: String) {
        performBlocking(
            __db,
            false,
            true,
            SqlUpdateAction(
                localPictureUri,
                id,
                2,
            ),
        )
    }

    /**
     * A blocking write keyed by entityId; an observeRecommended Flow for the same entityId
     * re-queries once the table changes.
     */
    public override fun clearRecommended(entityId: String) {
        performBlocking(
            __db,
            false,
            true,
            DatabaseQueryTask(
                entityId,
                21,
            ),
        )
    }

    /**
     * The number 6 comes first and distance goes before userId, which reverses this method's
     * parameter order; distance is passed as a Float.
     */
    public override fun updateDistance(userId: String, distance: Float) {
        performBlocking(
            __db,
            false,
            true,
            DispatchLambda(
                6,
                distance,
                userId,
            ),
        )
    }

    /**
     * count is passed first and userId last; the 0 in between selects DbActionWrapper's
     * stories-count update.
     */
    public override fun updateStoryCount(count: Int, userId: String) {
        performBlocking(
            __db,
            false,
            true,
            DbActionWrapper(
                count,
                0,
                userId,
            ),
        )
    }

    public companion object
}
