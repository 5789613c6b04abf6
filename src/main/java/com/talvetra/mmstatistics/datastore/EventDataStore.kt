package com.talvetra.mmstatistics.datastore

import android.database.sqlite.SQLiteOpenHelper
import app.database.DbOperation
import app.database.records.LongTermRecord
import app.database.records.LongTermRecordDao
import app.database.records.Record
import app.database.records.RecordDao
import app.database.records.RecordInfoDao
import stats.event.BaseEvent
import app.statistics.StatsController
import com.talvetra.mmstatistics.event.ExposureEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Event persistence pipeline: every step runs on one dedicated DB thread, so DAO access and
 * buffering are serialized without locks.
 */
internal object EventDataStore {

    lateinit var database: SQLiteOpenHelper
    internal var actionBufferChannel = Channel<DbOperation>(Channel.UNLIMITED)
    /**
     * NONE laziness is enough because the DAOs are first touched on the single DB thread.
     */
    val recordDao by lazy(LazyThreadSafetyMode.NONE) { RecordDao(database) }
    val longTermDao by lazy(LazyThreadSafetyMode.NONE) { LongTermRecordDao(database) }
    private val uploadDao by lazy(LazyThreadSafetyMode.NONE) { RecordInfoDao(database) }
    internal val recordKeyCache = ConcurrentHashMap<String, Unit>()
    private val dbExecutor = Executors.newSingleThreadExecutor(DbThreadFactory)
    private val dbExecutorDispatcher = dbExecutor.asCoroutineDispatcher()

    fun submitAsync(event: BaseEvent) = GlobalScope.launch(dbExecutorDispatcher) {
        val (key, value) = event.toRecord()
        // Keys already present in the cache are dropped before any database work, so a repeated
        // event is not buffered twice.
        if (recordKeyCache.get(key) == null) {
            val record:DbOperation
            // Exposure events go to the long-term table and all other events go to the regular
            // record table.
            if (event is ExposureEvent) {
                record = DbOperation.RowRecordOp(LongTermRecord(key = key, value = value))
            } else {
                record = DbOperation.TableRecordOp(Record(key = key, value = value))
            }
            // The channel is unlimited, so this send never suspends the DB thread.
            actionBufferChannel.send(record)
        }
    }

    fun submitUploadAsync() = GlobalScope.launch(dbExecutorDispatcher) {
        // NoOp carries no data and only marks that the next processed batch must request an
        // upload.
        actionBufferChannel.send(DbOperation.NoOp)
    }

    fun triggerUpload(minFlush: Int) = GlobalScope.launch(dbExecutorDispatcher) {
    }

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
            // An id of null or -1 means the row was ignored, for example as a duplicate, so it is
            // not counted as newly stored.
            validCount += tableRecords.asSequence().map { it.id }.filter { it != null && it != -1L }.count()
        }
        if (rowRecords.isNotEmpty()) {
            longTermDao.insertOrIgnore(rowRecords)
            validCount += rowRecords.asSequence().map { it.id }.filter { it != null && it != -1L }.count()
        }
        // A batch with nothing newly stored and no upload request skips the upload trigger.
        if (needUpload || validCount > 0) {
            // An explicit request uses a threshold of 1 so any stored row uploads; otherwise the
            // automatic threshold applies.
            triggerUpload(if (needUpload || validCount <= 0) 1 else StatsController.automaticUploadCountThreshold)
        }
    }

    object DbThreadFactory: ThreadFactory {
        /**
         * The thread name makes the DB worker easy to spot in thread dumps.
         */
        override fun newThread(runnable: Runnable?): Thread {
            return Executors.defaultThreadFactory().newThread(runnable).apply {
                this.name = "EventDataStore-DB"
            }
        }
    }
}
