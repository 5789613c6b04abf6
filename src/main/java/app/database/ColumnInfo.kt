/*
 * Describes one table column and builds, once at construction, its SQLite type and constraint
 * text.
 */
package app.database

/**
 * 用来定义表内列信息
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ColumnInfo(
    /**
     * 类型
     */
    val type: Class<*>?,

    /**
     * 列名
     */
    val columnName: String,

    /**
     * 是否主键
     */
    val primaryKey: Boolean = false,

    /**
     * 是否不允许为空
     */
    nonNull: Boolean = true,

    /**
     * 是否自增
     */
    autoIncrement: Boolean = false
) {
    internal val columnExtra: String = buildString {
        this@buildString.append(
            when (type) {
                // Matched by exact Class against the primitive classes, so a boxed type, any other
                // class or a null type falls to TEXT.
                Int::class.java,
                Long::class.java,
                Short::class.java,
                Byte::class.java,
                Double::class.java,
                Float::class.java,
                Boolean::class.java
                -> "INTEGER"
                ByteArray::class.java -> "BLOB"
                else -> "TEXT"
            }
        )

        // Clauses follow the order type, NOT NULL, PRIMARY KEY, AUTOINCREMENT; for example a
        // non-null Long key with autoIncrement gives "INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT".
        if (nonNull) {
            append(" NOT NULL")
        }

        if (primaryKey) {
            append(" PRIMARY KEY")
        }

        if (autoIncrement) {
            append(" AUTOINCREMENT")
        }
    }
}
