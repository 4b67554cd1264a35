/*
 * Maps LiveChannelProgram objects to rows of LIVE_CHANNEL_PROGRAM for greenDAO's AbstractDao. The
 * table mixes nullable text columns with three NOT NULL numbers: start time, end time and UI type.
 * bindValues fills statements, readEntity and readKey rebuild objects from cursor rows, and
 * updateKeyAfterInsert writes the assigned row id back. All of them rely on the Properties order
 * (ordinal n is bind index n + 1 and cursor column offset + n), so adding a column means changing
 * Properties, createTable, both bindValues and readEntity together.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.LiveChannelProgram;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_CHANNEL_PROGRAM", in the form greenDAO's generator writes.
 */
public class LiveChannelProgramDao extends AbstractDao<LiveChannelProgram, Long> {

    /**
     * The quoted name in createTable and dropTable repeats this value, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "LIVE_CHANNEL_PROGRAM";

    /**
     * Properties of entity LiveChannelProgram.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key and maps to _id; readKey and updateKeyAfterInsert
         * assume it stays first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property ContentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Tid = new Property(4, String.class, "tid", false, "TID");
        /**
         * startTime and endTime are primitive longs, so their columns are NOT NULL and always
         * bound; an unset time is stored as 0.
         */
        public final static Property StartTime = new Property(5, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, long.class, "endTime", false, "END_TIME");
        public final static Property AttributionTime = new Property(7, String.class, "attributionTime", false, "ATTRIBUTION_TIME");
        public final static Property PlayType = new Property(8, String.class, "playType", false, "PLAY_TYPE");
        public final static Property BusinessType = new Property(9, String.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property ContentType = new Property(10, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Idflag = new Property(11, String.class, "idflag", false, "IDFLAG");
        /**
         * uiType is a primitive int stored in an INTEGER column; bindValues widens it to long and
         * readEntity reads it back with getInt.
         */
        public final static Property UiType = new Property(12, int.class, "uiType", false, "UI_TYPE");
    }

    public LiveChannelProgramDao(DaoConfig config) {
        super(config);
    }

    public LiveChannelProgramDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, CREATE TABLE fails
        // if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT on _id, SQLite assigns the key when NULL is bound. The NOT NULL
        // columns are exactly the primitive fields, which can never supply NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_CHANNEL_PROGRAM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT ," + // 1: cid
                "\"CONTENT_ID\" TEXT ," + // 2: contentId
                "\"NAME\" TEXT ," + // 3: name
                "\"TID\" TEXT ," + // 4: tid
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"ATTRIBUTION_TIME\" TEXT ," + // 7: attributionTime
                "\"PLAY_TYPE\" TEXT ," + // 8: playType
                "\"BUSINESS_TYPE\" TEXT ," + // 9: businessType
                "\"CONTENT_TYPE\" TEXT ," + // 10: contentType
                "\"IDFLAG\" TEXT ," + // 11: idflag
                "\"UI_TYPE\" INTEGER NOT NULL);"); // 12: uiType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true; otherwise dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_CHANNEL_PROGRAM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveChannelProgram entity) {
        // Clearing stops a reused statement from keeping the last entity's values at indices this
        // entity leaves unbound, which must stay NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(5, tid);
        }
        // The start and end times bind unconditionally at indices 6 and 7 (ordinals 5 and 6 plus
        // one); no order between them is checked.
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        String attributionTime = entity.getAttributionTime();
        if (attributionTime != null) {
            stmt.bindString(8, attributionTime);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(9, playType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(10, businessType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(11, contentType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(12, idflag);
        }
        // uiType at ordinal 12 binds at index 13; a value of 2 is stored as the integer 2.
        stmt.bindLong(13, entity.getUiType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveChannelProgram entity) {
        // Must stay identical to the DatabaseStatement overload, index for index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(3, contentId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(5, tid);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        String attributionTime = entity.getAttributionTime();
        if (attributionTime != null) {
            stmt.bindString(8, attributionTime);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(9, playType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(10, businessType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(11, contentType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(12, idflag);
        }
        stmt.bindLong(13, entity.getUiType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, giving null for a NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveChannelProgram readEntity(Cursor cursor, int offset) {
        LiveChannelProgram entity = new LiveChannelProgram();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveChannelProgram entity, int offset) {
        // Reads columns offset + 0 through offset + 12 in ordinal order; with offset 0, startTime
        // is column 5 and uiType is column 12. Text columns map NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without a null check because START_TIME and END_TIME are NOT NULL.
        entity.setStartTime(cursor.getLong(offset + 5));
        entity.setEndTime(cursor.getLong(offset + 6));
        entity.setAttributionTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlayType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBusinessType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContentType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIdflag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUiType(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveChannelProgram entity, long rowId) {
        // rowId equals the stored _id because _id is an INTEGER PRIMARY KEY, so the entity now
        // carries its row's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveChannelProgram entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LiveChannelProgram entity) {
        // Requires a non-null entity; it is true once an id is set, whether by insert or by the
        // caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // LiveChannelProgram has setters for every column, which updateKeyAfterInsert and the
        // three-argument readEntity use.
        return true;
    }
}
