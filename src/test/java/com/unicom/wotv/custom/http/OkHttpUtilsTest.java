/*
 * Sends GET, form POST, JSON POST and download requests through HttpRequestHelper to StubServer,
 * and checks both sides. On the phone it checks the callbacks' order and thread; on the server it
 * checks the method, query, headers and body logged. setUp starts the stub server before the SDK
 * and builds a fresh helper for each case. Responses are delivered on the main looper, so await
 * alternates short sleeps with idling that looper until the expected event appears.
 */
package com.unicom.wotv.custom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unicom.common.SdkInitializer;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotv.custom.http.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import stub.StubServer;

/**
 * The TV module's requests, once the module has started, as HttpRequestHelper sends them through
 * OkHttpUtils to the stub server, whose unknown paths answer 404 "not found".
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    private StubServer server;
    private HttpRequestHelper helper;

    @Before
    public void setUp() {
        server = StubServer.start();
        SdkInitializer.getInstance().startSDK();
        helper = new HttpRequestHelper("OkHttpUtilsTest");
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about five seconds in all, idling the main looper
     * each time so posted callbacks run. On timeout it returns quietly, and the assertions that
     * follow report the failure.
     */
    private static void await(List<String> events, String last) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(last); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Turns each callback into a short string so a whole run can be compared as one list, such as
     * [before 7, main not found, after 7].
     */
    private static class Recorder extends StringCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onBefore(Request request, int id) {
            events.add("before " + id);
        }

        @Override
        public void onResponse(String response, int id) {
            // Marks the response main or other by the current thread's looper, so the test can
            // require delivery on the main thread.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            events.add("error " + e.getClass().getSimpleName());
        }

        @Override
        public void onAfter(int id) {
            events.add("after " + id);
        }
    }

    @Test
    public void everyAnswerReachesOnResponseOnTheMainThreadAndAFailedExchangeOnError() throws Exception {
        Recorder answered = new Recorder();
        // Id 7 is passed on to every callback. The unknown path gets the stub server's 404 body,
        // and that still arrives through onResponse.
        helper.get("http://tv.video.example/p5w/missing?page=2", 7, answered);
        await(answered.events, "after 7");
        assertEquals("[before 7, main not found, after 7]", answered.events.toString());
        // The server log keeps query parameters apart, so page is read on its own.
        StubServer.Request sent = server.received("tv.video.example", "/p5w/missing").get(0);
        assertEquals("2", sent.query.get("page"));
        assertTrue(sent.headers.get("User-agent").get(0).startsWith("WoTV/android "));

        Recorder refused = new Recorder();
        // Port 1 on loopback refuses the connection. The overload without an id reports id 0, so
        // the wait is for "after 0".
        helper.get("http://127.0.0.1:1/", refused);
        await(refused.events, "after 0");
        assertEquals("[before 0, error ConnectException, after 0]", refused.events.toString());
    }

    @Test
    public void postsSendFormFieldsAndJsonBodies() throws Exception {
        Recorder form = new Recorder();
        // Field names and values go in as parallel arrays, and the space in "a b" must arrive
        // decoded.
        helper.postNormal("http://tv.video.example/p5w/form", new String[]{"code"}, new String[]{"a b"}, form);
        await(form.events, "after 0");
        StubServer.Request sentForm = server.received("tv.video.example", "/p5w/form").get(0);
        assertEquals("POST", sentForm.method);
        assertEquals("a b", sentForm.param("code"));
        // platform=android is in the logged form although it was not among the fields passed.
        assertEquals("android", sentForm.param("platform"));

        Recorder json = new Recorder();
        helper.postByJSON("http://tv.video.example/p5w/json", new JSONObject("{\"k\":1}"), json);
        await(json.events, "after 0");
        StubServer.Request sentJson = server.received("tv.video.example", "/p5w/json").get(0);
        // The JSON body must arrive unchanged, with a content type beginning with
        // application/json.
        assertEquals("{\"k\":1}", sentJson.bodyText());
        assertTrue(sentJson.headers.get("Content-type").get(0).startsWith("application/json"));
    }

    @Test
    public void downloadSavesTheBodyAndReportsProgress() throws Exception {
        // A p5w folder under the cache dir; FileCallBack saves into it as saved.txt.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p5w");
        final List<String> events = new ArrayList<>();
        final File[] saved = new File[1];
        final float[] progress = {0};
        // The stub does not know this path, so the saved file holds its 404 body, "not found".
        helper.downloadFile("http://tv.video.example/p5w/file.txt", new FileCallBack(dir.getPath(), "saved.txt") {
            @Override
            public void inProgress(float p, long total, int id) {
                progress[0] = p;
            }

            @Override
            public void onResponse(File response, int id) {
                saved[0] = response;
                events.add("done");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // onError also adds done, so a failed download ends the wait early and the null
                // check below reports it.
                events.add("done");
            }
        });
        await(events, "done");
        assertNotNull(saved[0]);
        assertEquals("not found", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
        // The last progress value reported must be exactly 1.
        assertEquals(1f, progress[0], 0f);
    }
}
