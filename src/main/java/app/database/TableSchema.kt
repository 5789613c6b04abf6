/*
 * Builds SQLite DDL for one table: create runs a CREATE TABLE from columns, then one CREATE INDEX
 * per IndexDefinition, and dropTable removes the table. The three formatter objects render each
 * ColumnInfo for the column list, the index name and the indexed-column list.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

open class TableSchema(val tableName: String = "", val columns: Array<ColumnInfo>, vararg val indexes: IndexDefinition) {
    fun create(db: SQLiteDatabase) {

        //表
        StringBuilder("CREATE TABLE IF NOT EXISTS \"$tableName\"").apply {
            // Each column renders as its quoted name plus columnExtra, in array order, e.g. CREATE
            // TABLE IF NOT EXISTS "record" ("_id" ..., "KEY" ..., ...);
            append(columns.joinToString(
                    prefix = " (", postfix = ");",
                    transform = ColumnSpecFormatter))
        }.also {
            use ->
            db.execSQL(use.toString())
        }

        //索引
        for (index in indexes) {
            StringBuilder("CREATE ").apply {
                append(if (index.unique) "UNIQUE " else "").append("INDEX ")

                // The index name joins the bare column names with underscores, so columns KEY and
                // TIME on table t give IDX_t_KEY_TIME.
                index.columns.joinTo(this, separator = "_"
                        , prefix = " IF NOT EXISTS IDX_${tableName}_"
                        , postfix = " ON $tableName "
                        , transform = ColumnNameFormatter)

                index.columns.joinTo(this, prefix = "(", postfix = ");"
                        , transform = AscColumnFormatter)

            }.also {
                use ->
                db.execSQL(use.toString())
            }
        }
    }


    fun dropTable(db: SQLiteDatabase) {
        // IF EXISTS makes this a no-op when the table is missing; SQLite drops the table's indexes
        // along with it.
        db.execSQL("DROP TABLE IF EXISTS \"$tableName\"")
    }

    object ColumnSpecFormatter : (ColumnInfo) -> CharSequence {
        override fun invoke(column: ColumnInfo): CharSequence {
            return "\"${column.columnName}\" ${column.columnExtra}"
        }
    }

    object ColumnNameFormatter : (ColumnInfo) -> CharSequence {
        override fun invoke(column: ColumnInfo): CharSequence {
            return column.columnName
        }
    }

    object AscColumnFormatter : (ColumnInfo) -> CharSequence {
        override fun invoke(column: ColumnInfo): CharSequence {
            return "\"${column.columnName}\" ASC"
        }
    }
}
