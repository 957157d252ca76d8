package com.dormerix.app.database

import app.database.actions.DatabaseAction

import androidx.room.RoomDatabase

import com.dormerix.app.database.converters.DomainsListConverter
import com.dormerix.app.database.converters.EntitySegmentsListConverter
import com.dormerix.app.database.model.EntityEntity
import com.urbanairship.cache.a_2

import app.dao.EntityQuery

import dbutil.executeBlocking

import app.database.dispatch.DatabaseActionHandler

import flow.DataFlow

@Suppress("ktlint")
internal class EntityDao_Impl(
    __db: RoomDatabase,
) : EntityDao {
    val __db: RoomDatabase

    val __segmentsListConverter: EntitySegmentsListConverter = EntitySegmentsListConverter()

    val __domainsListConverter: DomainsListConverter = DomainsListConverter()

    val __entityInsertionAdapter: EntityInsertionAdapter

    init {
        this.__db = __db
        // Property initializers run before this init block, so both converters already exist when
        // the adapter is built from this and later reads them through it.
        this.__entityInsertionAdapter = EntityInsertionAdapter(this)
    }

    override fun insert(entity: EntityEntity) {
        // Write calls pass false then true to executeBlocking and read calls pass true then false;
        // new methods keep the same pairing.
        executeBlocking(__db, false, true, a_2(25, this, entity))
    }

    override fun deleteById(id: String) {
        executeBlocking(__db, false, true, DatabaseAction(id, 24))
    }

    override fun deleteAll() {
        executeBlocking(__db, false, true, DatabaseActionHandler(24))
    }

    override fun getAll(): List<EntityEntity> {
        return executeBlocking(__db, true, false, EntityQuery(this, 2))
    }

    override fun getCurrent(): EntityEntity? {
        return executeBlocking(__db, true, false, EntityQuery(this, 1))
    }

    override fun getCurrentId(): String? {
        return executeBlocking(__db, true, false, DatabaseActionHandler(23))
    }

    override fun findById(id: String): EntityEntity? {
        return executeBlocking(__db, true, false, a_2(26, id, this))
    }

    override fun observeEntities(): DataFlow {
        // This name must match the table written by the adapter's INSERT statement.
        val _tablesArray = arrayOf<String>("table_entity")
        return android.support.v4.media.session.a_2.l(
            __db,
            _tablesArray,
            EntityQuery(this, 0),
        )
    }

    companion object
}
