/*
 * Maps one stored record to its payload bytes for an upload sequence. At the same time it raises
 * the matching AtomicReference to the largest record id seen so far. Any other item maps to null
 * and leaves both references unchanged.
 */
package com.talvetra.mmstatistics.datastore

import app.database.records.LongTermRecord
import app.database.records.Record
import java.util.concurrent.atomic.AtomicReference

/**
 * Extracts the payload of a stored record while tracking the highest id seen per table.
 */
class EventDataStoreUploadAsyncInvokeSuspendInlinedRepeatLambda1x1(
    val maxRecordId: AtomicReference<Long?>,
    val maxLongTermRecordId: AtomicReference<Long?>,
    val chunk: Sequence<*>,
    val lastUploadId: AtomicReference<Long?>,
    val maxRecordIdValue: Long,
    val lastUploadLongTermId: AtomicReference<Long?>,
    val maxLongTermRecordIdValue: Long
) : (Any) -> ByteArray? {

    override fun invoke(item: Any): ByteArray? {
        val value: ByteArray?
        if (item is Record) {
            // get() is unwrapped with !!, so the reference must be seeded non-null. A null id
            // counts as 0, so a reference seeded with -1 becomes 0.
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
