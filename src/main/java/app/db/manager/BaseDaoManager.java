/*
 * Gives each entity manager one database file. The constructor opens it through
 * MigrationOpenHelper, which creates or upgrades the schema on first open, and builds DAO masters
 * and a session over it. Subclasses implement the CRUD methods against writeSession and
 * readSession.
 */
package app.db.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.db.DevDaoMaster;
import app.db.DevSession;
import app.db.MigrationOpenHelper;

/**
 * FunName: Dao管理器基类
 */
public abstract class BaseDaoManager<T> {

    public Context context;
    public String dbName;

    public MigrationOpenHelper dbHelper;
    public DevDaoMaster writeMaster;
    public DevDaoMaster readMaster;
    public DevSession writeSession;
    public DevSession readSession;

    public BaseDaoManager(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        dbHelper = new MigrationOpenHelper(context, dbName, null);
        // Opening the database here means any schema creation or upgrade runs during construction,
        // before a session exists.
        writeMaster = new DevDaoMaster(getWriteDatabase());
        readMaster = new DevDaoMaster(getReadDatabase());
        writeSession = writeMaster.newSession();
        // Reads and writes share one session, so they use a single identity cache and reads see
        // what writes changed.
        readSession = writeSession;
    }

    /**
     * Rebuilds the helper if the field was set to null, then asks it for the database; the helper
     * opens the file once and returns the same handle on later calls.
     */
    public final SQLiteDatabase getReadDatabase() {
        if (dbHelper == null) {
            dbHelper = new MigrationOpenHelper(context, dbName, null);
        }
        return dbHelper.getReadableDatabase();
    }

    public final SQLiteDatabase getWriteDatabase() {
        if (dbHelper == null) {
            dbHelper = new MigrationOpenHelper(context, dbName, null);
        }
        return dbHelper.getWritableDatabase();
    }

    public abstract void deleteData(T data);

    public abstract void deleteDataList(List<T> list);

    public abstract T findById(Long pid);

    public abstract Long insertData(T data);

    public abstract void updateData(T data);
}
