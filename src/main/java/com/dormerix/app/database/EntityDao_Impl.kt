/*
 * Implements EntityDao over a RoomDatabase. Each method builds a callback object from this DAO and
 * its arguments, then hands it to performBlocking; read results come back untyped and are cast to
 * the declared return type. The DAO is passed to those callbacks and to its insertion adapter, so
 * they share its converters and adapter through it. observeCurrent uses createFlow instead, tied
 * to table_entity.
 */
package com.dormerix.app.database

import app.database.actions.DatabaseAction

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking

import com.dormerix.app.database.converters.DomainsListConverter
import com.dormerix.app.database.converters.EntitySegmentsListConverter
import com.dormerix.app.database.model.EntityEntity
import com.urbanairship.cache.CallbackDispatcher

import app.dao.EntityQuery

import app.database.dispatch.DatabaseActionHandler

import kotlinx.coroutines.flow.Flow

@Suppress("ktlint", "UNCHECKED_CAST")
internal class EntityDao_Impl(
    __db: RoomDatabase,
) : EntityDao {
    val __db: RoomDatabase

    val segmentsConverter: EntitySegmentsListConverter = EntitySegmentsListConverter()

    /**
     * Refers to the DomainsListConverter object itself rather than constructing an instance,
     * unlike segmentsConverter above.
     */
    val __domainsListConverter: DomainsListConverter = DomainsListConverter

    val insertAdapter: EntityInsertionAdapter

    /**
     * The converter properties are initialized before this block runs, so the adapter built from
     * this DAO can already use them in bind.
     */
    init {
        this.__db = __db
        this.insertAdapter = EntityInsertionAdapter(this)
    }

    override fun insert(entity: EntityEntity) {
        // Write calls pass false then true to performBlocking and read calls pass true then false;
        // new methods keep the same pairing.
        performBlocking(__db, false, true, CallbackDispatcher(25, this, entity))
    }

    override fun setValidConsent(id: String) {
        performBlocking(__db, false, true, DatabaseAction(id, 24))
    }

    override fun resetEntitiesOnLaunch() {
        performBlocking(__db, false, true, DatabaseActionHandler(24))
    }

    override fun getAll(): List<EntityEntity> {
        // The cast to List is unchecked, so element types are not verified at this point.
        return performBlocking(__db, true, false, EntityQuery(this, 2)) as List<EntityEntity>
    }

    override fun getCurrentEntity(): EntityEntity? {
        return performBlocking(__db, true, false, EntityQuery(this, 1)) as EntityEntity?
    }

    override fun getCurrentId(): String? {
        return performBlocking(__db, true, false, DatabaseActionHandler(23)) as String?
    }

    override fun getById(id: String): EntityEntity? {
        return performBlocking(__db, true, false, CallbackDispatcher(26, id, this)) as EntityEntity?
    }

    override fun observeCurrent(): Flow<EntityEntity?> {
        // Only table_entity is listed, so the flow reacts to changes in that table and not to
        // changes in any other.
        val _tablesArray = arrayOf<String>("table_entity")
        return createFlow(
            __db,
            false,
            _tablesArray,
            EntityQuery(this, 0),
        ) as Flow<EntityEntity?>
    }

    companion object
}
