/*
 * Keeps every known track in memory, keyed by its data id and mirrored in a TrackStore, and
 * downloads each track's audio file on a fixed-size thread pool. Adding tracks and moving files to
 * a new save path run one at a time on a separate single-thread executor. An add goes add, then
 * fetchTracks against the track service, then start, which queues a TrackTask. That task streams
 * into a temporary file, renames it to the target and records each status change through
 * setStatus. The tracks and tasks maps, the store and each track's status are guarded by the
 * manager's own lock, which the worker threads in TrackTask also take. Pause, resume, cancel and
 * clear each act on one id, and the album, batch and "all" variants collect ids first and then
 * apply the single-track method to each.
 */
package com.ximalaya.ting.android.download.task;

import android.content.Context;

import com.google.gson.Gson;
import com.ximalaya.ting.android.download.DownloadConstants;
import com.ximalaya.ting.android.download.common.Callback.CancelReason;
import com.ximalaya.ting.android.download.exception.AddDownloadException;
import com.ximalaya.ting.android.download.exception.TransferSavePathException;
import com.ximalaya.ting.android.download.model.AlbumDownloadInfo;
import com.ximalaya.ting.android.download.model.DownloadedAlbum;
import com.ximalaya.ting.android.download.store.SqliteTrackStore;
import com.ximalaya.ting.android.download.store.TrackStore;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.util.DownloadUtils;
import com.ximalaya.ting.android.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The DownloadManager of the app: it asks the track service (TRACK_SERVER) for the tracks to add,
 * downloads each track's file into the save path, at most MAX_DOWNLOAD_COUNT at a time, through a
 * ".tmp" file that a resume continues with an HTTP range request, and keeps every track with its
 * download state in a TrackStore, so the downloads outlive the process.
 */
public class TrackDownloadManager implements DownloadManager {

    /** The track service's address. */
    public static String TRACK_SERVER = "http://download.audio.example";

    private final TrackStore store;
    /**
     * Every known track in insertion order; status, size and path queries read these objects
     * rather than the store, unless a method is asked to query the database.
     */
    private final Map<Long, Track> tracks = new LinkedHashMap<Long, Track>();
    /**
     * Holds only tracks whose download is queued or running; pause, cancel, success and error
     * remove the entry, so a missing entry means no worker will start this track again.
     */
    private final Map<Long, TrackTask> tasks = new LinkedHashMap<Long, TrackTask>();
    /**
     * The pool size caps concurrent transfers; further tasks sit in the pool's queue while their
     * tracks show WAITING.
     */
    private final ExecutorService downloads = Executors.newFixedThreadPool(DownloadConstants.MAX_DOWNLOAD_COUNT);
    /**
     * Runs add requests and save-path transfers one after another, so two batches never interleave
     * their fetch and insert steps.
     */
    private final ExecutorService requests = Executors.newSingleThreadExecutor();
    /**
     * Volatile because worker and request threads read it without taking the lock; open reads it
     * on every connection.
     */
    private volatile Config config = new Config();
    private volatile String savePath;
    /**
     * Extra listener told about every later add request, alongside that request's own callback;
     * read and written only under the lock.
     */
    private TaskCallback addListener;

    /**
     * Loads the stored tracks; downloads that were running when the process ended count as stopped.
     */
    public TrackDownloadManager(Context context, String savePath) {
        this.savePath = savePath;
        store = new SqliteTrackStore(context);
        // No task survives the process, so STARTED or WAITING tracks would never progress, and
        // resume accepts only STOPPED or ERROR; demoting them makes them resumable.
        store.setAllTrackStatue(DownloadStatus.STARTED, DownloadStatus.STOPPED);
        store.setAllTrackStatue(DownloadStatus.WAITING, DownloadStatus.STOPPED);
        for (Track track : store.findAll()) {
            tracks.put(track.getDataId(), track);
        }
    }

    @Override
    public void setHttpConfig(Config config) {
        this.config = config;
    }

