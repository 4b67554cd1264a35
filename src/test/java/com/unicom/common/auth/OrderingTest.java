/*
 * Runs the order flow against the StubServer. check gathers an OrderChecker's callbacks into a
 * string, and order waits for an OrderService result. film builds a video covered by the product
 * that catalog registers, and orderPanel drives a MediaDetailsActivity to its pack list.
 * ConfigTextsTest reuses catalog, check, order and film. The paid flag is static in TvAuthBackend,
 * so unpaid clears it after every test.
 */
package com.unicom.common.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsActivity;
import com.unicom.wotvvertical.ui.mediadetails.MediaDetailsTest;
import com.unicom.wotvvertical.ui.person.personitem.PersonItemTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.TvAuthBackend;
import stub.StubServer;

/**
 * Ordering as the details page runs it: the order check decides free, trial or order needed; the
 * order service orders and cancels against the billing stand-in, which answers unpaid unless a
 * test has set it to paid. The film's order panel asks the SMS code the stand-in sent before it orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {

    /**
     * Registers the film pack once per class: product p-film with spid sp-film, covering content
     * service svc-film.
     */
    @BeforeClass
    public static void catalog() {
        StubServer.start();
        TvAuthBackend.addProduct("{\"productId\":\"p-film\",\"name\":\"Film pack\",\"price\":\"10\",\"spid\":\"sp-film\","
                + "\"contentServiceID\":\"svc-film\",\"orderMethod\":1,\"freeLevel\":0,\"contentLevel\":2}");
    }

    @After
    public void unpaid() {
        TvAuthBackend.paid = false;
    }

    /**
     * Returns the callbacks in arrival order. onPlay appends "play <content> trial <trial>", a
     * centre offer appends "; offer " and the first product id, an error appends its message, and
     * bottom offers are ignored. It waits until play has been reported and, when offer is true, an
     * offer as well; a free video yields "play true trial false".
     */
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
        // Without offer the wait ends at the first play, so an offer that arrives later is missing
        // from the string.
        Await.until(() -> result.indexOf("play") >= 0 && (!offer || result.indexOf("offer") >= 0));
        return result.toString();
    }

    /**
     * Orders p-film, or with kd true cancels by order method 1 and spid sp-film; it returns
     * "ordered", "cancelled" or the failure message.
     */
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
        // Every listener path sets result[0], so the wait ends on success, cancellation or
        // failure.
        Await.until(() -> result[0] != null);
        return result[0];
    }

    /**
     * A film whose content service id svc-film matches the p-film product.
     */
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
        // For the film, check reports play before the offer for p-film, with content false.
        assertEquals("play false trial false; offer p-film", check(film(), true));
    }

    @Test
    public void anOrderIsRefusedUnpaidThenGrantedPaidThenCancelled() throws Exception {
        SignInTest.login("13900000002");
        // The backend refuses an unpaid order with this message.
        assertEquals("未完成支付", order(false));
        TvAuthBackend.paid = true;
        assertEquals("ordered", order(false));
        // the check asks the server again: the order lets the film play, in trial
        assertEquals("play true trial true", check(film(), false));
        // kd true takes the cancel path.
        assertEquals("cancelled", order(true));
    }

    /** A paid film's details page playing its trial, its order panel opened from the trial's tip. */
    static ActivityController<MediaDetailsActivity> orderPanel(String phone) throws Exception {
        // Signs in on Wi-Fi as the given phone and opens the type-2 video p8film through
        // VideoNavigator. The details screen is built from the intent that started; the test waits
        // for the trial film's name, starts play and waits for the free tips. It then opens the
        // special package list and waits for rows.
        MediaDetailsTest.signedInOnWifi(phone);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Video video = new Video();
        video.setCid("p8film");
        video.setVideoType("2");
        video.setGoToWhere(1);
        new VideoNavigator(list).openVideoWithParams(video, null);
        ActivityController<MediaDetailsActivity> page = Robolectric.buildActivity(MediaDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        MediaDetailsActivity details = page.get();
        View screen = details.getWindow().getDecorView();
        // Each wait uses MediaDetailsTest.until because the details and the pack list arrive
        // asynchronously.
        MediaDetailsTest.until(() -> MediaDetailsTest.texts(screen, R.id.media_detials_intro_video_name_tv).contains("试看影片"));
        details.findViewById(R.id.video_details_port_play_iv).performClick();
        MediaDetailsTest.until(() -> details.findViewById(R.id.free_tips_layout).isShown());
        details.findViewById(R.id.special_package).performClick();
        ListView packs = (ListView) details.findViewById(R.id.order_info_listview);
        MediaDetailsTest.until(() -> packs.isShown() && packs.getChildCount() > 0);
        return page;
    }

    @Test
    public void theFilmsOrderPanelAsksAnSmsCodeAndOrdersWithTheRightOneUnpaid() throws Exception {
        ActivityController<MediaDetailsActivity> page = orderPanel("13600000021");
        MediaDetailsActivity details = page.get();
        // Selects the first pack before asking for the code.
        shadowOf((ListView) details.findViewById(R.id.order_info_listview)).performItemClick(0);
        details.findViewById(R.id.order_info_auth_tv).performClick();
        // The backend keeps the code it sent to each phone in codes, so the test can read the
        // right one.
        MediaDetailsTest.until(() -> TvAuthBackend.codes.containsKey("13600000021"));
        EditText code = (EditText) details.findViewById(R.id.order_auth_input_tv);
        // The test expects the server to refuse this code, shown as the "验证码错误" toast.
        code.setText("000000");
        details.findViewById(R.id.order_info_ok_btn).performClick();
        MediaDetailsTest.until(() -> "验证码错误".equals(PersonItemTest.toast()));
        // With the code that was sent, the order goes on, but the billing flag is unpaid, so the
        // result reads 操作失败 followed by the unpaid message.
        code.setText(TvAuthBackend.codes.get("13600000021"));
        details.findViewById(R.id.order_info_ok_btn).performClick();
        TextView result = (TextView) details.findViewById(R.id.order_info_success_content_tv);
        MediaDetailsTest.until(() -> result.isShown());
        assertEquals("操作失败:未完成支付", result.getText().toString());
        // The trial player is not playing while the result shows.
        assertFalse(((EMVideoView) details.findViewById(R.id.video_details_player)).isPlaying());
        // the screen closes: the code countdown ticks on for a minute and would lay it out while
        // later tests start
        page.pause().stop().destroy();
    }

    @Test
    public void theFilmsOrderPanelShowsItsConfirmButtonWithTheCodeFieldsNotThePacks() throws Exception {
        MediaDetailsActivity details = orderPanel("13600000022").get();
        View ok = details.findViewById(R.id.order_info_ok_btn);
        // The confirm button stays hidden while the pack list shows, and appears once a pack is
        // chosen.
        assertFalse(ok.isShown());
        shadowOf((ListView) details.findViewById(R.id.order_info_listview)).performItemClick(0);
        assertTrue(ok.isShown());
    }
}
