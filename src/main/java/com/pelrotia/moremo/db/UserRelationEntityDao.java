package com.pelrotia.moremo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.moremo.biz.user.entity.UserRelationEntity;

import app.db.DevSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the relation of the signed-in user (owner) to another user (remote). ID is the
 * autoincrement row key, so updates and deletes find their row by it.
 */
public class UserRelationEntityDao extends AbstractDao<UserRelationEntity, Long> {
    public static final String TABLENAME = "USER_RELATION_ENTITY";

    /**
     * Ordinals match the column order of createTable and the cursor offsets of readEntity.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FirstAccostType = new Property(1, Integer.TYPE, "firstAccostType", false, "FIRST_ACCOST_TYPE");
        public static final Property GuardType = new Property(2, Integer.TYPE, "guardType", false, "GUARD_TYPE");
        public static final Property Intimacy = new Property(3, Float.TYPE, "intimacy", false, "INTIMACY");
        public static final Property Relation = new Property(4, Integer.TYPE, "relation", false, "RELATION");
        public static final Property OwnerId = new Property(5, String.class, "ownerId", false, "OWNER_ID");
        public static final Property RemoteId = new Property(6, String.class, "remoteId", false, "REMOTE_ID");
    }

    public UserRelationEntityDao(DaoConfig config) {
        super(config);
    }

    public UserRelationEntityDao(DaoConfig config, DevSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RELATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FIRST_ACCOST_TYPE\" INTEGER NOT NULL ," +
                "\"GUARD_TYPE\" INTEGER NOT NULL ," +
                "\"INTIMACY\" REAL NOT NULL ," +
                "\"RELATION\" INTEGER NOT NULL ," +
                "\"OWNER_ID\" TEXT," +
                "\"REMOTE_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RELATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRelationEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFirstAccostType());
        stmt.bindLong(3, entity.getGuardType());
        stmt.bindDouble(4, entity.getIntimacy());
        stmt.bindLong(5, entity.getRelation());
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(6, ownerId);
        }
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(7, remoteId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRelationEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFirstAccostType());
        stmt.bindLong(3, entity.getGuardType());
        stmt.bindDouble(4, entity.getIntimacy());
        stmt.bindLong(5, entity.getRelation());
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(6, ownerId);
        }
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(7, remoteId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserRelationEntity readEntity(Cursor cursor, int offset) {
        return new UserRelationEntity(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getFloat(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, UserRelationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setFirstAccostType(cursor.getInt(offset + 1));
        entity.setGuardType(cursor.getInt(offset + 2));
        entity.setIntimacy(cursor.getFloat(offset + 3));
        entity.setRelation(cursor.getInt(offset + 4));
        entity.setOwnerId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemoteId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserRelationEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRelationEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserRelationEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
