/*
 * Drives TrackDownloadManager against SdkBackend, which registers tracks (id, title, album id,
 * bytes) that StubServer serves, and against Await, which polls a condition. The tests cover a
 * full download with its stored record and its clearing, refused adds, and a failed download
 * retried by resume. They also cover a pause followed by a resume that continues from a partial
 * .tmp file. Later managers created on the same save path read what earlier ones stored.
 */
package com.ximalaya.ting.android.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ralnozo.network.Await;
import com.ximalaya.ting.android.download.exception.AddDownloadException;
import com.ximalaya.ting.android.download.model.AlbumDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import stub.SdkBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackDownloadManagerTest {

    /**
     * Records the callback names in the order they arrive, so a test can compare the whole
     * sequence.
     */
    private static class Recorder implements TaskCallback<AddDownloadException> {
        final List<String> events = new ArrayList<>();

        public void begin() {
            events.add("begin");
        }

        public void success() {
            events.add("success");
        }

        public void fail(AddDownloadException ex) {
            events.add("fail");
        }
    }

    /**
     * Seeded with the size, so the same size always gives the same bytes.
     */
    private static byte[] audio(int size) {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        return data;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final String savePath = new File(app.getFilesDir(), "tracks").getPath();

    @Test
    public void downloadsTrackIntoFileAndStore() throws Exception {
        StubServer.start();
        byte[] data = audio(20000);
        SdkBackend.putTrack(101, "first", 7, data);
        TrackDownloadManager manager = new TrackDownloadManager(app, savePath);
        Recorder added = new Recorder();
        manager.downloadSingleTrack(101, added);
        // Status and callbacks are awaited separately, because the status may turn FINISHED before
        // the success callback is recorded.
        Await.until(() -> manager.getSingleTrackDownloadStatus(101) == DownloadStatus.FINISHED);
        Await.until(() -> added.events.size() == 2);
        assertEquals(Arrays.asList("begin", "success"), added.events);
        assertArrayEquals(data, Files.readAllBytes(new File(savePath, "101.mp3").toPath()));
        assertEquals(20000, manager.getDownloadInfo(101, true).getDownloadedSize());
        assertFalse(manager.haveDowningTask());

        // the store outlives the manager
        TrackDownloadManager later = new TrackDownloadManager(app, savePath);
        List<AlbumDownloadInfo> albums = later.getDownloadListByAlbum(true);
        assertEquals(1, albums.size());
        assertEquals(7, albums.get(0).getAlbumId());
        assertEquals("first", albums.get(0).getTracks().get(0).getTrackTitle());
        // 20000 bytes / 1024 = 19.53125, shown with two decimals as 19.53KB.
        assertEquals("19.53KB", later.getHumanReadableDownloadOccupation(DownloadManager.KB));

        later.clearDownloadedTrack(101);
        assertFalse(new File(savePath, "101.mp3").exists());
        assertEquals(DownloadStatus.NOADD, later.getSingleTrackDownloadStatus(101));
        // A fresh manager on the same path confirms that the clearing reached the store.
        assertEquals(0, new TrackDownloadManager(app, savePath).getDownloadTrackCount(true));
    }

    @Test
    public void refusedAddsAndFailedDownloads() throws Exception {
        StubServer.start();
        TrackDownloadManager manager = new TrackDownloadManager(app, savePath);
        Recorder unknown = new Recorder();
        // Track 999 is not registered with SdkBackend, so adding it fails and it stays NOADD.
        manager.downloadSingleTrack(999, unknown);
        Await.until(() -> unknown.events.contains("fail"));
        assertEquals(DownloadStatus.NOADD, manager.getSingleTrackDownloadStatus(999));

        // Ids 1 to 51: a batch of 51 tracks must be refused with fail.
        List<Long> tooMany = new ArrayList<>();
        for (long id = 1; id <= 51; id++) {
            tooMany.add(id);
        }
        Recorder batch = new Recorder();
        manager.downloadTracks(tooMany, batch);
        Await.until(() -> batch.events.contains("fail"));

        // the file is gone from the server: the download fails, and a resume retries it
        byte[] data = audio(3000);
        SdkBackend.putTrack(102, "second", 7, data);
        // The track's record stays but its file is removed, so the file request fails and the
        // status turns ERROR; putting the bytes back lets the resume finish.
        SdkBackend.files.remove(102L);
        manager.downloadSingleTrack(102, new Recorder());
        Await.until(() -> manager.getSingleTrackDownloadStatus(102) == DownloadStatus.ERROR);
        SdkBackend.files.put(102L, data);
        manager.resumeDownloadSingleTrack(102);
        Await.until(() -> manager.getSingleTrackDownloadStatus(102) == DownloadStatus.FINISHED);
    }

    @Test
    public void pausedDownloadResumesFromItsPartialFile() throws Exception {
        StubServer server = StubServer.start();
        byte[] data = audio(12000);
        SdkBackend.putTrack(103, "third", 8, data);
        // While a latch is held for an id, the file server keeps that id's request waiting until
        // the latch is counted down.
        CountDownLatch gate = new CountDownLatch(1);
        SdkBackend.held.put(103L, gate);
        TrackDownloadManager manager = new TrackDownloadManager(app, savePath);
        manager.downloadSingleTrack(103, new Recorder());
        // the pause comes while the file server holds the download's request
        Await.until(() -> !server.received("download.audio.example", "/files/103.mp3").isEmpty());
        manager.pauseDownloadSingleTrack(103);
        assertEquals(DownloadStatus.STOPPED, manager.getSingleTrackDownloadStatus(103));
        // Removed before the release, so the resumed request is not held as well.
        SdkBackend.held.remove(103L);
        gate.countDown();

        // what an earlier session had received before the pause
        try (FileOutputStream part = new FileOutputStream(new File(savePath, "103.mp3.tmp"))) {
            part.write(data, 0, 5000);
        }
        manager.resumeDownloadSingleTrack(103);
        Await.until(() -> manager.getSingleTrackDownloadStatus(103) == DownloadStatus.FINISHED);
        assertArrayEquals(data, Files.readAllBytes(new File(savePath, "103.mp3").toPath()));
        List<StubServer.Request> asked = server.received("download.audio.example", "/files/103.mp3");
        // The last request to the file path is the resumed one, and its Range starts at the 5000
        // bytes already on disk.
        assertEquals("bytes=5000-", asked.get(asked.size() - 1).headers.get("Range").get(0));
        // Track 104 was never added, so there is no info for it.
        assertNull(manager.getDownloadInfo(104, false));
    }
}
