/*
 * Maps UserEntity objects to and from rows of the USER_ENTITY SQLite table through the greenDAO
 * AbstractDao contract. Five things describe the same 32-column layout: the Properties ordinals,
 * the column order in createTable, the 1-based bind indexes in both bindValues overloads, and the
 * cursor offsets in readEntity and readKey. A column that is added or moved must therefore change
 * in all of them together. Nested objects and lists are stored as TEXT through the converter
 * fields: bindValues turns them into strings on the way in, and readEntity turns those strings
 * back on the way out. The row id that SQLite assigns flows back into the entity through
 * updateKeyAfterInsert, and getKey, hasKey and readKey all expose that same _id value as the
 * primary key.
 */
package com.pelrotia.moremo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.converter.UserVipLabelInfoConverter;
import app.converter.collection.AvatarListConverter;
import app.converter.collection.GroupEntityConverter;
import app.converter.collection.MediaVideoConverter;
import app.converter.collection.TagListConverter;
import app.converter.collection.UserRealManConverter;
import app.converter.collection.UserVoiceConverter;
import app.converter.collection.UserWealthInfoConverter;
import app.db.DevSession;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.common.entity.TagEntity;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;
import com.pelrotia.moremo.biz.user.entity.MediaVideoEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserRealManEntity;
import com.pelrotia.moremo.biz.user.entity.UserVIPLabelInfo;
import com.pelrotia.moremo.biz.user.entity.UserVoiceEntity;
import com.pelrotia.moremo.biz.user.entity.UserWealthInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * Table name used by the base class. It must match the quoted name in createTable and
     * dropTable, which spell it out literally instead of reading this constant.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset, and the bind index is the ordinal plus one. Only Id is flagged as the primary
         * key, and it maps to _id.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a unique index, so at most one row can hold a given non-null USER_ID. A SQLite
         * unique index still allows several rows whose USER_ID is NULL.
         */
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property NickName = new org.greenrobot.greendao.Property(2, String.class, "nickName", false, "NICK_NAME");
        /**
         * Declared as String because the column holds the avatar list as the text produced by
         * avatarListConverter, not the List the entity exposes. The same holds for VoiceInfo,
         * Realman, Video, UserTags, GroupInfo, WealthInfo and UserVipLabelInfo.
         */
        public final static org.greenrobot.greendao.Property Avatars = new org.greenrobot.greendao.Property(3, String.class, "avatars", false, "AVATARS");
        public final static org.greenrobot.greendao.Property DefaultAvatarId = new org.greenrobot.greendao.Property(4, String.class, "defaultAvatarId", false, "DEFAULT_AVATAR_ID");
        public final static org.greenrobot.greendao.Property Gender = new org.greenrobot.greendao.Property(5, String.class, "gender", false, "GENDER");
        public final static org.greenrobot.greendao.Property Mobile = new org.greenrobot.greendao.Property(6, String.class, "mobile", false, "MOBILE");
        public final static org.greenrobot.greendao.Property Birthday = new org.greenrobot.greendao.Property(7, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Properties typed with primitive int or long map to NOT NULL INTEGER columns. They are
         * always bound and read without null checks.
         */
        public final static org.greenrobot.greendao.Property Height = new org.greenrobot.greendao.Property(8, int.class, "height", false, "HEIGHT");
        public final static org.greenrobot.greendao.Property Weight = new org.greenrobot.greendao.Property(9, int.class, "weight", false, "WEIGHT");
        public final static org.greenrobot.greendao.Property Education = new org.greenrobot.greendao.Property(10, String.class, "education", false, "EDUCATION");
        public final static org.greenrobot.greendao.Property Hometown = new org.greenrobot.greendao.Property(11, String.class, "hometown", false, "HOMETOWN");
        public final static org.greenrobot.greendao.Property Job = new org.greenrobot.greendao.Property(12, String.class, "job", false, "JOB");
        public final static org.greenrobot.greendao.Property Salary = new org.greenrobot.greendao.Property(13, String.class, "salary", false, "SALARY");
        public final static org.greenrobot.greendao.Property Manifesto = new org.greenrobot.greendao.Property(14, String.class, "manifesto", false, "MANIFESTO");
        public final static org.greenrobot.greendao.Property VoiceInfo = new org.greenrobot.greendao.Property(15, String.class, "voiceInfo", false, "VOICE_INFO");
        public final static org.greenrobot.greendao.Property IsOnline = new org.greenrobot.greendao.Property(16, int.class, "isOnline", false, "IS_ONLINE");
        public final static org.greenrobot.greendao.Property Distance = new org.greenrobot.greendao.Property(17, String.class, "distance", false, "DISTANCE");
        public final static org.greenrobot.greendao.Property Age = new org.greenrobot.greendao.Property(18, int.class, "age", false, "AGE");
        public final static org.greenrobot.greendao.Property DatingPurpose = new org.greenrobot.greendao.Property(19, String.class, "datingPurpose", false, "DATING_PURPOSE");
        public final static org.greenrobot.greendao.Property Realman = new org.greenrobot.greendao.Property(20, String.class, "realman", false, "REALMAN");
        public final static org.greenrobot.greendao.Property CertificationAuthStatus = new org.greenrobot.greendao.Property(21, int.class, "certificationAuthStatus", false, "CERTIFICATION_AUTH_STATUS");
        public final static org.greenrobot.greendao.Property UserType = new org.greenrobot.greendao.Property(22, int.class, "userType", false, "USER_TYPE");
        public final static org.greenrobot.greendao.Property Wechat = new org.greenrobot.greendao.Property(23, String.class, "wechat", false, "WECHAT");
        public final static org.greenrobot.greendao.Property Video = new org.greenrobot.greendao.Property(24, String.class, "video", false, "VIDEO");
        public final static org.greenrobot.greendao.Property AccountStatus = new org.greenrobot.greendao.Property(25, int.class, "accountStatus", false, "ACCOUNT_STATUS");
        public final static org.greenrobot.greendao.Property UserTags = new org.greenrobot.greendao.Property(26, String.class, "userTags", false, "USER_TAGS");
        public final static org.greenrobot.greendao.Property GroupInfo = new org.greenrobot.greendao.Property(27, String.class, "groupInfo", false, "GROUP_INFO");
        public final static org.greenrobot.greendao.Property WealthInfo = new org.greenrobot.greendao.Property(28, String.class, "wealthInfo", false, "WEALTH_INFO");
        public final static org.greenrobot.greendao.Property UserVipLabelInfo = new org.greenrobot.greendao.Property(29, String.class, "userVipLabelInfo", false, "USER_VIP_LABEL_INFO");
        public final static org.greenrobot.greendao.Property Extra = new org.greenrobot.greendao.Property(30, String.class, "extra", false, "EXTRA");
        /**
         * Last column, at ordinal 31, so the row is 32 columns wide and the highest bind index is
         * 32.
         */
        public final static org.greenrobot.greendao.Property UpdateTimestamp = new org.greenrobot.greendao.Property(31, long.class, "updateTimestamp", false, "UPDATE_TIMESTAMP");
    }

    /**
     * Converter instances are created once per DAO and reused for every bind and read. Each one
     * converts between an entity-side object and the TEXT stored in its column. Whatever
     * convertToDatabaseValue writes must be readable by the same converter's
     * convertToEntityProperty, or a stored row will not load back equal to what was saved.
     */
    public final AvatarListConverter avatarListConverter = new AvatarListConverter();
    public final UserVoiceConverter voiceInfoConverter = new UserVoiceConverter();
    public final UserRealManConverter realManConverter = new UserRealManConverter();
    public final MediaVideoConverter mediaVideoConverter = new MediaVideoConverter();
    public final TagListConverter tagListConverter = new TagListConverter();
    public final GroupEntityConverter groupInfoConverter = new GroupEntityConverter();
    public final UserWealthInfoConverter wealthInfoConverter = new UserWealthInfoConverter();
    public final UserVipLabelInfoConverter vipLabelInfoConverter = new UserVipLabelInfoConverter();


    /**
     * Constructor without a session; the base class receives only the config.
     */
    public UserEntityDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passed here is handed to AbstractDao along with the config.
     */
    public UserEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DevSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index. With ifNotExists true, a
        // second call skips both instead of failing on either one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the indexes used everywhere else. For example, HEIGHT is the
        // ninth column, so it is ordinal 8, cursor offset+8 and bind index 9. Columns for
        // primitive fields are NOT NULL, while string and converted-object columns accept NULL.
        // AUTOINCREMENT makes SQLite never reuse an _id that belonged to a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"AVATARS\" TEXT," + // 3: avatars
                "\"DEFAULT_AVATAR_ID\" TEXT," + // 4: defaultAvatarId
                "\"GENDER\" TEXT," + // 5: gender
                "\"MOBILE\" TEXT," + // 6: mobile
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 8: height
                "\"WEIGHT\" INTEGER NOT NULL ," + // 9: weight
                "\"EDUCATION\" TEXT," + // 10: education
                "\"HOMETOWN\" TEXT," + // 11: hometown
                "\"JOB\" TEXT," + // 12: job
                "\"SALARY\" TEXT," + // 13: salary
                "\"MANIFESTO\" TEXT," + // 14: manifesto
                "\"VOICE_INFO\" TEXT," + // 15: voiceInfo
                "\"IS_ONLINE\" INTEGER NOT NULL ," + // 16: isOnline
                "\"DISTANCE\" TEXT," + // 17: distance
                "\"AGE\" INTEGER NOT NULL ," + // 18: age
                "\"DATING_PURPOSE\" TEXT," + // 19: datingPurpose
                "\"REALMAN\" TEXT," + // 20: realman
                "\"CERTIFICATION_AUTH_STATUS\" INTEGER NOT NULL ," + // 21: certificationAuthStatus
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 22: userType
                "\"WECHAT\" TEXT," + // 23: wechat
                "\"VIDEO\" TEXT," + // 24: video
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL ," + // 25: accountStatus
                "\"USER_TAGS\" TEXT," + // 26: userTags
                "\"GROUP_INFO\" TEXT," + // 27: groupInfo
                "\"WEALTH_INFO\" TEXT," + // 28: wealthInfo
                "\"USER_VIP_LABEL_INFO\" TEXT," + // 29: userVipLabelInfo
                "\"EXTRA\" TEXT," + // 30: extra
                "\"UPDATE_TIMESTAMP\" INTEGER NOT NULL );"); // 31: updateTimestamp
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_ENTITY_USER_ID ON \"USER_ENTITY\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also removes IDX_USER_ENTITY_USER_ID, since SQLite drops a table's
        // indexes with it. With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // The statement may have been used for an earlier entity. Clearing first resets every
        // parameter to NULL, which is how a null field below ends up stored as NULL without an
        // explicit bindNull. Without this step, a null field would silently keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next _id; a
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        // Lists and nested objects are bound as the converter's string. A null list stores NULL,
        // while an empty list is still passed to the converter and stored as whatever text it
        // returns.
        List<AvatarEntity> avatars = entity.getAvatars();
        if (avatars != null) {
            stmt.bindString(4, avatarListConverter.convertToDatabaseValue(avatars));
        }
 
        String defaultAvatarId = entity.getDefaultAvatarId();
        if (defaultAvatarId != null) {
            stmt.bindString(5, defaultAvatarId);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        // Primitive getters cannot return null, so these are bound unconditionally, matching the
        // NOT NULL constraints. For example, a height of 0 is stored as 0, not NULL.
        stmt.bindLong(9, entity.getHeight());
        stmt.bindLong(10, entity.getWeight());
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(11, education);
        }
 
        String hometown = entity.getHometown();
        if (hometown != null) {
            stmt.bindString(12, hometown);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(13, job);
        }
 
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(14, salary);
        }
 
        String manifesto = entity.getManifesto();
        if (manifesto != null) {
            stmt.bindString(15, manifesto);
        }
 
        UserVoiceEntity voiceInfo = entity.getVoiceInfo();
        if (voiceInfo != null) {
            stmt.bindString(16, voiceInfoConverter.convertToDatabaseValue(voiceInfo));
        }
        stmt.bindLong(17, entity.getIsOnline());
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(18, distance);
        }
        stmt.bindLong(19, entity.getAge());
 
        String datingPurpose = entity.getDatingPurpose();
        if (datingPurpose != null) {
            stmt.bindString(20, datingPurpose);
        }
 
        UserRealManEntity realman = entity.getRealman();
        if (realman != null) {
            stmt.bindString(21, realManConverter.convertToDatabaseValue(realman));
        }
        stmt.bindLong(22, entity.getCertificationAuthStatus());
        stmt.bindLong(23, entity.getUserType());
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(24, wechat);
        }
 
        MediaVideoEntity video = entity.getVideo();
        if (video != null) {
            stmt.bindString(25, mediaVideoConverter.convertToDatabaseValue(video));
        }
        stmt.bindLong(26, entity.getAccountStatus());
 
        List<TagEntity> userTags = entity.getUserTags();
        if (userTags != null) {
            stmt.bindString(27, tagListConverter.convertToDatabaseValue(userTags));
        }
 
        GroupEntity groupInfo = entity.getGroupInfo();
        if (groupInfo != null) {
            stmt.bindString(28, groupInfoConverter.convertToDatabaseValue(groupInfo));
        }
 
        UserWealthInfo wealthInfo = entity.getWealthInfo();
        if (wealthInfo != null) {
            stmt.bindString(29, wealthInfoConverter.convertToDatabaseValue(wealthInfo));
        }
 
        UserVIPLabelInfo userVipLabelInfo = entity.getUserVipLabelInfo();
        if (userVipLabelInfo != null) {
            stmt.bindString(30, vipLabelInfoConverter.convertToDatabaseValue(userVipLabelInfo));
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(31, extra);
        }
        // Bind index 32 fills the last column, UPDATE_TIMESTAMP. Every index from 1 to 32 is
        // either bound in this method or left NULL by clearBindings.
        stmt.bindLong(32, entity.getUpdateTimestamp());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Same mapping as the SQLiteStatement overload, but through greenDAO's DatabaseStatement
        // wrapper. Both overloads must keep identical indexes and null handling, or rows written
        // through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        // As in the other overload, a null id leaves parameter 1 NULL so that SQLite chooses the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        List<AvatarEntity> avatars = entity.getAvatars();
        if (avatars != null) {
            stmt.bindString(4, avatarListConverter.convertToDatabaseValue(avatars));
        }
 
        String defaultAvatarId = entity.getDefaultAvatarId();
        if (defaultAvatarId != null) {
            stmt.bindString(5, defaultAvatarId);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(6, gender);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        stmt.bindLong(9, entity.getHeight());
        stmt.bindLong(10, entity.getWeight());
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(11, education);
        }
 
        String hometown = entity.getHometown();
        if (hometown != null) {
            stmt.bindString(12, hometown);
        }
 
        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(13, job);
        }
 
        String salary = entity.getSalary();
        if (salary != null) {
            stmt.bindString(14, salary);
        }
 
        String manifesto = entity.getManifesto();
        if (manifesto != null) {
            stmt.bindString(15, manifesto);
        }
 
        UserVoiceEntity voiceInfo = entity.getVoiceInfo();
        if (voiceInfo != null) {
            stmt.bindString(16, voiceInfoConverter.convertToDatabaseValue(voiceInfo));
        }
        stmt.bindLong(17, entity.getIsOnline());
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(18, distance);
        }
        stmt.bindLong(19, entity.getAge());
 
        String datingPurpose = entity.getDatingPurpose();
        if (datingPurpose != null) {
            stmt.bindString(20, datingPurpose);
        }
 
        UserRealManEntity realman = entity.getRealman();
        if (realman != null) {
            stmt.bindString(21, realManConverter.convertToDatabaseValue(realman));
        }
        stmt.bindLong(22, entity.getCertificationAuthStatus());
        stmt.bindLong(23, entity.getUserType());
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(24, wechat);
        }
 
        MediaVideoEntity video = entity.getVideo();
        if (video != null) {
            stmt.bindString(25, mediaVideoConverter.convertToDatabaseValue(video));
        }
        stmt.bindLong(26, entity.getAccountStatus());
 
        List<TagEntity> userTags = entity.getUserTags();
        if (userTags != null) {
            stmt.bindString(27, tagListConverter.convertToDatabaseValue(userTags));
        }
 
        GroupEntity groupInfo = entity.getGroupInfo();
        if (groupInfo != null) {
            stmt.bindString(28, groupInfoConverter.convertToDatabaseValue(groupInfo));
        }
 
        UserWealthInfo wealthInfo = entity.getWealthInfo();
        if (wealthInfo != null) {
            stmt.bindString(29, wealthInfoConverter.convertToDatabaseValue(wealthInfo));
        }
 
        UserVIPLabelInfo userVipLabelInfo = entity.getUserVipLabelInfo();
        if (userVipLabelInfo != null) {
            stmt.bindString(30, vipLabelInfoConverter.convertToDatabaseValue(userVipLabelInfo));
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(31, extra);
        }
        // Last parameter, matching ordinal 31.
        stmt.bindLong(32, entity.getUpdateTimestamp());
    }

    @Override
    public final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, the row id SQLite returns for an insert is
        // the _id value itself, so storing it here makes the entity match its row. For example, an
        // insert that yields row id 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key instead of an exception. An inserted entity yields its
        // _id, and an entity whose id was never set yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. It reports whether an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Always returns true for this DAO; the meaning of the flag depends on the base class AbstractDao.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose argument order must follow the column
        // order. offset is where this table's columns start in the cursor: with offset 0 it reads
        // columns 0 to 31, and with offset 10 it reads columns 10 to 41. This lets the same code
        // read the columns when they come after other columns in a wider result. Nullable columns
        // check isNull first, so SQL NULL becomes Java null and converters never receive a NULL
        // string. Primitive columns are read directly because they are NOT NULL.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : avatarListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // avatars
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // defaultAvatarId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.getInt(offset + 8), // height
            cursor.getInt(offset + 9), // weight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // education
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // hometown
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // job
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // salary
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // manifesto
            cursor.isNull(offset + 15) ? null : voiceInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)), // voiceInfo
            cursor.getInt(offset + 16), // isOnline
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // distance
            cursor.getInt(offset + 18), // age
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // datingPurpose
            cursor.isNull(offset + 20) ? null : realManConverter.convertToEntityProperty(cursor.getString(offset + 20)), // realman
            cursor.getInt(offset + 21), // certificationAuthStatus
            cursor.getInt(offset + 22), // userType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // wechat
            cursor.isNull(offset + 24) ? null : mediaVideoConverter.convertToEntityProperty(cursor.getString(offset + 24)), // video
            cursor.getInt(offset + 25), // accountStatus
            cursor.isNull(offset + 26) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 26)), // userTags
            cursor.isNull(offset + 27) ? null : groupInfoConverter.convertToEntityProperty(cursor.getString(offset + 27)), // groupInfo
            cursor.isNull(offset + 28) ? null : wealthInfoConverter.convertToEntityProperty(cursor.getString(offset + 28)), // wealthInfo
            cursor.isNull(offset + 29) ? null : vipLabelInfoConverter.convertToEntityProperty(cursor.getString(offset + 29)), // userVipLabelInfo
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // extra
            cursor.getLong(offset + 31) // updateTimestamp
        );
        // The returned object is always new; refreshing an existing entity goes through the
        // three-argument readEntity instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // column indexes and null rules as the constructor-based readEntity. A NULL column sets
        // its field to null instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatars(cursor.isNull(offset + 3) ? null : avatarListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setDefaultAvatarId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // int columns are read without an isNull check because the NOT NULL constraint guarantees
        // a value is present.
        entity.setHeight(cursor.getInt(offset + 8));
        entity.setWeight(cursor.getInt(offset + 9));
        entity.setEducation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHometown(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJob(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSalary(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setManifesto(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // These are the same converter fields that bindValues uses, so a value stored through
        // voiceInfoConverter is read back through the same instance.
        entity.setVoiceInfo(cursor.isNull(offset + 15) ? null : voiceInfoConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setIsOnline(cursor.getInt(offset + 16));
        entity.setDistance(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAge(cursor.getInt(offset + 18));
        entity.setDatingPurpose(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRealman(cursor.isNull(offset + 20) ? null : realManConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setCertificationAuthStatus(cursor.getInt(offset + 21));
        entity.setUserType(cursor.getInt(offset + 22));
        entity.setWechat(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideo(cursor.isNull(offset + 24) ? null : mediaVideoConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setAccountStatus(cursor.getInt(offset + 25));
        entity.setUserTags(cursor.isNull(offset + 26) ? null : tagListConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setGroupInfo(cursor.isNull(offset + 27) ? null : groupInfoConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setWealthInfo(cursor.isNull(offset + 28) ? null : wealthInfoConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setUserVipLabelInfo(cursor.isNull(offset + 29) ? null : vipLabelInfoConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setExtra(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Read with getLong because the timestamp is stored as a 64-bit INTEGER; getInt would
        // truncate values outside the int range.
        entity.setUpdateTimestamp(cursor.getLong(offset + 31));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset and returns null if it is NULL, so the key can be
        // obtained without building a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
