/*
 * Maps ErrorEvent objects to rows of the ERROR_EVENT table for greenDAO's AbstractDao; every field
 * except the Long key is nullable text. AbstractDao calls bindValues to fill insert and update
 * statements, readEntity and readKey to rebuild objects from cursor rows, and updateKeyAfterInsert
 * to copy the new row id into the object. All of these share the Properties ordinal order: the
 * Property at ordinal n uses statement index n + 1 and cursor column offset + n.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.ErrorEvent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ERROR_EVENT", in the form greenDAO's generator writes.
 */
public class ErrorEventDao extends AbstractDao<ErrorEvent, Long> {

    /**
     * The quoted table name in createTable and dropTable repeats this value, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "ERROR_EVENT";

    /**
     * Properties of entity ErrorEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key (fourth argument true) and maps to _id. readKey,
         * bindValues and updateKeyAfterInsert all assume the key is the first column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 12 are plain String columns. Each ordinal is the column readEntity reads
         * past offset and one less than the index bindValues binds, for example ErrorMessage at 7
         * binds at 8.
         */
        public final static Property DeviceID = new Property(1, String.class, "DeviceID", false, "DEVICE_ID");
        public final static Property SubscriberID = new Property(2, String.class, "SubscriberID", false, "SUBSCRIBER_ID");
        public final static Property Timestamp = new Property(3, String.class, "Timestamp", false, "TIMESTAMP");
        public final static Property ErrorEventType = new Property(4, String.class, "ErrorEventType", false, "ERROR_EVENT_TYPE");
        public final static Property SourceIP = new Property(5, String.class, "SourceIP", false, "SOURCE_IP");
        public final static Property URL = new Property(6, String.class, "URL", false, "URL");
        public final static Property ErrorMessage = new Property(7, String.class, "ErrorMessage", false, "ERROR_MESSAGE");
        public final static Property ClientVersion = new Property(8, String.class, "ClientVersion", false, "CLIENT_VERSION");
        public final static Property DeviceModel = new Property(9, String.class, "DeviceModel", false, "DEVICE_MODEL");
        public final static Property DeviceSupplier = new Property(10, String.class, "DeviceSupplier", false, "DEVICE_SUPPLIER");
        public final static Property AccessType = new Property(11, String.class, "AccessType", false, "ACCESS_TYPE");
        public final static Property ServiceType = new Property(12, String.class, "ServiceType", false, "SERVICE_TYPE");
    }

    /**
     * Builds the DAO with no DaoSession attached; DaoSession uses the two-argument constructor
     * with its own cloned config.
     */
    public ErrorEventDao(DaoConfig config) {
        super(config);
    }

    public ErrorEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present; with false it fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite assigns the key when NULL is bound. No text column is NOT NULL, so
        // any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ERROR_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_ID\" TEXT ," + // 1: DeviceID
                "\"SUBSCRIBER_ID\" TEXT ," + // 2: SubscriberID
                "\"TIMESTAMP\" TEXT ," + // 3: Timestamp
                "\"ERROR_EVENT_TYPE\" TEXT ," + // 4: ErrorEventType
                "\"SOURCE_IP\" TEXT ," + // 5: SourceIP
                "\"URL\" TEXT ," + // 6: URL
                "\"ERROR_MESSAGE\" TEXT ," + // 7: ErrorMessage
                "\"CLIENT_VERSION\" TEXT ," + // 8: ClientVersion
                "\"DEVICE_MODEL\" TEXT ," + // 9: DeviceModel
                "\"DEVICE_SUPPLIER\" TEXT ," + // 10: DeviceSupplier
                "\"ACCESS_TYPE\" TEXT ," + // 11: AccessType
                "\"SERVICE_TYPE\" TEXT);"); // 12: ServiceType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error; without it the
        // drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ERROR_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ErrorEvent entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value at an
        // index this entity leaves unbound; an index left unbound is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so on insert SQLite picks a fresh _id, which
        // updateKeyAfterInsert then stores in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each field is bound only when non-null, at its ordinal plus one; a null field becomes
        // SQL NULL, not an empty string.
        String DeviceID = entity.getDeviceID();
        if (DeviceID != null) {
            stmt.bindString(2, DeviceID);
        }
        String SubscriberID = entity.getSubscriberID();
        if (SubscriberID != null) {
            stmt.bindString(3, SubscriberID);
        }
        String Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindString(4, Timestamp);
        }
        String ErrorEventType = entity.getErrorEventType();
        if (ErrorEventType != null) {
            stmt.bindString(5, ErrorEventType);
        }
        String SourceIP = entity.getSourceIP();
        if (SourceIP != null) {
            stmt.bindString(6, SourceIP);
        }
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(7, URL);
        }
        String ErrorMessage = entity.getErrorMessage();
        if (ErrorMessage != null) {
            stmt.bindString(8, ErrorMessage);
        }
        String ClientVersion = entity.getClientVersion();
        if (ClientVersion != null) {
            stmt.bindString(9, ClientVersion);
        }
        String DeviceModel = entity.getDeviceModel();
        if (DeviceModel != null) {
            stmt.bindString(10, DeviceModel);
        }
        String DeviceSupplier = entity.getDeviceSupplier();
        if (DeviceSupplier != null) {
            stmt.bindString(11, DeviceSupplier);
        }
        String AccessType = entity.getAccessType();
        if (AccessType != null) {
            stmt.bindString(12, AccessType);
        }
        String ServiceType = entity.getServiceType();
        if (ServiceType != null) {
            stmt.bindString(13, ServiceType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ErrorEvent entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. The two must change together, or rows written through one path differ
        // from rows written through the other.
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
        String Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindString(4, Timestamp);
        }
        String ErrorEventType = entity.getErrorEventType();
        if (ErrorEventType != null) {
            stmt.bindString(5, ErrorEventType);
        }
        String SourceIP = entity.getSourceIP();
        if (SourceIP != null) {
            stmt.bindString(6, SourceIP);
        }
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(7, URL);
        }
        String ErrorMessage = entity.getErrorMessage();
        if (ErrorMessage != null) {
            stmt.bindString(8, ErrorMessage);
        }
        String ClientVersion = entity.getClientVersion();
        if (ClientVersion != null) {
            stmt.bindString(9, ClientVersion);
        }
        String DeviceModel = entity.getDeviceModel();
        if (DeviceModel != null) {
            stmt.bindString(10, DeviceModel);
        }
        String DeviceSupplier = entity.getDeviceSupplier();
        if (DeviceSupplier != null) {
            stmt.bindString(11, DeviceSupplier);
        }
        String AccessType = entity.getAccessType();
        if (AccessType != null) {
            stmt.bindString(12, AccessType);
        }
        String ServiceType = entity.getServiceType();
        if (ServiceType != null) {
            stmt.bindString(13, ServiceType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for a NULL _id, so the row's key is
        // known without building the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ErrorEvent readEntity(Cursor cursor, int offset) {
        // Creates an empty ErrorEvent and fills it through the three-argument overload, so the
        // column mapping lives in one place.
        ErrorEvent entity = new ErrorEvent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ErrorEvent entity, int offset) {
        // Reads columns offset + 0 through offset + 12 in ordinal order. offset is non-zero when
        // this entity's columns start later in a wider row; for example, with offset 5 the
        // Timestamp is cursor column 8. A NULL column comes back as null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubscriberID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setErrorEventType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceIP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setURL(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setErrorMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClientVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceModel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceSupplier(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAccessType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServiceType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(ErrorEvent entity, long rowId) {
        // rowId is SQLite's id for the inserted row, and it equals _id because _id is an INTEGER
        // PRIMARY KEY. Setting it here makes the entity's key match its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ErrorEvent entity) {
        // Returns null both for a null entity and for an entity not yet inserted, whose id is
        // still null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ErrorEvent entity) {
        // Unlike getKey, this needs a non-null entity. It reports true once an id is set, whether
        // insert assigned it or the caller did.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // ErrorEvent has a setter for every column, which updateKeyAfterInsert and the
        // three-argument readEntity need to change an existing object.
        return true;
    }
}
