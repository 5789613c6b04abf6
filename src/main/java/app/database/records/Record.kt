/*
 * Mutable row of the record table, read and written by RecordDao.
 */
package app.database.records

class Record(
        var id: Long? = null,
        var key: String = "",
        var value: ByteArray? = null,
        var lastUpdateTime: Long = 0L,
        var isUploaded: Boolean = false
)
