/*
 * Exercises the module's local stores after starting the stub server and the SDK: play history,
 * timed messages, collections, the JSON cache, user orders, and the upload of user actions.
 * Several tests first clear their store, then check what a query returns after repeated writes,
 * such as the newest value winning for each key. The last test runs the sync to the stub config
 * backend. It checks both what the backend received and that nothing is left locally unsent.
 */
package com.unicom.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnozo.network.Await;
import com.unicom.common.AppManager;
import com.unicom.common.SdkInitializer;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.model.network.MsgDataBean;
import com.unicom.common.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stub.TvConfigBackend;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        StubServer.start();
        SdkInitializer.getInstance().startSDK();
    }

    /**
     * Builds a play record of type "2" for episode orderId of video cid, holding the watched
     * duration.
     */
    private static PlayVideoRecord play(String cid, int orderId, String name, long duration) {
        PlayVideoRecord record = new PlayVideoRecord(cid);
        record.setOrderId(orderId);
        record.setVideoName(name);
        record.setDuration(duration);
        record.setVideoType("2");
        return record;
    }

    @Test
    public void playRecordsAreKeptOnePerVideoAndEpisode() {
        PlayRecordManager store = new PlayRecordManager();
        store.deleteAllPlayRecord();
        store.saveOrUpdateVideoRecord(AppManager.getInstance().getApplicationContext(), play("v1", 2, "第一集", 30));
        // A second save for the same video and episode updates the first one, so 30 becomes 95.
        // Episode 3 then gets a record of its own.
        store.saveOrUpdateVideoRecord(AppManager.getInstance().getApplicationContext(), play("v1", 2, "第一集", 95));
        store.saveOrUpdateVideoRecord(AppManager.getInstance().getApplicationContext(), play("v1", 3, "第二集", 10));
        // a record with no name, poster or description is not kept
        store.saveOrUpdateVideoRecord(AppManager.getInstance().getApplicationContext(), play("v2", 1, null, 10));

        // the history lists each video once
        List<PlayVideoRecord> all = store.queryAllPlayRecordData();
        assertEquals(1, all.size());
        // Per-episode lookups still find both of v1's records, even though the history lists v1
        // once.
        assertEquals(95, store.queryPlayVideoRecord(null, "v1", 2).getDuration());
        assertEquals(10, store.queryPlayVideoRecord(null, "v1", 3).getDuration());
        // A record that was not kept comes back as an object with a null id, not as null.
        assertNull(store.queryPlayVideoRecord(null, "v2", 1).getId());
    }

    @Test
    public void aMessageIsNotShownBeforeItsStart() throws Exception {
        MsgDataStore store = new MsgDataStore();
        MessageListBean later = new MessageListBean();
        later.setMsgId(7101);
        later.setMsgType(MsgDataStore.TYPE_MESSAGE_AD);
        // Both start and end lie far in the future, so at the current time the message is not yet
        // active and the query finds nothing.
        later.setMsgStart("2098-01-01 00:00:00");
        later.setMsgEnd("2099-01-01 00:00:00");
        later.setMsgData(new MsgDataBean());
        final boolean[] stored = {false};
        // The listener is set before insertData, because the insert finishes asynchronously and
        // the wait depends on this flag.
        store.setOnFinishListener(() -> stored[0] = true);
        store.insertData(Arrays.asList(later));
        Await.until(() -> stored[0]);

        assertNull(store.queryMsgData(MsgDataStore.TYPE_MESSAGE_AD, DateUtils.currentTimeMillis()));
    }

    @Test
    public void collectionsAreFoundAndRemovedByVideo() {
        VideoCollectionStore store = new VideoCollectionStore();
        store.deleteAllRecord();
        VideoCollectionRecord record = new VideoCollectionRecord();
        record.setCid("c7");
        record.setVideoName("乡村振兴");
        store.saveOrUpdateVideoRecord(record);

        assertEquals("乡村振兴", store.queryCollectionRecordByCid("c7").getVideoName());
        store.deleteRecordByCid("c7");
        assertNull(store.queryCollectionRecordByCid("c7"));
    }

    @Test
    public void theJsonCacheKeepsTheNewestValuePerKey() throws Exception {
        JsonCacheManager cache = new JsonCacheManager();
        cache.insertData("k", "[1]");
        cache.insertData("k", "[2]");
        // Two inserts under one key leave a single value, the later one.
        assertEquals("[2]", cache.queryCacheData("k"));
        cache.deleteData("k");
        // After deletion the lookup returns null.
        assertNull(cache.queryCacheData("k"));
    }

    private static UserOrderRecord order(String product, String orderTime, int vaild) {
        UserOrderRecord record = new UserOrderRecord();
        record.setProductId(product);
        record.setOrderTime(orderTime);
        record.setVaild(vaild);
        return record;
    }

    @Test
    public void onlyTheNewestOrderOfEachProductCountsAndOnlyValidOnesAreValid() {
        UserOrderStore store = new UserOrderStore();
        store.deleteUserOrderRecords();
        // p1 has an older invalid order and a newer valid one; p2 has one invalid order.
        store.insertUserOrderRecords(Arrays.asList(order("p1", "2020-01-01 10:00:00", 0),
                order("p1", "2021-01-01 10:00:00", 1), order("p2", "2021-02-01 10:00:00", 0)));

        // One current record per product: p1's 2021 order and p2's order.
        assertEquals(2, store.queryUserCurrentShowRecords().size());
        // Of the current records, only p1's has vaild set to 1.
        List<UserOrderRecord> valid = store.queryUserIsVaildRecord();
        assertEquals(1, valid.size());
        assertEquals("p1", valid.get(0).getProductId());
    }

    @Test
    public void userActionsAreUploadedAndMarkedSent() throws Exception {
        UserActionRecorder recorder = new UserActionRecorder();
        recorder.collectVideo("col1", "v9", "1");
        recorder.addColumnRecord("col2");
        int before = TvConfigBackend.userActions.length();
        final boolean[] finished = new boolean[1];

        // The callback is the only signal that the upload round has ended.
        AppManager.getInstance().getSyncLocalDataToRemote().syncDataToRemote(true, () -> finished[0] = true, true);
        Await.until(() -> finished[0]);

        // At least the two actions collected here must arrive; the count can be higher if other
        // unsent actions go out in the same round.
        assertTrue(TvConfigBackend.userActions.length() >= before + 2);
        assertTrue(TvConfigBackend.userActions.toString().contains("v9"));
        // An empty list means the uploaded records are no longer counted as uncommitted locally.
        assertTrue(recorder.queryAllNotCommitData().isEmpty());
    }
}
