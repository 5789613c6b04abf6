/*
 * Data class holding a record's id, key, text value and update time.
 */
package app.database.records

data class RecordInfo(
        var id: Long? = null,
        var key: String = "",
        var value: String = "",
        var lastUpdateTime: Long = 0L
)
