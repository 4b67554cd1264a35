package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.Video;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.P6Backend;
import stub.StubServer;

/**
 * Ordering as the details page runs it: the order check decides free, trial or order needed; the
 * order service orders and cancels against the billing stand-in, which answers unpaid unless a
 * test has set it to paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    @BeforeClass
    public static void catalog() {
        StubServer.start();
        P6Backend.addProduct("{\"productId\":\"p-film\",\"name\":\"Film pack\",\"price\":\"10\",\"spid\":\"sp-film\","
                + "\"contentServiceID\":\"svc-film\",\"orderMethod\":1,\"freeLevel\":0,\"contentLevel\":2}");
    }

    @After
    public void unpaid() {
        P6Backend.paid = false;
    }

    static String check(Video video, boolean offer) throws Exception {
        final StringBuilder result = new StringBuilder();
        OrderChecker checker = new OrderChecker(new HttpRequestHelper("test"));
        checker.setOnRequestStatusListener(new OrderChecker.RequestStatusListener() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onShowCenterOrderDialog(List<Product> products, boolean free, boolean content) {
                result.append("; offer ").append(products.get(0).getProductId());
            }

            @Override
            public void onShowBottomOrderDialog(List<Product> products, boolean free, boolean content) {
            }

            @Override
            public void onPlay(boolean free, boolean content, boolean trial) {
                result.append("play ").append(content).append(" trial ").append(trial);
            }

            @Override
            public void onError(String message) {
                result.append("error ").append(message);
            }
        });
        checker.startCheckOrder(video);
        Await.until(() -> result.indexOf("play") >= 0 && (!offer || result.indexOf("offer") >= 0));
        return result.toString();
    }

    static String order(boolean kd) throws Exception {
        final String[] result = new String[1];
        OrderService service = new OrderService(new HttpRequestHelper("test"));
        service.setOnOrderStatusListener(new OrderService.OrderStatusListener() {
            @Override
            public void onSuccess(String time) {
                // as the order dialogs do: the user's cached orders are dropped
                new JsonCacheManager().deleteData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
                result[0] = "ordered";
            }

            @Override
            public void onUnsubscribeSuccess() {
                result[0] = "cancelled";
            }

            @Override
            public void onFail(String code, String message) {
                result[0] = message;
            }
        });
        if (kd) {
            service.unsubscribeToKD(1, "sp-film");
        } else {
            service.orderToAPPServer("p-film");
        }
        Await.until(() -> result[0] != null);
        return result[0];
    }

    static Video film() {
        Video video = new Video();
        video.setCid("film-1");
        video.setVideoType("0");
        video.setContentServiceIDs("svc-film");
        return video;
    }

    @Test
    public void aPaidFilmIsOfferedForOrderAndAFreeOnePlays() throws Exception {
        SignInTest.login("13900000001");
        Video free = new Video();
        free.setCid("free-1");
        assertEquals("play true trial false", check(free, false));
        assertEquals("play false trial false; offer p-film", check(film(), true));
    }

    @Test
    public void anOrderIsRefusedUnpaidThenGrantedPaidThenCancelled() throws Exception {
        SignInTest.login("13900000002");
        assertEquals("未完成支付", order(false));
        P6Backend.paid = true;
        assertEquals("ordered", order(false));
        // the check asks the server again: the order lets the film play, in trial
        assertEquals("play true trial true", check(film(), false));
        assertEquals("cancelled", order(true));
    }
}
