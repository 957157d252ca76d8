/*
 * Maps an integer selector to one fixed SQL statement over the local tables for files,
 * notification messages, pending uploads, questions, recommendations, stories, story paragraphs,
 * users and voters, and runs it with a single text argument. A caller builds a task with the
 * argument and the selector, then invokes it with a connection. The when in invoke picks a branch,
 * and that branch prepares, binds, steps and closes its own statement before handing back the
 * mapped result. Read branches first resolve column positions by name, then convert each row
 * column by column into an entity. Write branches step once. Both fields are read-only and nothing
 * else is stored, so one task runs the same statement each time it is invoked.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.dormerix.app.database.converters.UserSegmentsConverter
import com.dormerix.app.database.model.LocalFilesEntity
import com.dormerix.app.database.model.PendingUploadEntity
import com.dormerix.app.database.model.PendingUploadStatus
import com.dormerix.app.database.model.PendingUploadType
import com.dormerix.app.database.model.StoryParagraphEntity
import com.dormerix.app.database.model.UserEntity
import com.dormerix.app.model.ImageMetaData
import com.dormerix.app.model.Uploader
import com.dormerix.app.model.UserSegments

// Runs the statement selected by queryIndex on the given connection, with argument bound as its parameter.
class DatabaseQueryTask(val argument: String, val queryIndex: Int) : (Any?) -> Any? {

    // The middle parameter is not used.
    constructor(queryIndex: Int, owner: Any?, argument: String) : this(argument, queryIndex)

    /**
     * The connection must be a SQLiteConnection, or the cast fails with a ClassCastException
     * before any SQL runs. Each branch prepares exactly one statement and closes it in its finally
     * block, whether the branch returns a value or throws. The return type depends on queryIndex:
     * a single entity or null, a list, an Int, the number of changed rows, or Unit.
     */
    override fun invoke(connection: Any?): Any? {
        // The when is an expression. Branches whose run block ends in Unit produce the value
        // returned here. Branches that execute return _result leave invoke directly from inside
        // run, because run is inline and so permits that non-local return. Either way, the
        // branch's finally block runs first, so the statement is closed before the caller sees the
        // value or the exception.
        return when (queryIndex) {
            // Branch 0 looks up at most one local file row whose type is the literal "picto" and
            // whose dst_id equals argument. Only the first row returned by step is mapped, and the
            // query has no ORDER BY. When several rows match, the SQL does not fix which one comes
            // back. When none match, the result is null.
            0 -> run {
                // Every branch begins with this same cast. A null connection, or any object that
                // is not a SQLiteConnection, fails here before prepare is called, so no statement
                // exists yet that would need closing.
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_local_files WHERE type = ? AND dst_id = ?"
                // prepare compiles the SQL on this connection. If the text names a table or column
                // that does not exist, it throws here. That happens outside the try below, so
                // there is no statement to close in that case.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Parameters are numbered from 1 in the order of the ? marks. Position 1
                    // receives the fixed text "picto" and position 2 receives argument. Swapping
                    // the two binds would search for argument as the type and "picto" as the
                    // dst_id, and would normally find nothing.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, "picto")
                    _argIndex = 2
                    _stmt.bindText(_argIndex, argument)
                    // Column positions are resolved by name before the first step. A result set
                    // that lacks any of these five columns therefore throws even when no row would
                    // match. Looking the columns up by name, instead of assuming positions, keeps
                    // the reads below correct however SELECT * happens to order the columns.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfDstId: Int = getColumnIndexOrThrow(_stmt, "dst_id")
                    val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    // The first step decides the result. A row maps to a LocalFilesEntity, and no
                    // row leaves null. Any further matching rows are never stepped or read.
                    val _result: LocalFilesEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        // id, type, dst_id and uri are read straight into non-null String slots
                        // with no NULL check. created_at alone goes through isNull first, so a
                        // NULL in that column becomes a Kotlin null rather than being read as
                        // text.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        val _tmpDstId: String
                        _tmpDstId = _stmt.getText(_columnIndexOfDstId)
                        val _tmpUri: String
                        _tmpUri = _stmt.getText(_columnIndexOfUri)
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        // The constructor is called positionally in the order id, type, dst_id,
                        // uri, created_at, matching the column lookups above. All five values are
                        // strings. If the entity's parameters were reordered, the values would
                        // move between fields with no type error to reveal it.
                        _result = LocalFilesEntity(_tmpId,_tmpType,_tmpDstId,_tmpUri,_tmpCreatedAt)
                    } else {
                        _result = null
                    }
                    // This return exits invoke itself, not just the run block. The finally below
                    // still closes the statement before the caller receives the entity or null.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 1 counts notification messages with read = 0 for the entity whose entity_id
            // equals argument. COUNT(*) without GROUP BY produces exactly one row holding the
            // count, so an entity with no unread messages gives 0. Marking one of those messages
            // read through branch 2 lowers the count by one. Deleting the entity's messages
            // through branch 3 brings it to 0.
            1 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT COUNT(*) FROM table_notif_message WHERE read = 0 AND entity_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _result: Int
                    if (_stmt.step()) {
                        val _tmp: Int
                        // The single result column sits at position 0: column reads are 0-based
                        // while binds are 1-based. getLong returns a Long, and toInt keeps only
                        // its low 32 bits. A count of 2147483648 would therefore come out as
                        // -2147483648.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 2 marks the message whose id equals argument as read and returns, as an Int,
            // how many rows the update touched. SQLite counts every row matched by the WHERE
            // clause, whether or not its value changes. Re-marking a message that already has read
            // = 1 still returns 1. An unknown id returns 0, which lets a caller tell that no such
            // message exists.
            2 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_notif_message SET read = 1 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // The step has to finish before the change count is read, and the count has to
                    // be read before any other statement runs on this connection. The count
                    // reflects only the most recent insert, update or delete.
                    _stmt.step()
                    // number of rows changed by the update
                    return (getTotalChangedRows(_connection))
                } finally {
                    _stmt.close()
                }
            }

            // Branch 3 deletes every notification message of the entity whose entity_id equals
            // argument, read or unread, and returns Unit. Afterwards branch 1 reports 0 for that
            // entity. An argument that matches no row deletes nothing and raises no error.
            3 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "DELETE FROM table_notif_message WHERE entity_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // For a data-changing statement, one step runs it to completion. The Boolean
                    // that step returns is ignored because a DELETE produces no result rows to
                    // walk.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit becomes the value of this when branch, and so the value invoke returns. It
                // is produced only after the finally has closed the statement. An exception from
                // step skips it and propagates instead.
                Unit
            }

            // Branch 4 fetches one pending upload for the story whose storyId equals argument. The
            // filter on type 'StoryCover' is written directly into the SQL rather than bound. Only
            // the first row is read, and there is no ORDER BY. If a story has several cover
            // uploads, the query leaves open which one comes back. No match gives null.
            4 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_pending_upload WHERE storyId = ? AND type = 'StoryCover'"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // Sixteen columns are resolved here, all before stepping. The pending upload
                    // branches 4, 5 and 6 use the same column list and the same row mapping. A
                    // change to the columns of table_pending_upload therefore touches all three
                    // branches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfIdeaId: Int = getColumnIndexOrThrow(_stmt, "ideaId")
                    val _columnIndexOfParagraphId: Int = getColumnIndexOrThrow(_stmt, "paragraphId")
                    val _columnIndexOfSrcUri: Int = getColumnIndexOrThrow(_stmt, "srcUri")
                    val _columnIndexOfUploadAt: Int = getColumnIndexOrThrow(_stmt, "uploadAt")
                    val _columnIndexOfAttempts: Int = getColumnIndexOrThrow(_stmt, "attempts")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfWifiOnly: Int = getColumnIndexOrThrow(_stmt, "wifiOnly")
                    val _columnIndexOfDeleteAfter: Int = getColumnIndexOrThrow(_stmt, "deleteAfter")
                    val _result: PendingUploadEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpStatus: PendingUploadStatus
                        // status is stored as text and converted with the enum's valueOf. valueOf
                        // throws IllegalArgumentException unless the text equals a constant name
                        // exactly, including case. Such an exception still passes through the
                        // finally, so the statement is closed.
                        _tmpStatus = PendingUploadStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        // Seven nullable text columns, from uploadedAt through srcUri, each pass
                        // through isNull first, so a NULL becomes a Kotlin null. The required
                        // columns id, createdAt and uploadAt are read straight as text.
                        val _tmpUploadedAt: String?
                        if (_stmt.isNull(_columnIndexOfUploadedAt)) {
                            _tmpUploadedAt = null
                        } else {
                            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt)
                        }
                        val _tmpType: PendingUploadType
                        // type goes through the same strict valueOf lookup. The SQL filter means
                        // the stored text here is always 'StoryCover'. PendingUploadType must have
                        // a constant with exactly that name, or every matching row ends in an
                        // exception instead of an entity.
                        _tmpType = PendingUploadType.valueOf(_stmt.getText(_columnIndexOfType))
                        val _tmpEntityId: String?
                        if (_stmt.isNull(_columnIndexOfEntityId)) {
                            _tmpEntityId = null
                        } else {
                            _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        }
                        val _tmpStoryId: String?
                        if (_stmt.isNull(_columnIndexOfStoryId)) {
                            _tmpStoryId = null
                        } else {
                            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpIdeaId: String?
                        if (_stmt.isNull(_columnIndexOfIdeaId)) {
                            _tmpIdeaId = null
                        } else {
                            _tmpIdeaId = _stmt.getText(_columnIndexOfIdeaId)
                        }
                        val _tmpParagraphId: String?
                        if (_stmt.isNull(_columnIndexOfParagraphId)) {
                            _tmpParagraphId = null
                        } else {
                            _tmpParagraphId = _stmt.getText(_columnIndexOfParagraphId)
                        }
                        val _tmpSrcUri: String?
                        if (_stmt.isNull(_columnIndexOfSrcUri)) {
                            _tmpSrcUri = null
                        } else {
                            _tmpSrcUri = _stmt.getText(_columnIndexOfSrcUri)
                        }
                        // uploadAt is required text, read without a NULL check. uploadedAt above
                        // is nullable. The two names differ by one letter, so any edit to either
                        // needs care.
                        val _tmpUploadAt: String
                        _tmpUploadAt = _stmt.getText(_columnIndexOfUploadAt)
                        val _tmpAttempts: Int
                        // attempts is read as a Long and narrowed to Int, so a stored 4294967299
                        // would become 3. progress on the next lines stays a Double, with no
                        // rounding and no NULL check.
                        _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
                        val _tmpProgress: Double
                        _tmpProgress = _stmt.getDouble(_columnIndexOfProgress)
                        val _tmpWifiOnly: Boolean
                        val _tmp: Int
                        // wifiOnly and deleteAfter are stored as integers. A value whose low 32
                        // bits are nonzero reads as true, so 1 and 2 both give true and 0 gives
                        // false. Narrowing happens before the test, so 4294967296 would read as
                        // false.
                        _tmp = _stmt.getLong(_columnIndexOfWifiOnly).toInt()
                        _tmpWifiOnly = _tmp != 0
                        val _tmpDeleteAfter: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAfter).toInt()
                        _tmpDeleteAfter = _tmp_1 != 0
                        // The constructor receives sixteen positional arguments in column order,
                        // ending with attempts, progress, wifiOnly and deleteAfter. Several
                        // neighbouring parameters share the String? type. Reordering the entity's
                        // parameters would shift values between them and pass type checking
                        // unnoticed.
                        _result =
                            PendingUploadEntity(_tmpId,_tmpStatus,_tmpCreatedAt,_tmpUploadedAt,_tmpType,_tmpEntityId,_tmpStoryId,_tmpUserId,_tmpIdeaId,_tmpParagraphId,_tmpSrcUri,_tmpUploadAt,_tmpAttempts,_tmpProgress,_tmpWifiOnly,_tmpDeleteAfter)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 5 lists every pending upload whose entityId equals argument, ordered by
            // uploadAt ascending. uploadAt is mapped as text. If it is also stored as text, the
            // order follows text comparison: "2" sorts after "10", while fixed-width values sort
            // in their natural order. No match yields an empty list, never null.
            5 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_pending_upload WHERE entityId = ? ORDER BY uploadAt ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfIdeaId: Int = getColumnIndexOrThrow(_stmt, "ideaId")
                    val _columnIndexOfParagraphId: Int = getColumnIndexOrThrow(_stmt, "paragraphId")
                    val _columnIndexOfSrcUri: Int = getColumnIndexOrThrow(_stmt, "srcUri")
                    val _columnIndexOfUploadAt: Int = getColumnIndexOrThrow(_stmt, "uploadAt")
                    val _columnIndexOfAttempts: Int = getColumnIndexOrThrow(_stmt, "attempts")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfWifiOnly: Int = getColumnIndexOrThrow(_stmt, "wifiOnly")
                    val _columnIndexOfDeleteAfter: Int = getColumnIndexOrThrow(_stmt, "deleteAfter")
                    // The list starts empty and grows by one entity per stepped row, so its size
                    // equals the number of matching rows. The loop stops when step returns false
                    // after the last row. A new list is created on every call, so callers never
                    // share one.
                    val _result: MutableList<PendingUploadEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: PendingUploadEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpStatus: PendingUploadStatus
                        // A row whose status or type text is not an enum constant name aborts the
                        // whole call, not just that row. The exception escapes the loop, the
                        // entities built so far are discarded, and the finally closes the
                        // statement.
                        _tmpStatus = PendingUploadStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        val _tmpUploadedAt: String?
                        if (_stmt.isNull(_columnIndexOfUploadedAt)) {
                            _tmpUploadedAt = null
                        } else {
                            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt)
                        }
                        val _tmpType: PendingUploadType
                        _tmpType = PendingUploadType.valueOf(_stmt.getText(_columnIndexOfType))
                        val _tmpEntityId: String?
                        if (_stmt.isNull(_columnIndexOfEntityId)) {
                            _tmpEntityId = null
                        } else {
                            _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        }
                        val _tmpStoryId: String?
                        if (_stmt.isNull(_columnIndexOfStoryId)) {
                            _tmpStoryId = null
                        } else {
                            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpIdeaId: String?
                        if (_stmt.isNull(_columnIndexOfIdeaId)) {
                            _tmpIdeaId = null
                        } else {
                            _tmpIdeaId = _stmt.getText(_columnIndexOfIdeaId)
                        }
                        val _tmpParagraphId: String?
                        if (_stmt.isNull(_columnIndexOfParagraphId)) {
                            _tmpParagraphId = null
                        } else {
                            _tmpParagraphId = _stmt.getText(_columnIndexOfParagraphId)
                        }
                        val _tmpSrcUri: String?
                        if (_stmt.isNull(_columnIndexOfSrcUri)) {
                            _tmpSrcUri = null
                        } else {
                            _tmpSrcUri = _stmt.getText(_columnIndexOfSrcUri)
                        }
                        val _tmpUploadAt: String
                        _tmpUploadAt = _stmt.getText(_columnIndexOfUploadAt)
                        val _tmpAttempts: Int
                        _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
                        val _tmpProgress: Double
                        _tmpProgress = _stmt.getDouble(_columnIndexOfProgress)
                        val _tmpWifiOnly: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfWifiOnly).toInt()
                        _tmpWifiOnly = _tmp != 0
                        val _tmpDeleteAfter: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAfter).toInt()
                        _tmpDeleteAfter = _tmp_1 != 0
                        // Each row builds a fresh entity only from values read during this
                        // iteration. Nothing carries over between rows, so a NULL in one row never
                        // picks up the previous row's value.
                        _item =
                            PendingUploadEntity(_tmpId,_tmpStatus,_tmpCreatedAt,_tmpUploadedAt,_tmpType,_tmpEntityId,_tmpStoryId,_tmpUserId,_tmpIdeaId,_tmpParagraphId,_tmpSrcUri,_tmpUploadAt,_tmpAttempts,_tmpProgress,_tmpWifiOnly,_tmpDeleteAfter)
                        _result.add(_item)
                    }
                    // An empty list is returned as is when nothing matches. Rows appear in
                    // ascending uploadAt order, and rows with equal uploadAt come back in an order
                    // the query does not fix.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 6 lists pending uploads whose paragraphId equals argument, using the same
            // sixteen-column mapping as branches 4 and 5. There is no ORDER BY, so the list comes
            // back in whatever order SQLite yields rows, and callers should not rely on that
            // order. The trailing space inside the SQL text has no effect.
            6 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_pending_upload WHERE paragraphId = ? "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUploadedAt: Int = getColumnIndexOrThrow(_stmt, "uploadedAt")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entityId")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfIdeaId: Int = getColumnIndexOrThrow(_stmt, "ideaId")
                    val _columnIndexOfParagraphId: Int = getColumnIndexOrThrow(_stmt, "paragraphId")
                    val _columnIndexOfSrcUri: Int = getColumnIndexOrThrow(_stmt, "srcUri")
                    val _columnIndexOfUploadAt: Int = getColumnIndexOrThrow(_stmt, "uploadAt")
                    val _columnIndexOfAttempts: Int = getColumnIndexOrThrow(_stmt, "attempts")
                    val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
                    val _columnIndexOfWifiOnly: Int = getColumnIndexOrThrow(_stmt, "wifiOnly")
                    val _columnIndexOfDeleteAfter: Int = getColumnIndexOrThrow(_stmt, "deleteAfter")
                    val _result: MutableList<PendingUploadEntity> = mutableListOf()
                    // The loop body repeats branch 5's mapping field for field. The two branches
                    // differ only in the column used by the WHERE clause and in the absence of
                    // ordering here.
                    while (_stmt.step()) {
                        val _item: PendingUploadEntity
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpStatus: PendingUploadStatus
                        _tmpStatus = PendingUploadStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
                        val _tmpCreatedAt: String
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        val _tmpUploadedAt: String?
                        if (_stmt.isNull(_columnIndexOfUploadedAt)) {
                            _tmpUploadedAt = null
                        } else {
                            _tmpUploadedAt = _stmt.getText(_columnIndexOfUploadedAt)
                        }
                        val _tmpType: PendingUploadType
                        _tmpType = PendingUploadType.valueOf(_stmt.getText(_columnIndexOfType))
                        val _tmpEntityId: String?
                        if (_stmt.isNull(_columnIndexOfEntityId)) {
                            _tmpEntityId = null
                        } else {
                            _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        }
                        val _tmpStoryId: String?
                        if (_stmt.isNull(_columnIndexOfStoryId)) {
                            _tmpStoryId = null
                        } else {
                            _tmpStoryId = _stmt.getText(_columnIndexOfStoryId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpIdeaId: String?
                        if (_stmt.isNull(_columnIndexOfIdeaId)) {
                            _tmpIdeaId = null
                        } else {
                            _tmpIdeaId = _stmt.getText(_columnIndexOfIdeaId)
                        }
                        val _tmpParagraphId: String?
                        if (_stmt.isNull(_columnIndexOfParagraphId)) {
                            _tmpParagraphId = null
                        } else {
                            _tmpParagraphId = _stmt.getText(_columnIndexOfParagraphId)
                        }
                        val _tmpSrcUri: String?
                        if (_stmt.isNull(_columnIndexOfSrcUri)) {
                            _tmpSrcUri = null
                        } else {
                            _tmpSrcUri = _stmt.getText(_columnIndexOfSrcUri)
                        }
                        val _tmpUploadAt: String
                        _tmpUploadAt = _stmt.getText(_columnIndexOfUploadAt)
                        val _tmpAttempts: Int
                        _tmpAttempts = _stmt.getLong(_columnIndexOfAttempts).toInt()
                        val _tmpProgress: Double
                        _tmpProgress = _stmt.getDouble(_columnIndexOfProgress)
                        val _tmpWifiOnly: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfWifiOnly).toInt()
                        _tmpWifiOnly = _tmp != 0
                        val _tmpDeleteAfter: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfDeleteAfter).toInt()
                        _tmpDeleteAfter = _tmp_1 != 0
                        _item =
                            PendingUploadEntity(_tmpId,_tmpStatus,_tmpCreatedAt,_tmpUploadedAt,_tmpType,_tmpEntityId,_tmpStoryId,_tmpUserId,_tmpIdeaId,_tmpParagraphId,_tmpSrcUri,_tmpUploadAt,_tmpAttempts,_tmpProgress,_tmpWifiOnly,_tmpDeleteAfter)
                        _result.add(_item)
                    }
                    // The list may be empty, but this branch never returns null. A single bad
                    // status or type text anywhere in the result throws instead of returning a
                    // partial list.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 7 deletes the question whose id equals argument. It returns Unit whether or
            // not a row was removed, so callers cannot tell from the result whether the id
            // existed. Branch 2 is the only write in this task that reports a row count.
            7 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "DELETE FROM table_question WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // step runs the DELETE in one go. Its Boolean result is unused because a
                    // DELETE produces no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 8 sets blocked to 0 for the question whose id equals argument, undoing branch
            // 10, which sets it to 1. Running either branch twice leaves the same state as running
            // it once, and an unknown id changes nothing.
            8 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_question SET blocked = 0 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 9 adds one to my_voted_count of the question whose id equals argument. It
            // does so in a single UPDATE, so the old value is read and the new one written by
            // SQLite within one statement rather than by separate steps in Kotlin. Each call adds
            // exactly one, so two calls add 2. A NULL count stays NULL because NULL + 1 is NULL in
            // SQL.
            9 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_question SET my_voted_count = my_voted_count + 1 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 10 sets blocked to 1 for the question whose id equals argument. Branch 8
            // reverses it. Both match on id alone.
            10 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_question SET blocked = 1 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 11 returns the user_id values of every recommend row whose story_id equals
            // argument, as a list of strings in no guaranteed order. There is no DISTINCT, so a
            // user appears once for each row pairing that user with the story.
            11 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT user_id FROM table_recommend WHERE story_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _result: MutableList<String> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: String
                        // user_id is the only selected column, so it sits at position 0. It is
                        // read as text without a NULL check.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 12 removes all recommend rows for the story whose story_id equals argument.
            // After it runs, branch 11 returns an empty list for that story.
            12 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "DELETE FROM table_recommend WHERE story_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 13 clears the blocked flag of the story whose id equals argument, and branch
            // 14 sets it. Both match on id, so only rows with that exact id change.
            13 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_story SET blocked = 0 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 14 sets blocked to 1 for the story whose id equals argument. Branch 13 clears
            // it again.
            14 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_story SET blocked = 1 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 15 clears unread on the one story matched by id. It does not touch that
            // story's paragraphs. Their unread flags are cleared one paragraph at a time by branch
            // 18.
            15 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_story SET unread = 0 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 16 differs from the other story writes because it matches entity_id instead
            // of id. It can therefore clear show_on_home on many stories at once: every story row
            // of that entity gets 0. Three stories that share the entity_id, for example, all drop
            // to 0 in one call.
            16 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_story SET show_on_home = 0 WHERE entity_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 17 reads the single story paragraph whose id equals argument and maps all 28
            // of its columns onto a StoryParagraphEntity. When no row matches, it returns null.
            17 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_story_paragraph WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "story_id")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                    val _columnIndexOfHtmlText: Int = getColumnIndexOrThrow(_stmt, "html_text")
                    val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
                    val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
                    val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                    val _columnIndexOfHeaderSmall: Int = getColumnIndexOrThrow(_stmt, "header_small")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfImageSmall: Int = getColumnIndexOrThrow(_stmt, "image_small")
                    val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
                    val _columnIndexOfVideoThumb: Int = getColumnIndexOrThrow(_stmt, "video_thumb")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfFreeImageProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "free_image_processing_status")
                    val _columnIndexOfVideoProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "video_processing_status")
                    val _columnIndexOfImageProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "image_processing_status")
                    val _columnIndexOfEndOfPage: Int = getColumnIndexOrThrow(_stmt, "end_of_page")
                    val _columnIndexOfPageIndex: Int = getColumnIndexOrThrow(_stmt, "page_index")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
                    val _columnIndexOfHeaderBlurhash: Int = getColumnIndexOrThrow(_stmt, "header_blurhash")
                    val _columnIndexOfFreeImageBlurhash: Int = getColumnIndexOrThrow(_stmt, "free_image_blurhash")
                    val _columnIndexOfVideoThumbBlurhash: Int = getColumnIndexOrThrow(_stmt, "video_thumb_blurhash")
                    val _columnIndexOfImageMetadataWidth: Int = getColumnIndexOrThrow(_stmt, "image_metadata_width")
                    val _columnIndexOfImageMetadataHeight: Int = getColumnIndexOrThrow(_stmt, "image_metadata_height")
                    val _result: StoryParagraphEntity?
                    if (_stmt.step()) {
                        // The two image_metadata columns are combined into one ImageMetaData value
                        // before the entity is built. That value is null only when width and
                        // height are both NULL. If just one of them is NULL, an ImageMetaData is
                        // still built, and the NULL side is read through getDouble like an
                        // ordinary value.
                        val _tmpImageMetaData: ImageMetaData?
                        if (_stmt.isNull(_columnIndexOfImageMetadataWidth) &&
                            _stmt.isNull(_columnIndexOfImageMetadataHeight)) {
                            _tmpImageMetaData = null
                        } else {
                            val _tmpWidth: Float
                            // Width and height are read as Double and narrowed to Float, which
                            // keeps about seven significant digits. 1080.0 stays exact, while 0.1
                            // becomes the nearest Float, about 0.10000000149.
                            _tmpWidth = _stmt.getDouble(_columnIndexOfImageMetadataWidth).toFloat()
                            val _tmpHeight: Float
                            _tmpHeight = _stmt.getDouble(_columnIndexOfImageMetadataHeight).toFloat()
                            _tmpImageMetaData = ImageMetaData(_tmpWidth,_tmpHeight)
                        }
                        // The entity is created with its no-argument constructor and then filled
                        // field by field inside apply. The file, upload and user entities instead
                        // receive every value through a constructor. Inside apply, this refers to
                        // the new entity while _stmt is still the open statement, so every read
                        // happens before the finally closes it.
                        _result = StoryParagraphEntity().apply {
                            this.id = _stmt.getText(_columnIndexOfId)
                            this.story_id = _stmt.getText(_columnIndexOfStoryId)
                            // position, and page_index further down, are read without a NULL check
                            // and narrowed from Long to Int.
                            this.position = _stmt.getLong(_columnIndexOfPosition).toInt()
                            if (_stmt.isNull(_columnIndexOfText)) this.text = null else this.text = _stmt.getText(_columnIndexOfText)
                            if (_stmt.isNull(_columnIndexOfHtmlText)) this.html_text = null else this.html_text = _stmt.getText(_columnIndexOfHtmlText)
                            // unread is kept three-valued. A NULL column yields null, 0 yields
                            // false, and any other integer, such as 1 or 5, yields true. Reading
                            // first into an Int? and then applying let is what keeps NULL distinct
                            // from 0.
                            val _tmp: Int?
                            if (_stmt.isNull(_columnIndexOfUnread)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfUnread).toInt()
                            }
                            this.unread = _tmp?.let { it != 0 }
                            if (_stmt.isNull(_columnIndexOfQuestionId)) this.question_id = null else this.question_id = _stmt.getText(_columnIndexOfQuestionId)
                            if (_stmt.isNull(_columnIndexOfLanguage)) this.language = null else this.language = _stmt.getText(_columnIndexOfLanguage)
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) this.created_at = null else this.created_at = _stmt.getText(_columnIndexOfCreatedAt)
                            if (_stmt.isNull(_columnIndexOfHeader)) this.header = null else this.header = _stmt.getText(_columnIndexOfHeader)
                            if (_stmt.isNull(_columnIndexOfHeaderSmall)) this.header_small = null else this.header_small = _stmt.getText(_columnIndexOfHeaderSmall)
                            if (_stmt.isNull(_columnIndexOfImage)) this.image = null else this.image = _stmt.getText(_columnIndexOfImage)
                            if (_stmt.isNull(_columnIndexOfImageSmall)) this.image_small = null else this.image_small = _stmt.getText(_columnIndexOfImageSmall)
                            if (_stmt.isNull(_columnIndexOfVideo)) this.video = null else this.video = _stmt.getText(_columnIndexOfVideo)
                            if (_stmt.isNull(_columnIndexOfVideoThumb)) this.video_thumb = null else this.video_thumb = _stmt.getText(_columnIndexOfVideoThumb)
                            if (_stmt.isNull(_columnIndexOfUpdatedAt)) this.updated_at = null else this.updated_at = _stmt.getText(_columnIndexOfUpdatedAt)
                            if (_stmt.isNull(_columnIndexOfFreeImageProcessingStatus)) this.free_image_processing_status = null else this.free_image_processing_status = _stmt.getText(_columnIndexOfFreeImageProcessingStatus)
                            if (_stmt.isNull(_columnIndexOfVideoProcessingStatus)) this.video_processing_status = null else this.video_processing_status = _stmt.getText(_columnIndexOfVideoProcessingStatus)
                            if (_stmt.isNull(_columnIndexOfImageProcessingStatus)) this.image_processing_status = null else this.image_processing_status = _stmt.getText(_columnIndexOfImageProcessingStatus)
                            val _tmp_1: Int
                            // end_of_page, and updated a few lines below, are non-null Booleans,
                            // so there is no NULL branch for them. Any value whose low 32 bits are
                            // nonzero reads as true.
                            _tmp_1 = _stmt.getLong(_columnIndexOfEndOfPage).toInt()
                            this.end_of_page = _tmp_1 != 0
                            this.page_index = _stmt.getLong(_columnIndexOfPageIndex).toInt()
                            if (_stmt.isNull(_columnIndexOfStatus)) this.status = null else this.status = _stmt.getText(_columnIndexOfStatus)
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfUpdated).toInt()
                            this.updated = _tmp_2 != 0
                            if (_stmt.isNull(_columnIndexOfHeaderBlurhash)) this.header_blurhash = null else this.header_blurhash = _stmt.getText(_columnIndexOfHeaderBlurhash)
                            if (_stmt.isNull(_columnIndexOfFreeImageBlurhash)) this.free_image_blurhash = null else this.free_image_blurhash = _stmt.getText(_columnIndexOfFreeImageBlurhash)
                            if (_stmt.isNull(_columnIndexOfVideoThumbBlurhash)) this.video_thumb_blurhash = null else this.video_thumb_blurhash = _stmt.getText(_columnIndexOfVideoThumbBlurhash)
                            // image_metadata is assigned last, from the value computed before the
                            // entity existed. The order of assignments inside apply does not
                            // affect the reads, because each read uses its own column index.
                            this.image_metadata = _tmpImageMetaData
                        }
                    } else {
                        _result = null
                    }
                    // null here means that no paragraph has that id.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 18 clears unread on the one paragraph whose id equals argument. A later read
            // through branch 17 or 20 then maps that paragraph's unread to false, rather than true
            // or null.
            18 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_story_paragraph SET unread = 0 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 19 deletes the paragraph whose id equals argument. Afterwards branch 17
            // returns null for that id, and branch 20 leaves it out of its story's list. This
            // statement does not renumber the positions of the remaining paragraphs, so a gap can
            // remain in the position sequence.
            19 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "DELETE FROM table_story_paragraph WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 20 returns every paragraph of the story whose story_id equals argument,
            // sorted by position ascending. Paragraphs that share a position come back in an order
            // the query does not fix. The row mapping is the same as branch 17, applied once per
            // row, and an unknown story gives an empty list.
            20 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_story_paragraph WHERE story_id = ? ORDER BY position ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "story_id")
                    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                    val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                    val _columnIndexOfHtmlText: Int = getColumnIndexOrThrow(_stmt, "html_text")
                    val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
                    val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
                    val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfHeader: Int = getColumnIndexOrThrow(_stmt, "header")
                    val _columnIndexOfHeaderSmall: Int = getColumnIndexOrThrow(_stmt, "header_small")
                    val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfImageSmall: Int = getColumnIndexOrThrow(_stmt, "image_small")
                    val _columnIndexOfVideo: Int = getColumnIndexOrThrow(_stmt, "video")
                    val _columnIndexOfVideoThumb: Int = getColumnIndexOrThrow(_stmt, "video_thumb")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfFreeImageProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "free_image_processing_status")
                    val _columnIndexOfVideoProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "video_processing_status")
                    val _columnIndexOfImageProcessingStatus: Int = getColumnIndexOrThrow(_stmt, "image_processing_status")
                    val _columnIndexOfEndOfPage: Int = getColumnIndexOrThrow(_stmt, "end_of_page")
                    val _columnIndexOfPageIndex: Int = getColumnIndexOrThrow(_stmt, "page_index")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                    val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
                    val _columnIndexOfHeaderBlurhash: Int = getColumnIndexOrThrow(_stmt, "header_blurhash")
                    val _columnIndexOfFreeImageBlurhash: Int = getColumnIndexOrThrow(_stmt, "free_image_blurhash")
                    val _columnIndexOfVideoThumbBlurhash: Int = getColumnIndexOrThrow(_stmt, "video_thumb_blurhash")
                    val _columnIndexOfImageMetadataWidth: Int = getColumnIndexOrThrow(_stmt, "image_metadata_width")
                    val _columnIndexOfImageMetadataHeight: Int = getColumnIndexOrThrow(_stmt, "image_metadata_height")
                    val _result: MutableList<StoryParagraphEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: StoryParagraphEntity
                        // ImageMetaData is recomputed for every row. A row with both metadata
                        // columns NULL therefore gets null even when the previous row had sizes.
                        val _tmpImageMetaData: ImageMetaData?
                        if (_stmt.isNull(_columnIndexOfImageMetadataWidth) &&
                            _stmt.isNull(_columnIndexOfImageMetadataHeight)) {
                            _tmpImageMetaData = null
                        } else {
                            val _tmpWidth: Float
                            _tmpWidth = _stmt.getDouble(_columnIndexOfImageMetadataWidth).toFloat()
                            val _tmpHeight: Float
                            _tmpHeight = _stmt.getDouble(_columnIndexOfImageMetadataHeight).toFloat()
                            _tmpImageMetaData = ImageMetaData(_tmpWidth,_tmpHeight)
                        }
                        // Each iteration creates a new entity through apply. Each of the 26 other
                        // columns is assigned to its own field, and image_metadata takes the
                        // combined value built just above.
                        _item = StoryParagraphEntity().apply {
                            this.id = _stmt.getText(_columnIndexOfId)
                            this.story_id = _stmt.getText(_columnIndexOfStoryId)
                            this.position = _stmt.getLong(_columnIndexOfPosition).toInt()
                            if (_stmt.isNull(_columnIndexOfText)) this.text = null else this.text = _stmt.getText(_columnIndexOfText)
                            if (_stmt.isNull(_columnIndexOfHtmlText)) this.html_text = null else this.html_text = _stmt.getText(_columnIndexOfHtmlText)
                            val _tmp: Int?
                            if (_stmt.isNull(_columnIndexOfUnread)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfUnread).toInt()
                            }
                            this.unread = _tmp?.let { it != 0 }
                            if (_stmt.isNull(_columnIndexOfQuestionId)) this.question_id = null else this.question_id = _stmt.getText(_columnIndexOfQuestionId)
                            if (_stmt.isNull(_columnIndexOfLanguage)) this.language = null else this.language = _stmt.getText(_columnIndexOfLanguage)
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) this.created_at = null else this.created_at = _stmt.getText(_columnIndexOfCreatedAt)
                            if (_stmt.isNull(_columnIndexOfHeader)) this.header = null else this.header = _stmt.getText(_columnIndexOfHeader)
                            if (_stmt.isNull(_columnIndexOfHeaderSmall)) this.header_small = null else this.header_small = _stmt.getText(_columnIndexOfHeaderSmall)
                            if (_stmt.isNull(_columnIndexOfImage)) this.image = null else this.image = _stmt.getText(_columnIndexOfImage)
                            if (_stmt.isNull(_columnIndexOfImageSmall)) this.image_small = null else this.image_small = _stmt.getText(_columnIndexOfImageSmall)
                            if (_stmt.isNull(_columnIndexOfVideo)) this.video = null else this.video = _stmt.getText(_columnIndexOfVideo)
                            if (_stmt.isNull(_columnIndexOfVideoThumb)) this.video_thumb = null else this.video_thumb = _stmt.getText(_columnIndexOfVideoThumb)
                            if (_stmt.isNull(_columnIndexOfUpdatedAt)) this.updated_at = null else this.updated_at = _stmt.getText(_columnIndexOfUpdatedAt)
                            if (_stmt.isNull(_columnIndexOfFreeImageProcessingStatus)) this.free_image_processing_status = null else this.free_image_processing_status = _stmt.getText(_columnIndexOfFreeImageProcessingStatus)
                            if (_stmt.isNull(_columnIndexOfVideoProcessingStatus)) this.video_processing_status = null else this.video_processing_status = _stmt.getText(_columnIndexOfVideoProcessingStatus)
                            if (_stmt.isNull(_columnIndexOfImageProcessingStatus)) this.image_processing_status = null else this.image_processing_status = _stmt.getText(_columnIndexOfImageProcessingStatus)
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfEndOfPage).toInt()
                            this.end_of_page = _tmp_1 != 0
                            this.page_index = _stmt.getLong(_columnIndexOfPageIndex).toInt()
                            if (_stmt.isNull(_columnIndexOfStatus)) this.status = null else this.status = _stmt.getText(_columnIndexOfStatus)
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfUpdated).toInt()
                            this.updated = _tmp_2 != 0
                            if (_stmt.isNull(_columnIndexOfHeaderBlurhash)) this.header_blurhash = null else this.header_blurhash = _stmt.getText(_columnIndexOfHeaderBlurhash)
                            if (_stmt.isNull(_columnIndexOfFreeImageBlurhash)) this.free_image_blurhash = null else this.free_image_blurhash = _stmt.getText(_columnIndexOfFreeImageBlurhash)
                            if (_stmt.isNull(_columnIndexOfVideoThumbBlurhash)) this.video_thumb_blurhash = null else this.video_thumb_blurhash = _stmt.getText(_columnIndexOfVideoThumbBlurhash)
                            this.image_metadata = _tmpImageMetaData
                        }
                        // Rows are appended in step order, which is the position order set by
                        // ORDER BY.
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 21 sets recommended to 0 for every user row of the entity whose entity_id
            // equals argument. Branch 23 filters on recommended = 1 and the same entity_id, so its
            // list for that entity is empty after this call until some other write sets the flag
            // again.
            21 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_user SET recommended = 0 WHERE entity_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 22 clears blocked for the user whose id equals argument, and branch 27 sets
            // it. After either call, reads through branches 23 to 25 map blocked to false or true,
            // instead of the null they give for a NULL column.
            22 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_user SET blocked = 0 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 23 lists the users of the entity whose entity_id equals argument that have
            // recommended = 1, nearest first by distance. SQLite sorts NULL before any number in
            // ascending order, so users without a distance come first. Among equal distances, the
            // order is not fixed.
            23 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_user WHERE recommended = 1 AND entity_id = ? ORDER BY distance ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // Forty-one columns are resolved before stepping. Twenty-eight map directly to
                    // UserEntity fields, and the thirteen uploader_ columns are gathered into one
                    // Uploader object. Branches 24 and 25 resolve the same list, so a change to
                    // the columns of table_user affects all three branches.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                    val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                    val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "user_type")
                    val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
                    val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
                    val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
                    val _columnIndexOfQuestionsCount: Int = getColumnIndexOrThrow(_stmt, "questions_count")
                    val _columnIndexOfNotificationNew: Int = getColumnIndexOrThrow(_stmt, "notification_new")
                    val _columnIndexOfNotificationEnd: Int = getColumnIndexOrThrow(_stmt, "notification_end")
                    val _columnIndexOfNotificationFeedback: Int = getColumnIndexOrThrow(_stmt, "notification_feedback")
                    val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                    val _columnIndexOfAvatarSmall: Int = getColumnIndexOrThrow(_stmt, "avatar_small")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfCurrentEntityId: Int = getColumnIndexOrThrow(_stmt, "current_entity_id")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfInvitUrl: Int = getColumnIndexOrThrow(_stmt, "invit_url")
                    val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
                    val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
                    val _columnIndexOfStoriesCount: Int = getColumnIndexOrThrow(_stmt, "stories_count")
                    val _columnIndexOfPublicModeEnabled: Int = getColumnIndexOrThrow(_stmt, "public_mode_enabled")
                    val _columnIndexOfPrivateModeEnabled: Int = getColumnIndexOrThrow(_stmt, "private_mode_enabled")
                    val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
                    val _columnIndexOfSegments: Int = getColumnIndexOrThrow(_stmt, "segments")
                    val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
                    val _columnIndexOfConnectedAt: Int = getColumnIndexOrThrow(_stmt, "connected_at")
                    val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
                    val _columnIndexOfUploaderrealKey: Int = getColumnIndexOrThrow(_stmt, "uploader_real_key")
                    val _columnIndexOfUploaderacl: Int = getColumnIndexOrThrow(_stmt, "uploader_acl")
                    val _columnIndexOfUploaderpolicy: Int = getColumnIndexOrThrow(_stmt, "uploader_policy")
                    val _columnIndexOfUploadersignature: Int = getColumnIndexOrThrow(_stmt, "uploader_signature")
                    val _columnIndexOfUploaderkey: Int = getColumnIndexOrThrow(_stmt, "uploader_key")
                    val _columnIndexOfUploaderawsAccessKeyId: Int = getColumnIndexOrThrow(_stmt, "uploader_aws_access_key_id")
                    val _columnIndexOfUploadersuccessActionStatus: Int = getColumnIndexOrThrow(_stmt, "uploader_success_action_status")
                    val _columnIndexOfUploaderalgorithm: Int = getColumnIndexOrThrow(_stmt, "uploader_algorithm")
                    val _columnIndexOfUploadercredential: Int = getColumnIndexOrThrow(_stmt, "uploader_credential")
                    val _columnIndexOfUploaderdate: Int = getColumnIndexOrThrow(_stmt, "uploader_date")
                    val _columnIndexOfUploaderaction: Int = getColumnIndexOrThrow(_stmt, "uploader_action")
                    val _columnIndexOfUploadermethod: Int = getColumnIndexOrThrow(_stmt, "uploader_method")
                    val _columnIndexOfUploaderenctype: Int = getColumnIndexOrThrow(_stmt, "uploader_enctype")
                    val _result: MutableList<UserEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: UserEntity
                        val _tmpId: String
                        // id and entity_id are read as non-null text. The other text columns check
                        // isNull first.
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEntityId: String
                        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        val _tmpNickname: String?
                        if (_stmt.isNull(_columnIndexOfNickname)) {
                            _tmpNickname = null
                        } else {
                            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                        }
                        val _tmpUserType: String?
                        if (_stmt.isNull(_columnIndexOfUserType)) {
                            _tmpUserType = null
                        } else {
                            _tmpUserType = _stmt.getText(_columnIndexOfUserType)
                        }
                        val _tmpKarma: Float
                        // karma is read as a floating value and narrowed to Float, with no NULL
                        // check. Float keeps 24 bits of mantissa, so 16777217.0 comes back as
                        // 16777216.0.
                        _tmpKarma = _stmt.getDouble(_columnIndexOfKarma).toFloat()
                        // distance is nullable, and a NULL stays null rather than becoming 0. This
                        // matters because the query sorts on this same column.
                        val _tmpDistance: Float?
                        if (_stmt.isNull(_columnIndexOfDistance)) {
                            _tmpDistance = null
                        } else {
                            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
                        }
                        val _tmpIdeasCount: Int
                        // ideas_count, questions_count and stories_count are narrowed from Long to
                        // Int. votes_count, further down, stays a Long with its full range.
                        _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount).toInt()
                        val _tmpQuestionsCount: Int
                        _tmpQuestionsCount = _stmt.getLong(_columnIndexOfQuestionsCount).toInt()
                        // The three notification flags, is_current, the two mode flags and
                        // recommended are all non-null Booleans. Each is built by comparing the
                        // narrowed integer with 0.
                        val _tmpNotificationNew: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfNotificationNew).toInt()
                        _tmpNotificationNew = _tmp != 0
                        val _tmpNotificationEnd: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationEnd).toInt()
                        _tmpNotificationEnd = _tmp_1 != 0
                        val _tmpNotificationFeedback: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfNotificationFeedback).toInt()
                        _tmpNotificationFeedback = _tmp_2 != 0
                        val _tmpAvatar: String?
                        if (_stmt.isNull(_columnIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                        }
                        val _tmpAvatarSmall: String?
                        if (_stmt.isNull(_columnIndexOfAvatarSmall)) {
                            _tmpAvatarSmall = null
                        } else {
                            _tmpAvatarSmall = _stmt.getText(_columnIndexOfAvatarSmall)
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        val _tmpCurrentEntityId: String?
                        if (_stmt.isNull(_columnIndexOfCurrentEntityId)) {
                            _tmpCurrentEntityId = null
                        } else {
                            _tmpCurrentEntityId = _stmt.getText(_columnIndexOfCurrentEntityId)
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        val _tmpInvitUrl: String?
                        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
                            _tmpInvitUrl = null
                        } else {
                            _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
                        }
                        val _tmpIsCurrent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                        _tmpIsCurrent = _tmp_3 != 0
                        val _tmpPin: String?
                        if (_stmt.isNull(_columnIndexOfPin)) {
                            _tmpPin = null
                        } else {
                            _tmpPin = _stmt.getText(_columnIndexOfPin)
                        }
                        val _tmpStoriesCount: Int
                        _tmpStoriesCount = _stmt.getLong(_columnIndexOfStoriesCount).toInt()
                        val _tmpPublicModeEnabled: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfPublicModeEnabled).toInt()
                        _tmpPublicModeEnabled = _tmp_4 != 0
                        val _tmpPrivateModeEnabled: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfPrivateModeEnabled).toInt()
                        _tmpPrivateModeEnabled = _tmp_5 != 0
                        val _tmpVotesCount: Long
                        // votes_count keeps the Long from getLong unchanged, so a count above
                        // Int.MAX_VALUE, such as 3000000000, arrives intact.
                        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                        val _tmpSegments: UserSegments?
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfSegments)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfSegments)
                        }
                        // segments is read as text, or as null for a NULL column, and the
                        // converter turns that into UserSegments?. What the converter does with
                        // null or malformed text decides this field. An exception thrown by it
                        // aborts the whole call.
                        _tmpSegments = UserSegmentsConverter.fromString(_tmp_6)
                        val _tmpBlocked: Boolean?
                        val _tmp_7: Int?
                        if (_stmt.isNull(_columnIndexOfBlocked)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                        }
                        // blocked stays three-valued, like paragraph unread. NULL gives null, 0
                        // gives false, and any other value gives true.
                        _tmpBlocked = _tmp_7?.let { it != 0 }
                        val _tmpConnectedAt: String?
                        if (_stmt.isNull(_columnIndexOfConnectedAt)) {
                            _tmpConnectedAt = null
                        } else {
                            _tmpConnectedAt = _stmt.getText(_columnIndexOfConnectedAt)
                        }
                        val _tmpRecommended: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfRecommended).toInt()
                        _tmpRecommended = _tmp_8 != 0
                        // The Uploader is null only when all thirteen uploader_ columns are NULL.
                        // If even one holds a value, for example only uploader_key, an Uploader is
                        // created and the other twelve fields are explicitly set to null. A partly
                        // filled row therefore yields a partly filled object rather than none.
                        val _tmpUploader: Uploader?
                        if (_stmt.isNull(_columnIndexOfUploaderrealKey) &&
                            _stmt.isNull(_columnIndexOfUploaderacl) &&
                            _stmt.isNull(_columnIndexOfUploaderpolicy) &&
                            _stmt.isNull(_columnIndexOfUploadersignature) &&
                            _stmt.isNull(_columnIndexOfUploaderkey) &&
                            _stmt.isNull(_columnIndexOfUploaderawsAccessKeyId) &&
                            _stmt.isNull(_columnIndexOfUploadersuccessActionStatus) &&
                            _stmt.isNull(_columnIndexOfUploaderalgorithm) &&
                            _stmt.isNull(_columnIndexOfUploadercredential) &&
                            _stmt.isNull(_columnIndexOfUploaderdate) &&
                            _stmt.isNull(_columnIndexOfUploaderaction) &&
                            _stmt.isNull(_columnIndexOfUploadermethod) &&
                            _stmt.isNull(_columnIndexOfUploaderenctype)) {
                            _tmpUploader = null
                        } else {
                            // A new Uploader is created for each row, so two users never share an
                            // Uploader instance produced by this mapping.
                            _tmpUploader = Uploader()
                            // Each field is assigned in both cases of its if, so every property of
                            // the new Uploader ends up holding either the column's text or null,
                            // whatever its initial value was.
                            if (_stmt.isNull(_columnIndexOfUploaderrealKey)) _tmpUploader.real_key = null else _tmpUploader.real_key = _stmt.getText(_columnIndexOfUploaderrealKey)
                            if (_stmt.isNull(_columnIndexOfUploaderacl)) _tmpUploader.acl = null else _tmpUploader.acl = _stmt.getText(_columnIndexOfUploaderacl)
                            if (_stmt.isNull(_columnIndexOfUploaderpolicy)) _tmpUploader.policy = null else _tmpUploader.policy = _stmt.getText(_columnIndexOfUploaderpolicy)
                            if (_stmt.isNull(_columnIndexOfUploadersignature)) _tmpUploader.signature = null else _tmpUploader.signature = _stmt.getText(_columnIndexOfUploadersignature)
                            if (_stmt.isNull(_columnIndexOfUploaderkey)) _tmpUploader.key = null else _tmpUploader.key = _stmt.getText(_columnIndexOfUploaderkey)
                            if (_stmt.isNull(_columnIndexOfUploaderawsAccessKeyId)) _tmpUploader.aws_access_key_id = null else _tmpUploader.aws_access_key_id = _stmt.getText(_columnIndexOfUploaderawsAccessKeyId)
                            if (_stmt.isNull(_columnIndexOfUploadersuccessActionStatus)) _tmpUploader.success_action_status = null else _tmpUploader.success_action_status = _stmt.getText(_columnIndexOfUploadersuccessActionStatus)
                            if (_stmt.isNull(_columnIndexOfUploaderalgorithm)) _tmpUploader.algorithm = null else _tmpUploader.algorithm = _stmt.getText(_columnIndexOfUploaderalgorithm)
                            if (_stmt.isNull(_columnIndexOfUploadercredential)) _tmpUploader.credential = null else _tmpUploader.credential = _stmt.getText(_columnIndexOfUploadercredential)
                            if (_stmt.isNull(_columnIndexOfUploaderdate)) _tmpUploader.date = null else _tmpUploader.date = _stmt.getText(_columnIndexOfUploaderdate)
                            if (_stmt.isNull(_columnIndexOfUploaderaction)) _tmpUploader.action = null else _tmpUploader.action = _stmt.getText(_columnIndexOfUploaderaction)
                            if (_stmt.isNull(_columnIndexOfUploadermethod)) _tmpUploader.method = null else _tmpUploader.method = _stmt.getText(_columnIndexOfUploadermethod)
                            if (_stmt.isNull(_columnIndexOfUploaderenctype)) _tmpUploader.enctype = null else _tmpUploader.enctype = _stmt.getText(_columnIndexOfUploaderenctype)
                        }
                        // UserEntity receives twenty-nine positional arguments, and their order
                        // differs from the column order. The Uploader goes fifteenth, right after
                        // url, not at the end where its columns sit.
                        _item =
                            UserEntity(_tmpId,_tmpEntityId,_tmpNickname,_tmpUserType,_tmpKarma,_tmpDistance,_tmpIdeasCount,_tmpQuestionsCount,_tmpNotificationNew,_tmpNotificationEnd,_tmpNotificationFeedback,_tmpAvatar,_tmpAvatarSmall,_tmpUrl,_tmpUploader,_tmpCurrentEntityId,_tmpCreatedAt,_tmpUpdatedAt,_tmpInvitUrl,_tmpIsCurrent,_tmpPin,_tmpStoriesCount,_tmpPublicModeEnabled,_tmpPrivateModeEnabled,_tmpVotesCount,_tmpSegments,_tmpBlocked,_tmpConnectedAt,_tmpRecommended)
                        _result.add(_item)
                    }
                    // Every returned row passed the filter recommended = 1, so each entity's
                    // recommended flag reads true. An entity with no such users gives an empty
                    // list.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 24 reads the one user whose id equals argument, using the same column lookups
            // and row mapping as branch 23. It returns null when the id is unknown. Only the first
            // stepped row is read.
            24 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_user WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                    val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                    val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "user_type")
                    val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
                    val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
                    val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
                    val _columnIndexOfQuestionsCount: Int = getColumnIndexOrThrow(_stmt, "questions_count")
                    val _columnIndexOfNotificationNew: Int = getColumnIndexOrThrow(_stmt, "notification_new")
                    val _columnIndexOfNotificationEnd: Int = getColumnIndexOrThrow(_stmt, "notification_end")
                    val _columnIndexOfNotificationFeedback: Int = getColumnIndexOrThrow(_stmt, "notification_feedback")
                    val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                    val _columnIndexOfAvatarSmall: Int = getColumnIndexOrThrow(_stmt, "avatar_small")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfCurrentEntityId: Int = getColumnIndexOrThrow(_stmt, "current_entity_id")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfInvitUrl: Int = getColumnIndexOrThrow(_stmt, "invit_url")
                    val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
                    val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
                    val _columnIndexOfStoriesCount: Int = getColumnIndexOrThrow(_stmt, "stories_count")
                    val _columnIndexOfPublicModeEnabled: Int = getColumnIndexOrThrow(_stmt, "public_mode_enabled")
                    val _columnIndexOfPrivateModeEnabled: Int = getColumnIndexOrThrow(_stmt, "private_mode_enabled")
                    val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
                    val _columnIndexOfSegments: Int = getColumnIndexOrThrow(_stmt, "segments")
                    val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
                    val _columnIndexOfConnectedAt: Int = getColumnIndexOrThrow(_stmt, "connected_at")
                    val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
                    val _columnIndexOfUploaderrealKey: Int = getColumnIndexOrThrow(_stmt, "uploader_real_key")
                    val _columnIndexOfUploaderacl: Int = getColumnIndexOrThrow(_stmt, "uploader_acl")
                    val _columnIndexOfUploaderpolicy: Int = getColumnIndexOrThrow(_stmt, "uploader_policy")
                    val _columnIndexOfUploadersignature: Int = getColumnIndexOrThrow(_stmt, "uploader_signature")
                    val _columnIndexOfUploaderkey: Int = getColumnIndexOrThrow(_stmt, "uploader_key")
                    val _columnIndexOfUploaderawsAccessKeyId: Int = getColumnIndexOrThrow(_stmt, "uploader_aws_access_key_id")
                    val _columnIndexOfUploadersuccessActionStatus: Int = getColumnIndexOrThrow(_stmt, "uploader_success_action_status")
                    val _columnIndexOfUploaderalgorithm: Int = getColumnIndexOrThrow(_stmt, "uploader_algorithm")
                    val _columnIndexOfUploadercredential: Int = getColumnIndexOrThrow(_stmt, "uploader_credential")
                    val _columnIndexOfUploaderdate: Int = getColumnIndexOrThrow(_stmt, "uploader_date")
                    val _columnIndexOfUploaderaction: Int = getColumnIndexOrThrow(_stmt, "uploader_action")
                    val _columnIndexOfUploadermethod: Int = getColumnIndexOrThrow(_stmt, "uploader_method")
                    val _columnIndexOfUploaderenctype: Int = getColumnIndexOrThrow(_stmt, "uploader_enctype")
                    // A single nullable result replaces branch 23's list. The body below applies
                    // the same mapping, with the step inside an if instead of a while.
                    val _result: UserEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEntityId: String
                        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        val _tmpNickname: String?
                        if (_stmt.isNull(_columnIndexOfNickname)) {
                            _tmpNickname = null
                        } else {
                            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                        }
                        val _tmpUserType: String?
                        if (_stmt.isNull(_columnIndexOfUserType)) {
                            _tmpUserType = null
                        } else {
                            _tmpUserType = _stmt.getText(_columnIndexOfUserType)
                        }
                        val _tmpKarma: Float
                        _tmpKarma = _stmt.getDouble(_columnIndexOfKarma).toFloat()
                        val _tmpDistance: Float?
                        if (_stmt.isNull(_columnIndexOfDistance)) {
                            _tmpDistance = null
                        } else {
                            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
                        }
                        val _tmpIdeasCount: Int
                        _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount).toInt()
                        val _tmpQuestionsCount: Int
                        _tmpQuestionsCount = _stmt.getLong(_columnIndexOfQuestionsCount).toInt()
                        val _tmpNotificationNew: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfNotificationNew).toInt()
                        _tmpNotificationNew = _tmp != 0
                        val _tmpNotificationEnd: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationEnd).toInt()
                        _tmpNotificationEnd = _tmp_1 != 0
                        val _tmpNotificationFeedback: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfNotificationFeedback).toInt()
                        _tmpNotificationFeedback = _tmp_2 != 0
                        val _tmpAvatar: String?
                        if (_stmt.isNull(_columnIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                        }
                        val _tmpAvatarSmall: String?
                        if (_stmt.isNull(_columnIndexOfAvatarSmall)) {
                            _tmpAvatarSmall = null
                        } else {
                            _tmpAvatarSmall = _stmt.getText(_columnIndexOfAvatarSmall)
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        val _tmpCurrentEntityId: String?
                        if (_stmt.isNull(_columnIndexOfCurrentEntityId)) {
                            _tmpCurrentEntityId = null
                        } else {
                            _tmpCurrentEntityId = _stmt.getText(_columnIndexOfCurrentEntityId)
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        val _tmpInvitUrl: String?
                        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
                            _tmpInvitUrl = null
                        } else {
                            _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
                        }
                        val _tmpIsCurrent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                        _tmpIsCurrent = _tmp_3 != 0
                        val _tmpPin: String?
                        if (_stmt.isNull(_columnIndexOfPin)) {
                            _tmpPin = null
                        } else {
                            _tmpPin = _stmt.getText(_columnIndexOfPin)
                        }
                        val _tmpStoriesCount: Int
                        _tmpStoriesCount = _stmt.getLong(_columnIndexOfStoriesCount).toInt()
                        val _tmpPublicModeEnabled: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfPublicModeEnabled).toInt()
                        _tmpPublicModeEnabled = _tmp_4 != 0
                        val _tmpPrivateModeEnabled: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfPrivateModeEnabled).toInt()
                        _tmpPrivateModeEnabled = _tmp_5 != 0
                        val _tmpVotesCount: Long
                        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                        val _tmpSegments: UserSegments?
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfSegments)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfSegments)
                        }
                        // segments, blocked and the Uploader grouping follow the same rules as in
                        // branch 23. The converter decides segments, a NULL blocked stays null,
                        // and the Uploader is null only when all thirteen of its columns are NULL.
                        _tmpSegments = UserSegmentsConverter.fromString(_tmp_6)
                        val _tmpBlocked: Boolean?
                        val _tmp_7: Int?
                        if (_stmt.isNull(_columnIndexOfBlocked)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                        }
                        _tmpBlocked = _tmp_7?.let { it != 0 }
                        val _tmpConnectedAt: String?
                        if (_stmt.isNull(_columnIndexOfConnectedAt)) {
                            _tmpConnectedAt = null
                        } else {
                            _tmpConnectedAt = _stmt.getText(_columnIndexOfConnectedAt)
                        }
                        val _tmpRecommended: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfRecommended).toInt()
                        // recommended is read as stored. Unlike branch 23, no filter forces it to
                        // be true, so it reflects the row as it is.
                        _tmpRecommended = _tmp_8 != 0
                        val _tmpUploader: Uploader?
                        if (_stmt.isNull(_columnIndexOfUploaderrealKey) &&
                            _stmt.isNull(_columnIndexOfUploaderacl) &&
                            _stmt.isNull(_columnIndexOfUploaderpolicy) &&
                            _stmt.isNull(_columnIndexOfUploadersignature) &&
                            _stmt.isNull(_columnIndexOfUploaderkey) &&
                            _stmt.isNull(_columnIndexOfUploaderawsAccessKeyId) &&
                            _stmt.isNull(_columnIndexOfUploadersuccessActionStatus) &&
                            _stmt.isNull(_columnIndexOfUploaderalgorithm) &&
                            _stmt.isNull(_columnIndexOfUploadercredential) &&
                            _stmt.isNull(_columnIndexOfUploaderdate) &&
                            _stmt.isNull(_columnIndexOfUploaderaction) &&
                            _stmt.isNull(_columnIndexOfUploadermethod) &&
                            _stmt.isNull(_columnIndexOfUploaderenctype)) {
                            _tmpUploader = null
                        } else {
                            _tmpUploader = Uploader()
                            if (_stmt.isNull(_columnIndexOfUploaderrealKey)) _tmpUploader.real_key = null else _tmpUploader.real_key = _stmt.getText(_columnIndexOfUploaderrealKey)
                            if (_stmt.isNull(_columnIndexOfUploaderacl)) _tmpUploader.acl = null else _tmpUploader.acl = _stmt.getText(_columnIndexOfUploaderacl)
                            if (_stmt.isNull(_columnIndexOfUploaderpolicy)) _tmpUploader.policy = null else _tmpUploader.policy = _stmt.getText(_columnIndexOfUploaderpolicy)
                            if (_stmt.isNull(_columnIndexOfUploadersignature)) _tmpUploader.signature = null else _tmpUploader.signature = _stmt.getText(_columnIndexOfUploadersignature)
                            if (_stmt.isNull(_columnIndexOfUploaderkey)) _tmpUploader.key = null else _tmpUploader.key = _stmt.getText(_columnIndexOfUploaderkey)
                            if (_stmt.isNull(_columnIndexOfUploaderawsAccessKeyId)) _tmpUploader.aws_access_key_id = null else _tmpUploader.aws_access_key_id = _stmt.getText(_columnIndexOfUploaderawsAccessKeyId)
                            if (_stmt.isNull(_columnIndexOfUploadersuccessActionStatus)) _tmpUploader.success_action_status = null else _tmpUploader.success_action_status = _stmt.getText(_columnIndexOfUploadersuccessActionStatus)
                            if (_stmt.isNull(_columnIndexOfUploaderalgorithm)) _tmpUploader.algorithm = null else _tmpUploader.algorithm = _stmt.getText(_columnIndexOfUploaderalgorithm)
                            if (_stmt.isNull(_columnIndexOfUploadercredential)) _tmpUploader.credential = null else _tmpUploader.credential = _stmt.getText(_columnIndexOfUploadercredential)
                            if (_stmt.isNull(_columnIndexOfUploaderdate)) _tmpUploader.date = null else _tmpUploader.date = _stmt.getText(_columnIndexOfUploaderdate)
                            if (_stmt.isNull(_columnIndexOfUploaderaction)) _tmpUploader.action = null else _tmpUploader.action = _stmt.getText(_columnIndexOfUploaderaction)
                            if (_stmt.isNull(_columnIndexOfUploadermethod)) _tmpUploader.method = null else _tmpUploader.method = _stmt.getText(_columnIndexOfUploadermethod)
                            if (_stmt.isNull(_columnIndexOfUploaderenctype)) _tmpUploader.enctype = null else _tmpUploader.enctype = _stmt.getText(_columnIndexOfUploaderenctype)
                        }
                        _result =
                            UserEntity(_tmpId,_tmpEntityId,_tmpNickname,_tmpUserType,_tmpKarma,_tmpDistance,_tmpIdeasCount,_tmpQuestionsCount,_tmpNotificationNew,_tmpNotificationEnd,_tmpNotificationFeedback,_tmpAvatar,_tmpAvatarSmall,_tmpUrl,_tmpUploader,_tmpCurrentEntityId,_tmpCreatedAt,_tmpUpdatedAt,_tmpInvitUrl,_tmpIsCurrent,_tmpPin,_tmpStoriesCount,_tmpPublicModeEnabled,_tmpPrivateModeEnabled,_tmpVotesCount,_tmpSegments,_tmpBlocked,_tmpConnectedAt,_tmpRecommended)
                    } else {
                        _result = null
                    }
                    // Returns the user or null. The column lookups above run even when the query
                    // matches nothing, so a missing column fails even for an unknown id.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 25 runs exactly the same SQL text as branch 24 and maps the row the same way.
            // For one argument and one database state, the two indices give the same field values,
            // and both return null for an unknown id.
            25 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT * FROM table_user WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
                    val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
                    val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "user_type")
                    val _columnIndexOfKarma: Int = getColumnIndexOrThrow(_stmt, "karma")
                    val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
                    val _columnIndexOfIdeasCount: Int = getColumnIndexOrThrow(_stmt, "ideas_count")
                    val _columnIndexOfQuestionsCount: Int = getColumnIndexOrThrow(_stmt, "questions_count")
                    val _columnIndexOfNotificationNew: Int = getColumnIndexOrThrow(_stmt, "notification_new")
                    val _columnIndexOfNotificationEnd: Int = getColumnIndexOrThrow(_stmt, "notification_end")
                    val _columnIndexOfNotificationFeedback: Int = getColumnIndexOrThrow(_stmt, "notification_feedback")
                    val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_stmt, "avatar")
                    val _columnIndexOfAvatarSmall: Int = getColumnIndexOrThrow(_stmt, "avatar_small")
                    val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                    val _columnIndexOfCurrentEntityId: Int = getColumnIndexOrThrow(_stmt, "current_entity_id")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
                    val _columnIndexOfInvitUrl: Int = getColumnIndexOrThrow(_stmt, "invit_url")
                    val _columnIndexOfIsCurrent: Int = getColumnIndexOrThrow(_stmt, "is_current")
                    val _columnIndexOfPin: Int = getColumnIndexOrThrow(_stmt, "pin")
                    val _columnIndexOfStoriesCount: Int = getColumnIndexOrThrow(_stmt, "stories_count")
                    val _columnIndexOfPublicModeEnabled: Int = getColumnIndexOrThrow(_stmt, "public_mode_enabled")
                    val _columnIndexOfPrivateModeEnabled: Int = getColumnIndexOrThrow(_stmt, "private_mode_enabled")
                    val _columnIndexOfVotesCount: Int = getColumnIndexOrThrow(_stmt, "votes_count")
                    val _columnIndexOfSegments: Int = getColumnIndexOrThrow(_stmt, "segments")
                    val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
                    val _columnIndexOfConnectedAt: Int = getColumnIndexOrThrow(_stmt, "connected_at")
                    val _columnIndexOfRecommended: Int = getColumnIndexOrThrow(_stmt, "recommended")
                    val _columnIndexOfUploaderrealKey: Int = getColumnIndexOrThrow(_stmt, "uploader_real_key")
                    val _columnIndexOfUploaderacl: Int = getColumnIndexOrThrow(_stmt, "uploader_acl")
                    val _columnIndexOfUploaderpolicy: Int = getColumnIndexOrThrow(_stmt, "uploader_policy")
                    val _columnIndexOfUploadersignature: Int = getColumnIndexOrThrow(_stmt, "uploader_signature")
                    val _columnIndexOfUploaderkey: Int = getColumnIndexOrThrow(_stmt, "uploader_key")
                    val _columnIndexOfUploaderawsAccessKeyId: Int = getColumnIndexOrThrow(_stmt, "uploader_aws_access_key_id")
                    val _columnIndexOfUploadersuccessActionStatus: Int = getColumnIndexOrThrow(_stmt, "uploader_success_action_status")
                    val _columnIndexOfUploaderalgorithm: Int = getColumnIndexOrThrow(_stmt, "uploader_algorithm")
                    val _columnIndexOfUploadercredential: Int = getColumnIndexOrThrow(_stmt, "uploader_credential")
                    val _columnIndexOfUploaderdate: Int = getColumnIndexOrThrow(_stmt, "uploader_date")
                    val _columnIndexOfUploaderaction: Int = getColumnIndexOrThrow(_stmt, "uploader_action")
                    val _columnIndexOfUploadermethod: Int = getColumnIndexOrThrow(_stmt, "uploader_method")
                    val _columnIndexOfUploaderenctype: Int = getColumnIndexOrThrow(_stmt, "uploader_enctype")
                    // As in branch 24, the result is nullable and is set by a single step.
                    val _result: UserEntity?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpEntityId: String
                        _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
                        val _tmpNickname: String?
                        if (_stmt.isNull(_columnIndexOfNickname)) {
                            _tmpNickname = null
                        } else {
                            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                        }
                        val _tmpUserType: String?
                        if (_stmt.isNull(_columnIndexOfUserType)) {
                            _tmpUserType = null
                        } else {
                            _tmpUserType = _stmt.getText(_columnIndexOfUserType)
                        }
                        val _tmpKarma: Float
                        _tmpKarma = _stmt.getDouble(_columnIndexOfKarma).toFloat()
                        val _tmpDistance: Float?
                        if (_stmt.isNull(_columnIndexOfDistance)) {
                            _tmpDistance = null
                        } else {
                            _tmpDistance = _stmt.getDouble(_columnIndexOfDistance).toFloat()
                        }
                        val _tmpIdeasCount: Int
                        _tmpIdeasCount = _stmt.getLong(_columnIndexOfIdeasCount).toInt()
                        val _tmpQuestionsCount: Int
                        _tmpQuestionsCount = _stmt.getLong(_columnIndexOfQuestionsCount).toInt()
                        val _tmpNotificationNew: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfNotificationNew).toInt()
                        _tmpNotificationNew = _tmp != 0
                        val _tmpNotificationEnd: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfNotificationEnd).toInt()
                        _tmpNotificationEnd = _tmp_1 != 0
                        val _tmpNotificationFeedback: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfNotificationFeedback).toInt()
                        _tmpNotificationFeedback = _tmp_2 != 0
                        val _tmpAvatar: String?
                        if (_stmt.isNull(_columnIndexOfAvatar)) {
                            _tmpAvatar = null
                        } else {
                            _tmpAvatar = _stmt.getText(_columnIndexOfAvatar)
                        }
                        val _tmpAvatarSmall: String?
                        if (_stmt.isNull(_columnIndexOfAvatarSmall)) {
                            _tmpAvatarSmall = null
                        } else {
                            _tmpAvatarSmall = _stmt.getText(_columnIndexOfAvatarSmall)
                        }
                        val _tmpUrl: String?
                        if (_stmt.isNull(_columnIndexOfUrl)) {
                            _tmpUrl = null
                        } else {
                            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                        }
                        val _tmpCurrentEntityId: String?
                        if (_stmt.isNull(_columnIndexOfCurrentEntityId)) {
                            _tmpCurrentEntityId = null
                        } else {
                            _tmpCurrentEntityId = _stmt.getText(_columnIndexOfCurrentEntityId)
                        }
                        val _tmpCreatedAt: String?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmpCreatedAt = null
                        } else {
                            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                        }
                        val _tmpUpdatedAt: String?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                        }
                        val _tmpInvitUrl: String?
                        if (_stmt.isNull(_columnIndexOfInvitUrl)) {
                            _tmpInvitUrl = null
                        } else {
                            _tmpInvitUrl = _stmt.getText(_columnIndexOfInvitUrl)
                        }
                        val _tmpIsCurrent: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsCurrent).toInt()
                        _tmpIsCurrent = _tmp_3 != 0
                        val _tmpPin: String?
                        if (_stmt.isNull(_columnIndexOfPin)) {
                            _tmpPin = null
                        } else {
                            _tmpPin = _stmt.getText(_columnIndexOfPin)
                        }
                        val _tmpStoriesCount: Int
                        _tmpStoriesCount = _stmt.getLong(_columnIndexOfStoriesCount).toInt()
                        val _tmpPublicModeEnabled: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfPublicModeEnabled).toInt()
                        _tmpPublicModeEnabled = _tmp_4 != 0
                        val _tmpPrivateModeEnabled: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfPrivateModeEnabled).toInt()
                        _tmpPrivateModeEnabled = _tmp_5 != 0
                        val _tmpVotesCount: Long
                        _tmpVotesCount = _stmt.getLong(_columnIndexOfVotesCount)
                        val _tmpSegments: UserSegments?
                        val _tmp_6: String?
                        if (_stmt.isNull(_columnIndexOfSegments)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getText(_columnIndexOfSegments)
                        }
                        _tmpSegments = UserSegmentsConverter.fromString(_tmp_6)
                        val _tmpBlocked: Boolean?
                        val _tmp_7: Int?
                        if (_stmt.isNull(_columnIndexOfBlocked)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfBlocked).toInt()
                        }
                        _tmpBlocked = _tmp_7?.let { it != 0 }
                        val _tmpConnectedAt: String?
                        if (_stmt.isNull(_columnIndexOfConnectedAt)) {
                            _tmpConnectedAt = null
                        } else {
                            _tmpConnectedAt = _stmt.getText(_columnIndexOfConnectedAt)
                        }
                        val _tmpRecommended: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfRecommended).toInt()
                        _tmpRecommended = _tmp_8 != 0
                        val _tmpUploader: Uploader?
                        if (_stmt.isNull(_columnIndexOfUploaderrealKey) &&
                            _stmt.isNull(_columnIndexOfUploaderacl) &&
                            _stmt.isNull(_columnIndexOfUploaderpolicy) &&
                            _stmt.isNull(_columnIndexOfUploadersignature) &&
                            _stmt.isNull(_columnIndexOfUploaderkey) &&
                            _stmt.isNull(_columnIndexOfUploaderawsAccessKeyId) &&
                            _stmt.isNull(_columnIndexOfUploadersuccessActionStatus) &&
                            _stmt.isNull(_columnIndexOfUploaderalgorithm) &&
                            _stmt.isNull(_columnIndexOfUploadercredential) &&
                            _stmt.isNull(_columnIndexOfUploaderdate) &&
                            _stmt.isNull(_columnIndexOfUploaderaction) &&
                            _stmt.isNull(_columnIndexOfUploadermethod) &&
                            _stmt.isNull(_columnIndexOfUploaderenctype)) {
                            _tmpUploader = null
                        } else {
                            _tmpUploader = Uploader()
                            if (_stmt.isNull(_columnIndexOfUploaderrealKey)) _tmpUploader.real_key = null else _tmpUploader.real_key = _stmt.getText(_columnIndexOfUploaderrealKey)
                            if (_stmt.isNull(_columnIndexOfUploaderacl)) _tmpUploader.acl = null else _tmpUploader.acl = _stmt.getText(_columnIndexOfUploaderacl)
                            if (_stmt.isNull(_columnIndexOfUploaderpolicy)) _tmpUploader.policy = null else _tmpUploader.policy = _stmt.getText(_columnIndexOfUploaderpolicy)
                            if (_stmt.isNull(_columnIndexOfUploadersignature)) _tmpUploader.signature = null else _tmpUploader.signature = _stmt.getText(_columnIndexOfUploadersignature)
                            if (_stmt.isNull(_columnIndexOfUploaderkey)) _tmpUploader.key = null else _tmpUploader.key = _stmt.getText(_columnIndexOfUploaderkey)
                            if (_stmt.isNull(_columnIndexOfUploaderawsAccessKeyId)) _tmpUploader.aws_access_key_id = null else _tmpUploader.aws_access_key_id = _stmt.getText(_columnIndexOfUploaderawsAccessKeyId)
                            if (_stmt.isNull(_columnIndexOfUploadersuccessActionStatus)) _tmpUploader.success_action_status = null else _tmpUploader.success_action_status = _stmt.getText(_columnIndexOfUploadersuccessActionStatus)
                            if (_stmt.isNull(_columnIndexOfUploaderalgorithm)) _tmpUploader.algorithm = null else _tmpUploader.algorithm = _stmt.getText(_columnIndexOfUploaderalgorithm)
                            if (_stmt.isNull(_columnIndexOfUploadercredential)) _tmpUploader.credential = null else _tmpUploader.credential = _stmt.getText(_columnIndexOfUploadercredential)
                            if (_stmt.isNull(_columnIndexOfUploaderdate)) _tmpUploader.date = null else _tmpUploader.date = _stmt.getText(_columnIndexOfUploaderdate)
                            if (_stmt.isNull(_columnIndexOfUploaderaction)) _tmpUploader.action = null else _tmpUploader.action = _stmt.getText(_columnIndexOfUploaderaction)
                            if (_stmt.isNull(_columnIndexOfUploadermethod)) _tmpUploader.method = null else _tmpUploader.method = _stmt.getText(_columnIndexOfUploadermethod)
                            if (_stmt.isNull(_columnIndexOfUploaderenctype)) _tmpUploader.enctype = null else _tmpUploader.enctype = _stmt.getText(_columnIndexOfUploaderenctype)
                        }
                        // The same twenty-nine positional arguments as in branches 23 and 24, with
                        // the Uploader fifteenth.
                        _result =
                            UserEntity(_tmpId,_tmpEntityId,_tmpNickname,_tmpUserType,_tmpKarma,_tmpDistance,_tmpIdeasCount,_tmpQuestionsCount,_tmpNotificationNew,_tmpNotificationEnd,_tmpNotificationFeedback,_tmpAvatar,_tmpAvatarSmall,_tmpUrl,_tmpUploader,_tmpCurrentEntityId,_tmpCreatedAt,_tmpUpdatedAt,_tmpInvitUrl,_tmpIsCurrent,_tmpPin,_tmpStoriesCount,_tmpPublicModeEnabled,_tmpPrivateModeEnabled,_tmpVotesCount,_tmpSegments,_tmpBlocked,_tmpConnectedAt,_tmpRecommended)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Branch 26 rewrites is_current on every user row in one statement: the row whose id
            // equals argument gets 1 and every other row gets 0. With users a, b and c where b is
            // current, argument "c" leaves a = 0, b = 0 and c = 1. An id that matches no row
            // leaves every user at 0. Because it is a single UPDATE, no other statement can run
            // between clearing the old flag and setting the new one.
            26 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_user SET is_current = CASE WHEN id = ? THEN 1 ELSE 0 END"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    // One step applies the CASE to each row of table_user. There is no WHERE
                    // clause, so the work grows with the number of users.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 27 sets blocked to 1 for the user whose id equals argument. Branch 22 clears
            // it.
            27 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "UPDATE table_user SET blocked = 1 WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            // Branch 28 deletes every voter row of the idea whose idea_id equals argument. After
            // that, the final branch returns an empty list for that idea.
            28 -> run {
                val _connection = connection as SQLiteConnection
                val _sql: String = "DELETE FROM table_voter WHERE idea_id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }

            else -> run {
                // The else branch catches every queryIndex not handled above, meaning any value
                // below 0 or above 28, so 29 and -1 both run this query. No index fails for being
                // out of range. It returns the user_id values of voters for the idea whose idea_id
                // equals argument, ordered by orderIndex ascending. An idea without voters gives
                // an empty list.
                val _connection = connection as SQLiteConnection
                val _sql: String = "SELECT user_id FROM table_voter WHERE idea_id = ? ORDER BY orderIndex ASC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, argument)
                    val _result: MutableList<String> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: String
                        // user_id is column 0 of the result, read as text. orderIndex is used only
                        // for sorting and is not part of the output.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    // The list is in orderIndex order. Voters that share an orderIndex come back
                    // in an order the query does not fix.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
