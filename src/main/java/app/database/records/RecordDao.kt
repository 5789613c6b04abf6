/*
 * Maps Record objects to the record table for EntityDao. bindValues fills parameters 1 to 5, and
 * the readEntity overloads read cursor columns offset to offset+4, each following the column order
 * declared in the companion's TableSchema. maxId, buildRangeCursor and delete select rows by id,
 * with bounds from < id <= to.
 */
package app.database.records

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import app.database.ColumnInfo
import app.database.EntityDao
import app.database.IndexDefinition
import app.database.TableSchema

class RecordDao(db: SQLiteDatabase) : EntityDao<Record>(db, tableHelper) {
    override fun bindValues(stmt: SQLiteStatement, entity: Record) {
        // Without clearing, a null id or value would leave the previous entity's binding in place;
        // cleared and unbound parameters are NULL to SQLite.
        stmt.clearBindings()

        entity.id?.let { stmt.bindLong(1, it) }
        stmt.bindString(2, entity.key)
        entity.value?.let { stmt.bindBlob(3, it) }
        stmt.bindLong(4, entity.lastUpdateTime)
        // isUploaded is stored as 1 or 0, and any nonzero value reads back as true.
        stmt.bindLong(5, if (entity.isUploaded) 1L else 0L)
    }

    override fun getKey(entity: Record): Long? {
        return entity.id
    }

    override fun readEntity(cursor: Cursor, offset: Int): Record {
        return Record(
                // id
                id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0),
                // key
                key = cursor.getString(offset + 1),
                // value
                value = if (cursor.isNull(offset + 2)) null else cursor.getBlob(offset + 2),
                // lastUpdateTime
                lastUpdateTime = cursor.getLong(offset + 3),
                // isUploaded
                isUploaded = cursor.getLong(offset + 4) != 0L)
    }

    override fun readEntity(cursor: Cursor, entity: Record, offset: Int) {
        entity.id = if (cursor.isNull(offset + 0)) null else cursor.getLong(offset + 0)
        entity.key = cursor.getString(offset + 1)
        entity.value = if (cursor.isNull(offset + 2)) null else cursor.getBlob(offset + 2)
        entity.lastUpdateTime = cursor.getLong(offset + 3)
        entity.isUploaded = cursor.getLong(offset + 4) != 0L
    }

    override fun updateKeyAfterInsert(entity: Record, rowId: Long) {
        entity.id = rowId
    }

    /**
     * simpleQueryForLong throws when the query returns no row, so an empty table yields the
     * initial -1; otherwise the largest id comes back, e.g. ids 2, 5, 8 give 8.
     */
    fun maxId(): Long {
        var maxId = -1L
        try {
            maxId = db.compileStatement("SELECT ${idColumn.columnName} " +
                    "FROM ${RecordDao.tableHelper.tableName} " +
                    "order by ${idColumn.columnName} desc " +
                    "limit 1").simpleQueryForLong()
        } catch (e: Exception) {
        }

        return maxId
    }

    /**
     * Selects ids greater than from and up to and including to, capped at limit rows; from=0,
     * to=50 covers ids 1 to 50. The clause relies on selectAllSql aliasing the table as T.
     */
    fun buildRangeCursor(from: Long, to: Long, limit: Long = 10000): Cursor {
        return db.rawQuery(selectAllSql +
                " WHERE T.${idColumn.columnName} > ? and " +
                "T.${idColumn.columnName} <= ? " +
                "limit ?", arrayOf(from.toString(), to.toString(), limit.toString()))
    }

    /**
     * Matches buildRangeCursor's bounds, from exclusive and to inclusive, but applies no limit, so
     * all rows in that range are removed.
     */
    fun delete(from: Long, to: Long) {
        db.compileStatement("DELETE " +
                "FROM \"${tableHelper.tableName}\" " +
                "WHERE ${idColumn.columnName} > $from and " +
                "${idColumn.columnName} <= $to "
        ).execute()
    }

    companion object RecordDaoCompanion {
        val idColumn = ColumnInfo(Long::class.java.kotlin.javaPrimitiveType, "_id", true, false, true)
        val keyColumn = ColumnInfo(String::class.java, "KEY")
        val valueColumn = ColumnInfo(ByteArray::class.java, "VALUE")
        val lastUpdateTimeColumn = ColumnInfo(Long::class.java.kotlin.javaPrimitiveType, "LAST_UPDATE_TIME")
        val isUploadedColumn = ColumnInfo(Boolean::class.java.kotlin.javaPrimitiveType, "IS_UPLOADED")

        /**
         * The array order sets the bind and cursor positions used above. The unique index
         * IDX_record_KEY allows at most one row per KEY.
         */
        val tableHelper =
                TableSchema("record"
                        , arrayOf(idColumn,
                        keyColumn,
                        valueColumn,
                        lastUpdateTimeColumn,
                        isUploadedColumn)
                        , IndexDefinition(true, arrayOf(keyColumn)))
    }
}
