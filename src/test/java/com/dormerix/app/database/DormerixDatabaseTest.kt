/*
 * Builds the app's Room database under its real file name and checks that the schema Room expects
 * matches the tables it created.
 */
package com.dormerix.app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.toSQLiteConnection
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DormerixDatabaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun opensUnderItsFileNameAndPassesItsOwnSchemaCheck() {
        val db = Room.databaseBuilder(context, DormerixDatabase::class.java, "com.dormerix.app.database")
            .allowMainThreadQueries()
            .build()
        // A first query makes Room open the database, which creates the file checked next.
        db.entityDao().getAll()
        assertTrue(context.getDatabasePath("com.dormerix.app.database").exists())

        // The layouts the schema check expects must match the tables the create step made, or a
        // migration from an older version would be refused.
        val createOpenDelegate = RoomDatabase::class.java.getDeclaredMethod("createOpenDelegate")
        // createOpenDelegate is not public, so it is reached by reflection and made accessible
        // before it is invoked.
        createOpenDelegate.isAccessible = true
        val delegate = createOpenDelegate.invoke(db) as RoomOpenDelegate
        // onValidateSchema compares the live tables with the expected layouts; on a mismatch,
        // expectedFoundMsg tells what was expected and what was found.
        val result = delegate.onValidateSchema(toSQLiteConnection(db.openHelper.writableDatabase))
        assertTrue(result.expectedFoundMsg, result.isValid)
        assertEquals(39, delegate.version)
        db.close()
    }
}
