/*
 * Stores string values by key in the record_info table on top of EntityDao. saveInfo builds a
 * RecordInfo and hands it to insertOrReplace, which relies on bindValues and updateKeyAfterInsert.
 * getInfo queries by key and maps the row through readEntity. Numbers are kept as decimal text,
 * and getLongInfo parses them back.
 */
package app.database.records

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.statistics.StatsController
import app.database.ColumnInfo
import app.database.EntityDao
import app.database.IndexDefinition
import app.database.TableSchema

class RecordInfoDao(db: SQLiteDatabase) : EntityDao<RecordInfo>(db, TABLE) {
    companion object {
        private val ID = ColumnInfo(Long::class.java, "_id", true, autoIncrement = true)
        private val KEY = ColumnInfo(String::class.java, "KEY")
        private val VALUE = ColumnInfo(String::class.java, "VALUE")
        private val LAST_UPDATE_TIME = ColumnInfo(Long::class.java, "LAST_UPDATE_TIME")

        val tableHelper
            get() = TABLE

        /**
         * The unique index on KEY allows at most one row per key.
         */
        private val TABLE =
            TableSchema("record_info", arrayOf(ID, KEY, VALUE, LAST_UPDATE_TIME),
                    *arrayOf(IndexDefinition(unique = true, columns = arrayOf(KEY))))
    }

    override fun bindValues(stmt: SQLiteStatement, entity: RecordInfo) {
        // Clearing first matters because index 1 is bound only when id is set, so a null id stays
        // null and the autoincrement column assigns one instead of keeping a value bound earlier.
        stmt.clearBindings()

        entity.id?.let { stmt.bindLong(1, it) }
        stmt.bindString(2, entity.key)
        stmt.bindString(3, entity.value)
        stmt.bindLong(4, entity.lastUpdateTime)
    }

    fun getInfo(key: String) = db.rawQuery(
            "$selectAllSql WHERE T.${KEY.columnName} = ? limit 1",
            arrayOf(key))
            .use {
                // The cursor is closed by use, and an absent key yields null rather than an empty
                // string.
                if (it.moveToFirst()) {
                    readEntity(it, 0).run { value }
                } else {
                    null
                }
            }

    fun getLongInfo(key: String): Long? {
        return try {
            // A missing key gives -1 and a stored "42" gives 42, while a non-numeric value such as
            // "abc" throws, is logged with its stack trace, and yields null.
            getInfo(key)?.toLong() ?: -1L
        } catch (e: Exception) {
            val firstStr = e.message.toString()
            val twiceStr = e.stackTrace.joinToString("\n") { it.toString() }
            StatsController.instance.logE(firstStr,twiceStr)
            null
        }
    }

    override fun getKey(entity: RecordInfo): Long? = entity.id

    override fun readEntity(cursor: Cursor, offset: Int): RecordInfo =
        RecordInfo().apply {
            readEntity(cursor, this, offset)
        }

    override fun readEntity(cursor: Cursor, entity: RecordInfo, offset: Int) {
        entity.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.key = cursor.getString(offset + 1)
        entity.value = cursor.getString(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
    }

    override fun updateKeyAfterInsert(entity: RecordInfo, rowId: Long) {
        entity.id = rowId
    }

    fun saveInfo(key: String, value: Long) {
        saveInfo(key, value.toString())
    }

    fun saveInfo(key: String, value: String) {
        val entity = RecordInfo(
                key = key,
                value = value)
        insertOrReplace(entity)
    }
}
