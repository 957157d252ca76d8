/*
 * Runs one of nine database operations on a SQLiteConnection passed to invoke, chosen by the
 * integer kind. Most kinds insert an entity through a DAO's insertAdapter. Kind 1 looks up a
 * privacy policy row by entity id, and kind 6 marks a user row as recommended with a distance.
 * target and argument are cast again in each branch, so a kind paired with values of the wrong
 * types throws ClassCastException only when invoked. Every prepared statement is closed in a
 * finally block.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.dormerix.app.database.PrivacyPolicyDao_Impl
import com.dormerix.app.database.QuestionDao_Impl
import com.dormerix.app.database.RecommendDao_Impl
import com.dormerix.app.database.StoryDao_Impl
import com.dormerix.app.database.StoryParagraphDao_Impl
import com.dormerix.app.database.UserDao_Impl
import com.dormerix.app.database.VoterDao_Impl
import com.dormerix.app.database.model.PrivacyPolicyEntity
import com.dormerix.app.database.model.QuestionEntity
import com.dormerix.app.database.model.RecommendEntity
import com.dormerix.app.database.model.StoryEntity
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.database.model.VoterEntity

/**
 * Single-argument function whose body is selected by [kind]; [target] and [argument]
 * are the two values captured for that body.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    /**
     * Fixes kind to 1 so the string becomes the looked-up entity id and the DAO supplies the
     * converter for that lookup.
     */
    constructor(argument: String, target: PrivacyPolicyDao_Impl) : this(1, target, argument)

    /**
     * Returns Unit for the insert and update kinds, and a PrivacyPolicyEntity or null for kind 1.
     */
    override fun invoke(input: Any?): Any? {
        val argument = this.argument
        val target = this.target
        when (kind) {
            0 -> {
                target as PrivacyPolicyDao_Impl
                argument as PrivacyPolicyEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            1 -> {
                argument as String
                target as PrivacyPolicyDao_Impl
                input as SQLiteConnection
                val statement = input.prepare("SELECT * FROM table_privacy_policy WHERE entity_id = ?")
                try {
                    statement.bindText(1, argument)
                    // Column positions are resolved by name before stepping, so a missing column
                    // throws here rather than when a value is read.
                    val entityIdIndex = getColumnIndexOrThrow(statement, "entity_id")
                    val versionIndex = getColumnIndexOrThrow(statement, "published_version_number")
                    val noticeIndex = getColumnIndexOrThrow(statement, "notice_html")
                    val policyIndex = getColumnIndexOrThrow(statement, "policy_html")
                    // Only the first matching row is read and any further rows are ignored; no
                    // match returns null.
                    if (statement.step()) {
                        val entityId = statement.getText(entityIdIndex)
                        val version = if (statement.isNull(versionIndex)) null else statement.getText(versionIndex)
                        val noticeHtml = if (statement.isNull(noticeIndex)) null else statement.getText(noticeIndex)
                        // The nullable notice text goes through the DAO's converter to become the
                        // entity's localized notice value.
                        val notice = target.localizedStringsConverter.toLocalizedStrings(noticeHtml)
                        val policyHtml = if (statement.isNull(policyIndex)) null else statement.getText(policyIndex)
                        return PrivacyPolicyEntity(entityId, version, notice, policyHtml)
                    } else {
                        return null
                    }
                } finally {
                    // Runs on both return paths and when a read or conversion throws, so the
                    // statement is never left open.
                    statement.close()
                }
            }
            2 -> {
                target as QuestionDao_Impl
                argument as QuestionEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            3 -> {
                target as RecommendDao_Impl
                argument as RecommendEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            4 -> {
                target as StoryDao_Impl
                argument as StoryEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            5 -> {
                target as StoryParagraphDao_Impl
                argument as StoryParagraphEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            6 -> {
                // Here target holds the distance and argument holds the user id, the reverse of
                // the insert kinds' DAO-then-entity roles.
                target as Float
                argument as String
                input as SQLiteConnection
                val statement = input.prepare("UPDATE table_user SET distance = ?, recommended = ? WHERE id = ? ")
                try {
                    // The Float is widened to Double for binding, so 2.5f is stored as 2.5.
                    statement.bindDouble(1, target.toDouble())
                    // The recommended flag is always set to 1; if no row has the given id, nothing
                    // changes and Unit is still returned.
                    statement.bindLong(2, 1)
                    statement.bindText(3, argument)
                    // step runs the update, and its return value is ignored.
                    statement.step()
                    return Unit
                } finally {
                    statement.close()
                }
            }
            7 -> {
                target as UserDao_Impl
                argument as UserEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
            else -> {
                // Reached for kind 8 and for any other value not matched above, including negative
                // ones, so an unexpected kind is treated as a voter insert.
                target as VoterDao_Impl
                argument as VoterEntity
                input as SQLiteConnection
                target.insertAdapter.insert(input, argument)
                return Unit
            }
        }
    }
}
