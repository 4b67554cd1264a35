/*
 * Maps CrashEvent objects to rows of the CRASH_EVENT table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity's fields into a statement, and
 * readKey and readEntity rebuild objects from cursor rows. All of them share one column order:
 * Properties ordinal, CREATE TABLE position, bind index (ordinal plus one) and cursor offset
 * (start plus ordinal) must stay in step. The key is the nullable Long id in _id, which SQLite
 * fills on insert when it is absent.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.CrashEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CRASH_EVENT", in the form greenDAO's generator writes.
 */
public class CrashEventDao extends AbstractDao<CrashEvent, Long> {

    public static final String TABLENAME = "CRASH_EVENT";

    /**
     * Properties of entity CrashEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity property name, primary-key flag and column
         * name; only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceID = new Property(1, String.class, "DeviceID", false, "DEVICE_ID");
        public final static Property SubscriberID = new Property(2, String.class, "SubscriberID", false, "SUBSCRIBER_ID");
        public final static Property CrashTime = new Property(3, String.class, "CrashTime", false, "CRASH_TIME");
        public final static Property ClientVersion = new Property(4, String.class, "ClientVersion", false, "CLIENT_VERSION");
        public final static Property DeviceModel = new Property(5, String.class, "DeviceModel", false, "DEVICE_MODEL");
        public final static Property DeviceOS = new Property(6, String.class, "DeviceOS", false, "DEVICE_OS");
        public final static Property CrashCause = new Property(7, String.class, "CrashCause", false, "CRASH_CAUSE");
        public final static Property BootTime = new Property(8, String.class, "BootTime", false, "BOOT_TIME");
    }

    public CrashEventDao(DaoConfig config) {
        super(config);
    }

    public CrashEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column but _id is nullable TEXT. AUTOINCREMENT keeps the ids of deleted rows from
        // being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CRASH_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT ," + // 1: DeviceID
                "\"SUBSCRIBER_ID\" TEXT ," + // 2: SubscriberID
                "\"CRASH_TIME\" TEXT ," + // 3: CrashTime
                "\"CLIENT_VERSION\" TEXT ," + // 4: ClientVersion
                "\"DEVICE_MODEL\" TEXT ," + // 5: DeviceModel
                "\"DEVICE_OS\" TEXT ," + // 6: DeviceOS
                "\"CRASH_CAUSE\" TEXT ," + // 7: CrashCause
                "\"BOOT_TIME\" TEXT);"); // 8: BootTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRASH_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrashEvent entity) {
        // Clearing matters because a statement can be reused. A null field below is skipped, and
        // without the clear it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the insert stores NULL in _id and SQLite assigns the next
        // row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.bindString(2, DeviceID);
        }
        String SubscriberID = entity.getSubscriberID();
        if (SubscriberID != null) {
            stmt.bindString(3, SubscriberID);
        }
        String CrashTime = entity.getCrashTime();
        if (CrashTime != null) {
            stmt.bindString(4, CrashTime);
        }
        String ClientVersion = entity.getClientVersion();
        if (ClientVersion != null) {
            stmt.bindString(5, ClientVersion);
        }
        String DeviceModel = entity.getDeviceModel();
        if (DeviceModel != null) {
            stmt.bindString(6, DeviceModel);
        }
        String DeviceOS = entity.getDeviceOS();
        if (DeviceOS != null) {
            stmt.bindString(7, DeviceOS);
        }
        String CrashCause = entity.getCrashCause();
        if (CrashCause != null) {
            stmt.bindString(8, CrashCause);
        }
        String BootTime = entity.getBootTime();
        if (BootTime != null) {
            stmt.bindString(9, BootTime);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement version, but for a raw SQLiteStatement; the
     * two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrashEvent entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.bindString(2, DeviceID);
        }
        String SubscriberID = entity.getSubscriberID();
        if (SubscriberID != null) {
            stmt.bindString(3, SubscriberID);
        }
        String CrashTime = entity.getCrashTime();
        if (CrashTime != null) {
            stmt.bindString(4, CrashTime);
        }
        String ClientVersion = entity.getClientVersion();
        if (ClientVersion != null) {
            stmt.bindString(5, ClientVersion);
        }
        String DeviceModel = entity.getDeviceModel();
        if (DeviceModel != null) {
            stmt.bindString(6, DeviceModel);
        }
        String DeviceOS = entity.getDeviceOS();
        if (DeviceOS != null) {
            stmt.bindString(7, DeviceOS);
        }
        String CrashCause = entity.getCrashCause();
        if (CrashCause != null) {
            stmt.bindString(8, CrashCause);
        }
        String BootTime = entity.getBootTime();
        if (BootTime != null) {
            stmt.bindString(9, BootTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CrashEvent readEntity(Cursor cursor, int offset) {
        CrashEvent entity = new CrashEvent();
        // A new entity is filled by the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CrashEvent entity, int offset) {
        // offset lets these columns be read when they follow others in a joined cursor; each NULL
        // column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubscriberID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCrashTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceModel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceOS(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCrashCause(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBootTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(CrashEvent entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CrashEvent entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CrashEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to existing rows.
        return true;
    }
}
