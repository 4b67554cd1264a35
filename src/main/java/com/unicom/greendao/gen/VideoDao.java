/*
 * Maps Video objects to rows of the 38-column VIDEO SQLite table through the hooks greenDAO's
 * AbstractDao calls during insert, update, load and delete. Four places describe the same columns
 * in the same order and must change together: the Properties ordinals 0 to 37, the createTable
 * column list, the 1-based bind indexes 1 to 38 and the readEntity cursor offsets. Text columns
 * may be NULL and round-trip as Java null. The int and boolean columns are NOT NULL and are always
 * bound. After insert, updateKeyAfterInsert copies the new row id into the entity; loading
 * rebuilds entities from a cursor starting at a caller-given offset.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO", in the form greenDAO's generator writes.
 */
public class VideoDao extends AbstractDao<Video, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO";

    /**
     * Properties of entity Video.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property, stored in the _id column. Its ordinal 0 is the offset readKey
         * reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property gives ordinal, Java type, entity property name, primary-key flag and
         * column name. Queries built from these constants refer to the column names exactly as
         * written here.
         */
        public final static Property Description = new Property(1, String.class, "description", false, "DESCRIPTION");
        public final static Property OnlineTime = new Property(2, String.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property Sort = new Property(3, String.class, "sort", false, "SORT");
        public final static Property ColumnId = new Property(4, String.class, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(5, String.class, "columnName", false, "COLUMN_NAME");
        /**
         * A Java boolean property. SQLite has no boolean type, so it is stored as a NOT NULL
         * INTEGER holding 1 or 0.
         */
        public final static Property HasProgram = new Property(6, boolean.class, "hasProgram", false, "HAS_PROGRAM");
        public final static Property ScreenUrl = new Property(7, String.class, "screenUrl", false, "SCREEN_URL");
        public final static Property ScreenShotUrl = new Property(8, String.class, "screenShotUrl", false, "SCREEN_SHOT_URL");
        public final static Property Logo = new Property(9, String.class, "logo", false, "LOGO");
        public final static Property EpisodeId = new Property(10, String.class, "episodeId", false, "EPISODE_ID");
        /**
         * Watchs and EpsoideNum are primitive int properties, so their columns are NOT NULL and
         * are bound and read without null handling.
         */
        public final static Property Watchs = new Property(11, int.class, "watchs", false, "WATCHS");
        public final static Property EpsoideNum = new Property(12, int.class, "epsoideNum", false, "EPSOIDE_NUM");
        public final static Property Cp = new Property(13, String.class, "cp", false, "CP");
        public final static Property CpCode = new Property(14, String.class, "cpCode", false, "CP_CODE");
        /**
         * GoToWhere, PageStyle and ActionStatus are primitive ints and follow the same NOT NULL
         * rule.
         */
        public final static Property GoToWhere = new Property(15, int.class, "goToWhere", false, "GO_TO_WHERE");
        public final static Property H5 = new Property(16, String.class, "h5", false, "H5");
        public final static Property PageStyle = new Property(17, int.class, "pageStyle", false, "PAGE_STYLE");
        public final static Property ActionStatus = new Property(18, int.class, "actionStatus", false, "ACTION_STATUS");
        public final static Property VideoUrl = new Property(19, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Cid = new Property(20, String.class, "cid", false, "CID");
        public final static Property VideoName = new Property(21, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property Tid = new Property(22, String.class, "tid", false, "TID");
        public final static Property SuperCid = new Property(23, String.class, "superCid", false, "SUPER_CID");
        public final static Property PlayType = new Property(24, String.class, "playType", false, "PLAY_TYPE");
        public final static Property ContentType = new Property(25, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BusinessType = new Property(26, String.class, "businessType", false, "BUSINESS_TYPE");
        /**
         * Idflag is written from getIdflag and read back through setIdFlag in readEntity.
         */
        public final static Property Idflag = new Property(27, String.class, "idflag", false, "IDFLAG");
        /**
         * The TIME_SHIT_CODE column is written from getCode and read back through setCode.
         */
        public final static Property TimeShitCode = new Property(28, String.class, "timeShitCode", false, "TIME_SHIT_CODE");
        public final static Property VideoType = new Property(29, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property VideoFormat = new Property(30, String.class, "videoFormat", false, "VIDEO_FORMAT");
        /**
         * ContentServiceIDs and FreeServiceIDs live in the columns CONTENT_SERVICE_I_DS and
         * FREE_SERVICE_I_DS. Queries must use those spellings.
         */
        public final static Property ContentServiceIDs = new Property(31, String.class, "contentServiceIDs", false, "CONTENT_SERVICE_I_DS");
        public final static Property FreeServiceIDs = new Property(32, String.class, "freeServiceIDs", false, "FREE_SERVICE_I_DS");
        public final static Property CornerMark = new Property(33, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property VipCornerMark = new Property(34, String.class, "vipCornerMark", false, "VIP_CORNER_MARK");
        public final static Property ValidTime = new Property(35, String.class, "validTime", false, "VALID_TIME");
        /**
         * Duration and Mark are primitive ints, stored as NOT NULL INTEGER columns.
         */
        public final static Property Duration = new Property(36, int.class, "duration", false, "DURATION");
        /**
         * Mark is the last ordinal, 37. It binds at index 38 and is read at offset plus 37.
         */
        public final static Property Mark = new Property(37, int.class, "mark", false, "MARK");
    }

    /**
     * Builds the DAO without a DaoSession.
     */
    public VideoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also receives the owning DaoSession.
     */
    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it when
        // VIDEO already exists does nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the columns backed by Java int or boolean carry NOT NULL. All text columns accept
        // NULL. AUTOINCREMENT on _id lets SQLite pick an id when NULL is bound and stops it from
        // reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DESCRIPTION\" TEXT ," + // 1: description
                "\"ONLINE_TIME\" TEXT ," + // 2: onlineTime
                "\"SORT\" TEXT ," + // 3: sort
                "\"COLUMN_ID\" TEXT ," + // 4: columnId
                "\"COLUMN_NAME\" TEXT ," + // 5: columnName
                "\"HAS_PROGRAM\" INTEGER NOT NULL ," + // 6: hasProgram
                "\"SCREEN_URL\" TEXT ," + // 7: screenUrl
                "\"SCREEN_SHOT_URL\" TEXT ," + // 8: screenShotUrl
                "\"LOGO\" TEXT ," + // 9: logo
                "\"EPISODE_ID\" TEXT ," + // 10: episodeId
                "\"WATCHS\" INTEGER NOT NULL ," + // 11: watchs
                "\"EPSOIDE_NUM\" INTEGER NOT NULL ," + // 12: epsoideNum
                "\"CP\" TEXT ," + // 13: cp
                "\"CP_CODE\" TEXT ," + // 14: cpCode
                "\"GO_TO_WHERE\" INTEGER NOT NULL ," + // 15: goToWhere
                "\"H5\" TEXT ," + // 16: h5
                "\"PAGE_STYLE\" INTEGER NOT NULL ," + // 17: pageStyle
                "\"ACTION_STATUS\" INTEGER NOT NULL ," + // 18: actionStatus
                "\"VIDEO_URL\" TEXT ," + // 19: videoUrl
                "\"CID\" TEXT ," + // 20: cid
                "\"VIDEO_NAME\" TEXT ," + // 21: videoName
                "\"TID\" TEXT ," + // 22: tid
                "\"SUPER_CID\" TEXT ," + // 23: superCid
                "\"PLAY_TYPE\" TEXT ," + // 24: playType
                "\"CONTENT_TYPE\" TEXT ," + // 25: contentType
                "\"BUSINESS_TYPE\" TEXT ," + // 26: businessType
                "\"IDFLAG\" TEXT ," + // 27: idflag
                "\"TIME_SHIT_CODE\" TEXT ," + // 28: timeShitCode
                "\"VIDEO_TYPE\" TEXT ," + // 29: videoType
                "\"VIDEO_FORMAT\" TEXT ," + // 30: videoFormat
                "\"CONTENT_SERVICE_I_DS\" TEXT ," + // 31: contentServiceIDs
                "\"FREE_SERVICE_I_DS\" TEXT ," + // 32: freeServiceIDs
                "\"CORNER_MARK\" TEXT ," + // 33: cornerMark
                "\"VIP_CORNER_MARK\" TEXT ," + // 34: vipCornerMark
                "\"VALID_TIME\" TEXT ," + // 35: validTime
                "\"DURATION\" INTEGER NOT NULL ," + // 36: duration
                "\"MARK\" INTEGER NOT NULL);"); // 37: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Video entity) {
        // The statement is reused across entities and null text fields are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field does not carry
        // over the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String onlineTime = entity.getOnlineTime();
        if (onlineTime != null) {
            stmt.bindString(3, onlineTime);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(4, sort);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(5, columnId);
        }
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(6, columnName);
        }
        // Converts the boolean to 1 or 0 for its INTEGER column. readEntity reverses this with a
        // non-zero test.
        stmt.bindLong(7, entity.isHasProgram() ? 1L : 0L);
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(8, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(9, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(10, logo);
        }
        String episodeId = entity.getEpisodeId();
        if (episodeId != null) {
            stmt.bindString(11, episodeId);
        }
        // Int fields are bound unconditionally because their columns reject NULL. Index is ordinal
        // plus one: Watchs, ordinal 11, binds at 12.
        stmt.bindLong(12, entity.getWatchs());
        stmt.bindLong(13, entity.getEpsoideNum());
        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(14, cp);
        }
        String cpCode = entity.getCpCode();
        if (cpCode != null) {
            stmt.bindString(15, cpCode);
        }
        // GoToWhere, ordinal 15, binds at 16, between the two text columns CP_CODE and H5.
        stmt.bindLong(16, entity.getGoToWhere());
        String h5 = entity.getH5();
        if (h5 != null) {
            stmt.bindString(17, h5);
        }
        // PageStyle and ActionStatus take indexes 18 and 19, one above their ordinals 17 and 18.
        stmt.bindLong(18, entity.getPageStyle());
        stmt.bindLong(19, entity.getActionStatus());
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(20, videoUrl);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(21, cid);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(22, videoName);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(23, tid);
        }
        String superCid = entity.getSuperCid();
        if (superCid != null) {
            stmt.bindString(24, superCid);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(25, playType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(26, contentType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(27, businessType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(28, idflag);
        }
        // Parameter 29 is the TIME_SHIT_CODE column (ordinal 28). Its value comes from getCode.
        String timeShitCode = entity.getCode();
        if (timeShitCode != null) {
            stmt.bindString(29, timeShitCode);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(30, videoType);
        }
        String videoFormat = entity.getVideoFormat();
        if (videoFormat != null) {
            stmt.bindString(31, videoFormat);
        }
        String contentServiceIDs = entity.getContentServiceIDs();
        if (contentServiceIDs != null) {
            stmt.bindString(32, contentServiceIDs);
        }
        String freeServiceIDs = entity.getFreeServiceIDs();
        if (freeServiceIDs != null) {
            stmt.bindString(33, freeServiceIDs);
        }
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(34, cornerMark);
        }
        String vipCornerMark = entity.getVipCornerMark();
        if (vipCornerMark != null) {
            stmt.bindString(35, vipCornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(36, validTime);
        }
        // Duration and Mark fill the last two parameters, 37 and 38. This keeps the binding
        // aligned with the 38 placeholders, one per column.
        stmt.bindLong(37, entity.getDuration());
        stmt.bindLong(38, entity.getMark());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Video entity) {
        // Same binding for the android.database.sqlite.SQLiteStatement path. Indexes and
        // conversions must match the DatabaseStatement overload exactly.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(2, description);
        }
        String onlineTime = entity.getOnlineTime();
        if (onlineTime != null) {
            stmt.bindString(3, onlineTime);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(4, sort);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(5, columnId);
        }
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(6, columnName);
        }
        // Same 1 or 0 encoding of the boolean as in the other overload.
        stmt.bindLong(7, entity.isHasProgram() ? 1L : 0L);
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(8, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(9, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(10, logo);
        }
        String episodeId = entity.getEpisodeId();
        if (episodeId != null) {
            stmt.bindString(11, episodeId);
        }
        stmt.bindLong(12, entity.getWatchs());
        stmt.bindLong(13, entity.getEpsoideNum());
        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(14, cp);
        }
        String cpCode = entity.getCpCode();
        if (cpCode != null) {
            stmt.bindString(15, cpCode);
        }
        stmt.bindLong(16, entity.getGoToWhere());
        String h5 = entity.getH5();
        if (h5 != null) {
            stmt.bindString(17, h5);
        }
        stmt.bindLong(18, entity.getPageStyle());
        stmt.bindLong(19, entity.getActionStatus());
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(20, videoUrl);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(21, cid);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(22, videoName);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(23, tid);
        }
        String superCid = entity.getSuperCid();
        if (superCid != null) {
            stmt.bindString(24, superCid);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(25, playType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(26, contentType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(27, businessType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(28, idflag);
        }
        // Parameter 29 again takes getCode, matching the other overload.
        String timeShitCode = entity.getCode();
        if (timeShitCode != null) {
            stmt.bindString(29, timeShitCode);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(30, videoType);
        }
        String videoFormat = entity.getVideoFormat();
        if (videoFormat != null) {
            stmt.bindString(31, videoFormat);
        }
        String contentServiceIDs = entity.getContentServiceIDs();
        if (contentServiceIDs != null) {
            stmt.bindString(32, contentServiceIDs);
        }
        String freeServiceIDs = entity.getFreeServiceIDs();
        if (freeServiceIDs != null) {
            stmt.bindString(33, freeServiceIDs);
        }
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(34, cornerMark);
        }
        String vipCornerMark = entity.getVipCornerMark();
        if (vipCornerMark != null) {
            stmt.bindString(35, vipCornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(36, validTime);
        }
        stmt.bindLong(37, entity.getDuration());
        stmt.bindLong(38, entity.getMark());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the given offset and returns null when the cursor holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Creates an empty Video and fills it through the three-argument overload, so the
        // column-to-field mapping is kept in one method.
        Video entity = new Video();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Every field is read at offset plus its ordinal, which lets the same code read VIDEO
        // columns embedded in a wider cursor. For example, with offset 5, VIDEO_URL (ordinal 19)
        // is read from cursor column 24. Text columns that are NULL become Java null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescription(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOnlineTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColumnId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumnName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero stored value reads as true, and 0 reads as false. This mirrors the 1 or 0
        // that bindValues writes.
        entity.setHasProgram(cursor.getShort(offset + 6) != 0);
        entity.setScreenUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScreenShotUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEpisodeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Int columns are read without an isNull check because the schema declares them NOT NULL.
        entity.setWatchs(cursor.getInt(offset + 11));
        entity.setEpsoideNum(cursor.getInt(offset + 12));
        entity.setCp(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCpCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setGoToWhere(cursor.getInt(offset + 15));
        entity.setH5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPageStyle(cursor.getInt(offset + 17));
        entity.setActionStatus(cursor.getInt(offset + 18));
        entity.setVideoUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideoName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSuperCid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPlayType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setContentType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBusinessType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Column 27 is passed to setIdFlag and column 28 to setCode. These are the counterparts of
        // getIdflag and getCode in bindValues.
        entity.setIdFlag(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideoType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideoFormat(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setContentServiceIDs(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setFreeServiceIDs(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setCornerMark(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setVipCornerMark(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setValidTime(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // The last two offsets, 36 and 37, fill Duration and Mark.
        entity.setDuration(cursor.getInt(offset + 36));
        entity.setMark(cursor.getInt(offset + 37));
    }

    @Override
    protected final Long updateKeyAfterInsert(Video entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so later update, refresh or delete calls
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Video entity) {
        // True once an id has been set, either by the caller or by updateKeyAfterInsert after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
