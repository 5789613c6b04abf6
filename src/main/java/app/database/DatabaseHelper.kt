/*
 * Opens the app database at schema version 3 and builds the record info, record and long-term
 * record tables through each DAO's table helper.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.database.records.LongTermRecordDao
import app.database.records.RecordDao
import app.database.records.RecordInfoDao

class DatabaseHelper(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?
) : SQLiteOpenHelper(context, name, factory, 3) {
    override fun onCreate(db: SQLiteDatabase) {
        RecordInfoDao.tableHelper.create(db)
        RecordDao.tableHelper.create(db)
        LongTermRecordDao.tableHelper.create(db)
    }

    /**
     * A downgrade drops all three tables and recreates them, discarding stored rows.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        RecordInfoDao.tableHelper.dropTable(db)
        RecordDao.tableHelper.dropTable(db)
        LongTermRecordDao.tableHelper.dropTable(db)
        onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // With the version fixed at 3, onUpgrade only runs for files older than 3, so this branch
        // always drops the tables before onCreate rebuilds them.
        if (oldVersion < 3) {
            RecordInfoDao.tableHelper.dropTable(db)
            RecordDao.tableHelper.dropTable(db)
            LongTermRecordDao.tableHelper.dropTable(db)
        }
        onCreate(db)
    }
}
