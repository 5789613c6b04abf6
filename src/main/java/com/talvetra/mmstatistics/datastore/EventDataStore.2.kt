package com.talvetra.mmstatistics.datastore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.LruCache
import app.statistics.StatsController
import app.database.DatabaseHelper
import app.database.DbOperation
import app.database.records.LongTermRecordDao
import app.database.records.RecordDao
import app.database.records.RecordInfoDao
import stats.event.BaseEvent
import app.device.info2.EventBatch
import com.talvetra.mmstatistics.helper.CompressMode
import com.talvetra.mmstatistics.helper.UseMode
import java.io.File
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Buffers record writes, batches them off the caller thread, and uploads stored records as one
 * compressed batch file.
 */
object EventDataStore {

    private const val FLUSH_DELAY = 300L
    private const val KEY_LAST_UPLOAD_ID = "KEY_LAST_UPLOAD_ID"
    private const val KEY_LAST_UPLOAD_LONG_TERM_ID = "KEY_LAST_UPLOAD_LONG_TERM_ID"

    internal lateinit var cacheDir: File

    internal var openHelper: DatabaseHelper? = null

    private var autoUploadJob: Job? = null

    /**
     * Opened on first use; touching any DAO before attach throws IllegalStateException.
     */
    val database: SQLiteDatabase by lazy {
        openHelper?.writableDatabase
            ?: throw IllegalStateException("must call attach(context) before any action")
    }

    /**
     * Touched only on the single actionBufferCtx thread, so it needs no locking.
     */
    internal val actionBuffer = arrayListOf<DbOperation>()
    internal val actionBufferCtx: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor {
        Executors.defaultThreadFactory().newThread(it).apply {
            name = "EventDataStore-Buffer"
        }
    }.asCoroutineDispatcher()
    /**
     * Rendezvous channel: send suspends until the collector loop takes the operation.
     */
    internal val actionBufferChannel: Channel<DbOperation> = Channel()

    /**
     * Holds at most 10000 entries; detach evicts them all.
     */
    internal val recordKeyCache = LruCache<String, Boolean>(10000)

    private val cleanupDispatcher = Executors.newSingleThreadExecutor {
        Executors.defaultThreadFactory().newThread(it).apply {
            name = "EventDataStore-DB"
        }
    }.asCoroutineDispatcher()

    val uploadDao: RecordInfoDao by lazy { RecordInfoDao(database) }
    val dataSource: RecordDao by lazy { RecordDao(database) }
    val ltDataSource: LongTermRecordDao by lazy { LongTermRecordDao(database) }

    init {
        // Collects submitted operations and flushes them once no new one arrived for FLUSH_DELAY ms
        GlobalScope.async(actionBufferCtx) {
            var flushJob: Job? = null
            for (op in actionBufferChannel) {
                actionBuffer.add(op)
                // Each new operation restarts the timer, so a steady stream keeps postponing the
                // flush until a 300 ms gap.
                flushJob?.cancel()
                flushJob = async(coroutineContext) {
                    delay(FLUSH_DELAY)
                    // A copy is handed over because the buffer is cleared right after, while
                    // flushBuffer runs later on another dispatcher.
                    flushBuffer(ArrayList(actionBuffer))
                    actionBuffer.clear()
                }
            }
        }
    }

    @Synchronized
    fun attach(context: Context) {
        openHelper = DatabaseHelper(context, "mm_statistics", null)
        cacheDir = context.cacheDir
    }

