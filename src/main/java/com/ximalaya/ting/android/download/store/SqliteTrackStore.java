/*
 * Keeps one row per track, keyed by track_id, with album id and status in their own columns and
 * the whole Track as Gson JSON. Every read goes through query, which parses the JSON and then
 * overwrites the download status from the status column. Writes that only update that column, such
 * as delete without isDeleteTable or the setAllTrackStatue family, therefore show up on the next
 * read while the JSON still holds the old status. Every write ends in a synchronized method on
 * this store.
 */
package com.ximalaya.ting.android.download.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.download.task.DownloadStatus;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.util.IoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The downloaded tracks in a SQLite table: one row a track, its status in a column of its own and
 * the rest of the track as JSON.
 */
public class SqliteTrackStore extends SQLiteOpenHelper implements TrackStore {

    private static final String TABLE = "download_track";
    private final Gson gson = new Gson();

    public SqliteTrackStore(Context context) {
        // Database file "track_download.db" at schema version 1.
        super(context, "track_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // track_id is the primary key, so the replace in saveTrack overwrites an existing row for
        // the same id.
        db.execSQL("CREATE TABLE " + TABLE + " (track_id INTEGER PRIMARY KEY, album_id INTEGER, "
                + "status INTEGER, track TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private List<Track> query(String where, String[] args) {
        List<Track> tracks = new ArrayList<Track>();
        Cursor cursor = null;
        try {
            // The columns are requested as status then track, matching getInt(0) and getString(1),
            // and rows come back in ascending track_id order. Example: stored ids 5 and 2 return
            // [2, 5].
            cursor = getReadableDatabase().query(TABLE, new String[] {"status", "track"}, where, args,
                    null, null, "track_id");
            while (cursor.moveToNext()) {
                Track track = gson.fromJson(cursor.getString(1), Track.class);
                // The column value wins over the status inside the JSON.
                track.setDownloadStatus(cursor.getInt(0));
                tracks.add(track);
            }
        } finally {
            // The cursor is closed even when reading or parsing throws.
            IoUtils.closeQuietly(cursor);
        }
        return tracks;
    }

    @Override
    public List<Track> findAll() {
        return query(null, null);
    }

    @Override
    public synchronized boolean saveTrack(Track track) {
        ContentValues values = new ContentValues();
        // getDataId is the row key; a second save of the same id replaces the row.
        values.put("track_id", track.getDataId());
        values.put("album_id", track.getAlbumId());
        values.put("status", track.getDownloadStatus());
        values.put("track", gson.toJson(track));
        // SQLiteDatabase.replace returns -1 on failure, which becomes false here.
        return getWritableDatabase().replace(TABLE, null, values) != -1;
    }

    @Override
    public synchronized boolean saveTrackList(Collection<Track> trackList) {
        SQLiteDatabase db = getWritableDatabase();
        // saveTrack reopens the helper's cached writable database, so each row joins this
        // transaction.
        db.beginTransaction();
        try {
            for (Track track : trackList) {
                if (!saveTrack(track)) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back the
                    // rows already written. Example: with three tracks and the second failing, the
                    // first is undone, the third is never tried, and the result is false. An empty
                    // collection commits nothing and returns true.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void release() {
        close();
    }

    @Override
    public Track getTrack(long trackId) {
        List<Track> tracks = query("track_id = ?", new String[] {String.valueOf(trackId)});
        // track_id is the primary key, so there is at most one match; the result is null when
        // absent.
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    @Override
    public void update(Track updatedTrack) {
        // Inserts the track if it has no row yet; the boolean result is dropped.
        saveTrack(updatedTrack);
    }

    @Override
    public synchronized void updateDownloadedTrackPosition(Map<Long, Integer> downloadedTrackDurationUpdateMap) {
        // Each id present in the map is loaded, given setOrderPositon with the map value, and
        // saved again; ids with no row are skipped silently.
        for (Map.Entry<Long, Integer> entry : downloadedTrackDurationUpdateMap.entrySet()) {
            Track track = getTrack(entry.getKey());
            if (track != null) {
                track.setOrderPositon(entry.getValue());
                saveTrack(track);
            }
        }
    }

    @Override
    public synchronized boolean changeDownloadSavePath(long trackId, String newSavePath) {
        Track track = getTrack(trackId);
        if (track == null) {
            // False for an unknown id, with nothing written.
            return false;
        }
        track.setDownloadedSaveFilePath(newSavePath);
        return saveTrack(track);
    }

    @Override
    public synchronized boolean changeDownloadSavePath(Map<Long, String> trackId2UpdatedSavePathMap) {
        boolean changed = true;
        for (Map.Entry<Long, String> entry : trackId2UpdatedSavePathMap.entrySet()) {
            // &= does not short-circuit, so every entry is tried. Example: with three ids and the
            // second unknown, the first and third are saved and the result is false. An empty map
            // returns true.
            changed &= changeDownloadSavePath(entry.getKey(), entry.getValue());
        }
        return changed;
    }

    /**
     * With isDeleteTable the row goes; without it the row stays, marked as not added.
     */
    @Override
    public synchronized boolean delete(long trackId, boolean isDeleteTable) {
        String[] args = {String.valueOf(trackId)};
        if (isDeleteTable) {
            // True only when a row was actually removed.
            return getWritableDatabase().delete(TABLE, "track_id = ?", args) > 0;
        }
        ContentValues values = new ContentValues();
        // Only the status column changes to NOADD; query reads that column, so later reads see
        // NOADD.
        values.put("status", DownloadStatus.NOADD.value());
        return getWritableDatabase().update(TABLE, values, "track_id = ?", args) > 0;
    }

    @Override
    public synchronized boolean batchDelete(List<Long> trackIds, boolean isDeleteTable) {
        boolean deleted = true;
        for (Long trackId : trackIds) {
            // Every id is tried even after a failure; the result is true only when all succeed,
            // and an empty list gives true.
            deleted &= delete(trackId, isDeleteTable);
        }
        return deleted;
    }

    @Override
    public synchronized void setAllTrackStatueExcludeFinished(DownloadStatus downloadStatus) {
        ContentValues values = new ContentValues();
        values.put("status", downloadStatus.value());
        // Every row not already FINISHED takes the new status, whatever its current one.
        getWritableDatabase().update(TABLE, values, "status != ?",
                new String[] {String.valueOf(DownloadStatus.FINISHED.value())});
    }

    @Override
    public synchronized void setAllTrackStatue(DownloadStatus oldStatus, DownloadStatus newStatus) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus.value());
        // Only rows whose status is exactly oldStatus change.
        getWritableDatabase().update(TABLE, values, "status = ?", new String[] {String.valueOf(oldStatus.value())});
    }

    @Override
    public synchronized void setAllTrackStatue(DownloadStatus oldStatus, DownloadStatus newStatus, List<Long> trackId) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus.value());
        for (Long id : trackId) {
            // One update per id, outside a transaction; an id whose current status is not
            // oldStatus is left as it is.
            getWritableDatabase().update(TABLE, values, "status = ? AND track_id = ?",
                    new String[] {String.valueOf(oldStatus.value()), String.valueOf(id)});
        }
    }

    @Override
    public List<Track> getTracksByIds(Set<Long> trackIds) {
        List<Track> tracks = new ArrayList<Track>();
        // Ids with no row are skipped, and the output follows the set's iteration order.
        for (Long id : trackIds) {
            Track track = getTrack(id);
            if (track != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }
}
