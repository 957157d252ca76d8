/*
 * Implements PrivacyPolicyDao over a RoomDatabase. The insert adapter built in init writes all
 * four columns with INSERT OR REPLACE, turning notice_html into text through this class's
 * LocalizedStringsConverter. insert hands the write to DispatchLambda inside a writable
 * transaction. getByEntityId prepares its query on a read-only connection and decodes notice_html
 * with the same converter, so writing and reading share one text format.
 */
package com.dormerix.app.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import com.dormerix.app.database.converters.LocalizedStringsConverter
import com.dormerix.app.database.model.PrivacyPolicyEntity
import com.dormerix.app.model.LocalizedStrings
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.dao.DispatchLambda

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class PrivacyPolicyDao_Impl(
    database: RoomDatabase
) : PrivacyPolicyDao {
    private val database: RoomDatabase

    val insertAdapter: EntityInsertAdapter<PrivacyPolicyEntity>

    /**
     * One instance per DAO, used when binding and when reading, so what bind stores is what
     * getByEntityId decodes.
     */
    val localizedStringsConverter: LocalizedStringsConverter = LocalizedStringsConverter()

    init {
        this.database = database
        this.insertAdapter = object : EntityInsertAdapter<PrivacyPolicyEntity>() {
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `table_privacy_policy` (`entity_id`,`published_version_number`,`notice_html`,`policy_html`) VALUES (?,?,?,?)"

            // entity_id is the only column bound without a null check. published_version_number
            // and policy_html are optional text stored as NULL when absent.
            protected override fun bind(statement: SQLiteStatement, entity: PrivacyPolicyEntity) {
                statement.bindText(1, entity.entity_id)
                if (entity.published_version_number == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, entity.published_version_number!!)
                }
                val _tmp_notice_html: LocalizedStrings? = entity.notice_html
                // The converter may return null, which is stored as SQL NULL rather than as text.
                val _tmp_1: String? = localizedStringsConverter.fromLocalizedStrings(_tmp_notice_html)
                if (_tmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp_1)
                }
                if (entity.policy_html == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, entity.policy_html!!)
                }
            }
        }
    }

    public override fun insert(policy: PrivacyPolicyEntity) {
        // Writable transaction. DispatchLambda receives 0, this object and the policy.
        performBlocking(database, false, true, DispatchLambda(0, this, policy))
    }

    public override fun getByEntityId(entityId: String): PrivacyPolicyEntity? {
        // No LIMIT, but the statement is stepped only once. If several rows shared an entity_id,
        // only the first stepped would be returned.
        val _sql: String = "SELECT * FROM table_privacy_policy WHERE entity_id = ?"
        return performBlocking(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, entityId)
                val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                val _columnIndexOfPublishedVersionNumber: Int = getColumnIndexOrThrow(_stmt, "published_version_number")
                val _columnIndexOfNoticeHtml: Int = getColumnIndexOrThrow(_stmt, "notice_html")
                val _columnIndexOfPolicyHtml: Int = getColumnIndexOrThrow(_stmt, "policy_html")
                val _result: PrivacyPolicyEntity?
                if (_stmt.step()) {
                    // notice_html goes through toLocalizedStrings even when the column is NULL, so
                    // the converter decides what a missing notice becomes.
                    _result = PrivacyPolicyEntity(
                        entity_id = _stmt.getText(_columnIndexOfEntityId),
                        published_version_number = if (_stmt.isNull(_columnIndexOfPublishedVersionNumber)) null else _stmt.getText(_columnIndexOfPublishedVersionNumber),
                        notice_html = localizedStringsConverter.toLocalizedStrings(if (_stmt.isNull(_columnIndexOfNoticeHtml)) null else _stmt.getText(_columnIndexOfNoticeHtml)),
                        policy_html = if (_stmt.isNull(_columnIndexOfPolicyHtml)) null else _stmt.getText(_columnIndexOfPolicyHtml),
                    )
                } else {
                    // No policy is stored for this entity.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object
}
