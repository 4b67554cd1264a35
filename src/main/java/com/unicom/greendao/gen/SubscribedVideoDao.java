/*
 * Maps SubscribedVideo objects to rows of the three-column SUBSCRIBED_VIDEO SQLite table for
 * greenDAO's AbstractDao: a nullable Long key in "_id", a nullable text CID and a NOT NULL long
 * ACTION_TIME. Statement parameters are the Properties ordinal plus one, and cursor columns are
 * the offset plus the ordinal, so all of these must keep the createTable order. After an insert,
 * the row id SQLite assigned is copied into the entity's id.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.SubscribedVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBED_VIDEO", in the form greenDAO's generator writes.
 */
public class SubscribedVideoDao extends AbstractDao<SubscribedVideo, Long> {

    public static final String TABLENAME = "SUBSCRIBED_VIDEO";

    /**
     * Properties of entity SubscribedVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        /**
         * A primitive long whose column is NOT NULL, so it is always bound and is read without a
         * null check.
         */
        public final static Property ActionTime = new Property(2, long.class, "actionTime", false, "ACTION_TIME");
    }

    public SubscribedVideoDao(DaoConfig config) {
        super(config);
    }

    public SubscribedVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if SUBSCRIBED_VIDEO already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBED_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT ," + // 1: cid
                "\"ACTION_TIME\" INTEGER NOT NULL);"); // 2: actionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBED_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribedVideo entity) {
        // The statement may be reused, and a null id or cid below is skipped. Clearing first makes
        // a skipped value NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving id unbound gives _id NULL, so SQLite assigns a new AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        stmt.bindLong(3, entity.getActionTime());
    }

    /**
     * Does the same binding for Android's SQLiteStatement. It must stay in step with the
     * DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribedVideo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        stmt.bindLong(3, entity.getActionTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SubscribedVideo readEntity(Cursor cursor, int offset) {
        SubscribedVideo entity = new SubscribedVideo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SubscribedVideo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionTime(cursor.getLong(offset + 2));
    }

    /**
     * Stores the assigned row id in the entity so later updates and deletes of this object address
     * its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SubscribedVideo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SubscribedVideo entity) {
        // Returns null for a null entity, whereas hasKey requires a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SubscribedVideo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