    @Override
    public synchronized void setAddDownloadProgressListener(TaskCallback callback) {
        addListener = callback;
    }

    private static DownloadStatus statusOf(Track track) {
        // Untracked or null tracks map to NOADD so callers need no null check; otherwise the
        // stored int is turned back into the enum.
        return track == null ? DownloadStatus.NOADD : DownloadStatus.valueOf(track.getDownloadStatus());
    }

    @Override
    public synchronized boolean haveDowningTask() {
        for (Track track : tracks.values()) {
            DownloadStatus status = statusOf(track);
            // STOPPED and ERROR tracks do not count as downloading; only queued or running ones
            // do.
            if (status == DownloadStatus.WAITING || status == DownloadStatus.STARTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void downloadSingleTrack(long trackID, TaskCallback<AddDownloadException> callback) {
        downloadTracks(Collections.singletonList(trackID), false, callback);
    }

    @Override
    public void downloadSingleTrack(long trackID, boolean tryDownloadQuality, TaskCallback<AddDownloadException> callback) {
        downloadTracks(Collections.singletonList(trackID), tryDownloadQuality, callback);
    }

    @Override
    public void downloadTracks(List<Long> trackIDList, TaskCallback<AddDownloadException> callback) {
        downloadTracks(trackIDList, false, callback);
    }

    /**
     * The track service offers one quality of each track, so tryDownloadQuality changes nothing.
     * Tracks already added are left as they are.
     */
    @Override
    public void downloadTracks(final List<Long> trackIDList, boolean tryDownloadQuality,
                               TaskCallback<AddDownloadException> callback) {
        final List<TaskCallback<AddDownloadException>> callbacks = new ArrayList<TaskCallback<AddDownloadException>>();
        // The callback list is built on the caller's thread, and addListener is read once under
        // the lock, so a listener set later does not affect a request already made.
        callbacks.add(new WeakTaskCallback<AddDownloadException>(callback));
        synchronized (this) {
            if (addListener != null) {
                callbacks.add(new WeakTaskCallback<AddDownloadException>(addListener));
            }
        }
        // The whole add, including the network fetch, runs on the requests thread; callers get
        // begin, then either success or fail with the AddDownloadException from add.
        requests.execute(new Runnable() {
            @Override
            public void run() {
                for (TaskCallback<AddDownloadException> c : callbacks) {
                    c.begin();
                }
                try {
                    add(trackIDList);
                    for (TaskCallback<AddDownloadException> c : callbacks) {
                        c.success();
                    }
                } catch (AddDownloadException e) {
                    for (TaskCallback<AddDownloadException> c : callbacks) {
                        c.fail(e);
                    }
                }
            }
        });
    }

    /**
     * Validates the request, filters out known ids, fetches the new tracks and registers them, all
     * or none. For example, with 3 unfinished tracks and ids [5, 5, 7] where 7 is already known,
     * newIds becomes [5] and the limit check compares 3 + 1 with MAX_DOWNLOADING_COUNT.
     */
    private void add(List<Long> trackIDList) throws AddDownloadException {
        if (trackIDList == null || trackIDList.isEmpty()) {
            throw new AddDownloadException("no tracks given");
        }
        if (trackIDList.size() > DownloadConstants.MAX_BATCH_DOWNLOAD_COUNT) {
            throw new AddDownloadException("at most " + DownloadConstants.MAX_BATCH_DOWNLOAD_COUNT + " tracks at once");
        }
        List<Long> newIds = new ArrayList<Long>();
        synchronized (this) {
            int queued = 0;
            for (Track track : tracks.values()) {
                // Every track that is not FINISHED counts towards the limit, including STOPPED and
                // ERROR ones, not just running downloads.
                if (statusOf(track) != DownloadStatus.FINISHED) {
                    queued++;
                }
            }
            for (Long id : trackIDList) {
                // Skips ids already tracked in any status and duplicates within the request.
                if (statusOf(tracks.get(id)) == DownloadStatus.NOADD && !newIds.contains(id)) {
                    newIds.add(id);
                }
            }
            if (queued + newIds.size() > DownloadConstants.MAX_DOWNLOADING_COUNT) {
                throw new AddDownloadException("at most " + DownloadConstants.MAX_DOWNLOADING_COUNT + " downloads");
            }
        }
        // When every id is already known, the request succeeds without touching the network.
        if (newIds.isEmpty()) {
            return;
        }
        // The fetch runs outside the lock so status queries and pauses are not blocked by the
        // network call.
        List<Track> found = fetchTracks(newIds);
        // A single id the service does not return rejects the whole batch, and none of the new
        // tracks is added.
        if (found.size() != newIds.size()) {
            throw new AddDownloadException("unknown tracks among " + DownloadUtils.converToString(newIds));
        }
        synchronized (this) {
            // New tracks get order positions following the current number of tracks, in the order
            // the service returned them.
            int position = tracks.size();
            for (Track track : found) {
                track.setDownloadStatus(DownloadStatus.WAITING.value());
                track.setDownloadCreated(System.currentTimeMillis());
                track.setOrderPositon(position++);
                track.setDownloadedSize(0);
                // The file is named after the data id inside the save path as it is now; a later
                // changeSavePath affects only later adds.
                track.setDownloadedSaveFilePath(new File(savePath, track.getDataId() + ".mp3").getPath());
                tracks.put(track.getDataId(), track);
                // start queues the task inside the lock, and saveTrackList runs before the lock is
                // released. A worker's setStatus needs the same lock, so no store update can reach
                // the store before the track has been saved.
                start(track);
            }
            store.saveTrackList(found);
        }
    }

    private List<Track> fetchTracks(List<Long> ids) throws AddDownloadException {
        HttpURLConnection connection = null;
        try {
            // The ids are joined into one query by DownloadUtils.converToString, so a single
            // request fetches the whole batch.
            connection = open(TRACK_SERVER + "/tracks/get_batch?ids=" + DownloadUtils.converToString(ids));
            if (connection.getResponseCode() != 200) {
                throw new AddDownloadException("track service answered " + connection.getResponseCode());
            }
            TrackList list = new Gson().fromJson(IoUtils.readStr(connection.getInputStream()), TrackList.class);
            // An empty or track-less body yields an empty list, which add then rejects through its
            // size check.
            return list == null || list.getTracks() == null ? new ArrayList<Track>() : list.getTracks();
        } catch (IOException | RuntimeException e) {
            throw new AddDownloadException("track service unreachable", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The timeouts come from whatever config is current at open time, so setHttpConfig affects
        // only connections opened afterwards.
        connection.setConnectTimeout(config.connectionTimeOut);
        connection.setReadTimeout(config.readTimeOut);
        return connection;
    }

    /** Queues the track's download; the caller holds the lock. */
    private void start(Track track) {
        TrackTask task = new TrackTask(track);
        // The task is registered before it is executed, so pause or cancel can reach it even while
        // it still waits in the pool's queue.
        tasks.put(track.getDataId(), task);
        task.onWaiting(track);
        downloads.execute(task);
    }

    /**
     * One track's download; its listener methods keep the track's state and the store up to date.
     */
    private class TrackTask extends DownloadTask implements Runnable {
        /**
         * Null while the task may run; set once by cancel and checked before starting, before
         * opening the file and before each buffer read.
         */
        private volatile CancelReason cancelled;
        /**
         * Published so that cancel, called from another thread, can disconnect it and unblock a
         * read in progress.
         */
        private volatile HttpURLConnection connection;

        TrackTask(Track track) {
            super(track);
        }

        void cancel(CancelReason reason) {
            // The reason is stored before disconnecting, so when the blocked read then throws, the
            // worker sees the cancellation and does not report an error.
            cancelled = reason;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            Track track = getTrack();
            // A task cancelled while still queued exits at once; pause has already written
            // STOPPED, and cancel has already deleted the temp file and the track.
            if (cancelled != null) {
                return;
            }
            onStarted(track);
            File target = new File(track.getDownloadedSaveFilePath());
            // Data goes to a temporary path derived from the target, so a final file exists only
            // once the download is complete.
            File temp = new File(DownloadUtils.tempPathByDownloadSavePath(target.getPath()));
            InputStream in = null;
            OutputStream out = null;
            try {
                target.getParentFile().mkdirs();
                // The partial temp file's length is the resume offset; with 300000 bytes already
                // saved, the request asks for "bytes=300000-".
                long done = temp.length();
                connection = open(track.getDownloadUrl());
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                if (code != 200 && code != 206) {
                    throw new IOException("file server answered " + code);
                }
                if (code == 200) {
                    done = 0;
                }
                // With a 206 response, 300000 bytes done and 700000 bytes in this response, total
                // is 1000000, which is what onProgress reports as the full size.
                long total = done + connection.getContentLength();
                in = connection.getInputStream();
                // The cancellation check and the file open share the manager's lock, so a pause or
                // cancel, which runs under that lock, happens either before the file is opened
                // (and is caught here) or after it (and is seen by the loop).
                // cancelDownloadSingleTrack's temp deletion therefore cannot be followed by this
                // task recreating the file.
                synchronized (TrackDownloadManager.this) {
                    if (cancelled != null) {
                        throw new IOException("paused or cancelled before the file was opened");
                    }
                    out = new FileOutputStream(temp, code == 206);
                }
                byte[] buffer = new byte[8192];
                int n;
                // The flag is checked before every read, so a pause stops writing after at most
                // one more buffer.
                while (cancelled == null && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    onProgress(track, done, total);
                }
                // Closed before the rename so every byte is written out; the finally block's
                // second close is then harmless.
                out.close();
                // Only an uncancelled download is renamed; a paused one leaves its temp file for
                // the ranged resume.
                if (cancelled == null) {
                    if (!temp.renameTo(target)) {
                        throw new IOException("can't move " + temp + " to " + target);
                    }
                    onSuccess(track);
                }
            } catch (IOException e) {
                // IOExceptions after a cancel come from the disconnect and are not reported as
                // errors.
                if (cancelled == null) {
                    onError(track, e);
                }
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(out);
                connection = null;
            }
            // Runs after the streams are closed, so deleting a cancelled download's temp file does
            // not race the open output stream.
            if (cancelled != null) {
                onCancelled(track, cancelled);
            }
        }

        private void setStatus(Track track, DownloadStatus status) {
            // Status field and store row change under one lock, so memory and database never show
            // different statuses to a reader holding the lock.
            synchronized (TrackDownloadManager.this) {
                track.setDownloadStatus(status.value());
                store.update(track);
            }
        }

        @Override
        public void onWaiting(Track track) {
            track.setDownloadStatus(DownloadStatus.WAITING.value());
        }

        @Override
        public void onStarted(Track track) {
            synchronized (TrackDownloadManager.this) {
                // Rechecked under the lock so a pause that already wrote STOPPED is not
                // overwritten with STARTED.
                if (cancelled == null) {
                    setStatus(track, DownloadStatus.STARTED);
                }
            }
        }

        @Override
        public void onProgress(Track track, long current, long total) {
            // Progress only changes the in-memory track, without the lock; the store receives
            // these sizes with the track's next status write.
            track.setDownloadedSize(current);
            track.setDownloadSize(total);
        }

        @Override
        public void onCancelled(Track track, CancelReason reason) {
            // Only a real cancel discards the partial file; a PAUSE keeps it so resume can
            // continue from its length.
            if (reason == CancelReason.CANCEL) {
                IoUtils.deleteFileOrDirByPath(DownloadUtils.tempPathByDownloadSavePath(track.getDownloadedSaveFilePath()));
            }
        }

        @Override
        public void onSuccess(Track track) {
            synchronized (TrackDownloadManager.this) {
                // The task entry is dropped before FINISHED is written, so the finished track has
                // no task left for pause or cancel.
                tasks.remove(track.getDataId());
            }
            setStatus(track, DownloadStatus.FINISHED);
        }

        @Override
        public void onError(Track track, Throwable error) {
            synchronized (TrackDownloadManager.this) {
                // After an error the track has no task, and resumeDownloadSingleTrack, which
                // accepts ERROR, will queue a fresh one.
                tasks.remove(track.getDataId());
            }
            setStatus(track, DownloadStatus.ERROR);
        }

        @Override
        public void onRemoved() {
            synchronized (TrackDownloadManager.this) {
                tasks.remove(getTrack().getDataId());
            }
        }
    }

    @Override
    public synchronized void pauseDownloadSingleTrack(long trackId) {
        // Only a track with a registered task, queued or running, is paused; STOPPED, ERROR and
        // FINISHED tracks are left unchanged.
        TrackTask task = tasks.remove(trackId);
        if (task != null) {
            task.cancel(CancelReason.PAUSE);
            Track track = tracks.get(trackId);
            // STOPPED is written at once, without waiting for the worker to notice the flag.
            track.setDownloadStatus(DownloadStatus.STOPPED.value());
            store.update(track);
        }
    }

    @Override
    public synchronized void resumeDownloadSingleTrack(long trackId) {
        Track track = tracks.get(trackId);
        DownloadStatus status = statusOf(track);
        // start sets WAITING and queues a new task, and the kept temp file lets that task continue
        // with a range request; store.update then persists WAITING.
        if (status == DownloadStatus.STOPPED || status == DownloadStatus.ERROR) {
            start(track);
            store.update(track);
        }
    }

    @Override
    public synchronized void cancelDownloadSingleTrack(long trackId) {
        Track track = tracks.get(trackId);
        // Finished tracks are left alone here; clearDownloadedTrack removes those.
        if (track == null || statusOf(track) == DownloadStatus.FINISHED) {
            return;
        }
        TrackTask task = tasks.remove(trackId);
        if (task != null) {
            task.cancel(CancelReason.CANCEL);
            task.onRemoved();
        }
        // The temp file is deleted even when no task exists, which covers STOPPED and ERROR
        // tracks.
        IoUtils.deleteFileOrDirByPath(DownloadUtils.tempPathByDownloadSavePath(track.getDownloadedSaveFilePath()));
        tracks.remove(trackId);
        store.delete(trackId, true);
    }

    @Override
    public synchronized void clearDownloadedTrack(long trackId) {
        Track track = tracks.get(trackId);
        // Only finished tracks are cleared, and their final file is deleted; unknown ids give
        // NOADD and are ignored.
        if (statusOf(track) == DownloadStatus.FINISHED) {
            IoUtils.deleteFileOrDirByPath(track.getDownloadedSaveFilePath());
            tracks.remove(trackId);
            store.delete(trackId, true);
        }
    }

    private interface TrackAction {
        void apply(long trackId);
    }

    /**
     * Copies the ids first so the action, or the caller, changing that collection cannot disturb
     * the loop; the callback gets begin, then success, with no fail path.
     */
    private void forEach(Collection<Long> trackIds, TrackAction action, TaskCallback callback) {
        TaskCallback c = new WeakTaskCallback(callback);
        c.begin();
        for (Long id : new ArrayList<Long>(trackIds)) {
            action.apply(id);
        }
        c.success();
    }

    private synchronized List<Long> idsWhere(long albumId, DownloadStatus... statuses) {
        List<Long> ids = new ArrayList<Long>();
        for (Track track : tracks.values()) {
            // A negative albumId selects tracks of every album; callers pass -1 for "all".
            boolean inAlbum = albumId < 0 || track.getAlbumId() == albumId;
            for (DownloadStatus status : statuses) {
                // A track is added once per listed status it equals; the callers list distinct
                // statuses, so each id appears at most once.
                if (inAlbum && statusOf(track) == status) {
                    ids.add(track.getDataId());
                }
            }
        }
        return ids;
    }

    private final TrackAction pause = new TrackAction() {
        public void apply(long trackId) {
            pauseDownloadSingleTrack(trackId);
        }
    };

    private final TrackAction resume = new TrackAction() {
        public void apply(long trackId) {
            resumeDownloadSingleTrack(trackId);
        }
    };

    private final TrackAction cancel = new TrackAction() {
        public void apply(long trackId) {
            cancelDownloadSingleTrack(trackId);
        }
    };

    private final TrackAction clear = new TrackAction() {
        public void apply(long trackId) {
            clearDownloadedTrack(trackId);
        }
    };

    @Override
    public void pauseDownloadTracksInAlbum(long albumID, TaskCallback callback) {
        // Only WAITING and STARTED tracks have tasks to pause, matching the check in
        // pauseDownloadSingleTrack.
        forEach(idsWhere(albumID, DownloadStatus.WAITING, DownloadStatus.STARTED), pause, callback);
    }

    @Override
    public void resumeDownloadTracksInAlbum(long albumID, TaskCallback callback) {
        // These are exactly the statuses resumeDownloadSingleTrack accepts.
        forEach(idsWhere(albumID, DownloadStatus.STOPPED, DownloadStatus.ERROR), resume, callback);
    }

    @Override
    public void batchPauseDownloadTracks(Collection<Long> trackIds, TaskCallback callback) {
        forEach(trackIds, pause, callback);
    }

    @Override
    public void batchResumeDownloadTracks(List<Long> trackIds, TaskCallback callback) {
        forEach(trackIds, resume, callback);
    }

    @Override
    public void batchCancelDownloadTracks(List<Long> trackIds, TaskCallback callback) {
        forEach(trackIds, cancel, callback);
    }

    @Override
    public void cancelDownloadTracksInAlbum(long albumID, TaskCallback callback) {
        // FINISHED is left out because cancelDownloadSingleTrack ignores finished tracks anyway.
        forEach(idsWhere(albumID, DownloadStatus.WAITING, DownloadStatus.STARTED, DownloadStatus.STOPPED,
                DownloadStatus.ERROR), cancel, callback);
    }

    /**
     * With needCheckFile, a finished track whose file is gone counts as not downloaded (null).
     */
    @Override
    public synchronized Track getDownloadInfo(long trackID, boolean needCheckFile) {
        Track track = tracks.get(trackID);
        if (track != null && needCheckFile && statusOf(track) == DownloadStatus.FINISHED
                && !new File(track.getDownloadedSaveFilePath()).exists()) {
            return null;
        }
        return track;
    }

    @Override
    public void pauseAllDownloads(TaskCallback callback) {
        forEach(idsWhere(-1, DownloadStatus.WAITING, DownloadStatus.STARTED), pause, callback);
    }

    @Override
    public void resumeAllDownloads(TaskCallback callback) {
        forEach(idsWhere(-1, DownloadStatus.STOPPED, DownloadStatus.ERROR), resume, callback);
    }

    @Override
    public void cancelAllDownloads(TaskCallback callback) {
        forEach(idsWhere(-1, DownloadStatus.WAITING, DownloadStatus.STARTED, DownloadStatus.STOPPED,
                DownloadStatus.ERROR), cancel, callback);
    }

    /**
     * Moves the downloaded files into newSavePath, one progress call a file, and sends later
     * downloads there.
     */
    @Override
    public void changeSavePathAndTransfer(final String newSavePath, ProgressCallback progressUpdate) {
        // The finished ids are read on the caller's thread, so tracks that finish after this call
        // keep their old path.
        final WeakProgressCallback progress = new WeakProgressCallback(progressUpdate);
        final List<Long> ids = idsWhere(-1, DownloadStatus.FINISHED);
        requests.execute(new Runnable() {
            @Override
            public void run() {
                progress.begin();
                new File(newSavePath).mkdirs();
                int moved = 0;
                for (Long id : ids) {
                    // A track cleared in the meantime comes back null and is skipped.
                    Track track = getDownloadInfo(id, false);
                    if (track == null) {
                        continue;
                    }
                    File from = new File(track.getDownloadedSaveFilePath());
                    // The file keeps its name and only changes directory.
                    File to = new File(newSavePath, from.getName());
                    if (!moveFile(from, to)) {
                        // The first failure stops the transfer; files moved so far stay at the new
                        // path with their new path stored, while savePath keeps its old value.
                        progress.fail(new TransferSavePathException("can't move " + from + " to " + to, null));
                        return;
                    }
                    synchronized (TrackDownloadManager.this) {
                        track.setDownloadedSaveFilePath(to.getPath());
                        store.changeDownloadSavePath(id, to.getPath());
                    }
                    // Counts against the snapshot size, so with 4 ids and one skipped, the calls
                    // report 1/4, 2/4, 3/4.
                    progress.progress(++moved, ids.size(), track);
                }
                // New adds use the new path only after every file has moved.
                savePath = newSavePath;
                progress.success();
            }
        });
    }

    /**
     * Tries a rename first and falls back to copying, since a rename can fail, for example across
     * file systems. On a copy failure the partial destination is deleted and the source kept; the
     * source is deleted only after a full copy.
     */
    private static boolean moveFile(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
        } catch (IOException e) {
            IoUtils.closeQuietly(out);
            to.delete();
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
        from.delete();
        return true;
    }

    @Override
    public void changeSavePath(String newSavePath) {
        // Only downloads added later use the new path; existing files and their stored paths stay
        // where they are.
        savePath = newSavePath;
    }

    @Override
    public synchronized List<Track> getDownloadTrackInAlbum(long albumID, boolean queryDatabase) {
        List<Track> inAlbum = new ArrayList<Track>();
        for (Track track : queryDatabase ? store.findAll() : tracks.values()) {
            // NOADD is excluded for tracks read from the store with that status.
            if (track.getAlbumId() == albumID && statusOf(track) != DownloadStatus.NOADD) {
                inAlbum.add(track);
            }
        }
        return inAlbum;
    }

    @Override
    public boolean albumHaveDownloadingTrack(long albumID) {
        return !idsWhere(albumID, DownloadStatus.WAITING, DownloadStatus.STARTED).isEmpty();
    }

    @Override
    public void swapDownloadedPosition(Map<Long, Integer> trackEntities, TaskCallback callback) {
        TaskCallback c = new WeakTaskCallback(callback);
        c.begin();
        // Memory and store positions are updated under one lock; ids that are not tracked are
        // skipped in memory but still passed to the store.
        synchronized (this) {
            for (Map.Entry<Long, Integer> entry : trackEntities.entrySet()) {
                Track track = tracks.get(entry.getKey());
                if (track != null) {
                    track.setOrderPositon(entry.getValue());
                }
            }
            store.updateDownloadedTrackPosition(trackEntities);
        }
        c.success();
    }

    @Override
    public void clearDownloadedAlbum(long albumId, TaskCallback callback) {
        forEach(idsWhere(albumId, DownloadStatus.FINISHED), clear, callback);
    }

    @Override
    public void clearAllDownloadedTracks(TaskCallback callback) {
        forEach(idsWhere(-1, DownloadStatus.FINISHED), clear, callback);
    }

    @Override
    public void batchClearDownloadedTracks(List<Long> trackIds, TaskCallback callback) {
        forEach(trackIds, clear, callback);
    }

    @Override
    public void release() {
        // Pausing first marks running and queued tracks STOPPED in the store before the pools are
        // stopped; shutdownNow then interrupts workers and drops queued tasks.
        pauseAllDownloads(null);
        downloads.shutdownNow();
        requests.shutdownNow();
        store.release();
    }

    @Override
    public synchronized Map<Long, DownloadStatus> getAllDownloadStatus() {
        Map<Long, DownloadStatus> statuses = new LinkedHashMap<Long, DownloadStatus>();
        for (Track track : tracks.values()) {
            statuses.put(track.getDataId(), statusOf(track));
        }
        return statuses;
    }

    @Override
    public synchronized Map<Long, DownloadStatus> getTracksInAlbumDownloadStatus(long albumId) {
        Map<Long, DownloadStatus> statuses = new LinkedHashMap<Long, DownloadStatus>();
        for (Track track : tracks.values()) {
            if (track.getAlbumId() == albumId) {
                statuses.put(track.getDataId(), statusOf(track));
            }
        }
        return statuses;
    }

    @Override
    public synchronized Map<Long, DownloadStatus> batchGetTracksDownloadStatus(List<Long> trackIds) {
        Map<Long, DownloadStatus> statuses = new LinkedHashMap<Long, DownloadStatus>();
        for (Long id : trackIds) {
            // Ids that are not tracked are reported as NOADD rather than left out.
            statuses.put(id, statusOf(tracks.get(id)));
        }
        return statuses;
    }

    @Override
    public synchronized DownloadStatus getSingleTrackDownloadStatus(long trackId) {
        return statusOf(tracks.get(trackId));
    }

    /**
     * With updateTrackList the tracks are read again from the store, else from memory.
     */
    @Override
    public synchronized List<AlbumDownloadInfo> getDownloadListByAlbum(boolean updateTrackList) {
        // Groups the finished tracks by album in first-seen order; each album takes its title from
        // its first track.
        Map<Long, AlbumDownloadInfo> albums = new LinkedHashMap<Long, AlbumDownloadInfo>();
        for (Track track : getDownloadTracks(updateTrackList)) {
            AlbumDownloadInfo album = albums.get(track.getAlbumId());
            if (album == null) {
                album = new AlbumDownloadInfo(track.getAlbumId(), track.getAlbumTitle());
                albums.put(track.getAlbumId(), album);
            }
            album.getTracks().add(track);
        }
        return new ArrayList<AlbumDownloadInfo>(albums.values());
    }

    /**
     * With hasArt each album carries the cover of its first downloaded track.
     */
    @Override
    public synchronized List<DownloadedAlbum> getDownloadAlbums(boolean hasArt) {
        List<DownloadedAlbum> albums = new ArrayList<DownloadedAlbum>();
        // Each album here holds at least one finished track, so get(0) below always finds a track.
        for (AlbumDownloadInfo info : getDownloadListByAlbum(false)) {
            long size = 0;
            for (Track track : info.getTracks()) {
                // The album's size is the sum of its tracks' downloaded byte counts.
                size += track.getDownloadedSize();
            }
            albums.add(new DownloadedAlbum(info.getAlbumId(), info.getAlbumTitle(),
                    hasArt ? info.getTracks().get(0).getCoverUrlLarge() : null, info.getTracks().size(), size));
        }
        return albums;
    }

    @Override
    public synchronized List<Track> getDownloadTracks(boolean updateTrackList) {
        List<Track> finished = new ArrayList<Track>();
        // Reading from the store returns freshly loaded Track objects, not the ones the manager
        // updates.
        for (Track track : updateTrackList ? store.findAll() : tracks.values()) {
            if (statusOf(track) == DownloadStatus.FINISHED) {
                finished.add(track);
            }
        }
        return finished;
    }

    @Override
    public synchronized int getDownloadTrackCount(boolean queryDatabase) {
        return getDownloadTracks(queryDatabase).size();
    }

    @Override
    public synchronized String getHumanReadableDownloadOccupation(int sizeType) {
        // Sums the finished tracks' byte counts and divides by 1024 per unit step; for example,
        // 1572864 bytes with MB gives "1.50MB".
        double size = 0;
        for (Track track : getDownloadTracks(false)) {
            size += track.getDownloadedSize();
        }
        switch (sizeType) {
            case G:
                return String.format("%.2fG", size / 1024 / 1024 / 1024);
            case MB:
                return String.format("%.2fMB", size / 1024 / 1024);
            case KB:
                return String.format("%.2fKB", size / 1024);
            case B:
                return String.format("%.2fB", size);
            default:
                // Any other sizeType falls back to DownloadUtils' own size formatting.
                return DownloadUtils.getFriendlyFileSize(size);
        }
    }
}
