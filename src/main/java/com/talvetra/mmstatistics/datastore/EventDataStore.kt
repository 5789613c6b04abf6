/*
 * Stores statistics events in a local SQLite database and uploads them as gzip-compressed protobuf
 * batch files. submitAsync turns an event into a record operation and sends it over an unlimited
 * channel to the buffer thread. The buffer thread waits for a quiet period and then hands the
 * whole batch to processAsync, which inserts it on the DB thread. An insertion or an explicit
 * upload request triggers uploadAsync. upload writes a chunk of stored records into one EventBatch
 * file, passes that file to StatsController.uploadCallback, and saves the highest uploaded ids so
 * cleanAsync can delete those rows later. attach must run before any database access.
 */
package com.talvetra.mmstatistics.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.database.DatabaseHelper
import app.database.DbOperation
import app.database.records.LongTermRecord
import app.database.records.LongTermRecordDao
import app.database.records.Record
import app.database.records.RecordDao
import app.database.records.RecordInfoDao
import app.device.info2.EventBatch
import stats.event.BaseEvent
import app.statistics.StatsController
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.helper.CompressMode
import com.talvetra.mmstatistics.helper.UseMode
import java.io.File
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Event persistence pipeline: submitted events are buffered on one thread, flushed in batches
 * after a short quiet period, and every DAO step runs on one dedicated DB thread, so DAO access
 * is serialized without locks. Stored records are uploaded as compressed batch files.
 */
object EventDataStore {

    /**
     * Quiet period in milliseconds: a flush happens only after no operation has arrived for this
     * long.
     */
    private const val FLUSH_DELAY = 300L
    /**
     * Keys under which upload saves the highest uploaded id of each table; cleanAsync reads them
     * back.
     */
    private const val KEY_LAST_UPLOAD_ID = "KEY_LAST_UPLOAD_ID"
    private const val KEY_LAST_UPLOAD_LONG_TERM_ID = "KEY_LAST_UPLOAD_LONG_TERM_ID"

    /**
     * Set by attach; upload writes its temporary batch files into a subfolder of this directory.
     */
    internal lateinit var cacheDir: File

    internal var openHelper: DatabaseHelper? = null

    private var autoUploadJob: Job? = null

    /**
     * Opened on first access and then cached. Reading it before attach has set openHelper throws
     * IllegalStateException.
     */
    val database: SQLiteDatabase by lazy {
        openHelper?.writableDatabase
            ?: throw IllegalStateException("must call attach(context) before any action")
    }

    /**
     * Only the buffer coroutine and its flush jobs touch this list in the code here, and they
     * share one thread, so the plain list needs no lock.
     */
    internal val actionBuffer = arrayListOf<DbOperation>()
    internal val actionBufferCtx: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor {
        Executors.defaultThreadFactory().newThread(it).apply {
            name = "EventDataStore-Buffer"
        }
    }.asCoroutineDispatcher()
    /**
     * Unlimited capacity, so send never suspends the coroutine that submits.
     */
    internal var actionBufferChannel = Channel<DbOperation>(Channel.UNLIMITED)
    /**
     * Works as a set of record keys: submitAsync drops any event whose key is already present.
     */
    internal val recordKeyCache = ConcurrentHashMap<String, Unit>()

    /**
     * Backed by a single thread, so the coroutines launched here run one at a time.
     */
    private val dbExecutorDispatcher = Executors.newSingleThreadExecutor(DbThreadFactory).asCoroutineDispatcher()

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not happen from two
     * threads at once.
     */
    val recordDao by lazy(LazyThreadSafetyMode.NONE) { RecordDao(database) }
    val longTermDao by lazy(LazyThreadSafetyMode.NONE) { LongTermRecordDao(database) }
    private val uploadDao by lazy(LazyThreadSafetyMode.NONE) { RecordInfoDao(database) }

    internal fun shortEventTable(): RecordDao = recordDao
    internal fun longEventTable(): LongTermRecordDao = longTermDao
    internal fun infoStore(): RecordInfoDao = uploadDao

