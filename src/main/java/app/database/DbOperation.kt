/*
 * Wraps one pending database change: a LongTermRecord row, a Record table entry, or none.
 */
package app.database

import app.database.records.LongTermRecord
import app.database.records.Record

sealed class DbOperation {
    class RowRecordOp(val record: LongTermRecord) : DbOperation()
    class TableRecordOp(val record: Record) : DbOperation()
    object NoOp : DbOperation()
}
