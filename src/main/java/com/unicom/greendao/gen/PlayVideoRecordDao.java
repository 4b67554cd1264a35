/*
 * Maps PlayVideoRecord objects to rows of the PLAY_VIDEO_RECORD table for greenDAO's AbstractDao,
 * which uses these methods to insert, update and load records. The Properties ordinals, the
 * createTable column order, the 1-based indices in both bindValues overloads and the readEntity
 * offsets all describe the same 20 columns, from _id at 0 to VERSION at 19, so they must be
 * changed together. Nullable strings are bound only when non-null. The boolean, int and long
 * fields sit in NOT NULL INTEGER columns and are bound and read without null checks. The Long row
 * id is the key, and it is copied back into the entity after insert.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.PlayVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_VIDEO_RECORD", in the form greenDAO's generator writes.
 */
public class PlayVideoRecordDao extends AbstractDao<PlayVideoRecord, Long> {

    public static final String TABLENAME = "PLAY_VIDEO_RECORD";

    /**
     * Properties of entity PlayVideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position: Id is 0 and maps to "_id", and Version
         * is 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoName = new Property(1, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoDes = new Property(2, String.class, "videoDes", false, "VIDEO_DES");
        public final static Property VideoPoster = new Property(3, String.class, "videoPoster", false, "VIDEO_POSTER");
        /**
         * The boolean isCommit is kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsCommit = new Property(4, boolean.class, "isCommit", false, "IS_COMMIT");
        /**
         * lastCommitTime, duration and videoDuration are long fields stored with their full 64-bit
         * range.
         */
        public final static Property LastCommitTime = new Property(5, long.class, "lastCommitTime", false, "LAST_COMMIT_TIME");
        public final static Property ActionTime = new Property(6, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property Cid = new Property(7, String.class, "cid", false, "CID");
        public final static Property ColumnId = new Property(8, String.class, "columnId", false, "COLUMN_ID");
        public final static Property PlayPosition = new Property(9, int.class, "playPosition", false, "PLAY_POSITION");
        public final static Property Duration = new Property(10, long.class, "duration", false, "DURATION");
        public final static Property VideoDuration = new Property(11, long.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property OrderId = new Property(12, int.class, "orderId", false, "ORDER_ID");
        public final static Property ThumbUpStatus = new Property(13, int.class, "thumbUpStatus", false, "THUMB_UP_STATUS");
        public final static Property ThumbDownStatus = new Property(14, int.class, "ThumbDownStatus", false, "THUMB_DOWN_STATUS");
        public final static Property VideoType = new Property(15, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property GoToWhere = new Property(16, int.class, "goToWhere", false, "GO_TO_WHERE");
        public final static Property PageStyle = new Property(17, int.class, "pageStyle", false, "PAGE_STYLE");
        public final static Property ParamsJson = new Property(18, String.class, "paramsJson", false, "PARAMS_JSON");
        public final static Property Version = new Property(19, String.class, "version", false, "VERSION");
    }

    public PlayVideoRecordDao(DaoConfig config) {
        super(config);
    }

    public PlayVideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id AUTOINCREMENT primary key is filled by SQLite when an insert leaves it NULL.
        // Every primitive field gets an INTEGER NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_VIDEO_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_NAME\" TEXT ," + // 1: videoName
                "\"VIDEO_DES\" TEXT ," + // 2: videoDes
                "\"VIDEO_POSTER\" TEXT ," + // 3: videoPoster
                "\"IS_COMMIT\" INTEGER NOT NULL ," + // 4: isCommit
                "\"LAST_COMMIT_TIME\" INTEGER NOT NULL ," + // 5: lastCommitTime
                "\"ACTION_TIME\" TEXT ," + // 6: actionTime
                "\"CID\" TEXT ," + // 7: cid
                "\"COLUMN_ID\" TEXT ," + // 8: columnId
                "\"PLAY_POSITION\" INTEGER NOT NULL ," + // 9: playPosition
                "\"DURATION\" INTEGER NOT NULL ," + // 10: duration
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 11: videoDuration
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 12: orderId
                "\"THUMB_UP_STATUS\" INTEGER NOT NULL ," + // 13: thumbUpStatus
                "\"THUMB_DOWN_STATUS\" INTEGER NOT NULL ," + // 14: ThumbDownStatus
                "\"VIDEO_TYPE\" TEXT ," + // 15: videoType
                "\"GO_TO_WHERE\" INTEGER NOT NULL ," + // 16: goToWhere
                "\"PAGE_STYLE\" INTEGER NOT NULL ," + // 17: pageStyle
                "\"PARAMS_JSON\" TEXT ," + // 18: paramsJson
                "\"VERSION\" TEXT);"); // 19: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at its ordinal plus one: videoName, ordinal 1, binds at index 2, and
     * version, ordinal 19, binds at index 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayVideoRecord entity) {
        // Clears old parameters to NULL so a reused statement does not keep the previous record's
        // strings when this one's are null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite generates the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }
        String videoDes = entity.getVideoDes();
        if (videoDes != null) {
            stmt.bindString(3, videoDes);
        }
        String videoPoster = entity.getVideoPoster();
        if (videoPoster != null) {
            stmt.bindString(4, videoPoster);
        }
        // Encodes isCommit as 1L for true and 0L for false.
        stmt.bindLong(5, entity.getIsCommit() ? 1L : 0L);
        stmt.bindLong(6, entity.getLastCommitTime());
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(7, actionTime);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(9, columnId);
        }
        // playPosition and the other primitives are bound without null checks; int values widen to
        // long.
        stmt.bindLong(10, entity.getPlayPosition());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getVideoDuration());
        stmt.bindLong(13, entity.getOrderId());
        stmt.bindLong(14, entity.getThumbUpStatus());
        stmt.bindLong(15, entity.getThumbDownStatus());
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(16, videoType);
        }
        stmt.bindLong(17, entity.getGoToWhere());
        stmt.bindLong(18, entity.getPageStyle());
        String paramsJson = entity.getParamsJson();
        if (paramsJson != null) {
            stmt.bindString(19, paramsJson);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(20, version);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement. Indices and null handling must match the
     * DatabaseStatement overload so rows come out the same whichever path is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayVideoRecord entity) {
        // Resets all parameters to NULL before binding, as the other overload does.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }
        String videoDes = entity.getVideoDes();
        if (videoDes != null) {
            stmt.bindString(3, videoDes);
        }
        String videoPoster = entity.getVideoPoster();
        if (videoPoster != null) {
            stmt.bindString(4, videoPoster);
        }
        stmt.bindLong(5, entity.getIsCommit() ? 1L : 0L);
        stmt.bindLong(6, entity.getLastCommitTime());
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(7, actionTime);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(9, columnId);
        }
        stmt.bindLong(10, entity.getPlayPosition());
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getVideoDuration());
        stmt.bindLong(13, entity.getOrderId());
        stmt.bindLong(14, entity.getThumbUpStatus());
        stmt.bindLong(15, entity.getThumbDownStatus());
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(16, videoType);
        }
        stmt.bindLong(17, entity.getGoToWhere());
        stmt.bindLong(18, entity.getPageStyle());
        String paramsJson = entity.getParamsJson();
        if (paramsJson != null) {
            stmt.bindString(19, paramsJson);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(20, version);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty record and fills it through the three-argument readEntity, so both paths
     * share one mapping.
     */
    @Override
    public PlayVideoRecord readEntity(Cursor cursor, int offset) {
        PlayVideoRecord entity = new PlayVideoRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given record from one row, counting from offset. With offset
     * 2, cid, ordinal 7, is read from cursor column 9.
     */
    @Override
    public void readEntity(Cursor cursor, PlayVideoRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoPoster(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Reads IS_COMMIT as a short; any non-zero value becomes true.
        entity.setIsCommit(cursor.getShort(offset + 4) != 0);
        // NOT NULL long and int columns go straight into the primitive fields without an isNull
        // check.
        entity.setLastCommitTime(cursor.getLong(offset + 5));
        entity.setActionTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setColumnId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPlayPosition(cursor.getInt(offset + 9));
        entity.resetDuration(cursor.getLong(offset + 10));
        entity.setVideoDuration(cursor.getLong(offset + 11));
        entity.setOrderId(cursor.getInt(offset + 12));
        entity.setThumbUpStatus(cursor.getInt(offset + 13));
        entity.setThumbDownStatus(cursor.getInt(offset + 14));
        entity.setVideoType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoToWhere(cursor.getInt(offset + 16));
        entity.setPageStyle(cursor.getInt(offset + 17));
        entity.setParamsJson(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVersion(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    /**
     * Writes SQLite's generated row id into the record and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(PlayVideoRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayVideoRecord entity) {
        // Returns null for a null record or for a record without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlayVideoRecord entity) {
        // The caller must pass a non-null record; a null id means the record has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat records as mutable, as updateKeyAfterInsert
        // needs when it sets their id.
        return true;
    }
}
