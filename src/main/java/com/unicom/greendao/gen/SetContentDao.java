/*
 * Maps SetContent objects to rows of the SET_CONTENT SQLite table for greenDAO's AbstractDao. It
 * has fifteen columns: a nullable Long key in "_id", seven nullable text fields, and seven NOT
 * NULL integer columns, two of which hold booleans. The Properties ordinals, the createTable
 * column order, the bindValues parameter numbers (ordinal plus one) and the readEntity cursor
 * columns (offset plus ordinal) all follow one order and must change together. After an insert,
 * the row id SQLite assigned becomes the entity's id.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.SetContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SET_CONTENT", in the form greenDAO's generator writes.
 */
public class SetContentDao extends AbstractDao<SetContent, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally.
     */
    public static final String TABLENAME = "SET_CONTENT";

    /**
     * Properties of entity SetContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the primary key, and its column is "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SetId = new Property(1, String.class, "setId", false, "SET_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Style = new Property(4, String.class, "style", false, "STYLE");
        public final static Property Sence = new Property(5, String.class, "sence", false, "SENCE");
        public final static Property H5 = new Property(6, String.class, "h5", false, "H5");
        public final static Property Bg = new Property(7, String.class, "bg", false, "BG");
        /**
         * The int properties from here on, and the two booleans, map to NOT NULL columns, so they
         * are always bound and are read without null checks.
         */
        public final static Property HasChild = new Property(8, int.class, "hasChild", false, "HAS_CHILD");
        public final static Property HasSeekface = new Property(9, int.class, "hasSeekface", false, "HAS_SEEKFACE");
        public final static Property IsLocked = new Property(10, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property ContentCount = new Property(11, int.class, "contentCount", false, "CONTENT_COUNT");
        /**
         * isShow and online are booleans kept as INTEGER 1 or 0.
         */
        public final static Property IsShow = new Property(12, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property Online = new Property(13, boolean.class, "online", false, "ONLINE");
        public final static Property Position = new Property(14, int.class, "position", false, "POSITION");
    }

    public SetContentDao(DaoConfig config) {
        super(config);
    }

    public SetContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The numbers after the columns are the Properties ordinals, and the order must follow
        // them. With ifNotExists false, SQLite raises an error if SET_CONTENT already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"SET_CONTENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SET_ID\" TEXT ," + // 1: setId
                "\"NAME\" TEXT ," + // 2: name
                "\"ICON\" TEXT ," + // 3: icon
                "\"STYLE\" TEXT ," + // 4: style
                "\"SENCE\" TEXT ," + // 5: sence
                "\"H5\" TEXT ," + // 6: h5
                "\"BG\" TEXT ," + // 7: bg
                "\"HAS_CHILD\" INTEGER NOT NULL ," + // 8: hasChild
                "\"HAS_SEEKFACE\" INTEGER NOT NULL ," + // 9: hasSeekface
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 10: isLocked
                "\"CONTENT_COUNT\" INTEGER NOT NULL ," + // 11: contentCount
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 12: isShow
                "\"ONLINE\" INTEGER NOT NULL ," + // 13: online
                "\"POSITION\" INTEGER NOT NULL);"); // 14: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SET_CONTENT\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters 1 to 15 of a greenDAO statement, each at ordinal plus one. For example, bg
     * (ordinal 7) binds at 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SetContent entity) {
        // The statement can be reused across entities, and null strings below are skipped.
        // Clearing first ensures a skipped field becomes NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite chooses a fresh AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        String style = entity.getStyle();
        if (style != null) {
            stmt.bindString(5, style);
        }
        String sence = entity.getSence();
        if (sence != null) {
            stmt.bindString(6, sence);
        }
        String h5 = entity.getH5();
        if (h5 != null) {
            stmt.bindString(7, h5);
        }
        String bg = entity.getBg();
        if (bg != null) {
            stmt.bindString(8, bg);
        }
        // Every int is bound unconditionally to satisfy its NOT NULL column.
        stmt.bindLong(9, entity.getHasChild());
        stmt.bindLong(10, entity.getHasSeekface());
        stmt.bindLong(11, entity.getIsLocked());
        stmt.bindLong(12, entity.getContentCount());
        // Booleans are written as 1 for true and 0 for false. readEntity reads any nonzero value
        // as true.
        stmt.bindLong(13, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(14, entity.isOnline() ? 1L : 0L);
        stmt.bindLong(15, entity.getPosition());
    }

    /**
     * Does the same binding for Android's SQLiteStatement. It must stay identical to the
     * DatabaseStatement overload in order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SetContent entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
        String style = entity.getStyle();
        if (style != null) {
            stmt.bindString(5, style);
        }
        String sence = entity.getSence();
        if (sence != null) {
            stmt.bindString(6, sence);
        }
        String h5 = entity.getH5();
        if (h5 != null) {
            stmt.bindString(7, h5);
        }
        String bg = entity.getBg();
        if (bg != null) {
            stmt.bindString(8, bg);
        }
        stmt.bindLong(9, entity.getHasChild());
        stmt.bindLong(10, entity.getHasSeekface());
        stmt.bindLong(11, entity.getIsLocked());
        stmt.bindLong(12, entity.getContentCount());
        stmt.bindLong(13, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(14, entity.isOnline() ? 1L : 0L);
        stmt.bindLong(15, entity.getPosition());
    }

    /**
     * Reads just the key at the start of the entity's column block. NULL becomes null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty SetContent and fills it from the cursor. The offset lets the columns sit
     * inside a wider row: with offset 2, POSITION is read from column 16.
     */
    @Override
    public SetContent readEntity(Cursor cursor, int offset) {
        SetContent entity = new SetContent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SetContent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStyle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSence(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setH5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // These NOT NULL integer columns are read directly, with no null check.
        entity.setHasChild(cursor.getInt(offset + 8));
        entity.setHasSeekface(cursor.getInt(offset + 9));
        entity.setIsLocked(cursor.getInt(offset + 10));
        entity.setContentCount(cursor.getInt(offset + 11));
        // A stored 1 becomes true and 0 becomes false. Any other nonzero value also reads as true.
        entity.setIsShow(cursor.getShort(offset + 12) != 0);
        entity.setOnline(cursor.getShort(offset + 13) != 0);
        entity.setPosition(cursor.getInt(offset + 14));
    }

    /**
     * Stores the row id that SQLite assigned into the entity after insert and returns it as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(SetContent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SetContent entity) {
        // Returns null for a null entity. hasKey below would throw instead, since it dereferences
        // the entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SetContent entity) {
        // False when id is null, as for an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write the generated key back via updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
