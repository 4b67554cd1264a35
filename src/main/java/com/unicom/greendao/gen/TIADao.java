/*
 * Maps TIA entities to rows of the TIA table and back, with greenDAO's AbstractDao calling these
 * methods. Writes go through bindValues, which fills statement parameters in property order; an
 * unset id lets SQLite assign the row id, which updateKeyAfterInsert then stores on the entity.
 * Reads go through readEntity, which takes the three columns from a cursor starting at a given
 * offset. Properties, createTable, bindValues and readEntity share one column order and must
 * change together.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.TIA;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TIA", in the form greenDAO's generator writes.
 */
public class TIADao extends AbstractDao<TIA, Long> {

    public static final String TABLENAME = "TIA";

    /**
     * Properties of entity TIA.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by createTable and readEntity; bindValues
         * uses it plus one as the parameter index. Only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TIAAddress = new Property(1, String.class, "TIAAddress", false, "TIA_ADDRESS");
        public final static Property TIAAddessBackup = new Property(2, String.class, "TIAAddessBackup", false, "TIA_ADDESS_BACKUP");
    }

    public TIADao(DaoConfig config) {
        super(config);
    }

    public TIADao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIA_ADDRESS\" TEXT ," + // 1: TIAAddress
                "\"TIA_ADDESS_BACKUP\" TEXT);"); // 2: TIAAddessBackup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TIA entity) {
        // Clearing first makes a null field left unbound become NULL instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, so SQLite assigns the AUTOINCREMENT key on insert.
            stmt.bindLong(1, id);
        }
        String TIAAddress = entity.getTIAAddress();
        if (TIAAddress != null) {
            stmt.bindString(2, TIAAddress);
        }
        String TIAAddessBackup = entity.getTIAAddessBackup();
        if (TIAAddessBackup != null) {
            stmt.bindString(3, TIAAddessBackup);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TIA entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String TIAAddress = entity.getTIAAddress();
        if (TIAAddress != null) {
            stmt.bindString(2, TIAAddress);
        }
        String TIAAddessBackup = entity.getTIAAddessBackup();
        if (TIAAddessBackup != null) {
            stmt.bindString(3, TIAAddessBackup);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TIA readEntity(Cursor cursor, int offset) {
        TIA entity = new TIA();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TIA entity, int offset) {
        // Each column is read at offset plus its ordinal, e.g. with offset 3 TIAAddessBackup comes
        // from column 5; a NULL column gives a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTIAAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTIAAddessBackup(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(TIA entity, long rowId) {
        // rowId is the key SQLite assigned to the new row; storing it lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TIA entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TIA entity) {
        // Reads the entity without a null check, unlike getKey, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
