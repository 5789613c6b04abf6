/*
 * Mutable row of long_term_record, read and written by LongTermRecordDao.
 */
package app.database.records

class LongTermRecord(
        var id: Long? = null,
        var key: String = "",
        var value: ByteArray? = null,
        var lastUpdateTime: Long = 0L,
        var isUploaded: Boolean = false
)
