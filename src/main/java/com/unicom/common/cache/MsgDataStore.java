/*
 * Caches pushed messages in a local greenDAO table keyed by message id and type, so later reads
 * can find which message of a type is live at a given moment. Incoming network beans are filtered
 * by end time, then inserted or updated inside async transactions, with their payload turned into
 * JSON through Gson. Reads run the reverse path: rows whose start and end times bracket a
 * timestamp are loaded, the one with the largest id is picked, and its JSON is parsed back into a
 * bean. The batch insert calls a registered finish listener once its loop ends, and deletion
 * matches on the same id-and-type pair.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.model.db.MsgData;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.model.network.MsgDataBean;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.MsgDataDao;

import java.util.List;

public class MsgDataStore {
    /**
     * Tag written with every caught exception this class logs.
     */
    private final String tag = MsgDataStore.class.getSimpleName();
    /**
     * One Gson serves both writing and reading, so payloads round-trip through the same mapping.
     */
    private Gson gson = new Gson();
    /**
     * The DAO is fetched once when the store is built, so DatabaseManager must already have a
     * session at that point.
     */
    private MsgDataDao msgDao = DatabaseManager.getInstance().getDaoSession().getMsgDataDao();

    /* 消息类型
    * 1.开机广告
    * 2.闪屏广告
    * 4.弹窗文字
    * 5.弹窗图片
    * 6.底部滚动文字
    * 7.遮罩弹窗(特定商品)
    * 8.遮罩弹窗(其他商品)
    * 9.应用程序更新
    * 10.缓存更新
    * 11.节目单
    * 12.菜单
    * 13.文字
    * 14.特定商品数据
    * 15.权益
    */
    public static String TYPE_MESSAGE_AD = "1";
    /**
     * Type codes are compared as text against the stored MsgType column, so callers must pass the
     * exact string, for example "10" and not 10.
     */
    public static String TYPE_MESSAGE_FLASH = "2";
    public static String TYPE_MESSAGE_DIALOG_TEXT = "4";
    public static String TYPE_MESSAGE_DIALOG_IMG = "5";
    public static String TYPE_MESSAGE_DIALOG_BOTTOM = "6";
    public static String TYPE_MESSAGE_DIALOG_PRODUCT = "7";
    public static String TYPE_MESSAGE_SHIELD = "8";
    public static String TYPE_MESSAGE_UPDATE_APP = "9";
    public static String TYPE_MESSAGE_UPDATE_CACHE = "10";
    public static String TYPE_MESSAGE_UPDATE_CACHE_PROGRAM = "11";
    public static String TYPE_MESSAGE_UPDATE_CACHE_MENU = "12";
    public static String TYPE_MESSAGE_UPDATE_CACHE_TEXT = "13";
    public static String TYPE_MESSAGE_UPDATE_CACHE_PRODUCT = "14";
    public static String TYPE_MESSAGE_UPDATE_CACHE_PRIVILEGE = "15";

    /**
     * 插入单条数据到数据库
     *
     * @param message
     */
    public void insertData(final MessageListBean message) {
        // Beans with id 0 or no type are dropped, because id and type together form the lookup key
        // for update and delete.
        if (message == null || message.getMsgId() == 0 || message.getMsgType() == null)
            return;
        // An end time that parses to 0 counts as open-ended; otherwise a message already past its
        // end is not stored. Example: end 1000, now 1500, so nothing is written.
        long endTime = DateUtils.strTimeToLongTime(message.getMsgEnd());
        if (endTime == 0 || DateUtils.currentTimeMillis() <= endTime) {
            // The work is queued on greenDAO's async session, so this method returns before the
            // row is written and the caller sees no result.
            DatabaseManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    try {
                        // unique() expects at most one row per id and type pair, which the
                        // insert-or-update branches below keep.
                        MsgData msgData = msgDao.queryBuilder().where(
                                MsgDataDao.Properties.MsgId.eq(message.getMsgId()),
                                MsgDataDao.Properties.MsgType.eq(message.getMsgType())).build().unique();
                        // A new pair is inserted; an existing pair has its fields overwritten and
                        // is updated in place.
                        if (msgData == null) {
                            msgData = new MsgData();
                            msgData.setMsgId(message.getMsgId());
                            if (DateUtils.strTimeToLongTime(message.getMsgEnd()) == 0) {
                                // When the end parses to 0, the fixed value 9999999999999 is
                                // stored so the EndTime greater-than test in queryMsgData keeps
                                // matching any time below it.
                                msgData.setEndTime(9999999999999L);
                            } else {
                                msgData.setEndTime(DateUtils.strTimeToLongTime(message.getMsgEnd()));
                            }
                            // queryMsgData filters on both the start time and the end time
                            // stored here.
                            msgData.setStartTime(DateUtils.strTimeToLongTime(message.getMsgStart()));
                            msgData.setMsgType(message.getMsgType());
                            // The payload is kept as JSON text; queryMsgData parses it back into
                            // MsgDataBean.
                            msgData.setMsgData(gson.toJson(message.getMsgData()));
                            msgData.setMsgStart(message.getMsgStart());
                            msgData.setMsgEnd(message.getMsgEnd());
                            msgDao.insert(msgData);
                        } else {
                            msgData.setMsgId(message.getMsgId());
                            if (DateUtils.strTimeToLongTime(message.getMsgEnd()) == 0) {
                                msgData.setEndTime(9999999999999L);
                            } else {
                                msgData.setEndTime(DateUtils.strTimeToLongTime(message.getMsgEnd()));
                            }
                            msgData.setStartTime(DateUtils.strTimeToLongTime(message.getMsgStart()));
                            msgData.setMsgType(message.getMsgType());
                            msgData.setMsgData(gson.toJson(message.getMsgData()));
                            msgData.setMsgStart(message.getMsgStart());
                            msgData.setMsgEnd(message.getMsgEnd());
                            msgDao.update(msgData);
                        }
                    } catch (Exception e) {
                        // Failures are only logged; since the job runs asynchronously, nothing
                        // reaches the caller.
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
            });
        }
    }

    /**
     * 批量保存到数据库
     *
     * @param beans
     */
    public void insertData(final List<MessageListBean> beans) {
        // The whole list runs in one async transaction, and each bean gets the same checks as the
        // single-item version, with bad or expired ones skipped by continue instead of stopping
        // the loop.
        DatabaseManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < beans.size(); i++) {
                    MessageListBean message = beans.get(i);
                    if (message == null || message.getMsgId() == 0 || message.getMsgType() == null)
                        continue;
                    long endTime = DateUtils.strTimeToLongTime(message.getMsgEnd());
                    // Same expiry rule inverted: a bean is skipped only when its end is known and
                    // already passed.
                    if (endTime != 0 && DateUtils.currentTimeMillis() > endTime) {
                        continue;
                    }
                    // The try sits inside the loop, so one failing bean is logged and the rest are
                    // still written.
                    try {
                        MsgData msgData = msgDao.queryBuilder().where(
                                MsgDataDao.Properties.MsgId.eq(message.getMsgId()),
                                MsgDataDao.Properties.MsgType.eq(message.getMsgType())).build().unique();
                        if (msgData == null) {
                            msgData = new MsgData();
                            msgData.setMsgId(message.getMsgId());
                            if (DateUtils.strTimeToLongTime(message.getMsgEnd()) == 0) {
                                msgData.setEndTime(9999999999999L);
                            } else {
                                msgData.setEndTime(DateUtils.strTimeToLongTime(message.getMsgEnd()));
                            }
                            msgData.setStartTime(DateUtils.strTimeToLongTime(message.getMsgStart()));
                            msgData.setMsgType(message.getMsgType());
                            msgData.setMsgData(gson.toJson(message.getMsgData()));
                            msgData.setMsgStart(message.getMsgStart());
                            msgData.setMsgEnd(message.getMsgEnd());
                            msgDao.insert(msgData);
                        } else {
                            msgData.setMsgId(message.getMsgId());
                            if (DateUtils.strTimeToLongTime(message.getMsgEnd()) == 0) {
                                msgData.setEndTime(9999999999999L);
                            } else {
                                msgData.setEndTime(DateUtils.strTimeToLongTime(message.getMsgEnd()));
                            }
                            msgData.setStartTime(DateUtils.strTimeToLongTime(message.getMsgStart()));
                            msgData.setMsgType(message.getMsgType());
                            msgData.setMsgData(gson.toJson(message.getMsgData()));
                            msgData.setMsgStart(message.getMsgStart());
                            msgData.setMsgEnd(message.getMsgEnd());
                            msgDao.update(msgData);
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                }
                // The listener is read and called after the loop, on the thread running the async
                // job; only this batch version calls it.
                if(MsgDataStore.this.finishListener != null){
                    MsgDataStore.this.finishListener.onFinish();
                }
            }
        });
    }
    /**
     * A single listener slot: setting it replaces any earlier one, and null turns the callback
     * off.
     */
    private MsgDataStore.FinishListener finishListener;
    public void setOnFinishListener(MsgDataStore.FinishListener finishListener){
        this.finishListener = finishListener;
    }
    public  interface FinishListener{
        void onFinish();
    };

    /**
     * 查询数据库中当前最新时间的消息数据
     * @param msgType
     * @param time
     * @return
     */
    public MessageListBean queryMsgData(String msgType, long time) throws Exception {
        try {
            // An empty or null type returns null without touching the database.
            if (TextUtils.isEmpty(msgType)) {
                return null;
            }
            // Live rows satisfy start <= time < end for the given type.
            List<MsgData> datas = msgDao.queryBuilder().where
                    (MsgDataDao.Properties.MsgType.eq(msgType),MsgDataDao.Properties.StartTime.le(time), MsgDataDao.Properties.EndTime.gt(time)).build().list();
            if (!DeviceUtils.isListNotEmpty(datas)) {
                return null;
            }
            MsgData msg = new MsgData();
            // With several live rows the largest id wins; for example ids 3, 7 and 5 yield 7.
            if (datas.size() > 1) {
                for (int i = 0; i < datas.size(); i++) {
                    msg = msg.getMsgId() < datas.get(i).getMsgId() ? datas.get(i) : msg;
                }
            } else {
                msg = datas.get(0);
            }
            MessageListBean messageListBean = new MessageListBean();
            messageListBean.setMsgId(msg.getMsgId());
            messageListBean.setMsgType(msg.getMsgType());
            // The JSON payload is parsed back, and the original start and end strings are
            // restored; the numeric times are not copied into the bean.
            messageListBean.setMsgData(gson.fromJson(msg.getMsgData(), MsgDataBean.class));
            messageListBean.setMsgStart(msg.getMsgStart());
            messageListBean.setMsgEnd(msg.getMsgEnd());
            return messageListBean;
        } catch (Exception e) {
            // Errors are logged and null returned, so callers get null both when nothing matches
            // and when the lookup fails.
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
        return null;
    }

    /**
     * 删除消息数据
     *
     * @param messageListBean
     */
    public void deleteMsgData(MessageListBean messageListBean) throws Exception {
        // A null bean is ignored.
        if (messageListBean == null)
            return;
        try {
            // Matches on the same id-and-type pair used by insertData; if no row is found, nothing
            // is deleted.
            MsgData msgData = msgDao.queryBuilder().where(
                    MsgDataDao.Properties.MsgId.eq(messageListBean.getMsgId()),
                    MsgDataDao.Properties.MsgType.eq(messageListBean.getMsgType())).build().unique();
            if (msgData != null) {
                msgDao.delete(msgData);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }
}
