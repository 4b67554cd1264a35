/*
 * Maps LiveVideo objects to rows of the LIVE_VIDEO SQLite table for greenDAO's AbstractDao, which
 * drives inserts, updates and queries and calls back into the methods here. The Properties
 * ordinals, the column order in createTable, the 1-based bind indices in both bindValues overloads
 * and the cursor offsets in readEntity all describe the same column order, so any change to one
 * must be made in all four. String columns may be NULL, and primitive columns are declared NOT
 * NULL and are bound and read unconditionally. The row id is the Long key: it is read by readKey,
 * written back by updateKeyAfterInsert, and reported by getKey and hasKey.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.LiveVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIVE_VIDEO", in the form greenDAO's generator writes.
 */
public class LiveVideoDao extends AbstractDao<LiveVideo, Long> {

    /**
     * Table name without quotes; createTable and dropTable write the same name quoted in their
     * SQL.
     */
    public static final String TABLENAME = "LIVE_VIDEO";

    /**
     * Properties of entity LiveVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the column's position in the table and in a cursor row. Id
         * is the only primary key and maps to SQLite's "_id" rowid alias, not to an upper-case
         * field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property OnlineTime = new Property(3, String.class, "onlineTime", false, "ONLINE_TIME");
        public final static Property Sort = new Property(4, String.class, "sort", false, "SORT");
        public final static Property ColumnId = new Property(5, String.class, "columnId", false, "COLUMN_ID");
        public final static Property ColumnName = new Property(6, String.class, "columnName", false, "COLUMN_NAME");
        /**
         * A boolean field is stored as an INTEGER column. bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true.
         */
        public final static Property HasProgram = new Property(7, boolean.class, "hasProgram", false, "HAS_PROGRAM");
        public final static Property ScreenUrl = new Property(8, String.class, "screenUrl", false, "SCREEN_URL");
        public final static Property ScreenShotUrl = new Property(9, String.class, "screenShotUrl", false, "SCREEN_SHOT_URL");
        public final static Property Logo = new Property(10, String.class, "logo", false, "LOGO");
        public final static Property EpisodeId = new Property(11, String.class, "episodeId", false, "EPISODE_ID");
        /**
         * Primitive int fields have no null state, so their columns are NOT NULL and are bound
         * even when the value is 0.
         */
        public final static Property Watchs = new Property(12, int.class, "watchs", false, "WATCHS");
        public final static Property EpsoideNum = new Property(13, int.class, "epsoideNum", false, "EPSOIDE_NUM");
        public final static Property Cp = new Property(14, String.class, "cp", false, "CP");
        public final static Property CpCode = new Property(15, String.class, "cpCode", false, "CP_CODE");
        public final static Property GoToWhere = new Property(16, int.class, "goToWhere", false, "GO_TO_WHERE");
        public final static Property PageStyle = new Property(17, int.class, "pageStyle", false, "PAGE_STYLE");
        public final static Property VideoUrl = new Property(18, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Cid = new Property(19, String.class, "cid", false, "CID");
        public final static Property VideoName = new Property(20, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property Tid = new Property(21, String.class, "tid", false, "TID");
        public final static Property SuperCid = new Property(22, String.class, "superCid", false, "SUPER_CID");
        public final static Property PlayType = new Property(23, String.class, "playType", false, "PLAY_TYPE");
        public final static Property ContentType = new Property(24, String.class, "contentType", false, "CONTENT_TYPE");
        public final static Property BusinessType = new Property(25, String.class, "businessType", false, "BUSINESS_TYPE");
        public final static Property Idflag = new Property(26, String.class, "idflag", false, "IDFLAG");
        public final static Property TimeShitCode = new Property(27, String.class, "timeShitCode", false, "TIME_SHIT_CODE");
        public final static Property VideoType = new Property(28, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property VideoFormat = new Property(29, String.class, "videoFormat", false, "VIDEO_FORMAT");
        public final static Property ContentServiceIDs = new Property(30, String.class, "contentServiceIDs", false, "CONTENT_SERVICE_I_DS");
        public final static Property FreeServiceIDs = new Property(31, String.class, "freeServiceIDs", false, "FREE_SERVICE_I_DS");
        public final static Property CornerMark = new Property(32, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property VipCornerMark = new Property(33, String.class, "vipCornerMark", false, "VIP_CORNER_MARK");
        public final static Property ValidTime = new Property(34, String.class, "validTime", false, "VALID_TIME");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the base class.
     */
    public LiveVideoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO from its DaoConfig and passes the owning DaoSession to the base class.
     */
    public LiveVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " with a trailing space so it sits cleanly before the quoted table
        // name. With ifNotExists false, the CREATE fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals: column 0 is _id, up to column 34,
        // VALID_TIME. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting a NULL id makes
        // SQLite assign a new, higher row id.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_VIDEO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT ," + // 1: mobile
                "\"DESCRIPTION\" TEXT ," + // 2: description
                "\"ONLINE_TIME\" TEXT ," + // 3: onlineTime
                "\"SORT\" TEXT ," + // 4: sort
                "\"COLUMN_ID\" TEXT ," + // 5: columnId
                "\"COLUMN_NAME\" TEXT ," + // 6: columnName
                "\"HAS_PROGRAM\" INTEGER NOT NULL ," + // 7: hasProgram
                "\"SCREEN_URL\" TEXT ," + // 8: screenUrl
                "\"SCREEN_SHOT_URL\" TEXT ," + // 9: screenShotUrl
                "\"LOGO\" TEXT ," + // 10: logo
                "\"EPISODE_ID\" TEXT ," + // 11: episodeId
                "\"WATCHS\" INTEGER NOT NULL ," + // 12: watchs
                "\"EPSOIDE_NUM\" INTEGER NOT NULL ," + // 13: epsoideNum
                "\"CP\" TEXT ," + // 14: cp
                "\"CP_CODE\" TEXT ," + // 15: cpCode
                "\"GO_TO_WHERE\" INTEGER NOT NULL ," + // 16: goToWhere
                "\"PAGE_STYLE\" INTEGER NOT NULL ," + // 17: pageStyle
                "\"VIDEO_URL\" TEXT ," + // 18: videoUrl
                "\"CID\" TEXT ," + // 19: cid
                "\"VIDEO_NAME\" TEXT ," + // 20: videoName
                "\"TID\" TEXT ," + // 21: tid
                "\"SUPER_CID\" TEXT ," + // 22: superCid
                "\"PLAY_TYPE\" TEXT ," + // 23: playType
                "\"CONTENT_TYPE\" TEXT ," + // 24: contentType
                "\"BUSINESS_TYPE\" TEXT ," + // 25: businessType
                "\"IDFLAG\" TEXT ," + // 26: idflag
                "\"TIME_SHIT_CODE\" TEXT ," + // 27: timeShitCode
                "\"VIDEO_TYPE\" TEXT ," + // 28: videoType
                "\"VIDEO_FORMAT\" TEXT ," + // 29: videoFormat
                "\"CONTENT_SERVICE_I_DS\" TEXT ," + // 30: contentServiceIDs
                "\"FREE_SERVICE_I_DS\" TEXT ," + // 31: freeServiceIDs
                "\"CORNER_MARK\" TEXT ," + // 32: cornerMark
                "\"VIP_CORNER_MARK\" TEXT ," + // 33: vipCornerMark
                "\"VALID_TIME\" TEXT);"); // 34: validTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error; with false, DROP fails when
        // LIVE_VIDEO is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_VIDEO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using greenDAO's own statement type.
     * Bind indices are 1-based, so each one is the Property ordinal plus one: Mobile, ordinal 1,
     * binds at index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveVideo entity) {
        // A prepared statement can be reused across entities. Clearing resets every parameter to
        // NULL, so a field skipped below because it is null does not keep the previous entity's
        // value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, which leaves _id NULL so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mobile = entity.getMobile();
        // Each nullable String is bound only when present. Otherwise the cleared parameter stays
        // NULL, which the TEXT column accepts.
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String onlineTime = entity.getOnlineTime();
        if (onlineTime != null) {
            stmt.bindString(4, onlineTime);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(6, columnId);
        }
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(7, columnName);
        }
        // Converts the boolean to 1L or 0L, because SQLite has no boolean type and the column is
        // INTEGER NOT NULL.
        stmt.bindLong(8, entity.isHasProgram() ? 1L : 0L);
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(9, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(10, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(11, logo);
        }
        String episodeId = entity.getEpisodeId();
        if (episodeId != null) {
            stmt.bindString(12, episodeId);
        }
        // Primitive ints widen to long for bindLong and are bound without a null check, which
        // matches their NOT NULL columns.
        stmt.bindLong(13, entity.getWatchs());
        stmt.bindLong(14, entity.getEpsoideNum());
        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(15, cp);
        }
        String cpCode = entity.getCpCode();
        if (cpCode != null) {
            stmt.bindString(16, cpCode);
        }
        stmt.bindLong(17, entity.getGoToWhere());
        stmt.bindLong(18, entity.getPageStyle());
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(19, videoUrl);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(20, cid);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(21, videoName);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(22, tid);
        }
        String superCid = entity.getSuperCid();
        if (superCid != null) {
            stmt.bindString(23, superCid);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(24, playType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(26, businessType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(27, idflag);
        }
        String timeShitCode = entity.getTimeShitCode();
        if (timeShitCode != null) {
            stmt.bindString(28, timeShitCode);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(29, videoType);
        }
        String videoFormat = entity.getVideoFormat();
        if (videoFormat != null) {
            stmt.bindString(30, videoFormat);
        }
        String contentServiceIDs = entity.getContentServiceIDs();
        if (contentServiceIDs != null) {
            stmt.bindString(31, contentServiceIDs);
        }
        String freeServiceIDs = entity.getFreeServiceIDs();
        if (freeServiceIDs != null) {
            stmt.bindString(32, freeServiceIDs);
        }
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(33, cornerMark);
        }
        String vipCornerMark = entity.getVipCornerMark();
        if (vipCornerMark != null) {
            stmt.bindString(34, vipCornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            // Index 35 is the last parameter and matches ordinal 34, VALID_TIME, the last column
            // in createTable.
            stmt.bindString(35, validTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * bodies must stay identical in indices and null handling, or rows written through one path
     * would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveVideo entity) {
        // Resets every parameter to NULL first, for the same reason as in the other overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        String onlineTime = entity.getOnlineTime();
        if (onlineTime != null) {
            stmt.bindString(4, onlineTime);
        }
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }
        String columnId = entity.getColumnId();
        if (columnId != null) {
            stmt.bindString(6, columnId);
        }
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(7, columnName);
        }
        // Same 1L or 0L encoding for hasProgram as in the DatabaseStatement overload.
        stmt.bindLong(8, entity.isHasProgram() ? 1L : 0L);
        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(9, screenUrl);
        }
        String screenShotUrl = entity.getScreenShotUrl();
        if (screenShotUrl != null) {
            stmt.bindString(10, screenShotUrl);
        }
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(11, logo);
        }
        String episodeId = entity.getEpisodeId();
        if (episodeId != null) {
            stmt.bindString(12, episodeId);
        }
        stmt.bindLong(13, entity.getWatchs());
        stmt.bindLong(14, entity.getEpsoideNum());
        String cp = entity.getCp();
        if (cp != null) {
            stmt.bindString(15, cp);
        }
        String cpCode = entity.getCpCode();
        if (cpCode != null) {
            stmt.bindString(16, cpCode);
        }
        stmt.bindLong(17, entity.getGoToWhere());
        stmt.bindLong(18, entity.getPageStyle());
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(19, videoUrl);
        }
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(20, cid);
        }
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(21, videoName);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(22, tid);
        }
        String superCid = entity.getSuperCid();
        if (superCid != null) {
            stmt.bindString(23, superCid);
        }
        String playType = entity.getPlayType();
        if (playType != null) {
            stmt.bindString(24, playType);
        }
        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(25, contentType);
        }
        String businessType = entity.getBusinessType();
        if (businessType != null) {
            stmt.bindString(26, businessType);
        }
        String idflag = entity.getIdflag();
        if (idflag != null) {
            stmt.bindString(27, idflag);
        }
        String timeShitCode = entity.getTimeShitCode();
        if (timeShitCode != null) {
            stmt.bindString(28, timeShitCode);
        }
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(29, videoType);
        }
        String videoFormat = entity.getVideoFormat();
        if (videoFormat != null) {
            stmt.bindString(30, videoFormat);
        }
        String contentServiceIDs = entity.getContentServiceIDs();
        if (contentServiceIDs != null) {
            stmt.bindString(31, contentServiceIDs);
        }
        String freeServiceIDs = entity.getFreeServiceIDs();
        if (freeServiceIDs != null) {
            stmt.bindString(32, freeServiceIDs);
        }
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(33, cornerMark);
        }
        String vipCornerMark = entity.getVipCornerMark();
        if (vipCornerMark != null) {
            stmt.bindString(34, vipCornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(35, validTime);
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns begin in the cursor row,
     * and _id is the first of them. A NULL _id yields a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates a blank entity with the no-argument constructor and fills it through the
     * three-argument readEntity, so both paths share one column mapping.
     */
    @Override
    public LiveVideo readEntity(Cursor cursor, int offset) {
        LiveVideo entity = new LiveVideo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Copies one cursor row into an existing entity and overwrites every field. Column positions
     * are relative to offset, so the same mapping works when LIVE_VIDEO columns follow other
     * columns in a joined row. For example, with offset 3, mobile is read from cursor column 4 and
     * validTime from column 37.
     */
    @Override
    public void readEntity(Cursor cursor, LiveVideo entity, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes a Java null instead of
        // a default value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOnlineTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setColumnId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumnName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Reads the 0/1 integer as a short and treats any non-zero value as true; a stored 2 would
        // also read as true.
        entity.setHasProgram(cursor.getShort(offset + 7) != 0);
        entity.setScreenUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScreenShotUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEpisodeId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // NOT NULL integer columns are read directly into the primitive fields without an isNull
        // check.
        entity.setWatchs(cursor.getInt(offset + 12));
        entity.setEpsoideNum(cursor.getInt(offset + 13));
        entity.setCp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCpCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGoToWhere(cursor.getInt(offset + 16));
        entity.setPageStyle(cursor.getInt(offset + 17));
        entity.setVideoUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideoName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSuperCid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setPlayType(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setContentType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBusinessType(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIdflag(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setTimeShitCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVideoType(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setVideoFormat(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setContentServiceIDs(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFreeServiceIDs(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCornerMark(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setVipCornerMark(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // offset + 34 is the last column read, matching the 35 columns created by createTable.
        entity.setValidTime(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Called after an insert with the row id SQLite assigned. The id is stored in the entity so
     * later updates and deletes can find the row, and it is returned as this DAO's Long key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LiveVideo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(LiveVideo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * A null id means the row does not exist yet. Unlike getKey, this dereferences the entity, so
     * the caller must pass a non-null one.
     */
    @Override
    public boolean hasKey(LiveVideo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class these entities are mutable; updateKeyAfterInsert relies
     * on this when it writes the id into them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
