/*
 * Maps GroupEntity objects to rows of the GROUP_ENTITY table for greenDAO, with no key (the key
 * type is Void). bindValues writes an entity into a statement column by column. The two readEntity
 * methods build a new entity from a cursor row or refresh an existing one. All three depend on one
 * column order, which matches the Properties ordinals and the CREATE TABLE text. The three list
 * fields are stored as TEXT and turned into strings and back by converter instances held per DAO.
 */
package com.pelrotia.moremo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;

import app.converter.collection.AvatarListConverter;
import app.converter.collection.StringListConverter;
import app.converter.collection.SwitchSettingListConverter;
import app.db.DevSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * With Void as the key type there is no key to read back or look rows up by. The key methods below
 * return null or false.
 */
public class GroupEntityDao extends AbstractDao<GroupEntity, Void> {
    public static final String TABLENAME = "GROUP_ENTITY";
    /**
     * The converters are created in each constructor and shared by bindValues and readEntity, so
     * each list is read back by the same converter type that wrote it.
     */
    public final AvatarListConverter avatarsConverter;
    public final StringListConverter dayRankingListConverter;
    public final SwitchSettingListConverter switchSettingsConverter;

    /**
     * Each ordinal is the column's 0-based cursor offset and one less than its statement bind
     * index. For example, Energy, ordinal 18, is read at offset+18 and bound at index 19. The pk
     * flag is false for every property, including Id.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", false, "ID");
        public static final Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public static final Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public static final Property Manifesto = new Property(3, String.class, "manifesto", false, "MANIFESTO");
        /**
         * Typed String because the list column holds the converter's serialized text, not the List
         * the entity carries.
         */
        public static final Property Avatars = new Property(4, String.class, "avatars", false, "AVATARS");
        public static final Property Level = new Property(5, Integer.TYPE, "level", false, "LEVEL");
        public static final Property WeekRanking = new Property(6, Integer.TYPE, "weekRanking", false, "WEEK_RANKING");
        public static final Property WeekEnergyBehind = new Property(7, Integer.TYPE, "weekEnergyBehind", false, "WEEK_ENERGY_BEHIND");
        public static final Property GlobalRanking = new Property(8, Integer.TYPE, "globalRanking", false, "GLOBAL_RANKING");
        public static final Property GlobalEnergyBehind = new Property(9, Integer.TYPE, "globalEnergyBehind", false, "GLOBAL_ENERGY_BEHIND");
        public static final Property DayRanking = new Property(10, Integer.TYPE, "dayRanking", false, "DAY_RANKING");
        public static final Property DayRankingList = new Property(11, String.class, "dayRankingList", false, "DAY_RANKING_LIST");
        public static final Property MemberCount = new Property(12, Integer.TYPE, "memberCount", false, "MEMBER_COUNT");
        public static final Property MaxMemberCount = new Property(13, Integer.TYPE, "maxMemberCount", false, "MAX_MEMBER_COUNT");
        public static final Property OnlineCount = new Property(14, Integer.TYPE, "onlineCount", false, "ONLINE_COUNT");
        public static final Property SwitchSettings = new Property(15, String.class, "switchSettings", false, "SWITCH_SETTINGS");
        public static final Property Status = new Property(16, Integer.TYPE, "status", false, "STATUS");
        public static final Property DefaultAvatarId = new Property(17, String.class, "defaultAvatarId", false, "DEFAULT_AVATAR_ID");
        public static final Property Energy = new Property(18, Integer.TYPE, "energy", false, "ENERGY");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final Void updateKeyAfterInsert(GroupEntity groupEntity, long rowId) {
        return null;
    }

    public GroupEntityDao(DaoConfig config) {
        super(config);
        this.avatarsConverter = new AvatarListConverter();
        this.dayRankingListConverter = new StringListConverter();
        this.switchSettingsConverter = new SwitchSettingListConverter();
    }

    /**
     * Takes the session along with the config. The converters are built exactly as in the other
     * constructor.
     */
    public GroupEntityDao(DaoConfig config, DevSession daoSession) {
        super(config, daoSession);
        this.avatarsConverter = new AvatarListConverter();
        this.dayRankingListConverter = new StringListConverter();
        this.switchSettingsConverter = new SwitchSettingListConverter();
    }

