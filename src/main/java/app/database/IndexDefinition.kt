package app.database

/**
 * 用来定义索引
 * @param unique 是否唯一索引
 * @param properties 包含的列
 */
class IndexDefinition(
    val unique: Boolean = false,
    vararg val properties: ColumnInfo
)
