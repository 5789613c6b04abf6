/*
 * Opens the database like DevOpenHelper, but on a version upgrade migrates the user and group
 * tables with DbMigrator instead of only dropping and recreating them.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrotia.moremo.db.GroupEntityDao;
import com.pelrotia.moremo.db.UserEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * FunName:  如果数据库需要更新版本时，如果有某表增删改字段
 */
public class MigrationOpenHelper extends DevDaoMaster.DevOpenHelper {


    public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // Each migrate call drops and recreates all three tables before restoring only the
            // class it was given, so the second call sees the tables as the first left them.
            DbMigrator.getInstance().migrate(db, UserEntityDao.class);
            DbMigrator.getInstance().migrate(db, GroupEntityDao.class);
        }
    }
}
