/*
 * Checks that a signed-in user's request for a video's play address goes through PlayUrlDispatcher
 * and returns the stub media server's address, signed into an edge address. The test runs under
 * Robolectric against a local stub server. It registers one media entry with TvAuthBackend, signs
 * in through SignInTest.login, and waits until authentication allows play addresses. It then
 * dispatches a Video and waits for the listener to fill a one-element array, which it reads
 * afterwards.
 */
package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.model.db.Video;
import com.unicom.wotv.custom.model.VideoSource2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.TvAuthBackend;
import stub.StubServer;

/** Play addresses as the details page asks for them after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayAddressTest {

    @Test
    public void aVideosAddressComesFromTheMediaServerThroughTheCdnDispatcher() throws Exception {
        // The stub server starts before sign-in, so the sign-in and dispatcher requests reach it
        // and are recorded for the count read below.
        StubServer server = StubServer.start();
        TvAuthBackend.addMedia("vod-7", "http://cdn.tv.example:8080/vod-7/500.mp4?");
        SignInTest.login("13700000001");
        // The refused-token test in SignInTest shows that dispatching without a play token ends in
        // an authentication error, so this wait keeps the test from racing the sign-in.
        Await.until(() -> AppManager.getInstance().getAuthentication().canGetPlayVideoUrl());

        // The listener and the wait share this one slot: a List on success, the message String on
        // error. Either value ends the wait, and a String then fails the cast below with a
        // ClassCastException.
        final Object[] result = new Object[1];
        PlayUrlDispatcher dispatcher = new PlayUrlDispatcher(RuntimeEnvironment.getApplication());
        dispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
            @Override
            public void onSuccess(List<VideoSource2> sources, int position, int definition) {
                result[0] = sources;
            }

            @Override
            public void onVideoShield() {
            }

            @Override
            public void onError(String code, String message, String id) {
                result[0] = message;
            }
        });
        Video video = new Video();
        video.setCid("vod-7");
        video.setVideoName("vod-7");
        video.setVideoType("0");
        // This count is read before dispatching, so the last assertion proves exactly one authURL
        // signing request for this address, whatever earlier tests sent.
        int signed = server.received("news.media.example", "/wovideo/auth/authURL").size();
        dispatcher.dispatchVideoUrl(video, 0);
        Await.until(() -> result[0] != null);
        @SuppressWarnings("unchecked")
        List<VideoSource2> sources = (List<VideoSource2>) result[0];
        // the free CDN (config text TXT_FREE_CDN, "1" unless the config server says otherwise) is
        // the broadband one: its dispatcher signs the media server's address into an edge address
        assertEquals("http://cdn.tv.example:8080/vod-7/500.mp4?videoid=vod-7&spid=stub-free-spid&edge=1", sources.get(0).getVideoUrl());
        assertEquals(signed + 1, server.received("news.media.example", "/wovideo/auth/authURL").size());
    }
}
