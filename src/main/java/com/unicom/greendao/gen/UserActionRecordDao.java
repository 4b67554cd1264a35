/*
 * Maps UserActionRecord entities to rows of USER_ACTION_RECORD and back for greenDAO's
 * AbstractDao. bindValues turns an entity into statement parameters and readEntity rebuilds one
 * from a cursor, both walking the thirteen columns in the order the Properties ordinals fix;
 * updateKeyAfterInsert hands the SQLite-assigned row id back to the entity. Object fields may be
 * null and map to nullable TEXT columns, while the int, boolean and long fields map to NOT NULL
 * INTEGER columns and are always written. Changing a column means editing Properties, createTable,
 * both bindValues overloads and readEntity together.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.UserActionRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ACTION_RECORD", in the form greenDAO's generator writes.
 */
public class UserActionRecordDao extends AbstractDao<UserActionRecord, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_ACTION_RECORD";

    /**
     * Properties of entity UserActionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableName = new Property(1, String.class, "tableName", false, "TABLE_NAME");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property ActionTime = new Property(3, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property Version = new Property(4, String.class, "version", false, "VERSION");
        /**
         * Primitive-typed properties such as this one back NOT NULL columns, since a primitive
         * field never holds null.
         */
        public final static Property Important = new Property(5, int.class, "important", false, "IMPORTANT");
        public final static Property OperateId = new Property(6, int.class, "operateId", false, "OPERATE_ID");
        public final static Property OperateValue = new Property(7, String.class, "operateValue", false, "OPERATE_VALUE");
        public final static Property ColumnId = new Property(8, String.class, "columnId", false, "COLUMN_ID");
        public final static Property VideoId = new Property(9, String.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoType = new Property(10, int.class, "videoType", false, "VIDEO_TYPE");
        /**
         * Stored as an INTEGER column holding 1 or 0.
         */
        public final static Property IsCommit = new Property(11, boolean.class, "isCommit", false, "IS_COMMIT");
        public final static Property LastCommitTime = new Property(12, long.class, "lastCommitTime", false, "LAST_COMMIT_TIME");
    }

    public UserActionRecordDao(DaoConfig config) {
        super(config);
    }

    public UserActionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, the IF NOT EXISTS clause makes this a no-op when the table
        // already exists instead of an error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ACTION_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_NAME\" TEXT ," + // 1: tableName
                "\"MOBILE\" TEXT ," + // 2: mobile
                "\"ACTION_TIME\" TEXT ," + // 3: actionTime
                "\"VERSION\" TEXT ," + // 4: version
                "\"IMPORTANT\" INTEGER NOT NULL ," + // 5: important
                "\"OPERATE_ID\" INTEGER NOT NULL ," + // 6: operateId
                "\"OPERATE_VALUE\" TEXT ," + // 7: operateValue
                "\"COLUMN_ID\" TEXT ," + // 8: columnId
                "\"VIDEO_ID\" TEXT ," + // 9: videoId
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 10: videoType
                "\"IS_COMMIT\" INTEGER NOT NULL ," + // 11: isCommit
                "\"LAST_COMMIT_TIME\" INTEGER NOT NULL);"); // 12: lastCommitTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ACTION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserActionRecord entity) {
        // Clearing first keeps a value bound for an earlier entity from surviving in a parameter
        // this call leaves unbound; such parameters become NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        // Primitive fields are bound unconditionally at ordinal plus one, so important at ordinal
        // 5 goes to parameter 6.
        stmt.bindLong(6, entity.getImportant());
        stmt.bindLong(7, entity.getOperateId());
        String operateValue = entity.getOperateValue();
        if (operateValue != null) {
            stmt.bindString(8, operateValue);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(9, columnId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(10, videoId);
        }
        stmt.bindLong(11, entity.getVideoType());
        // The boolean is written as 1 or 0 to match the INTEGER column.
        stmt.bindLong(12, entity.getIsCommit() ? 1L : 0L);
        stmt.bindLong(13, entity.getLastCommitTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserActionRecord entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
        // bodies must stay identical or rows written by one path will differ from the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
        stmt.bindLong(6, entity.getImportant());
        stmt.bindLong(7, entity.getOperateId());
        String operateValue = entity.getOperateValue();
        if (operateValue != null) {
            stmt.bindString(8, operateValue);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(9, columnId);
        }
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(10, videoId);
        }
        stmt.bindLong(11, entity.getVideoType());
        stmt.bindLong(12, entity.getIsCommit() ? 1L : 0L);
        stmt.bindLong(13, entity.getLastCommitTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of this entity's columns, so offset is where they begin within
        // a possibly wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserActionRecord readEntity(Cursor cursor, int offset) {
        UserActionRecord entity = new UserActionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserActionRecord entity, int offset) {
        // Nullable columns are checked with isNull first so a NULL becomes a null field rather
        // than a default value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No null check here: the column is NOT NULL and always bound, so getInt reads a stored
        // value.
        entity.setImportant(cursor.getInt(offset + 5));
        entity.setOperateId(cursor.getInt(offset + 6));
        entity.setOperateValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumnId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVideoId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoType(cursor.getInt(offset + 10));
        // Any nonzero stored value reads as true; bindValues only ever writes 1 or 0.
        entity.setIsCommit(cursor.getShort(offset + 11) != 0);
        entity.setLastCommitTime(cursor.getLong(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserActionRecord entity, long rowId) {
        // Stores the key SQLite gave the new row so the entity can be updated or deleted by id
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserActionRecord entity) {
        // Returns null both for a null entity and for one with no id yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserActionRecord entity) {
        // Dereferences the entity without a check, unlike getKey, so a null entity is not allowed.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write assigned keys back into entities of this type
        // after inserts.
        return true;
    }
}
