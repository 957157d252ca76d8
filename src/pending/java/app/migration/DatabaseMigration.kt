package app.migration

import adapter.BundledSQLiteConnection
import driver.DriverConnection
import errors.NotImplementedException
import supportdb.SQLiteConnection

/**
 * Migrates a schema from startVersion to endVersion. Subclasses must implement the
 * SQLiteConnection form; the DriverConnection form only works unaided for bundled connections.
 */
abstract class DatabaseMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(connection: SQLiteConnection)

    /**
     * Default path unwraps a BundledSQLiteConnection and reuses migrate(SQLiteConnection); any
     * other driver connection throws unless a subclass overrides this.
     */
    open fun migrate(connection: DriverConnection) {
        // If a connection is an instance of BundledSQLiteConnection, it gives access to
        // the SQLiteConnection wrapped inside (the 'delegate'), so the migration runs
        // on that. Any other kind of connection needs a migrate(DriverConnection)
        // override.
        if (connection is BundledSQLiteConnection) {
            migrate(connection.delegate)
        } else {
            // Thrown for every non-bundled connection, so a migration run through another driver
            // fails instead of silently skipping its schema changes.
            throw NotImplementedException(
                "Migration functionality with a provided SQLiteDriver requires overriding " +
                    "the migrate(SQLiteConnection) function.",
            )
        }
    }
}
