/*
 * Signs accounts in to the TV module through SdkInitializer.loginSDK against the StubServer,
 * counting the listener's callbacks to wait for the outcome. A phone-number account must end up
 * signed in with the uid and token TvConfigBackend issued, after which the start chain caches the
 * config server's system texts. Another account must fail and stay signed out.
 */
package com.unicom.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralnozo.network.Await;
import com.unicom.common.auth.InitConfigManager;
import com.unicom.common.cache.JsonCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.TvConfigBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    private StubServer server;
    /**
     * results[0] counts onSuccess calls and results[1] counts onFail calls; an array lets the
     * anonymous listener change them.
     */
    private final int[] results = new int[2];

    private final InitConfigManager.LoginListener listener = new InitConfigManager.LoginListener() {
        @Override
        public void onSuccess() {
            results[0]++;
        }

        @Override
        public void onFail() {
            results[1]++;
        }
    };

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @Test
    public void signInWithTheHostAccountStartsTheModule() throws Exception {
        SdkInitializer.getInstance().loginSDK("13800001111", listener);
        // Waits for either callback, then checks that exactly one success came.
        Await.until(() -> results[0] + results[1] > 0);

        assertEquals(1, results[0]);
        assertTrue(AppManager.getInstance().getUser().isLogined());
        assertEquals(TvConfigBackend.users.get("13800001111").uid, AppManager.getInstance().getUser().getUid());
        assertEquals(TvConfigBackend.users.get("13800001111").token, AppManager.getInstance().getUser().getUserToken());
        // the start chain then asks the config server for the system texts and keeps them
        Await.until(() -> new JsonCacheManager().queryCacheData("http://tv.video.example:8090/wovideo/client/1/queryText") != null);
        assertTrue(new JsonCacheManager().queryCacheData("http://tv.video.example:8090/wovideo/client/1/queryText").contains("CPLOGO_TYPE"));
    }

    @Test
    public void anAccountTheServerRefusesStaysSignedOut() throws Exception {
        // Logs out first, so a session left by the other test can't make the user appear signed
        // in.
        SdkInitializer.getInstance().logoutSDK();
        SdkInitializer.getInstance().loginSDK("farmer01", listener);
        Await.until(() -> results[0] + results[1] > 0);

        assertEquals(1, results[1]);
        assertFalse(AppManager.getInstance().getUser().isLogined());
        // A refused account also leaves no user record in the backend.
        assertFalse(TvConfigBackend.users.containsKey("farmer01"));
    }
}