    @Synchronized
    fun detach() {
        // Cancelling the dispatchers stops new work on their threads; the database is closed last.
        autoUploadJob?.cancel(null)
        actionBufferCtx.cancel()
        cleanupDispatcher.cancel()
        try {
            openHelper?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recordKeyCache.evictAll()
    }

    fun cleanAsync(): Deferred<Unit> = GlobalScope.async(cleanupDispatcher) {
        // Removes only records at or below the last uploaded id; -1 is passed when no upload has
        // been saved.
        dataSource.delete(-1L, uploadDao.getLongInfo(KEY_LAST_UPLOAD_ID) ?: -1L)
        ltDataSource.delete(-1L, uploadDao.getLongInfo(KEY_LAST_UPLOAD_LONG_TERM_ID) ?: -1L)
    }

    internal fun submitAsync(event: BaseEvent<*>): Deferred<Unit> = GlobalScope.async(actionBufferCtx) {
        actionBufferChannel.send(InsertOp(event))
    }

    @Synchronized
    fun enableAutomaticUpload(interval: Long = 10 * 60) {
        // Replaces any earlier schedule so only one upload loop runs.
        autoUploadJob?.cancel(null)
        autoUploadJob = GlobalScope.async {
            while (StatsController.isEnabled) {
                delay(interval * 1000)
                submitUploadAsync()
            }
        }
    }

    fun uploadAsync(minUploadCount: Int): Deferred<Unit> =
        GlobalScope.async(cleanupDispatcher, block = EventDataStoreUploadAsyncClosure(minUploadCount))

    internal fun submitUploadAsync(): Deferred<Unit> = GlobalScope.async(actionBufferCtx) {
        val lastUploadId = uploadDao.getLongInfo(KEY_LAST_UPLOAD_ID)
        val lastUploadLongTermId = uploadDao.getLongInfo(KEY_LAST_UPLOAD_LONG_TERM_ID)
        // Short-term records come first, then long-term ones, in a single batch.
        upload(
            sequenceOf<Sequence<Any>>(
                dataSource.getNearestRecords(lastUploadId).asSequence(),
                ltDataSource.getNearestRecords(lastUploadLongTermId).asSequence()
            ).flatten()
        ) {
            if (it) {
                // Ids read before this upload are used, so records uploaded just now stay until a
                // later success.
                dataSource.delete(-1L, lastUploadId ?: -1L)
                ltDataSource.delete(-1L, lastUploadLongTermId ?: -1L)
            }
        }
    }

    fun flushBuffer(buffer: ArrayList<DbOperation>): Deferred<Unit> = GlobalScope.async(cleanupDispatcher) {
        for (op in buffer) {
            when (op) {
                is InsertOp -> {
                    val event = op.event
                    dataSource.save(op.operate(event))
                }
                is DeleteOp -> dataSource.delete(op.keepAfter, op.removeBefore)
                else -> {}
            }
        }
    }

    /**
     * Writes the chunk to a temporary file, hands it to StatsController.uploadCallback and reports
     * the outcome through result.
     */
    internal fun upload(chunk: Sequence<Any>, result: (success: Boolean) -> Unit) {

        val folder = File(cacheDir, "mm_statistics").apply {
            if (!exists()) {
                mkdirs()
            }
        }

        // A random name keeps concurrent uploads from sharing a file.
        val uploadKey = "_${UUID.randomUUID()}"

        File(folder, uploadKey).let { file ->

            fun createFile() {
                file.also {
                    if (file.exists()) {
                        file.delete()
                    }
                    it.createNewFile()
                }.takeIf { it.exists() }?.let {
                    // Ids of the last written records, filled in while the events are collected; -1 if none
                    val lastShortId = AtomicReference<Long?>(-1L)
                    val lastLongId = AtomicReference<Long?>(-1L)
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
                    outputStream.use { os ->
                        val eventBatch = EventBatch.newBuilder().setCommonHeader(
                            StatsController.eventVariable.toProto()
                        )
                        for (generateEvent in source) {
                            eventBatch.addEvents(generateEvent)
                        }
                        eventBatch.build().writeTo(os)
                    }
                    // Success is reported only if at least one record id was seen and the callback
                    // accepted the file; an empty chunk gives false.
                    if (  ((lastShortId.get() ?: -1L) >= 0 || (lastLongId.get() ?: -1L) >= 0)
                        && StatsController.uploadCallback(file)) {
                        // Ids are saved only after the callback succeeds, so a failed upload is
                        // sent again next time.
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
                    // The file is always removed, even when writing or the callback throws.
                    file.delete()
                }
                else -> {}
            }
        }
    }
}
