package app.database

/**
 * 用来定义索引
 * @param unique 是否唯一索引
 * @param columns 包含的列
 */
class IndexDefinition(
    val unique: Boolean = false,
    val columns: Array<ColumnInfo>
)
