/*
 * Keeps app-wide static chat state: the list of conversation entries, a buffer of received offline
 * messages, and flags that stop outgoing notices from firing twice in a row.
 * getNeedRequestOfflineData reads the offline buffer to find senders whose call-start notices
 * outnumber their call-end notices, and returns their newest buffered message. The sync methods
 * drop conversations whose group or friend no longer exists and delete their stored messages. Pin
 * state lives in a per-account SharedPreferences file. sendMessageResult and sendCommunicationTime
 * build a local ChatMessage on a worker thread, send or store it, and then add it to the matching
 * conversation on the main thread.
 */
package com.ralnozo.xfxc.customserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.network.BaseActivity;
import com.ralnozo.messaging.push.PushService;
import com.ralnozo.messaging.push.SendMessageResult;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.forward.ForwardMessageActivity;
import com.ralnozo.xfxc.database.MessageRepository;
import com.ralnozo.xfxc.friend.FriendStore;
import com.ralnozo.xfxc.group.GroupManager;
import com.ralnozo.xfxc.util.ServiceTimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomServiceManager {
    public static int videoWidth = 0;
    public static int videoHeight = 0;
    /**
     * These two values choose the call signal in sendMessageResult and the content prefix in
     * sendCommunicationTime; any other value sends no signal and uses the generic prefix.
     */
    public static final int VIDEO_TYPE = 10;
    public static final int AUDIO_TYPE = 11;
    /**
     * Set when a throttled send starts and cleared two seconds after its worker finishes, so
     * another sendMessageResult call in that window returns at once.
     */
    private static boolean isSendingMessage = false;
    /**
     * Guards sendCommunicationTime so that only one duration message is pending at a time; it is
     * cleared inside the server-time callback.
     */
    private static boolean isSendingTime = false;
    public static boolean isNeedGetOfflineData = true;//是否需要获取离线消息
    //所有的聊天对象信息
    private static List<CustomServiceInfo> customServicePersonInfos = new ArrayList<>();
    //离线重复接收信息列表
    private static List<ChatMessage> offlineChatInfos = new ArrayList<>();
    //置顶对象SharedPreferences存储的文件名字
    private static final String TOP_LIST = "top_list";


    //获取离线需要更新的数据
    public static List<ChatMessage> getOfflineChatInfos() {
        // Returns the buffer list itself, so changes a caller makes change the buffer.
        return offlineChatInfos;
    }

    public static void setOfflineChatInfos(List<ChatMessage> offlineChatInfos) {
        // Replaces the buffer reference; later adds, clears and scans use the new list.
        CustomServiceManager.offlineChatInfos = offlineChatInfos;
    }

    //添加离线数据
    public static void addOfflineChatInfo(ChatMessage chatInfo){
        try {
            // Only messages from other users are buffered. A null message throws inside the try,
            // the exception is printed, and nothing is added.
            if (!chatInfo.isMySelf()) {
                offlineChatInfos.add(chatInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除离线数据
     */
    public static void clearOfflineChatInfo() {
        // Empties the same list object that getOfflineChatInfos handed out, so earlier callers
        // also see it empty.
        offlineChatInfos.clear();
    }

    /**
     * Orders messages by ascending timestamp and returns 0 when the timestamps are equal, so a
     * sort leaves the newest message last. For example, 1000 against 2000 gives -1.
     */
    private static Comparator<ChatMessage> comparator = new Comparator<ChatMessage>() {
        @Override
        public int compare(ChatMessage chatInfo1, ChatMessage chatInfo2) {
            int compare = 0;
            try {
                long lTimestramp1 = chatInfo1.getTimeStamp();
                long lTimestramp2 = chatInfo2.getTimeStamp();

                if (lTimestramp1 != lTimestramp2) {
                    compare = (lTimestramp1 > lTimestramp2) ? 1 : -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return compare;
        }
    };


    /**
     * 获取离线中可用于更新的数据
     */
    public static ChatMessage getNeedRequestOfflineData() {
        ChatMessage data = null;
        try {
            // Maps each sender id to its net count of call notices: starts minus ends.
            Map<String, Integer> userAndNumberMap = new HashMap<>();

            for (int i = 0; i < offlineChatInfos.size(); i++) {
                ChatMessage chatInfo = offlineChatInfos.get(i);
                int addNumber = 0;
                String userId = "";
                // Start notices add 1 and end notices subtract 1. Any other type falls through
                // with the id "" and 0, which makes a "" key whose value stays 0, so it is never
                // picked.
                switch (chatInfo.getMes_Type()) {
                    case ChatMessage.TEXT_VIDEO_START_TYPE:
                        userId = chatInfo.getFromid();
                        addNumber = 1;
                        break;
                    case ChatMessage.TEXT_VIDEO_END_TYPE:
                        userId = chatInfo.getFromid();
                        addNumber = -1;
                        break;
                    case ChatMessage.TEXT_AUDIO_START_TYPE:
                        userId = chatInfo.getFromid();
                        addNumber = 1;
                        break;
                    case ChatMessage.TEXT_AUDIO_END_TYPE:
                        userId = chatInfo.getFromid();
                        addNumber = -1;
                        break;
                }

                if (userAndNumberMap.containsKey(userId)) {
                    int originalNumber = userAndNumberMap.get(userId);
                    userAndNumberMap.put(userId, originalNumber + addNumber);
                } else {
                    userAndNumberMap.put(userId, addNumber);
                }
            }

            List<String> userIds = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : userAndNumberMap.entrySet()) {
                // Only senders with a strictly positive net count are kept. For example, sender 7
                // with video start, audio start and video end scores 1+1-1 = 1 and is kept; a
                // sender with one start and one end scores 0 and is dropped.
                if (entry.getValue() > 0) {
                    userIds.add(entry.getKey());
                }
            }

            if (userIds.size() > 0) {
                List<ChatMessage> rightInfos = new ArrayList<>();
                for (int i = 0; i < userIds.size(); i++) {
                    String userId = userIds.get(i);
                    for (int j = 0; j < offlineChatInfos.size(); j++) {
                        // Every buffered message from a kept sender is gathered, whatever its
                        // type. A null sender id throws here, the catch handles it, and the method
                        // returns null.
                        if (offlineChatInfos.get(j).getFromid().equals(userId)) {
                            rightInfos.add(offlineChatInfos.get(j));
                        }
                    }
                }

                if (rightInfos.size() > 0) {
                    // After the ascending sort, the last element is the single newest message
                    // across all kept senders.
                    Collections.sort(rightInfos, comparator);
                    data = rightInfos.get(rightInfos.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the buffer is empty, when no sender has a positive count, or when anything
        // above throws.
        return data;
    }


    /**
     * Only this getter and the setter are synchronized; the other methods read and change the
     * field directly.
     */
    public static synchronized List<CustomServiceInfo> getCustomServicePersonInfos() {
        return customServicePersonInfos;
    }

    public static synchronized void setCustomServicePersonInfos(List<CustomServiceInfo> customServicePersonInfos) {
        CustomServiceManager.customServicePersonInfos = customServicePersonInfos;
    }

    /**
     * 移除bean对象
     *
     * @param customUserId 用户id
     * @param isGrounp     是否是群组
     */
    public static void removeCustomServicePersonInfo(String customUserId, boolean isGrounp) {
        try {
            int index = -1;
            for (int i = 0; i < customServicePersonInfos.size(); i++) {
                CustomServiceInfo personInfo = customServicePersonInfos.get(i);
                // Integer.valueOf throws NumberFormatException for an id that is not numeric; the
                // catch below prints it, and nothing is removed.
                if (personInfo.isTheSameObject(Integer.valueOf(customUserId), isGrounp)) {
                    index = i;
                    break;
                }
            }

            // When nothing matches, index stays -1 and remove(-1) throws; the catch handles it, so
            // the list is left unchanged.
            customServicePersonInfos.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清除所有数据
    public static void clearData() {
        try {
            // Clearing first also empties any reference to the old list that was handed out
            // earlier; a new list then takes its place.
            customServicePersonInfos.clear();
            customServicePersonInfos = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncInfoFromGroup(Context context) {
        try {
            List<Integer> deleteGroupUserIds = new ArrayList<>();
            for (int i = 0; i < customServicePersonInfos.size(); i++) {
                // A group entry is marked when GroupManager has no base info for its id; the
                // indices are collected in ascending order.
                if (customServicePersonInfos.get(i).isGroupChat()
                        && GroupManager.getGroupBaseInfo(customServicePersonInfos.get(i).getUserId() + "") == null) {
                    deleteGroupUserIds.add(i);
                }
            }

            if (deleteGroupUserIds.size() > 0) {
                MessageRepository messageRepository = new MessageRepository(context);
                //从后往前删除，避免下标偏移
                for (int i = deleteGroupUserIds.size() - 1; i >= 0; i--) {
                    // The entry's id is read before the entry is removed. For example, with marked
                    // indices [1, 3], index 3 is handled first, so index 1 still points to the
                    // right entry.
                    messageRepository.deleteALLMessageByID(customServicePersonInfos.get(deleteGroupUserIds.get(i)).getUserId() + "", true);
                    customServicePersonInfos.remove(deleteGroupUserIds.get(i).intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void syncInfoFromFriend(Context context) {
        try {
            List<Integer> deleteFriendUserIds = new ArrayList<>();
            for (int i = 0; i < customServicePersonInfos.size(); i++) {
                if (!customServicePersonInfos.get(i).isGroupChat()) {
                    String userId = customServicePersonInfos.get(i).getUserId() + "";
                    // The logged-in user's own conversation is kept even though it is not in the
                    // friend store. If there is no login user, the call throws, the catch handles
                    // it, and nothing is removed.
                    if (!userId.equals(AccountSession.getLoginUser().getID())
                            && FriendStore.getFriendUser(userId) == null) {
                        deleteFriendUserIds.add(i);
                    }
                }
            }

            if (deleteFriendUserIds.size() > 0) {
                MessageRepository messageRepository = new MessageRepository(context);
                //从后往前删除，避免下标偏移
                for (int i = deleteFriendUserIds.size() - 1; i >= 0; i--) {
                    // The stored messages for the id are deleted first; then the in-memory entry
                    // at that index is removed.
                    messageRepository.deleteALLMessageByID(customServicePersonInfos.get(deleteFriendUserIds.get(i)).getUserId() + "", true);
                    customServicePersonInfos.remove(deleteFriendUserIds.get(i).intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将置顶信息存储到SharedPreferences中
     *
     * @param userId  用户id+是否是群聊组成的唯一标识
     */
    public static void saveTopToSharedPreferences(Context context, String userId) {
        try {
            // The file name adds the login id, so each account keeps its own pins; mode 0 is a
            // private file. The value "true" is stored, but only the key's presence is ever
            // checked, and commit writes synchronously.
            SharedPreferences.Editor userInfoEditor = context.getSharedPreferences(TOP_LIST + AccountSession.getLoginUser().getID(), 0).edit();
            userInfoEditor.putString(userId, "true");
            userInfoEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断SharedPreferences中是否存在该置顶信息
     *
     * @param userId  用户id+是否是群聊组成的唯一标识
     */
    public static boolean isExitTopFromSharedPreferences(Context context, String userId) {
        boolean isExit = false;
        try {
            // Presence of the key alone counts as pinned; false is returned on any failure,
            // including having no login user.
            isExit = context.getSharedPreferences(TOP_LIST + AccountSession.getLoginUser().getID(), 0).contains(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExit;
    }

    /**
     * 根据SharedPreferences更新置顶状态
     */
    public static void setTopStateFromSharedPreferences(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(TOP_LIST + AccountSession.getLoginUser().getID(), 0);
            for (int i = 0; i < customServicePersonInfos.size(); i++) {
                CustomServiceInfo bean = customServicePersonInfos.get(i);
                // The key is the user id followed by the boolean text. For example, non-group user
                // 42 gives "42false", so save and remove callers must build their key in the same
                // form.
                String isTopValue = "" + bean.getUserId() + bean.isGroupChat();
                if (preferences.contains(isTopValue)) {
                    // This can only set pinned; entries with no key keep whatever top state they
                    // already had.
                    bean.setTop(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移除SharedPreferences中存储的置顶信息
     *
     * @param userId  用户id+是否是群聊组成的唯一标识
     */
    public static void removeTopFromSharedPreferences(Context context, String userId) {
        try {
            SharedPreferences.Editor userInfoEditor = context.getSharedPreferences(TOP_LIST + AccountSession.getLoginUser().getID(), 0).edit();
            // Removing a key that is absent leaves the file unchanged; commit writes
            // synchronously.
            userInfoEditor.remove(userId);
            userInfoEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据id获取对象
     *
     * @param customUserId 用户id
     * @param isGrounp     是否是群组
     */
    public static CustomServiceInfo getCustomServicePersonInfo(String customUserId, boolean isGrounp) {
        CustomServiceInfo personInfo = null;
        try {
            // A null or empty list returns null without trying to parse the id.
            if (customServicePersonInfos != null && customServicePersonInfos.size() != 0) {
                int index = -1;
                for (int i = 0; i < customServicePersonInfos.size(); i++) {
                    personInfo = customServicePersonInfos.get(i);
                    // The loop variable is left holding the last element when nothing matches, so
                    // it is reassigned from index below rather than returned directly.
                    if (personInfo.isTheSameObject(Integer.valueOf(customUserId), isGrounp)) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    personInfo = customServicePersonInfos.get(index);
                } else {
                    personInfo = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric id makes Integer.valueOf throw, so lookup failures also return null.
            personInfo = null;
        }
        return personInfo;
    }


    public static void sendMessageResult(int sendType, final String messageType, final String myUserId, final String toUserId, final BaseActivity activity, final boolean isNeedFinish) {
        // Messages that start a video or audio chat skip the throttle: they neither check, set nor
        // clear isSendingMessage. All other types are dropped while a previous send is still
        // inside its window.
        if (!messageType.equals(MessageProtocol.MSG_SEND_VIDEO_CHAT) && !messageType.equals(MessageProtocol.MSG_SEND_AUDIO_CHAT)) {
            if (isSendingMessage) {
                return;
            }
            isSendingMessage = true;
        }

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String commandName = "";
                    String content = "";
                    // An unmatched messageType keeps type 1 and leaves content and commandName
                    // empty.
                    int type = 1;
                    if (messageType.equals(MessageProtocol.MSG_SEND_VIDEO_CHAT)) {
                        content = "发起视频交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_VIDEO_START;
                        // Video start and close use the literal types 100 and 101, while the other
                        // cases use ChatMessage constants.
                        type = 100;
                    } else if (messageType.equals(MessageProtocol.MSG_CLOSE_VIDEO_CHAT)) {
                        content = "结束视频交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
                        type = 101;
                    } else if (messageType.equals(MessageProtocol.MSG_REFUSE_VIDEO_CHAT)) {
                        content = "取消视频交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_VIDEO_END;
                        type = ChatMessage.TEXT_VIDEO_END_TYPE;
                    } else if (messageType.equals(MessageProtocol.MSG_SEND_AUDIO_CHAT)) {
                        content = "发起语音交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_AUDIO_START;
                        type = ChatMessage.TEXT_AUDIO_START_TYPE;
                    } else if (messageType.equals(MessageProtocol.MSG_CLOSE_AUDIO_CHAT)) {
                        content = "结束语音交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
                        type = ChatMessage.TEXT_AUDIO_END_TYPE;
                    } else if (messageType.equals(MessageProtocol.MSG_REFUSE_AUDIO_CHAT)) {
                        content = "取消语音交流";
                        commandName = MessageProtocol.MSG_SEND_TEXT_AUDIO_END;
                        type = ChatMessage.TEXT_AUDIO_END_TYPE;
                    }

                    // The local date and time are set first. On success they are replaced by the
                    // server's date, timestamp and token; on failure the local time stays and the
                    // local token is used.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final ChatMessage chatInfo = new ChatMessage();
                    chatInfo.setMySelf(true);
                    chatInfo.setMes_Date(formatter.format(new Date()));
                    chatInfo.setTimeStamp(System.currentTimeMillis());
                    chatInfo.setFromid(AccountSession.getLoginUser().getID());
                    chatInfo.setContent(content);
                    chatInfo.setMes_Type(type);

                    // A blocking send that runs on this worker thread, not on the UI thread.
                    SendMessageResult sendResult = PushService.sendMessage(commandName, myUserId, toUserId, content, "");
                    if (sendResult.isSuccess()) {
                        chatInfo.setSendType(ChatMessage.SEND_SUCCESS);
                        chatInfo.setToken(sendResult.getServerToken());
                        chatInfo.setMes_Date(sendResult.getSerDate());
                        chatInfo.setTimeStamp(sendResult.getTimeStamp());
                    } else {
                        chatInfo.setSendType(ChatMessage.SEND_FAIL);
                        chatInfo.setToken(sendResult.getLocalToken());
                    }

                    // The list is changed on the main thread. The lookup always treats the target
                    // as a non-group conversation, and if that conversation is not loaded, the
                    // message is not added in memory.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CustomServiceInfo customServicePersonInfo = CustomServiceManager.getCustomServicePersonInfo(toUserId, false);
                                if (customServicePersonInfo != null) {
                                    customServicePersonInfo.getChatInfos().add(chatInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The call signal is sent after the text notice, and only for sendType 10 or
                    // 11.
                    switch (sendType) {
                        case VIDEO_TYPE:
                            //视频通话
                            PushService.sendVideoChatMessage(messageType, myUserId, toUserId, "");
                            break;
                        case AUDIO_TYPE:
                            //音频通话
                            PushService.sendAudioChatMessage(messageType, myUserId, toUserId, "");
                            break;
                    }

                    // Set whether or not the send succeeded.
                    ForwardMessageActivity.isRefreshList = true;
                    //转发完毕销毁当前页面
                    if (isNeedFinish&&activity!=null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //延时两秒处理，防止接连触发
                SystemClock.sleep(2000);
                // Runs after the 2000 ms sleep even when the block above threw, so the throttle is
                // always released for non-call-start messages.
                if (!messageType.equals(MessageProtocol.MSG_SEND_VIDEO_CHAT) && !messageType.equals(MessageProtocol.MSG_SEND_AUDIO_CHAT)) {
                    isSendingMessage = false;
                }
            }
        });
        thread.start();
    }


    //发送交流时长
    public static void sendCommunicationTime(final int showType, final String messageType, final String myUserId, final String toUserId, final boolean isGroupChat, final String showTime) {
        if (isSendingTime) {
            return;
        }
        isSendingTime = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The message is built inside the callback so that it carries the server's date
                // and timestamp rather than the device clock.
                ServiceTimeHelper.getServiceTime(new ServiceTimeHelper.ServiceTimeListener() {
                    @Override
                    public void serviceTime(String serverDate, long serverTimestramp) {
                        try {
                            String content;
                            // showTime is added as given, with no formatting.
                            if (showType == VIDEO_TYPE) {
                                content = "视频交流时长" + showTime;
                            } else if (showType == AUDIO_TYPE) {
                                content = "语音交流时长" + showTime;
                            } else {
                                content = "交流时长" + showTime;
                            }

                            final ChatMessage chatInfo = new ChatMessage();
                            chatInfo.setMySelf(true);
                            chatInfo.setMes_Date(serverDate);
                            chatInfo.setTimeStamp(serverTimestramp);
                            chatInfo.setFromid(AccountSession.getLoginUser().getID());
                            chatInfo.setContent(content);
                            // Stored with GROUP_MESSAGE_TYPE whatever isGroupChat is.
                            chatInfo.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);

                            PushService.insertSqlite(messageType, myUserId, toUserId, content, "", isGroupChat);

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Unlike sendMessageResult, this lookup passes
                                        // isGroupChat, so group conversations also get the
                                        // message.
                                        CustomServiceInfo customServicePersonInfo = CustomServiceManager.getCustomServicePersonInfo(toUserId, isGroupChat);
                                        if (customServicePersonInfo != null) {
                                            customServicePersonInfo.getChatInfos().add(chatInfo);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared only inside the callback, after the message is handled, so
                        // further calls stay blocked until the server time arrives.
                        isSendingTime = false;
                    }
                });
            }
        });
        thread.start();
    }
}
