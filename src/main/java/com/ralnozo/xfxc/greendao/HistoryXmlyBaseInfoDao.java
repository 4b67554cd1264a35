/*
 * Maps PlayRecord objects to rows of one SQLite table for greenDAO. It creates and drops the
 * table, binds an entity's fields to insert and update statements, and builds entities back from
 * cursor rows. The 0-based Property ordinals, the column order in CREATE TABLE, the bind indexes
 * (ordinal plus one) and the cursor offsets must all stay in step. If a field is added in only one
 * of these places, columns get shifted.
 */
package com.ralnozo.xfxc.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.xfxc.xmly.history.PlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for PlayRecord, the audio-album play history, in table "HISTORY_XMLY_BASE_INFO".
 */
public class HistoryXmlyBaseInfoDao extends AbstractDao<PlayRecord, Long> {

    public static final String TABLENAME = "HISTORY_XMLY_BASE_INFO";

    /** The entity's columns, for queries. */
    public static class Properties {
        /**
         * The ordinal is the column's 0-based position. Id is the primary key and is stored in
         * "_id", while the other names are the upper-cased field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SoundID = new Property(1, long.class, "soundID", false, "SOUND_ID");
        public final static Property UserID = new Property(2, String.class, "userID", false, "USER_ID");
        public final static Property AbulmID = new Property(3, long.class, "abulmID", false, "ABULM_ID");
        public final static Property SoundName = new Property(4, String.class, "soundName", false, "SOUND_NAME");
        public final static Property SoundPosition = new Property(5, int.class, "soundPosition", false, "SOUND_POSITION");
        public final static Property AbulmImageUrl = new Property(6, String.class, "abulmImageUrl", false, "ABULM_IMAGE_URL");
        public final static Property AbulmName = new Property(7, String.class, "abulmName", false, "ABULM_NAME");
        public final static Property SoundLong = new Property(8, String.class, "soundLong", false, "SOUND_LONG");
        public final static Property SoundProgress = new Property(9, float.class, "soundProgress", false, "SOUND_PROGRESS");
        public final static Property PlayTime = new Property(10, long.class, "playTime", false, "PLAY_TIME");
    }

    public HistoryXmlyBaseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The NOT NULL columns are the ones PlayRecord holds as primitives. The TEXT columns and
        // "_id" may be null. AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_XMLY_BASE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SOUND_ID\" INTEGER NOT NULL," +
                "\"USER_ID\" TEXT," +
                "\"ABULM_ID\" INTEGER NOT NULL," +
                "\"SOUND_NAME\" TEXT," +
                "\"SOUND_POSITION\" INTEGER NOT NULL," +
                "\"ABULM_IMAGE_URL\" TEXT," +
                "\"ABULM_NAME\" TEXT," +
                "\"SOUND_LONG\" TEXT," +
                "\"SOUND_PROGRESS\" REAL NOT NULL," +
                "\"PLAY_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_XMLY_BASE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // Statements are reused across rows. A null field skips its bind, so without clearing,
        // that index would keep the previous row's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves column 1 as NULL, so SQLite assigns the next autoincrement id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based, one above the Property ordinal: SoundID has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2, entity.getSoundID());
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        stmt.bindLong(4, entity.getAbulmID());
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(5, soundName);
        }
        stmt.bindLong(6, entity.getSoundPosition());
        String abulmImageUrl = entity.getAbulmImageUrl();
        if (abulmImageUrl != null) {
            stmt.bindString(7, abulmImageUrl);
        }
        String abulmName = entity.getAbulmName();
        if (abulmName != null) {
            stmt.bindString(8, abulmName);
        }
        String soundLong = entity.getSoundLong();
        if (soundLong != null) {
            stmt.bindString(9, soundLong);
        }
        // The float progress is bound as a double, matching the REAL column.
        stmt.bindDouble(10, entity.getSoundProgress());
        stmt.bindLong(11, entity.getPlayTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        // Same bindings as the DatabaseStatement overload, for the raw SQLiteStatement, so a
        // change to one must be made in both.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSoundID());
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        stmt.bindLong(4, entity.getAbulmID());
        String soundName = entity.getSoundName();
        if (soundName != null) {
            stmt.bindString(5, soundName);
        }
        stmt.bindLong(6, entity.getSoundPosition());
        String abulmImageUrl = entity.getAbulmImageUrl();
        if (abulmImageUrl != null) {
            stmt.bindString(7, abulmImageUrl);
        }
        String abulmName = entity.getAbulmName();
        if (abulmName != null) {
            stmt.bindString(8, abulmName);
        }
        String soundLong = entity.getSoundLong();
        if (soundLong != null) {
            stmt.bindString(9, soundLong);
        }
        stmt.bindDouble(10, entity.getSoundProgress());
        stmt.bindLong(11, entity.getPlayTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset, and it reads back as null when
        // the column is NULL.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PlayRecord readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the row, so with offset 0 SOUND_ID is
        // read from column 1. Primitive fields are read without a null check, since their columns
        // are NOT NULL.
        return new PlayRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getFloat(offset + 9),
                cursor.getLong(offset + 10));
    }

    @Override
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        // Fills an existing PlayRecord in place from the same column layout that the
        // constructor-based readEntity uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSoundID(cursor.getLong(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAbulmID(cursor.getLong(offset + 3));
        entity.setSoundName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSoundPosition(cursor.getInt(offset + 5));
        entity.setAbulmImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAbulmName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSoundLong(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSoundProgress(cursor.getFloat(offset + 9));
        entity.setPlayTime(cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        // Gives the entity the rowid SQLite assigned, so the caller's object holds its new key.
        // For example, an insert that gets rowid 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayRecord entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayRecord entity) {
        // An entity with no id has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update stored rows of this entity in place.
        return true;
    }
}