    init {
        // Collects submitted operations and flushes them once no new one arrived for FLUSH_DELAY ms
        GlobalScope.async(actionBufferCtx) {
            var flushJob: Job? = null
            for (op in actionBufferChannel) {
                actionBuffer.add(op)
                // Each new operation cancels the pending flush and starts a new one. For example,
                // ops arriving at 0, 100 and 250 ms end up in a single flush at about 550 ms.
                flushJob?.cancel()
                flushJob = async(coroutineContext) {
                    delay(FLUSH_DELAY)
                    // A copy is handed over because the buffer is cleared right after, while
                    // processAsync runs later on the DB thread.
                    processAsync(ArrayList(actionBuffer))
                    // processAsync only launches a coroutine and clear does not suspend, so no new
                    // op can slip in between the copy and the clear.
                    actionBuffer.clear()
                }
            }
        }
    }

    @Synchronized
    fun attach(context: Context) {
        // Replaces any earlier helper, but database keeps the connection it opened first if it has
        // already been read.
        openHelper = DatabaseHelper(context, "mm_statistics", null)
        cacheDir = context.cacheDir
    }

    @Synchronized
    fun detach() {
        // Stops the automatic upload loop before the helper is closed. Errors from close are
        // printed, not thrown.
        autoUploadJob?.cancel(null)
        actionBufferCtx.cancel()
        dbExecutorDispatcher.cancel()
        try {
            openHelper?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recordKeyCache.clear()
    }

    fun cleanAsync(): Deferred<Unit> = GlobalScope.async(dbExecutorDispatcher) {
        // If no id has been saved yet, the key falls back to -1; the first argument is always -1.
        recordDao.delete(-1L, uploadDao.getLongInfo(KEY_LAST_UPLOAD_ID) ?: -1L)
        longTermDao.delete(-1L, uploadDao.getLongInfo(KEY_LAST_UPLOAD_LONG_TERM_ID) ?: -1L)
    }

    fun submitAsync(event: BaseEvent<*>) = GlobalScope.launch(dbExecutorDispatcher) {
        // This step only converts and routes the event. The insert happens later in processAsync,
        // after the quiet period.
        val (key, value) = event.toRecord()
        if (recordKeyCache.get(key) == null) {
            val record: DbOperation
            // ExposureEvent records go to the long-term table; every other event goes to the
            // regular record table.
            if (event is ExposureEvent) {
                record = DbOperation.RowRecordOp(LongTermRecord(key = key, value = value))
            } else {
                record = DbOperation.TableRecordOp(Record(key = key, value = value))
            }
            actionBufferChannel.send(record)
        }
    }

    @Synchronized
    fun enableAutomaticUpload(interval: Long = 10 * 60) {
        // Cancels any earlier loop. interval is in seconds, so the default of 600 waits 600,000 ms
        // between upload requests.
        autoUploadJob?.cancel(null)
        autoUploadJob = GlobalScope.async {
            // The flag is checked before each wait, so the loop ends at the first check after
            // StatsController.isEnabled turns false.
            while (StatsController.isEnabled) {
                delay(interval * 1000)
                submitUploadAsync()
            }
        }
    }

    fun uploadAsync(minUploadCount: Int): Deferred<Unit> =
        GlobalScope.async(dbExecutorDispatcher, block = EventDataStoreUploadAsyncClosure(minUploadCount))

    fun submitUploadAsync() = GlobalScope.launch(dbExecutorDispatcher) {
        // The request goes through the buffer as NoOp, so it runs only after the events queued
        // ahead of it have been inserted.
        actionBufferChannel.send(DbOperation.NoOp)
    }

    fun triggerUpload(minFlush: Int) = uploadAsync(minFlush)

    fun processAsync(records: ArrayList<DbOperation>) = GlobalScope.launch(dbExecutorDispatcher) {
        val tableRecords = ArrayList<Record>()
        val rowRecords = ArrayList<LongTermRecord>()
        var needUpload = false
        for (r in records) when(r) {
            is DbOperation.NoOp -> needUpload = true
            is DbOperation.TableRecordOp -> tableRecords.add(r.record)
            is DbOperation.RowRecordOp -> rowRecords.add(r.record)
        }
        // Only records that received a real row id (not -1) count as newly stored
        var validCount = 0
        if (tableRecords.isNotEmpty()) {
            recordDao.insertOrIgnore(tableRecords)
            validCount += tableRecords.asSequence().map { it.id }.filter { it != null && it != -1L }.count()
        }
        if (rowRecords.isNotEmpty()) {
            longTermDao.insertOrIgnore(rowRecords)
            validCount += rowRecords.asSequence().map { it.id }.filter { it != null && it != -1L }.count()
        }
        if (needUpload || validCount > 0) {
            // NoOp forces a minimum of 1; otherwise the threshold applies. For example, two new
            // rows without NoOp give the threshold, and NoOp with nothing inserted gives 1. With
            // nothing inserted and no NoOp, no upload is triggered.
            triggerUpload(if (needUpload || validCount <= 0) 1 else StatsController.automaticUploadCountThreshold)
        }
    }

    internal fun upload(chunk: Sequence<Any>, result: (success: Boolean) -> Unit) {

        val folder = File(cacheDir, "mm_statistics").apply {
            if (!exists()) {
                mkdirs()
            }
        }

        // A fresh random name on each call keeps separate uploads from sharing a file.
        val uploadKey = "_${UUID.randomUUID()}"

        File(folder, uploadKey).let { file ->

            fun createFile() {
                file.also {
                    // Any leftover file with the same name is removed first. If creation fails,
                    // nothing is written and result is not called.
                    if (file.exists()) {
                        file.delete()
                    }
                    it.createNewFile()
                }.takeIf { it.exists() }?.let {
                    // Ids of the last written records, filled in while the events are collected; -1 if none
                    val lastShortId = AtomicReference<Long?>(-1L)
                    val lastLongId = AtomicReference<Long?>(-1L)
                    // The sequence is lazy, so the ids are updated only as the loop below consumes
                    // it. That is why the check after writing sees the final values.
                    val source = chunk
                        .map(EventDataStoreUploadInlinedUseLambda1(lastShortId, lastLongId, chunk, result))
                        .map(EventDataStoreUploadClosure1x1x1x2)
                        .filterNotNull()
                    val compressMode = CompressMode.GZIP
                    val outputStream: OutputStream
                        = when (compressMode) {
                            CompressMode.None -> file.outputStream()
                            CompressMode.GZIP -> GZIPOutputStream(file.outputStream())
                        }
                    // use closes the stream, which finishes the gzip trailer, before the file goes
                    // to the callback.
                    outputStream.use { os ->
                        val eventBatch = EventBatch.newBuilder().setCommonHeader(
                            StatsController.eventVariable.toProto()
                        )
                        for (generateEvent in source) {
                            eventBatch.addEvents(generateEvent)
                        }
                        eventBatch.build().writeTo(os)
                    }
                    // Uploads only if at least one record was seen; a record with a null id counts
                    // as 0. For example, short ids 5 and 9 with no long-term rows save only
                    // KEY_LAST_UPLOAD_ID = 9.
                    if (  ((lastShortId.get() ?: -1L) >= 0 || (lastLongId.get() ?: -1L) >= 0)
                        && StatsController.uploadCallback(file)) {
                        lastShortId.get()?.takeIf { it >= 0 }?.let {
                            uploadDao.saveInfo(KEY_LAST_UPLOAD_ID, it)
                        }
                        lastLongId.get()?.takeIf { it >= 0 }?.let {
                            uploadDao.saveInfo(KEY_LAST_UPLOAD_LONG_TERM_ID, it)
                        }
                        result(true)
                    } else {
                        result(false)
                    }
                }
            }

            val useMode = UseMode.CreateThenDelete
            when (useMode) {
                UseMode.CreateThenDelete -> try {
                    createFile()
                } finally {
                    // Runs on success, on failure and on an exception, so no batch file outlives
                    // the call.
                    file.delete()
                }
                else -> {}
            }
        }
    }

    object DbThreadFactory: ThreadFactory {
        /**
         * Names the single DB thread; everything else comes from the default factory.
         */
        override fun newThread(runnable: Runnable?): Thread {
            return Executors.defaultThreadFactory().newThread(runnable).apply {
                this.name = "EventDataStore-DB"
            }
        }
    }
}
