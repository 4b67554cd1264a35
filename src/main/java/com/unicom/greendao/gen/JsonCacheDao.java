/*
 * Maps JsonCache objects (a text key, a text value and a long update time) to rows of JSON_CACHE
 * for greenDAO's AbstractDao. bindValues, readEntity and readKey share the Properties column
 * order, with each bind index one above the ordinal. updateKeyAfterInsert copies SQLite's row id
 * into the object after an insert.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.JsonCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JSON_CACHE", in the form greenDAO's generator writes.
 */
public class JsonCacheDao extends AbstractDao<JsonCache, Long> {

    public static final String TABLENAME = "JSON_CACHE";

    /**
     * Properties of entity JsonCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        /**
         * updateTime is a primitive long, so its column is NOT NULL and is bound and read without
         * a null check, unlike key and value.
         */
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public JsonCacheDao(DaoConfig config) {
        super(config);
    }

    public JsonCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY has no UNIQUE constraint, so the table can hold two rows with the same key, and a
        // query on Properties.Key can return more than one row.
        db.execSQL("CREATE TABLE " + constraint + "\"JSON_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT ," + // 1: key
                "\"VALUE\" TEXT ," + // 2: value
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 3: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JSON_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JsonCache entity) {
        // Clearing drops the previous entity's values from a reused statement. A null id, key or
        // value then stays NULL, and a null id lets SQLite assign _id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        // Always bound at index 4 because a long cannot be null, so an update time of 0 is stored
        // as 0 rather than NULL.
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JsonCache entity) {
        // Must mirror the DatabaseStatement overload index for index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JsonCache readEntity(Cursor cursor, int offset) {
        JsonCache entity = new JsonCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JsonCache entity, int offset) {
        // Reads columns offset + 0 through offset + 3 in ordinal order; with offset 0, the update
        // time is column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(JsonCache entity, long rowId) {
        // Stores SQLite's new row id in the entity; for an INTEGER PRIMARY KEY column it equals
        // _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JsonCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(JsonCache entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
