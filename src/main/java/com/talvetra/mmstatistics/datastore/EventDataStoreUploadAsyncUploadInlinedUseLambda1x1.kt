/*
 * Turns each record of an upload chunk into its stored bytes and keeps the largest id per table in
 * the two references. Items that are neither record type yield null.
 */
package com.talvetra.mmstatistics.datastore

import app.database.records.LongTermRecord
import app.database.records.Record
import java.util.concurrent.atomic.AtomicReference

/**
 * Extracts the payload of a stored record while tracking the highest id seen per table.
 */
class EventDataStoreUploadAsyncUploadInlinedUseLambda1x1(
    val maxRecordId: AtomicReference<Long?>,
    val maxLongTermRecordId: AtomicReference<Long?>,
    val chunk: Sequence<*>,
    val result: Function1<*, *>
) : (Any) -> ByteArray? {

    override fun invoke(item: Any): ByteArray? {
        val value: ByteArray?
        if (item is Record) {
            // A null id is treated as 0. For example, ids 3 and then 7 leave 7, and the reference
            // must never hold null.
            maxRecordId.set(Math.max(maxRecordId.get()!!, item.id ?: 0L))
            value = item.value
        } else if (item is LongTermRecord) {
            maxLongTermRecordId.set(Math.max(maxLongTermRecordId.get()!!, item.id ?: 0L))
            value = item.value
        } else {
            value = null
        }
        return value
    }
}
