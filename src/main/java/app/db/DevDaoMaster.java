/*
 * Ties the three entity DAOs to one schema at version 12. It creates or drops their tables
 * together, registers their DAO classes so sessions can be built from the shared config map, and
 * supplies open helpers. DevBaseOpenHelper creates all tables when a database is first made;
 * DevOpenHelper adds an upgrade that drops and recreates every table, discarding stored rows.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelrotia.moremo.db.GroupEntityDao;
import com.pelrotia.moremo.db.UserEntityDao;
import com.pelrotia.moremo.db.UserRelationEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * FunName:  Dao管理
 */
public class DevDaoMaster extends AbstractDaoMaster {

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists raises an SQL error, so
        // callers pass false only when the tables are known to be absent.
        GroupEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        UserRelationEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        GroupEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        UserRelationEntityDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevDaoMaster.DevOpenHelper}.
     */
    public static DevSession newDevSession(Context context, String name) {
        // Opens a writable database through DevOpenHelper, so an older file on disk is emptied by
        // its upgrade before the session is returned.
        Database db = new DevDaoMaster.DevOpenHelper(context, name).getWritableDb();
        DevDaoMaster daoMaster = new DevDaoMaster(db);
        return daoMaster.newSession();
    }

    public DevDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DevDaoMaster(Database db) {
        // The helpers below pass the same 12; the helper's value is what SQLite compares with the
        // stored version to choose between onCreate and onUpgrade.
        super(db, 12);
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(UserRelationEntityDao.class);
    }

    @Override
    public DevSession newSession() {
        // IdentityScopeType.Session gives the session an entity cache, so loading the same row
        // twice returns the same object.
        return new DevSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DevSession newSession(IdentityScopeType type) {
        return new DevSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #dropAllTables(Database, boolean)} on upgrade. 慎用，会删除全部表
     */
    public static class DevOpenHelper extends DevBaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // onCreate is DevBaseOpenHelper's, which recreates every table after the drop.
            onCreate(db);
        }
    }

    public static abstract class DevBaseOpenHelper extends DatabaseOpenHelper {
        public DevBaseOpenHelper(Context context, String name) {
            super(context, name, 12);
        }
        public DevBaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 12);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 12");
            createAllTables(db, false);
        }
    }
}
