/*
 * Maps UserLoginActionRecord entities to rows of USER_LOGIN_ACTION_RECORD and back, with
 * greenDAO's AbstractDao calling these methods during inserts, updates, loads and queries. The
 * eighteen columns follow one order set by the Properties ordinals: createTable declares them in
 * it, bindValues binds property n to parameter n plus one, and readEntity reads property n from
 * cursor column offset plus n. String fields map to nullable TEXT columns and are bound only when
 * non-null, while dataType, isCommit and lastCommitTime map to NOT NULL INTEGER columns and are
 * always bound. A missing id is filled in from the row id SQLite assigns on insert.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.UserLoginActionRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_LOGIN_ACTION_RECORD", in the form greenDAO's generator writes.
 */
public class UserLoginActionRecordDao extends AbstractDao<UserLoginActionRecord, Long> {

    /**
     * Kept equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_LOGIN_ACTION_RECORD";

    /**
     * Properties of entity UserLoginActionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are column position, Java type, field name, primary-key flag and
         * column name; only Id has the flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int field, so its column is NOT NULL and it is always bound.
         */
        public final static Property DataType = new Property(1, int.class, "dataType", false, "DATA_TYPE");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property PhoneNumber = new Property(3, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property UserType = new Property(4, String.class, "userType", false, "USER_TYPE");
        public final static Property ChannelType = new Property(5, String.class, "channelType", false, "CHANNEL_TYPE");
        public final static Property NetType = new Property(6, String.class, "netType", false, "NET_TYPE");
        public final static Property TerminalId = new Property(7, String.class, "terminalId", false, "TERMINAL_ID");
        public final static Property VersionName = new Property(8, String.class, "versionName", false, "VERSION_NAME");
        public final static Property TerminalType = new Property(9, String.class, "terminalType", false, "TERMINAL_TYPE");
        public final static Property Operationos = new Property(10, String.class, "operationos", false, "OPERATIONOS");
        public final static Property InstallType = new Property(11, String.class, "installType", false, "INSTALL_TYPE");
        public final static Property ActionTime = new Property(12, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property StartTime = new Property(13, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(14, String.class, "endTime", false, "END_TIME");
        public final static Property TimeLength = new Property(15, String.class, "timeLength", false, "TIME_LENGTH");
        /**
         * A boolean held as INTEGER 1 or 0, both on write and on read.
         */
        public final static Property IsCommit = new Property(16, boolean.class, "isCommit", false, "IS_COMMIT");
        /**
         * A primitive long, stored in a NOT NULL INTEGER column.
         */
        public final static Property LastCommitTime = new Property(17, long.class, "lastCommitTime", false, "LAST_COMMIT_TIME");
    }

    public UserLoginActionRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also takes the DaoSession, passed on to AbstractDao with the configuration.
     */
    public UserLoginActionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite picks the key when none is bound and
        // does not reuse keys of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOGIN_ACTION_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 1: dataType
                "\"USER_ID\" TEXT ," + // 2: userId
                "\"PHONE_NUMBER\" TEXT ," + // 3: phoneNumber
                "\"USER_TYPE\" TEXT ," + // 4: userType
                "\"CHANNEL_TYPE\" TEXT ," + // 5: channelType
                "\"NET_TYPE\" TEXT ," + // 6: netType
                "\"TERMINAL_ID\" TEXT ," + // 7: terminalId
                "\"VERSION_NAME\" TEXT ," + // 8: versionName
                "\"TERMINAL_TYPE\" TEXT ," + // 9: terminalType
                "\"OPERATIONOS\" TEXT ," + // 10: operationos
                "\"INSTALL_TYPE\" TEXT ," + // 11: installType
                "\"ACTION_TIME\" TEXT ," + // 12: actionTime
                "\"START_TIME\" TEXT ," + // 13: startTime
                "\"END_TIME\" TEXT ," + // 14: endTime
                "\"TIME_LENGTH\" TEXT ," + // 15: timeLength
                "\"IS_COMMIT\" INTEGER NOT NULL ," + // 16: isCommit
                "\"LAST_COMMIT_TIME\" INTEGER NOT NULL);"); // 17: lastCommitTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOGIN_ACTION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLoginActionRecord entity) {
        // Clearing first leaves every parameter NULL until set, so a null String field stays NULL
        // instead of carrying a value bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bound only when set; a null id lets SQLite assign the key, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }
        // dataType is a primitive, bound unconditionally at ordinal 1 plus one.
        stmt.bindLong(2, entity.getDataType());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }
        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(6, channelType);
        }
        String netType = entity.getNetType();
        if (netType != null) {
            stmt.bindString(7, netType);
        }
        String terminalId = entity.getTerminalId();
        if (terminalId != null) {
            stmt.bindString(8, terminalId);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(9, versionName);
        }
        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(10, terminalType);
        }
        String operationos = entity.getOperationos();
        if (operationos != null) {
            stmt.bindString(11, operationos);
        }
        String installType = entity.getInstallType();
        if (installType != null) {
            stmt.bindString(12, installType);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(13, actionTime);
        }
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(14, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(15, endTime);
        }
        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(16, timeLength);
        }
        // isCommit is written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(17, entity.getIsCommit() ? 1L : 0L);
        // lastCommitTime at ordinal 17 goes to parameter 18, the last one.
        stmt.bindLong(18, entity.getLastCommitTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLoginActionRecord entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one
        // body has to be repeated in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDataType());
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(4, phoneNumber);
        }
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(5, userType);
        }
        String channelType = entity.getChannelType();
        if (channelType != null) {
            stmt.bindString(6, channelType);
        }
        String netType = entity.getNetType();
        if (netType != null) {
            stmt.bindString(7, netType);
        }
        String terminalId = entity.getTerminalId();
        if (terminalId != null) {
            stmt.bindString(8, terminalId);
        }
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(9, versionName);
        }
        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(10, terminalType);
        }
        String operationos = entity.getOperationos();
        if (operationos != null) {
            stmt.bindString(11, operationos);
        }
        String installType = entity.getInstallType();
        if (installType != null) {
            stmt.bindString(12, installType);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(13, actionTime);
        }
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(14, startTime);
        }
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(15, endTime);
        }
        String timeLength = entity.getTimeLength();
        if (timeLength != null) {
            stmt.bindString(16, timeLength);
        }
        stmt.bindLong(17, entity.getIsCommit() ? 1L : 0L);
        stmt.bindLong(18, entity.getLastCommitTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, giving null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserLoginActionRecord readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument readEntity.
        UserLoginActionRecord entity = new UserLoginActionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserLoginActionRecord entity, int offset) {
        // Each field comes from cursor column offset plus its ordinal, e.g. with offset 0
        // phoneNumber is column 3 and with offset 5 it is column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // dataType has no isNull check because its column is NOT NULL and always written.
        entity.setDataType(cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNetType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTerminalId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVersionName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTerminalType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOperationos(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInstallType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setActionTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStartTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEndTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTimeLength(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Read through getShort and compared with zero, so 1 becomes true and 0 false.
        entity.setIsCommit(cursor.getShort(offset + 16) != 0);
        entity.setLastCommitTime(cursor.getLong(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserLoginActionRecord entity, long rowId) {
        // rowId is the id SQLite gave the new row; setting it on the entity lets later update and
        // delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLoginActionRecord entity) {
        // Null for a null entity as well as for one that has no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserLoginActionRecord entity) {
        // Reads the entity directly, so callers must pass a non-null entity; false means the
        // entity carries no id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao treat entities of this type as changeable, so it can set keys on
        // them after insert.
        return true;
    }
}
