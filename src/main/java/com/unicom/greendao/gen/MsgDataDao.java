/*
 * Maps MsgData objects to rows of the MSG_DATA table for greenDAO's AbstractDao, which calls these
 * methods during inserts, updates and loads. The Property ordinals, the column order in
 * createTable, the 1-based bind indices and the cursor offsets in readEntity all follow one column
 * order, so all of them must change together. String columns may be NULL, and the int and long
 * fields use NOT NULL INTEGER columns.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.MsgData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_DATA", in the form greenDAO's generator writes.
 */
public class MsgDataDao extends AbstractDao<MsgData, Long> {

    public static final String TABLENAME = "MSG_DATA";

    /**
     * Properties of entity MsgData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in SQLite's "_id" rowid column. The other ordinals
         * give each field's column position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The MsgData field maps to a column named MSG_DATA, the same name as the table, which the
         * SQL keeps apart by quoting it.
         */
        public final static Property MsgData = new Property(1, String.class, "msgData", false, "MSG_DATA");
        public final static Property MsgEnd = new Property(2, String.class, "msgEnd", false, "MSG_END");
        public final static Property MsgId = new Property(3, int.class, "msgId", false, "MSG_ID");
        public final static Property MsgStart = new Property(4, String.class, "msgStart", false, "MSG_START");
        public final static Property MsgType = new Property(5, String.class, "msgType", false, "MSG_TYPE");
        /**
         * The long fields startTime and endTime keep their full 64-bit value, because they are
         * bound with bindLong and read with getLong.
         */
        public final static Property StartTime = new Property(6, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, long.class, "endTime", false, "END_TIME");
    }

    public MsgDataDao(DaoConfig config) {
        super(config);
    }

    public MsgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT primary key, so a NULL id on insert gets a new row id. The
        // primitive fields get NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_DATA\" TEXT ," + // 1: msgData
                "\"MSG_END\" TEXT ," + // 2: msgEnd
                "\"MSG_ID\" INTEGER NOT NULL ," + // 3: msgId
                "\"MSG_START\" TEXT ," + // 4: msgStart
                "\"MSG_TYPE\" TEXT ," + // 5: msgType
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"END_TIME\" INTEGER NOT NULL);"); // 7: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Bind index equals Property ordinal plus one: msgData, ordinal 1, binds at index 2, and
     * endTime binds at the last index, 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgData entity) {
        // Resets all parameters to NULL, so a reused statement does not carry over values from the
        // previous entity for fields skipped below.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound null id leaves _id NULL, so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgData = entity.getMsgData();
        if (msgData != null) {
            stmt.bindString(2, msgData);
        }
        String msgEnd = entity.getMsgEnd();
        if (msgEnd != null) {
            stmt.bindString(3, msgEnd);
        }
        // The msgId int is bound without a null check because its column is NOT NULL.
        stmt.bindLong(4, entity.getMsgId());
        String msgStart = entity.getMsgStart();
        if (msgStart != null) {
            stmt.bindString(5, msgStart);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String msgData = entity.getMsgData();
        if (msgData != null) {
            stmt.bindString(2, msgData);
        }
        String msgEnd = entity.getMsgEnd();
        if (msgEnd != null) {
            stmt.bindString(3, msgEnd);
        }
        stmt.bindLong(4, entity.getMsgId());
        String msgStart = entity.getMsgStart();
        if (msgStart != null) {
            stmt.bindString(5, msgStart);
        }
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(6, msgType);
        }
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getEndTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the start of this entity's columns and returns null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgData readEntity(Cursor cursor, int offset) {
        MsgData entity = new MsgData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Fills every field from the row, starting at offset. With offset 0, msgType comes from column
     * 5 and endTime from column 7.
     */
    @Override
    public void readEntity(Cursor cursor, MsgData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgEnd(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgId(cursor.getInt(offset + 3));
        entity.setMsgStart(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // START_TIME and END_TIME are NOT NULL, so they are read straight into the primitive long
        // fields.
        entity.setStartTime(cursor.getLong(offset + 6));
        entity.setEndTime(cursor.getLong(offset + 7));
    }

    /**
     * Stores SQLite's new row id in the entity so later updates and deletes can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(MsgData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MsgData entity) {
        // Requires a non-null entity; a null id means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
