/*
 * Generic base for per-entity table access: subclasses supply binding, reading and key handling,
 * while this class compiles and reuses insert, update and delete statements built from the table
 * schema. Each batch write locks its statement, binds each entity in turn and runs in one
 * transaction, or in the caller's when this thread already holds the database. After inserts the
 * row id goes back to the subclass, and reads turn a cursor into a lazy sequence of entities.
 */
package app.database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/**
 * 对一个类的操作
 */
@Suppress("unused")
abstract class EntityDao<T : Any>(
    val db: SQLiteDatabase,
    tableHelper: TableSchema
) {

    // 表名
    protected val tableName: String = tableHelper.tableName

    // 列
    protected val columns: Array<ColumnInfo> = tableHelper.columns

    // 主键的列
    private val primaryKeyColumns = columns.filter { it.primaryKey }.toTypedArray()

    // 插入语句
    private val insertStatement: SQLiteStatement by lazy {
        val sql = buildInsertSql("INSERT INTO", tableName, columns)
        // Compiled on first use and then reused by every call, so binding each entity overwrites
        // the previous values.
        db.compileStatement(sql)
    }

    // 插入或者替换语句
    private val insertOrReplaceStatement: SQLiteStatement by lazy {
        val sql = buildInsertSql("INSERT OR REPLACE INTO", tableName, columns)
        db.compileStatement(sql)
    }

    // 插入或者忽略语句
    private val insertOrIgnoreStatement: SQLiteStatement by lazy {
        val sql = buildInsertSql("INSERT OR IGNORE INTO", tableName, columns)
        db.compileStatement(sql)
    }

    // 更新语句
    private val updateStatement: SQLiteStatement by lazy {
        val sql = buildUpdateSql(tableName, columns, primaryKeyColumns)
        db.compileStatement(sql)
    }

    // 删除语句
    private val deleteStatement: SQLiteStatement by lazy {
        val sql = buildDeleteSql(tableName, primaryKeyColumns)
        db.compileStatement(sql)
    }

    // 查询所有的语句
    protected val selectAllSql by lazy { buildSelectSql(tableName, "T", columns) }

    // 数量的sql语句
    private val countSql by lazy { buildCountSql(tableName) }

    /**
     * 查询所有数据的游标
     */
    fun buildAllCursor(): Cursor {
        // Columns come back in schema order under alias T, matching the offset-0 read in
        // loadAsSequence.
        return db.rawQuery(selectAllSql, null)
    }

    /**
     * 插入
     */
    fun insert(vararg entities: T) {
        insert(entities.asIterable())
    }

    /**
     * 插入或者替换
     */
    fun insertOrReplace(vararg entities: T) {
        insertOrReplace(entities.asIterable())
    }

    /**
     * 更新
     */
    fun update(vararg entities: T) {
        update(entities.asIterable())
    }

    /**
     * 插入或者忽略
     */
    fun insertOrIgnore(vararg entities: T) {
        insertOrIgnore(entities.asIterable())
    }

    /**
     * 删除
     */
    fun delete(vararg entities: T) {
        delete(entities.asIterable())
    }

    /**
     * 删除
     */
    fun delete(entities: Iterable<T>) {
        db.use {
            // Locking the shared compiled statement keeps two threads from interleaving their
            // bindings and executions on it.
            synchronized(deleteStatement) {
                val stmt = deleteStatement
                // map on an Iterable is eager, so all keys are collected first and a single null
                // key throws before any row is deleted.
                entities.map { getKey(it) ?: throw Exception("entity id can not be null for delete") }
                    .forEach { key ->
                        stmt.bindLong(1, key)
                        // The key goes into placeholder 1, the first WHERE column of the delete
                        // statement.
                        stmt.execute()
                    }
            }
        }
    }

    /**
     * 插入
     */
    fun insert(entities: Iterable<T>) {
        db.use {
            synchronized(insertStatement) {
                val stmt = insertStatement
                for (entity in entities) {
                    bindValues(stmt, entity)
                    // executeInsert returns the new row id, or -1 when no row was inserted; the
                    // subclass decides what to store.
                    val id: Long = stmt.executeInsert()
                    updateKeyAfterInsert(entity, id)
                }
            }
        }
    }

    /**
     * 插入或者忽略
     */
    fun insertOrIgnore(entities: Iterable<T>) {
        db.use {
            synchronized(insertOrIgnoreStatement) {
                val stmt = insertOrIgnoreStatement
                for (entity in entities) {
                    bindValues(stmt, entity)
                    // For an ignored conflict no row is inserted, so updateKeyAfterInsert receives
                    // -1 here.
                    val id: Long = stmt.executeInsert()
                    updateKeyAfterInsert(entity, id)
                }
            }
        }
    }

    /**
     * 插入或者替换
     */
    fun insertOrReplace(entities: Iterable<T>) {
        db.use {
            synchronized(insertOrReplaceStatement) {
                val stmt = insertOrReplaceStatement
                for (entity in entities) {
                    bindValues(stmt, entity)
                    val id: Long = stmt.executeInsert()
                    updateKeyAfterInsert(entity, id)
                }
            }
        }
    }

    /**
     * 更新
     */
    fun update(entities: Iterable<T>) {
        db.use {
            synchronized(updateStatement) {
                val stmt = updateStatement
                for (entity in entities) {
                    bindValues(stmt, entity)
                    val key = getKey(entity) ?: throw Exception("entity id can not be null for update")
                    // The key goes after the bound columns, into the WHERE placeholder: with 3
                    // columns, values fill 1 to 3 and the key fills 4.
                    stmt.bindLong(columns.size + 1, key)
                    stmt.execute()
                }
            }
        }
    }

    /**
     * 读取对象
     * @param cursor 起始行游标
     * @param offset 基础偏移量
     */
    protected abstract fun readEntity(cursor: Cursor, offset: Int): T

    /**
     * 读取到已有对象
     * @param cursor 起始行游标
     * @param entity 要填充的对象
     * @param offset 基础偏移量
     */
    protected abstract fun readEntity(cursor: Cursor, entity: T, offset: Int)

    /**
     * 绑定参数
     * @param stmt 待绑定的语句
     * @param entity 要绑定的数据
     */
    protected abstract fun bindValues(stmt: SQLiteStatement, entity: T)

    /**
     * 获取对象的ID
     */
    protected abstract fun getKey(entity: T): Long?


    /**
     * 从插入语句获取ID之后根据ID更新对象
     */
    protected abstract fun updateKeyAfterInsert(entity: T, rowId: Long)

    /**
     * 以序列的形式读取
     */
    internal fun loadAsSequence(cursor: Cursor): Sequence<T> {
        if (cursor.moveToFirst()) {
            // Every element is the same cursor; being lazy, map reads each row before the next
            // moveToNext, and the cursor closes itself once moveToNext finds no more rows, so
            // stopping early leaves it open.
            return generateSequence(cursor) {
                (if (!it.moveToNext()) {
                    it.close()
                    return@generateSequence null
                } else {
                    it
                })
            }.map { readEntity(it, 0) }
        }
        // Reached only when there is no first row.
        cursor.close()
        return emptySequence()
    }
}
