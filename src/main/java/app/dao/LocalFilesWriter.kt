/*
 * Passes the given entity to the DAO's deletion adapter when mode is 0, and to its insertion
 * adapter for every other mode.
 */
package app.dao

import com.dormerix.app.database.LocalFilesDao_Impl
import com.dormerix.app.database.model.LocalFilesEntity
import androidx.sqlite.SQLiteConnection

class LocalFilesWriter(val dao: LocalFilesDao_Impl, val entity: LocalFilesEntity, val mode: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        if (mode == 0) dao.deletionAdapter.handle(connection, entity)
        else dao.insertionAdapter.insert(connection, entity)
    }

}
