package com.unicom.wotv.custom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotv.custom.http.callback.StringCallback;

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
import okhttp3.MediaType;
import okhttp3.Request;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    private static void await(List<String> events, String last) throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains(last); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class Recorder extends StringCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onBefore(Request request, int id) {
            events.add("before " + id);
        }

        @Override
        public void onResponse(String response, int id) {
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
        OkHttpUtils.get().url("http://tv.video.example/p5w/missing").id(7).addHeader("User-Agent", "WoTV/test")
                .addParams("page", "2").tag("T").build().execute(answered);
        await(answered.events, "after 7");
        assertEquals("[before 7, main not found, after 7]", answered.events.toString());
        StubServer.Request sent = server.received("tv.video.example", "/p5w/missing").get(0);
        assertEquals("2", sent.query.get("page"));
        assertEquals("WoTV/test", sent.headers.get("User-agent").get(0));

        Recorder refused = new Recorder();
        OkHttpUtils.get().url("http://127.0.0.1:1/").build().execute(refused);
        await(refused.events, "after 0");
        assertEquals("[before 0, error ConnectException, after 0]", refused.events.toString());
    }

    @Test
    public void postsSendFormFieldsAndStringBodies() throws Exception {
        Recorder form = new Recorder();
        OkHttpUtils.post().url("http://tv.video.example/p5w/form").addParams("platform", "android")
                .addParams("code", "a b").build().execute(form);
        await(form.events, "after 0");
        StubServer.Request sentForm = server.received("tv.video.example", "/p5w/form").get(0);
        assertEquals("POST", sentForm.method);
        assertEquals("a b", sentForm.param("code"));
        assertEquals("android", sentForm.param("platform"));

        Recorder json = new Recorder();
        OkHttpUtils.postString().url("http://tv.video.example/p5w/json").content("{\"k\":1}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(json);
        await(json.events, "after 0");
        StubServer.Request sentJson = server.received("tv.video.example", "/p5w/json").get(0);
        assertEquals("{\"k\":1}", sentJson.bodyText());
        assertTrue(sentJson.headers.get("Content-type").get(0).startsWith("application/json"));
    }

    @Test
    public void fileCallBackSavesTheBodyAndReportsProgress() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p5w");
        final List<String> events = new ArrayList<>();
        final File[] saved = new File[1];
        final float[] progress = {0};
        OkHttpUtils.get().url("http://tv.video.example/p5w/file.txt").build().execute(new FileCallBack(dir.getPath(), "saved.txt") {
            @Override
            public void inProgress(float p, long total, int id) {
                progress[0] = p;
            }

            @Override
            public void onResponse(File response, int id) {
                saved[0] = response;
                events.add("saved");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                events.add("saved");
            }
        });
        await(events, "saved");
        assertNotNull(saved[0]);
        assertEquals("not found", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
        assertEquals(1f, progress[0], 0f);
    }
}
