/*
 * Entry point to the greenDAO download database at schema version 1. It registers the download
 * task DAO, creates or drops its table, and hands out sessions that share the master's database
 * and DAO configs. The dev helper handles any version change by dropping and recreating the table,
 * so stored rows are lost. newDevSession opens a writable database through that helper and returns
 * a new session in one call.
 */
package download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talvetra.downloader.bean.DownloadTaskDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadDaoMaster extends AbstractDaoMaster {

    public DownloadDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database adapter before the main
        // constructor runs.
        this(new StandardDatabase(db));
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloadTaskDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadTaskDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static DownloadDaoSession newDevSession(Context context, String name) {
        // Opening the database writable is what triggers onCreate for a new file or onUpgrade for
        // an older version.
        Database db = new DownloadDaoMaster.DevOpenHelper(context, name).getWritableDb();
        DownloadDaoMaster daoMaster = new DownloadDaoMaster(db);
        return daoMaster.newSession();
    }

    public DownloadDaoMaster(Database db) {
        // Version 1 matches the version given to both open helper constructors below.
        super(db, 1);
        registerDaoClass(DownloadTaskDao.class);
    }

    @Override
    public DownloadDaoSession newSession() {
        // Defaults to a session-wide identity scope, so loaded entities are cached per session.
        return new DownloadDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DownloadDaoSession newSession(IdentityScopeType type) {
        return new DownloadDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DownloadDaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, 1);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passing false creates the table without an if-not-exists guard.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop uses the if-exists guard so a missing table does not fail it, then onCreate
            // rebuilds an empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
