/*
 * Uploads pending short- and long-term event records as gzipped batches when the device is online,
 * remembering progress between runs. The closure compares each table's highest id with the last
 * uploaded id saved in the info store, then walks the pending range one batch at a time. Each
 * batch is read through range cursors, serialized into an EventBatch in a cache file, and handed
 * to the upload callback. After an accepted upload, the saved ids advance and uploaded short
 * events are removed.
 */
package com.talvetra.mmstatistics.datastore

import app.device.info2.EventBatch
import app.statistics.StatsController
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPOutputStream

/**
 * The class is itself a suspend function of a CoroutineScope; minCount is the fewest pending
 * records worth an upload run.
 */
internal class EventDataStoreUploadAsyncClosure(private val minCount: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!StatsController.instance.networkStatusFetcher()) {
            return
        }
        val maxShortEventsId = EventDataStore.shortEventTable().maxId()
        val maxLongEventsId = EventDataStore.longEventTable().maxId()
        // A maxId of -1 for both tables is taken to mean neither has any rows.
        if (maxShortEventsId == -1L && maxLongEventsId == -1L) {
            return
        }
        // A table whose upload id was never saved starts from -1, so all of its rows are pending.
        val lastShortEventsId = AtomicReference<Long?>(EventDataStore.infoStore().getLongInfo("KEY_LAST_UPLOAD_ID") ?: -1L)
        val lastLongEventsId = AtomicReference<Long?>(EventDataStore.infoStore().getLongInfo("KEY_LAST_UPLOAD_LONG_TERM_ID") ?: -1L)
        // Example: short max 2500 with 1000 saved, long max 10 with nothing saved, gives 1500 + 11
        // = 1511; a table saved past its max counts as 0.
        val count = maxShortEventsId.minus(lastShortEventsId.get()!!).coerceAtLeast(0) + (maxLongEventsId - lastLongEventsId.get()!!).coerceAtLeast(0)
        if (count == 0L || count < minCount) {
            return
        }
        // Pending records are uploaded in batches of at most 1000 per table.
        val batchCount = (count / 1000 + 1).toInt()
        for (i in 0 until batchCount) {
            // The cursors start from the ids reloaded after the previous batch, so each pass reads
            // a later range.
            val shortEventsCursor = EventDataStore.shortEventTable().buildRangeCursor(lastShortEventsId.get()!!, maxShortEventsId, 1000)
            val longEventsCursor = EventDataStore.longEventTable().buildRangeCursor(lastLongEventsId.get()!!, maxLongEventsId, 1000)
            try {
                val events = with(EventDataStore) {
                    shortEventTable().loadAsSequence(shortEventsCursor) + longEventTable().loadAsSequence(longEventsCursor)
                }
                val cacheDir = File(EventDataStore.cacheDir, "mm_statistics").apply {
                    if (!exists()) mkdirs()
                }
                val cacheFile = File(cacheDir, "_${UUID.randomUUID()}")
                // The cache file is created fresh for this batch and always deleted afterwards.
                try {
                    // These stay -1 unless the mapping step below sets them; at least one must
                    // become non-negative before an upload is tried.
                    val lastRecordId = AtomicReference<Long?>(-1L)
                    val lastLongEventsRecordId = AtomicReference<Long?>(-1L)
                    cacheFile.apply {
                        if (exists()) {
                            delete()
                        }

                        createNewFile()
                    }

                    // Skips this batch if the file could not be created; both finally blocks still
                    // run.
                    if (!cacheFile.exists()) continue

                    GZIPOutputStream(cacheFile.outputStream()).use { gzip ->
                        val builder = EventBatch.newBuilder()
                            .setCommonHeader(
                                StatsController.instance.eventVariable.toProto()
                            )
                        // The mapper gets the shared id references and bounds, a second mapper
                        // converts the results, and null results are dropped before being added.
                        events.map(
                            EventDataStoreUploadAsyncInvokeSuspendInlinedRepeatLambda1x1(
                                lastRecordId,
                                lastLongEventsRecordId,
                                events,
                                lastShortEventsId,
                                maxShortEventsId,
                                lastLongEventsId,
                                maxLongEventsId
                            )
                        ).map(EventDataStoreUploadClosure1x1x1x2)
                            .filterNotNull()
                            .forEach { builder.addEvents(it) }
                        // The use block closes the gzip stream, so the file is complete before the
                        // upload reads it.
                        builder.build().writeTo(gzip)
                    }
                    if ((lastRecordId.get()!! >= 0 || lastLongEventsRecordId.get()!! >= 0) &&
                        StatsController.instance.uploadCallback(cacheFile)
                    ) {
                        if (lastRecordId.get()!! >= 0) {
                            EventDataStore.infoStore().saveInfo("KEY_LAST_UPLOAD_ID", lastRecordId.get()!!)
                        }
                        if (lastLongEventsRecordId.get()!! >= 0) {
                            EventDataStore.infoStore().saveInfo("KEY_LAST_UPLOAD_LONG_TERM_ID", lastLongEventsRecordId.get()!!)
                        }
                    } else {
                        // Nothing was uploaded: stop processing further batches.
                        return
                    }
                    // Reloads the saved ids, falling back to -1 when none is stored.
                    lastShortEventsId.set(EventDataStore.infoStore().getLongInfo("KEY_LAST_UPLOAD_ID") ?: -1L)
                    lastLongEventsId.set(EventDataStore.infoStore().getLongInfo("KEY_LAST_UPLOAD_LONG_TERM_ID") ?: -1L)
                    // Only the short-event table is trimmed, up to and including the saved id.
                    EventDataStore.shortEventTable().delete(-1L, lastShortEventsId.get()!!)
                } finally {
                    cacheFile.delete()
                }
            } finally {
                // Close failures are ignored so one failing cursor does not stop the other from
                // closing.
                try {
                    shortEventsCursor.close()
                } catch (e: Exception) {
                }
                try {
                    longEventsCursor.close()
                } catch (e: Exception) {
                }
            }
        }
    }
}
