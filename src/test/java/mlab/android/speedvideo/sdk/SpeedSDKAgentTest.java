/*
 * Feeds SpeedSDKAgent the player events of a playback, with sleeps as the time between them. It
 * then ends the session through onVideoComplete and checks the measures reported. complete() turns
 * the asynchronous completion callback into a value the test can assert on, and measure() reads
 * one numeric measure. Timing asserts use bounds slightly below each sleep and well above it, to
 * absorb timer slack and slow runs. The first test also uploads the resulting record to the stub
 * server and inspects the JSON.
 */
package mlab.android.speedvideo.sdk;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mlab.android.speedvideo.sdk.cons.VideoCodec;
import mlab.android.speedvideo.sdk.cons.VideoProfile;
import mlab.android.speedvideo.sdk.events.SVEventOnClickUrlStart;
import mlab.android.speedvideo.sdk.events.SVEventOnUserPressPause;
import mlab.android.speedvideo.sdk.events.SVEventReportBufferedDuration;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeedSDKAgentTest {
    private static final String UPLOAD_PATH = "/remoteqoe/global_center_new/WebApiVideoRecordsUpload/upload";

    private final Context context = RuntimeEnvironment.getApplication();

    /** What the completion callback got: the record and measures, or the error. */
    private static final class Outcome {
        SVVideoResult result;
        Map measures;
        Throwable error;
    }

    /**
     * Blocks up to 10 seconds for either callback and fails the test if neither comes. The queue
     * carries the outcome from whatever thread calls back.
     */
    private Outcome complete() throws InterruptedException {
        // Capacity 1: a second callback would make add throw IllegalStateException, since add on a
        // full ArrayBlockingQueue throws.
        final BlockingQueue<Outcome> outcomes = new ArrayBlockingQueue<>(1);
        SpeedSDKAgent.onVideoComplete(context, new SVResCallback() {
            @Override
            public void onSuccess(SVVideoResult result, int code, Map measures) {
                Outcome o = new Outcome();
                o.result = result;
                o.measures = measures;
                outcomes.add(o);
            }

            @Override
            public void onError(SVVideoResult result, int errorCode, Throwable cause) {
                Outcome o = new Outcome();
                o.error = cause;
                outcomes.add(o);
            }
        });
        Outcome outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertNotNull("no completion callback", outcome);
        return outcome;
    }

    /** The player's info once prepared, as the details screen gives it. */
    private static SVInitInfo preparedInfo() {
        SVInitInfo info = new SVInitInfo();
        info.setBitrate(2000);
        info.setDuration(5400);
        info.setWidth(1280);
        info.setHeight(720);
        info.setOriginalUrl("http://media.example/vod/1.mp4");
        info.setVideoFormat("1");
        info.setVideoCodec(VideoCodec.H264);
        info.setVideoProfile(VideoProfile.HIGH);
        info.setContentID("c-1");
        return info;
    }

    /**
     * Measures can be any Number type, so the value is read through Number; a missing name throws
     * NullPointerException.
     */
    private static long measure(Map measures, String name) {
        return ((Number) measures.get(name)).longValue();
    }

    @Test
    public void aPlaybackIsMeasuredScoredAndUploaded() throws Exception {
        StubServer server = StubServer.start();
        // The events in the order the player reports them (SpeedSDKAgentUtils).
        SpeedSDKAgent.callSDKEventInterface(context, new SVEventOnClickUrlStart());
        SpeedSDKAgent.onInitBufferStart(context);
        // About 400 ms pass from the start of initial buffering to the first frame, checked as at
        // least 380 ms.
        Thread.sleep(400);
        SpeedSDKAgent.onVideoInitInfo(context, preparedInfo());
        SpeedSDKAgent.onPlayStart(context);
        Thread.sleep(300);
        SpeedSDKAgent.onTriggerNetworkinfoEvent(context, "0");
        SpeedSDKAgent.onRebufferStart(context);
        // One stall of about 250 ms, expected as RebufferCount 1 and a RebufferTime of at least
        // 240 ms.
        Thread.sleep(250);
        SpeedSDKAgent.onTriggerNetworkinfoEvent(context, "1");
        SpeedSDKAgent.onRebufferEnd(context);
        Thread.sleep(500);
        SpeedSDKAgent.callSDKEventInterface(context, new SVEventReportBufferedDuration(8000));
        SpeedSDKAgent.callSDKEventInterface(context, new SVEventOnUserPressPause());
        Outcome outcome = complete();

        assertNull(outcome.error);
        long initialBuffer = measure(outcome.measures, "InitialBufferTime");
        assertTrue("initial buffering " + initialBuffer, initialBuffer >= 380 && initialBuffer < 2000);
        assertEquals(1, measure(outcome.measures, "RebufferCount"));
        long rebuffer = measure(outcome.measures, "RebufferTime");
        assertTrue("rebuffering " + rebuffer, rebuffer >= 240 && rebuffer < 1500);
        long played = measure(outcome.measures, "PlayDuration");
        // 300 + 250 + 500 ms are slept after onPlayStart, 1050 in all, so the lower bound of 1000
        // expects the stall to count toward the play duration.
        assertTrue("played " + played, played >= 1000 && played < 4000);
        double vmos = ((Number) outcome.measures.get("VMOS")).doubleValue();
        // vMOS is a score on the 1 to 5 scale.
        assertTrue("vMOS " + vmos, vmos >= 1 && vmos <= 5);

        // The app adds its indexes and uploads the record to the measurement server.
        outcome.result.addUploadIndex("ContentId", "c-1");
        // The upload runs in the background, and the stub server files the request under host
        // upload.example. The loop below therefore polls for it every 20 ms, for up to 10 seconds.
        SpeedSDKAgent.UploadTestResultToServerInBackground(context, outcome.result, "https://203.0.113.10" + UPLOAD_PATH);
        long end = System.currentTimeMillis() + 10000;
        while (server.received("upload.example", UPLOAD_PATH).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<StubServer.Request> uploads = server.received("upload.example", UPLOAD_PATH);
        assertEquals(1, uploads.size());
        // The record travels as the videoTestData parameter, a JSON text holding a VMOS4Seconds
        // measure and the ContentId index added above.
        String record = uploads.get(0).param("videoTestData");
        assertTrue(record.contains("\"name\":\"VMOS4Seconds\""));
        assertTrue(record.contains("\"name\":\"ContentId\",\"type\":\"String\",\"value\":\"c-1\""));
    }

    @Test
    public void stallsBeforeTheFirstFrameAreInitialBufferingAndNoSessionIsAnError() throws Exception {
        // Completing with no session started must report an error.
        Outcome none = complete();
        assertNotNull(none.error);

        SpeedSDKAgent.onInitBufferStart(context);
        // A stall before onPlayStart counts toward initial buffering, not as a rebuffer, hence
        // RebufferCount 0 and an InitialBufferTime of at least 190 ms.
        SpeedSDKAgent.onRebufferStart(context);
        Thread.sleep(200);
        SpeedSDKAgent.onRebufferEnd(context);
        SpeedSDKAgent.onVideoInitInfo(context, preparedInfo());
        SpeedSDKAgent.onPlayStart(context);
        Thread.sleep(300);
        Outcome outcome = complete();
        assertEquals(0, measure(outcome.measures, "RebufferCount"));
        assertTrue(measure(outcome.measures, "InitialBufferTime") >= 190);
    }

    @Test
    public void eachBufferingStretchIsRecordedOnce() throws Exception {
        SpeedSDKAgent.onInitBufferStart(context);
        Thread.sleep(200);
        SpeedSDKAgent.onVideoInitInfo(context, preparedInfo());
        SpeedSDKAgent.onPlayStart(context);
        for (int i = 0; i < 2; i++) {
            Thread.sleep(100);
            SpeedSDKAgent.onRebufferStart(context);
            Thread.sleep(200);
            SpeedSDKAgent.onRebufferEnd(context);
        }
        Outcome outcome = complete();

        // The initial buffering and the two rebufferings, each as "start,end,length,bytes;".
        Matcher m = Pattern.compile("\"name\":\"RebufferInfo\",\"type\":\"String\",\"value\":\"([^\"]*)\"")
                .matcher(outcome.result.getUploadJsonContent());
        assertTrue(m.find());
        assertEquals(m.group(1), 3, m.group(1).split(";").length);
    }
}
