/*
 * Maps CycleReportParams objects to the CYCLE_REPORT_PARAMS table for greenDAO. Schema methods
 * create and drop the table, statement binding handles writes and cursor reads handle queries, all
 * keyed on the Long id in _id. TIME_STAMP differs from the other columns: it is a primitive long
 * in a NOT NULL integer column.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.CycleReportParams;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CYCLE_REPORT_PARAMS", in the form greenDAO's generator writes.
 */
public class CycleReportParamsDao extends AbstractDao<CycleReportParams, Long> {

    public static final String TABLENAME = "CYCLE_REPORT_PARAMS";

    /**
     * Properties of entity CycleReportParams.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Params = new Property(1, String.class, "params", false, "PARAMS");
        /**
         * long.class rather than Long.class marks the property as primitive, matching the NOT NULL
         * column.
         */
        public final static Property TimeStamp = new Property(2, long.class, "timeStamp", false, "TIME_STAMP");
    }

    public CycleReportParamsDao(DaoConfig config) {
        super(config);
    }

    public CycleReportParamsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here, the ordinals above and the bind and cursor indexes below must agree.
        db.execSQL("CREATE TABLE " + constraint + "\"CYCLE_REPORT_PARAMS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PARAMS\" TEXT ," + // 1: params
                "\"TIME_STAMP\" INTEGER NOT NULL);"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CYCLE_REPORT_PARAMS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CycleReportParams entity) {
        // Cleared so that a value left bound by the previous entity doesn't remain when params is
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(2, params);
        }
        // The timestamp is always bound, so this DAO never leaves the NOT NULL column empty.
        stmt.bindLong(3, entity.getTimeStamp());
    }

    /**
     * Mirrors the method above for a raw SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CycleReportParams entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String params = entity.getParams();
        if (params != null) {
            stmt.bindString(2, params);
        }
        stmt.bindLong(3, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CycleReportParams readEntity(Cursor cursor, int offset) {
        CycleReportParams entity = new CycleReportParams();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CycleReportParams entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParams(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Read without a NULL check, since the column can't hold NULL.
        entity.setTimeStamp(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CycleReportParams entity, long rowId) {
        // Stores the generated row id back on the entity after the insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CycleReportParams entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CycleReportParams entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
