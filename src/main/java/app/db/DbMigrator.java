/*
 * Carries rows of GreenDAO tables across a schema change. Columns that the old table and the
 * current DAO both have are copied into a table named after it plus _TEMP. Every DAO table is then
 * dropped and recreated from the current schema, and the temp rows are copied back, with columns
 * the old table lacked filled by their defaults. The temp tables survive the drop because the drop
 * only removes each DAO's own table. getTableColumns is the shared probe, and an empty result from
 * it means the table is absent.
 */
package app.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * FunName:  数据库更新时，数据迁移
 */
public class DbMigrator {

    public static DbMigrator instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * class holds no other state.
     */
    public static DbMigrator getInstance() {
        if (instance == null) {
            instance = new DbMigrator();
        }
        return instance;
    }

    /**
     * Reads column names from a one-row query; the cursor carries names even when the table has no
     * rows. If the query fails, as for a table that does not exist, the error is logged and an
     * empty list is returned, which callers read as no such table. The cursor is closed on every
     * path.
     */
    public static List<String> getTableColumns(Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            MDLog.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return columns;
    }

    /**
     * 数据迁移，迁移到临时表
     *
     * @param db         本地库句柄
     * @param daoClasses 类集合
     */
    public final void copyToTempTable(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename + "_TEMP";
            ArrayList<String> properties = new ArrayList<>();
            StringBuilder createTableStringBuilder = new StringBuilder();
            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");
            String comma = "";
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // Only properties the old table already has are kept; a property new in this
                // schema is added later by copyFromTempTable. Example: old columns A,B and DAO
                // properties A,B,C give a temp table holding A and B only.
                if (getTableColumns(db, tableName).contains(columnName)) {
                    properties.add(columnName);
                    String type = null;
                    try {
                        type = getSqlType(daoConfig.properties[j].type);
                    } catch (Exception ex) {
                    }
                    // comma is empty before the first column and "," after, so the list has no
                    // trailing separator; column types follow the current DAO property types, not
                    // the old table's.
                    createTableStringBuilder.append(comma).append(columnName).append(" ").append(type);
                    if (daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }
                    comma = ",";
                }
            }
            createTableStringBuilder.append(");");
            // If the old table shares no columns (for example a table new in this version), no
            // temp table is created and the table is later created empty.
            if (properties.isEmpty()) {
                continue;
            }
            db.execSQL(createTableStringBuilder.toString());
            StringBuilder insertTableStringBuilder = new StringBuilder();
            // The same column list in the same order on both sides makes each value land in its
            // own column.
            insertTableStringBuilder.append("INSERT INTO ").append(tempTableName).append(" (");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(") SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", properties)).append(" FROM ").append(tableName).append(";");
            db.execSQL(insertTableStringBuilder.toString());

        }
    }

    /**
     * Maps a property type to a column type. int, Integer, long and Long give INTEGER DEFAULT 0;
     * boolean, float, double and their wrappers give NUMERIC DEFAULT 0; anything else, such as
     * String, gives TEXT with no default. The leading space lets the result follow a column name
     * directly.
     */
    public final String getSqlType(Class<?> propertyType) {
        String type;
        if (propertyType.equals(int.class) || propertyType.equals(Integer.class) ||
                propertyType.equals(long.class) || propertyType.equals(Long.class)) {
            type = " INTEGER DEFAULT 0";
        } else if (propertyType.equals(boolean.class) || propertyType.equals(Boolean.class)) {
            type = " NUMERIC DEFAULT 0";
        } else if (propertyType.equals(Float.class) || propertyType.equals(Double.class) || propertyType.equals(float.class) || propertyType.equals(double.class)) {
            type = " NUMERIC DEFAULT 0";
        } else {
            type = " TEXT";
        }
        return type;
    }

    /**
     * 从临时表迁移
     *
     * @param db         本地库句柄
     * @param daoClasses 类集合
     */
    public final void copyFromTempTable(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (int i = 0; i < daoClasses.length; i++) {
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename + "_TEMP";
            ArrayList<String> properties = new ArrayList<>();
            // Reading the temp table's columns doubles as an existence check: a table skipped by
            // copyToTempTable makes the query fail and the list empty, so the recreated table
            // keeps no rows.
            List<String> notExistPros = getTableColumns(db, tempTableName);
            if (notExistPros.isEmpty()) {
                continue;
            }
            for (int j = 0; j < daoConfig.properties.length; j++) {
                String columnName = daoConfig.properties[j].columnName;
                // A property missing from the temp table is added with getSqlType's type so the
                // SELECT below can name every property. In the A,B / A,B,C example, a Long C is
                // added as INTEGER DEFAULT 0 and each copied row gets 0; a TEXT column gets null.
                if (!notExistPros.contains(columnName)) {
                    String addColumn = "ALTER TABLE " + tempTableName + " ADD COLUMN " + columnName + getSqlType(daoConfig.properties[j].type);
                    db.execSQL("" + addColumn);
                }
                properties.add(columnName);
            }
            StringBuilder insertTableStringBuilder = new StringBuilder();
            insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
            insertTableStringBuilder.append(TextUtils.join(",", properties));
            insertTableStringBuilder.append(") SELECT ");
            insertTableStringBuilder.append(TextUtils.join(",", properties)).append(" FROM ").append(tempTableName).append(";");

            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            db.execSQL(insertTableStringBuilder.toString());
            db.execSQL(dropTableStringBuilder.toString());
        }
    }

    /**
     * dropAllTables and createAllTables act on every table DevDaoMaster knows, not only the
     * classes passed, so a table whose class is not passed comes back empty. Creating without IF
     * NOT EXISTS works because everything was just dropped.
     */
    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        copyToTempTable(db, daoClasses);
        DevDaoMaster.dropAllTables(db, true);
        DevDaoMaster.createAllTables(db, false);
        copyFromTempTable(db, daoClasses);
    }
}