    public static void createTable(Database database, boolean ifNotExists) {
        // Only the int fields are NOT NULL, matching bindValues, which binds them without null
        // checks. Text and list columns may be NULL. ID is a plain INTEGER rather than a primary
        // key, so the schema allows duplicate IDs. With ifNotExists true an existing table is left
        // as it is instead of causing an error.
        database.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GROUP_ENTITY\" (\"ID\" INTEGER,\"GROUP_ID\" TEXT,\"GROUP_NAME\" TEXT,\"MANIFESTO\" TEXT,\"AVATARS\" TEXT,\"LEVEL\" INTEGER NOT NULL ,\"WEEK_RANKING\" INTEGER NOT NULL ,\"WEEK_ENERGY_BEHIND\" INTEGER NOT NULL ,\"GLOBAL_RANKING\" INTEGER NOT NULL ,\"GLOBAL_ENERGY_BEHIND\" INTEGER NOT NULL ,\"DAY_RANKING\" INTEGER NOT NULL ,\"DAY_RANKING_LIST\" TEXT,\"MEMBER_COUNT\" INTEGER NOT NULL ,\"MAX_MEMBER_COUNT\" INTEGER NOT NULL ,\"ONLINE_COUNT\" INTEGER NOT NULL ,\"SWITCH_SETTINGS\" TEXT,\"STATUS\" INTEGER NOT NULL ,\"DEFAULT_AVATAR_ID\" TEXT,\"ENERGY\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database database, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        database.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"");
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Clearing first matters because null fields are skipped rather than bound. Any index left
        // unbound is sent as NULL, so no value from a previously bound entity carries into this
        // row.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        String manifesto = entity.getManifesto();
        if (manifesto != null) {
            stmt.bindString(4, manifesto);
        }
        List<AvatarEntity> avatars = entity.getAvatars();
        if (avatars != null) {
            // Only a null list becomes a NULL column. An empty list passes the check and is stored
            // as whatever string the converter produces for it.
            stmt.bindString(5, this.avatarsConverter.convertToDatabaseValue(avatars));
        }
        // Primitive int fields are bound unconditionally at indexes 6 to 11, following the column
        // order of CREATE TABLE.
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getWeekRanking());
        stmt.bindLong(8, entity.getWeekEnergyBehind());
        stmt.bindLong(9, entity.getGlobalRanking());
        stmt.bindLong(10, entity.getGlobalEnergyBehind());
        stmt.bindLong(11, entity.getDayRanking());
        List<String> dayRankingList = entity.getDayRankingList();
        if (dayRankingList != null) {
            stmt.bindString(12, this.dayRankingListConverter.convertToDatabaseValue(dayRankingList));
        }
        // Indexes 13 to 15 and, below, 17 and 19 are the remaining NOT NULL int columns,
        // interleaved with nullable text at 16 and 18.
        stmt.bindLong(13, entity.getMemberCount());
        stmt.bindLong(14, entity.getMaxMemberCount());
        stmt.bindLong(15, entity.getOnlineCount());
        List<SwitchSettingEntity> switchSettings = entity.getSwitchSettings();
        if (switchSettings != null) {
            stmt.bindString(16, this.switchSettingsConverter.convertToDatabaseValue(switchSettings));
        }
        stmt.bindLong(17, entity.getStatus());
        String defaultAvatarId = entity.getDefaultAvatarId();
        if (defaultAvatarId != null) {
            stmt.bindString(18, defaultAvatarId);
        }
        stmt.bindLong(19, entity.getEnergy());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        // Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement. The two
        // must be changed together, or rows written through different paths will differ.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(3, groupName);
        }
        String manifesto = entity.getManifesto();
        if (manifesto != null) {
            stmt.bindString(4, manifesto);
        }
        List<AvatarEntity> avatars = entity.getAvatars();
        if (avatars != null) {
            stmt.bindString(5, this.avatarsConverter.convertToDatabaseValue(avatars));
        }
        stmt.bindLong(6, entity.getLevel());
        stmt.bindLong(7, entity.getWeekRanking());
        stmt.bindLong(8, entity.getWeekEnergyBehind());
        stmt.bindLong(9, entity.getGlobalRanking());
        stmt.bindLong(10, entity.getGlobalEnergyBehind());
        stmt.bindLong(11, entity.getDayRanking());
        List<String> dayRankingList = entity.getDayRankingList();
        if (dayRankingList != null) {
            stmt.bindString(12, this.dayRankingListConverter.convertToDatabaseValue(dayRankingList));
        }
        stmt.bindLong(13, entity.getMemberCount());
        stmt.bindLong(14, entity.getMaxMemberCount());
        stmt.bindLong(15, entity.getOnlineCount());
        List<SwitchSettingEntity> switchSettings = entity.getSwitchSettings();
        if (switchSettings != null) {
            stmt.bindString(16, this.switchSettingsConverter.convertToDatabaseValue(switchSettings));
        }
        stmt.bindLong(17, entity.getStatus());
        String defaultAvatarId = entity.getDefaultAvatarId();
        if (defaultAvatarId != null) {
            stmt.bindString(18, defaultAvatarId);
        }
        stmt.bindLong(19, entity.getEnergy());
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so its columns can follow
        // others in a joined query. With offset 3, ID is read from column 3 and ENERGY from column
        // 21.
        Long id = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String groupId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String groupName = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String manifesto = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        // List columns are converted only when not NULL, so a NULL column gives a null list rather
        // than an empty one.
        List<AvatarEntity> avatars = cursor.isNull(offset + 4) ? null : this.avatarsConverter.convertToEntityProperty(cursor.getString(offset + 4));
        // These columns are NOT NULL, so getInt is used with no isNull check.
        int level = cursor.getInt(offset + 5);
        int weekRanking = cursor.getInt(offset + 6);
        int weekEnergyBehind = cursor.getInt(offset + 7);
        int globalRanking = cursor.getInt(offset + 8);
        int globalEnergyBehind = cursor.getInt(offset + 9);
        int dayRanking = cursor.getInt(offset + 10);
        List<String> dayRankingList = cursor.isNull(offset + 11) ? null : this.dayRankingListConverter.convertToEntityProperty(cursor.getString(offset + 11));
        int memberCount = cursor.getInt(offset + 12);
        int maxMemberCount = cursor.getInt(offset + 13);
        int onlineCount = cursor.getInt(offset + 14);
        List<SwitchSettingEntity> switchSettings = cursor.isNull(offset + 15) ? null : this.switchSettingsConverter.convertToEntityProperty(cursor.getString(offset + 15));
        // Arguments are passed in column order. The last three, STATUS, DEFAULT_AVATAR_ID and
        // ENERGY, are read inline with the same null handling as the fields above.
        return new GroupEntity(id, groupId, groupName, manifesto, avatars, level, weekRanking, weekEnergyBehind, globalRanking, globalEnergyBehind, dayRanking, dayRankingList, memberCount, maxMemberCount, onlineCount, switchSettings, cursor.getInt(offset + 16), cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), cursor.getInt(offset + 18));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // defaultAvatarId stays null when DEFAULT_AVATAR_ID is NULL, so a stale value is never left
        // on the entity.
        String defaultAvatarId = null;
        // Refreshes an existing entity in place. Every field is set, so NULL columns overwrite
        // earlier values with null rather than leaving them untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setManifesto(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatars(cursor.isNull(offset + 4) ? null : this.avatarsConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLevel(cursor.getInt(offset + 5));
        entity.setWeekRanking(cursor.getInt(offset + 6));
        entity.setWeekEnergyBehind(cursor.getInt(offset + 7));
        entity.setGlobalRanking(cursor.getInt(offset + 8));
        entity.setGlobalEnergyBehind(cursor.getInt(offset + 9));
        entity.setDayRanking(cursor.getInt(offset + 10));
        entity.setDayRankingList(cursor.isNull(offset + 11) ? null : this.dayRankingListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setMemberCount(cursor.getInt(offset + 12));
        entity.setMaxMemberCount(cursor.getInt(offset + 13));
        entity.setOnlineCount(cursor.getInt(offset + 14));
        entity.setSwitchSettings(cursor.isNull(offset + 15) ? null : this.switchSettingsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setStatus(cursor.getInt(offset + 16));
        if (!cursor.isNull(offset + 17)) {
            defaultAvatarId = cursor.getString(offset + 17);
        }
        entity.setDefaultAvatarId(defaultAvatarId);
        entity.setEnergy(cursor.getInt(offset + 18));
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public Void getKey(GroupEntity entity) {
        return null;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public boolean hasKey(GroupEntity entity) {
        // Returns false, consistent with getKey returning null for every entity.
        return false;
    }

    @Override // org.greenrobot.greendao.AbstractDao
    public final boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type are updateable.
        return true;
    }
}
