/*
 * Drives the TV module's sign-in under Robolectric against a stub server and checks what it leads
 * to: a play token renewed ahead of expiry, a refused token that blocks play addresses, repeated
 * re-login, and a switch to the V6 sign-in route through cached server texts. The static login
 * helper logs out and back in through SdkInitializer, and PlayAddressTest reuses it. settle runs
 * first so that replies still due to an earlier user cannot land in the next sign-in. Request
 * counts are read from the stub before an action and compared after it, so traffic from earlier
 * tests does not matter.
 */
package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.base.callback.SuccessNotifier;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.model.db.Video;
import com.unicom.wotv.custom.http.OkHttpUtils;
import com.unicom.wotv.custom.model.VideoSource2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stub.TvAuthBackend;
import stub.StubServer;

/** The TV module's sign-in as the host app's login starts it, and what its token allows. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Started anew before each test; its recorded requests are looked up by host and path.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // tokenLifetime is a static field, so a test that shortens it gets it reset to 7200 here,
        // before later tests sign in.
        TvAuthBackend.tokenLifetime = 7200;
    }

    /** Lets the replies still due to an earlier user's sign-in come in. */
    static void settle() throws Exception {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both conditions must hold at once: no OkHttp call still running and nothing left on the
        // main looper. Otherwise a pending reply or its queued handling could reach the next
        // sign-in.
        Await.until(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Logs the host app's user out (as PortMainActivity does) and in again with phone. */
    public static void login(String phone) throws Exception {
        settle();
        // The SDK is started, then both the SDK and the authentication manager are logged out, so
        // loginSDK below starts from no token.
        SdkInitializer.getInstance().startSDK();
        SdkInitializer.getInstance().logoutSDK();
        AppManager.getInstance().getAuthentication().logout();
        final boolean[] done = new boolean[1];
        SdkInitializer.getInstance().loginSDK(phone, new InitConfigManager.LoginListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        // onFail sets nothing, so a failed login shows up as this wait not ending, not as a failed
        // assertion.
        Await.until(() -> done[0]);
    }

    /**
     * Counts token requests to the stub EPG whose grant_type equals the argument, for example
     * refresh_token or EncryToken. Requests with another grant_type or none are not counted.
     */
    private int tokenRequests(String grant) {
        int n = 0;
        for (StubServer.Request r : server.received("epg.tv.example", "/EPG/oauth/v2/token")) {
            n += grant.equals(r.param("grant_type")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void loginGetsAPlayTokenAndRefreshesItBeforeItExpires() throws Exception {
        settle();
        // With a 400 s token and renewal five minutes (300 s) early, the refresh falls due 100 s
        // after issue.
        TvAuthBackend.tokenLifetime = 400;
        int opened = server.received("account.example", "/video/3.0.0/huawei/openAccount").size();
        login("13800000001");
        AuthenticationManager auth = AppManager.getInstance().getAuthentication();
        Await.until(auth::canGetPlayVideoUrl);
        // the EDS named the EPG; the user had no account yet, so the app opened one and asked again
        assertTrue(auth.getVideoUrlInterface().startsWith("http://epg.tv.example:8082/EPG/"));
        assertEquals(opened + 1, server.received("account.example", "/video/3.0.0/huawei/openAccount").size());
        String first = auth.getAccessTokenStr();
        int refreshes = tokenRequests("refresh_token");

        // five minutes before the 400 s token expires, it is renewed with the refresh token
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(99));
        Thread.sleep(300);
        assertEquals(refreshes, tokenRequests("refresh_token"));
        // One more second reaches 100 s, so the refresh is due; the test then waits until the
        // token string changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Await.until(() -> !first.equals(auth.getAccessTokenStr()));
        assertEquals(refreshes + 1, tokenRequests("refresh_token"));
        assertTrue(auth.canGetPlayVideoUrl());
    }

    @Test
    public void aRefusedTokenStopsPlayAddressesWithTheAppsMessage() throws Exception {
        // The stub refuses this phone number's token request, so sign-in ends without a play
        // token.
        TvAuthBackend.refuse("13800000002");
        login("13800000002");
        AuthenticationManager auth = AppManager.getInstance().getAuthentication();
        // The wait needs both the EncryToken request to have been sent and authentication to have
        // stopped running, so the refusal has been fully handled before canGetPlayVideoUrl is
        // checked.
        Await.until(() -> tokenRequests("EncryToken") > 0 && !auth.isRunning());
        assertTrue(!auth.canGetPlayVideoUrl());

        final String[] error = new String[1];
        PlayUrlDispatcher dispatcher = new PlayUrlDispatcher(RuntimeEnvironment.getApplication());
        dispatcher.setOnCompleteListener(new PlayUrlDispatcher.OnCompleteListener() {
            @Override
            public void onSuccess(List<VideoSource2> sources, int position, int definition) {
                error[0] = "played";
            }

            @Override
            public void onVideoShield() {
            }

            @Override
            public void onError(String tip, String type, String code) {
                error[0] = type;
            }
        });
        Video video = new Video();
        video.setCid("vod-1");
        dispatcher.dispatchVideoUrl(video, 0);
        // No wait comes before this assertion, so the authentication error must reach the listener
        // within dispatchVideoUrl itself. The listener stores its second argument, the type.
        assertEquals(PlayUrlDispatcher.ERROR_TYPE_AUTHENTICATION, error[0]);
    }

    @Test
    public void reLoginKeepsWorkingAfterEarlierReLoginsSucceeded() throws Exception {
        login("13800000003");
        // the logout dialog's "重新登录" signs the user in again as often as it is pressed
        for (int i = 0; i < 8; i++) {
            final boolean[] done = new boolean[1];
            // settle before each of the eight rounds lets one round's replies finish before the
            // next reLogin starts.
            settle();
            AppManager.getInstance().reLogin(new SuccessNotifier() {
                @Override
                public void onSuccess() {
                    done[0] = true;
                }
            });
            Await.until(() -> done[0]);
        }
    }

    @Test
    public void v6SignInGoesToTheVspTheLoginRouteNames() throws Exception {
        login("13800000004");
        settle();
        AuthenticationManager auth = AppManager.getInstance().getAuthentication();
        // the server's texts switch sign-in to the V6 interface; the built-in VSP address points at no server here
        String texts = "http://tv.video.example:8090/wovideo/client/1/queryText";
        // The cached queryText reply is replaced for this test, and the finally block writes the
        // saved value back so later tests keep their sign-in route.
        JsonCacheManager cache = new JsonCacheManager();
        String saved = cache.queryCacheData(texts);
        // setProperty returns the previous value, which the finally block puts back.
        String builtIn = System.setProperty("wotv.server.203.0.113.13", "builtin-vsp.tv.example");
        int logins = server.received("vsp.tv.example", "/VSP/V3/Login").size();
        try {
            cache.insertData(texts, "[{\"name\":\"SOURCE_TYPE\",\"type\":1,\"text\":\"v6\"}]");
            // Clearing the token makes startAuthentication sign in anew, reading the cached texts
            // that now select V6.
            auth.clearAccessTokenStr();
            auth.startAuthentication();
            // the route answered vsp.tv.example
            Await.until(() -> server.received("vsp.tv.example", "/VSP/V3/Login").size() > logins);
        } finally {
            settle();
            System.setProperty("wotv.server.203.0.113.13", builtIn);
            cache.insertData(texts, saved);
        }
    }
}
