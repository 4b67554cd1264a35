/*
 * Maps VideoCollectionRecord objects to rows of the VIDEO_COLLECTION_RECORD SQLite table by
 * implementing the hooks that greenDAO's AbstractDao calls during insert, update, load and delete.
 * Four places describe the same thirteen columns in the same order: the Properties ordinals, the
 * column list in createTable, the 1-based parameter indexes in bindValues and the 0-based cursor
 * offsets in readEntity. Any column change has to be made in all four. On insert, AbstractDao
 * binds the entity through bindValues and then passes the new row id to updateKeyAfterInsert. On
 * load, it calls readEntity with the cursor position of this table's first column.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.VideoCollectionRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_COLLECTION_RECORD", in the form greenDAO's generator writes.
 */
public class VideoCollectionRecordDao extends AbstractDao<VideoCollectionRecord, Long> {

    /**
     * Matches the quoted table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_COLLECTION_RECORD";

    /**
     * Properties of entity VideoCollectionRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks this as the primary key. Its ordinal 0 is the cursor offset
         * used by readKey and is one less than its bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property ColumnId = new Property(2, String.class, "columnId", false, "COLUMN_ID");
        public final static Property ActionTime = new Property(3, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property VideoType = new Property(4, String.class, "videoType", false, "VIDEO_TYPE");
        /**
         * GoToWhere and PageStyle are primitive int properties. Their columns are therefore
         * declared NOT NULL, bindValues always binds them, and readEntity reads them without an
         * isNull check.
         */
        public final static Property GoToWhere = new Property(5, int.class, "goToWhere", false, "GO_TO_WHERE");
        public final static Property PageStyle = new Property(6, int.class, "pageStyle", false, "PAGE_STYLE");
        public final static Property VideoName = new Property(7, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoDes = new Property(8, String.class, "videoDes", false, "VIDEO_DES");
        public final static Property ScreenUrl = new Property(9, String.class, "screenUrl", false, "SCREEN_URL");
        public final static Property ScreenShotUrl = new Property(10, String.class, "screenShotUrl", false, "SCREEN_SHOT_URL");
        public final static Property Logo = new Property(11, String.class, "logo", false, "LOGO");
        public final static Property ParamsJson = new Property(12, String.class, "paramsJson", false, "PARAMS_JSON");
    }

    /**
     * Builds the DAO without a DaoSession.
     */
    public VideoCollectionRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also receives the owning DaoSession.
     */
    public VideoCollectionRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because of INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns _id when it is bound as
        // NULL and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_COLLECTION_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT ," + // 1: cid
                "\"COLUMN_ID\" TEXT ," + // 2: columnId
                "\"ACTION_TIME\" TEXT ," + // 3: actionTime
                "\"VIDEO_TYPE\" TEXT ," + // 4: videoType
                "\"GO_TO_WHERE\" INTEGER NOT NULL ," + // 5: goToWhere
                "\"PAGE_STYLE\" INTEGER NOT NULL ," + // 6: pageStyle
                "\"VIDEO_NAME\" TEXT ," + // 7: videoName
                "\"VIDEO_DES\" TEXT ," + // 8: videoDes
                "\"SCREEN_URL\" TEXT ," + // 9: screenUrl
                "\"SCREEN_SHOT_URL\" TEXT ," + // 10: screenShotUrl
                "\"LOGO\" TEXT ," + // 11: logo
                "\"PARAMS_JSON\" TEXT);"); // 12: paramsJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_COLLECTION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoCollectionRecord entity) {
        // The statement is reused from entity to entity, and null fields below are skipped rather
        // than bound. Clearing first leaves those parameters NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(3, columnId);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(5, videoType);
        }
        // Parameter index is ordinal plus one: GoToWhere has ordinal 5, so it binds at 6, and
        // PageStyle binds at 7.
        stmt.bindLong(6, entity.getGoToWhere());
        stmt.bindLong(7, entity.getPageStyle());
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
        String videoDes = entity.getVideoDes();
        if (videoDes != null) {
            stmt.bindString(9, videoDes);
        }
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(10, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(11, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(12, logo);
        }
        String paramsJson = entity.getParamsJson();
        if (paramsJson != null) {
            stmt.bindString(13, paramsJson);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoCollectionRecord entity) {
        // Same binding for the android.database.sqlite.SQLiteStatement path. It must keep the same
        // indexes as the DatabaseStatement overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(3, columnId);
        }
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(5, videoType);
        }
        stmt.bindLong(6, entity.getGoToWhere());
        stmt.bindLong(7, entity.getPageStyle());
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(8, videoName);
        }
        String videoDes = entity.getVideoDes();
        if (videoDes != null) {
            stmt.bindString(9, videoDes);
        }
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(10, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(11, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(12, logo);
        }
        String paramsJson = entity.getParamsJson();
        if (paramsJson != null) {
            stmt.bindString(13, paramsJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoCollectionRecord readEntity(Cursor cursor, int offset) {
        // Creates an empty entity and fills it through the three-argument overload, so the column
        // mapping exists in one place.
        VideoCollectionRecord entity = new VideoCollectionRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoCollectionRecord entity, int offset) {
        // Each column is read at offset plus its ordinal, so this table's columns can start
        // anywhere in a wider cursor. For example, with offset 3, CID is read from cursor column
        // 4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColumnId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActionTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No NULL check here, matching the NOT NULL int columns.
        entity.setGoToWhere(cursor.getInt(offset + 5));
        entity.setPageStyle(cursor.getInt(offset + 6));
        entity.setVideoName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVideoDes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScreenShotUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLogo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParamsJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoCollectionRecord entity, long rowId) {
        // Stores the row id SQLite assigned, so later update or delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoCollectionRecord entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(VideoCollectionRecord entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
