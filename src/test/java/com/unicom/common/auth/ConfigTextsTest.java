/*
 * Checks two things the lists show. A text the config server supplies reaches the TextCacheManager
 * after sign-in. A video's corner mark switches from its pay mark to its VIP mark once the user
 * has ordered a pack covering one of its content service ids.
 */
package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.model.db.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.TvConfigBackend;
import stub.TvAuthBackend;
import stub.StubServer;

/** What the lists show from the config server's texts and from the user's orders. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTextsTest {

    @Test
    public void textsComeFromTheConfigServerAndOrderedPacksGetTheirVipCornerMark() throws Exception {
        StubServer.start();
        SignInTest.login("13500000001");
        TextCacheManager texts = AppManager.getInstance().getTextInfoUtils();
        // The text cache fills asynchronously after sign-in, so the test waits for TXT_CS_2 to
        // equal the backend's value.
        Await.until(() -> TvConfigBackend.texts.get("TXT_CS_2").equals(texts.getTextByKey("TXT_CS_2")));

        Video video = OrderingTest.film();
        // Two service ids separated by ';'; the second matches the product registered by
        // OrderingTest.catalog().
        video.setContentServiceIDs("svc-x;svc-film");
        video.setCornerMark("pay");
        video.setVipCornerMark("vip");
        assertEquals("pay", new CornerMarkHelper().getCornerMark(video));
        OrderingTest.catalog();
        TvAuthBackend.paid = true;
        try {
            // Ordering succeeds only with the billing flag set to paid, and the finally clears the
            // flag even on failure.
            assertEquals("ordered", OrderingTest.order(false));
        } finally {
            TvAuthBackend.paid = false;
        }
        // Running the order check again picks up the new order, after which the corner mark is
        // expected to become "vip".
        OrderingTest.check(video, false);
        Await.until(() -> "vip".equals(new CornerMarkHelper().getCornerMark(video)));
    }
}
