/*
 * Builds the SQL strings that EntityDao compiles, quoting table names but not column names, and
 * supplies the transaction wrapper its writes run in.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

fun buildDeleteSql(tableName: String, primaryKeyColumns: Array<ColumnInfo>?): String {
    val stringBuilder = StringBuilder("DELETE FROM \"$tableName\"")
    // With null or no key columns there is no WHERE clause, so the statement deletes every row.
    if (!primaryKeyColumns.isNullOrEmpty()) {
        primaryKeyColumns.joinTo(
            stringBuilder,
            prefix = " WHERE "
        ) { "${it.columnName}=?" }
    }
    return stringBuilder.toString()
}

fun buildInsertSql(insertInto: String, tableName: String, columns: Array<ColumnInfo>): String {
    //生成插入语句
    val stringBuilder = StringBuilder(insertInto)
    // joinTo separates with ", ": columns a and b in table t give INSERT INTO "t" (a, b) VALUES
    // (?, ?).
    columns.joinTo(
        stringBuilder,
        prefix = " \"$tableName\" (",
        postfix = ")"
    ) { it.columnName }
    columns.joinTo(
        stringBuilder,
        prefix = " VALUES (",
        postfix = ")"
    ) { "?" }
    return stringBuilder.toString()
}

fun buildSelectSql(tableName: String, alias: String, columns: Array<ColumnInfo>): String {
    val stringBuilder = StringBuilder()
    // For table t, alias T and columns a, b this yields SELECT T.a, T.b FROM "t" T .
    columns.joinTo(
        stringBuilder,
        prefix = "SELECT ",
        postfix = " FROM \"$tableName\" $alias "
    ) { "$alias.${it.columnName}" }
    return stringBuilder.toString()
}

fun buildCountSql(tableName: String): String {
    return "SELECT COUNT(*) FROM \"$tableName\""
}

fun buildUpdateSql(
    tableName: String,
    columns: Array<ColumnInfo>,
    primaryKeyColumns: Array<ColumnInfo>
): String {
    val stringBuilder = StringBuilder("UPDATE \"$tableName\" ")
    // Column placeholders come first and key placeholders after, the order in which update binds.
    columns.joinTo(
        stringBuilder,
        prefix = " SET "
    ) { "${it.columnName}=?" }
    primaryKeyColumns.joinTo(
        stringBuilder,
        prefix = " WHERE "
    ) { "${it.columnName}=?" }
    return stringBuilder.toString()
}

/**
 * 已在事务中则直接执行，否则在新事务中执行
 */
inline fun <R> SQLiteDatabase.use(block: (SQLiteDatabase) -> R): R {
    // When this thread already holds the database, as inside an open transaction, the block joins
    // that work instead of nesting.
    if (isDbLockedByCurrentThread) {
        return block(this)
    } else {
        beginTransaction()
        try {
            // If block throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // transaction back.
            val it = block(this)
            setTransactionSuccessful()
            return it
        } finally {
            endTransaction()
        }
    }
}
