/*
 * Keeps the logged-in user's chat history in a local SQLite database, with one database file per
 * user and a single message table. insertMessage flattens a CustomServiceInfo and its ChatMessage
 * into one row, skipping it when a row with the same token already exists. The update and delete
 * methods find rows by token, by friend_id, or by serverdata. The query methods pass their SQL to
 * sqlMessage, which rebuilds ChatMessage objects, groups them into one CustomServiceInfo per
 * conversation and sorts those conversations. Each public method opens the database into the
 * shared sqLiteDatabase field and closes it on the normal path. Exceptions are caught and printed,
 * so a failure shows up as a default result: false, 0, "" or an empty or partial list.
 */
package com.ralnozo.xfxc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralnozo.messaging.push.MessageProtocol;
import com.ralnozo.xfxc.accounts.model.UserInfo;
import com.ralnozo.xfxc.customserver.ChatMessage;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Column layout, value encodings and the row-to-object mapping are all defined in this one class,
 * so insertMessage and sqlMessage must be changed together.
 */
public class MessageDbHelper extends SQLiteOpenHelper {
    /**
     * Its ID is part of the database file name, and it is written as user_id for one-to-one
     * messages.
     */
    private UserInfo loginUser;//登录用户

    private static final String DB_NAME = "imdb.db";
    /**
     * onUpgrade does nothing, so raising this number without also writing migration code leaves
     * the existing table unchanged.
     */
    private static final int version = 1;//数据库版本
    private final String MESSAGE_TABLE = "messagetable";
    /**
     * Every method overwrites this field with a fresh handle and closes it again, so it only ever
     * holds the most recently opened handle.
     */
    private SQLiteDatabase sqLiteDatabase = null;

    public MessageDbHelper(Context context, UserInfo loginUser) {
        // The file name is built as the int 74, then "_", then the user ID, then DB_NAME. For user
        // ID "1001" this gives "74_1001imdb.db", so each login user gets a separate database.
        super(context, 74 + "_" + loginUser.getID() + DB_NAME, null, version);
        this.loginUser = loginUser;
    }

    // 该函数是在第一次创建的时候执行的
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Flags are stored as the text "true"/"false" and queried by those literal strings.
        // ismyself and sendtype are integers, and timestamp is text written from a number. The
        // remark columns carry typed extras: remark1 is the download state and remark2 is the JSON
        // of removed users.
        String message_table = "create table " + MESSAGE_TABLE + "(" +
                "_id integer primary key autoincrement," +//主键自增
                "message_id text," +// messageid
                "user_id text," +// 发送者ID
                "friend_id text," +// 聊天内容对象ID
                "type text," +// 消息类型
                "content text," +// 内容
                "size text," +// 附加信息
                "isread text," +// true false
                "serverdata text," +// 服务器时间
                "token text," +// 消息标记
                "ismyself Integer," +// 1 自己发送, 2 对方发送
                "isgroupchat text," +// true false 是否是群聊
                "sendtype Integer," +// 发送状态
                "localurl text," +// 本地文件路径
                "isfriend text," +// true false
                "timestamp text," +// 消息时戳（发送时间）
                "remark1 text," +// 附件下载状态
                "remark2 text," +// 补充字段
                "remark3 text," +
                "remark4 text)";
        // SQLiteOpenHelper calls onCreate only when the database file does not exist yet, so a
        // schema change here does not reach databases that already exist.
        db.execSQL(message_table);
    }

    /**
     * 数据库版本更新
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 插入一条message到数据库
     */
    public boolean insertMessage(CustomServiceInfo chatinfo) {
        // Stays false for a duplicate token and also for any exception, so callers cannot tell
        // those two cases apart.
        boolean message_success = false;
        try {
            ChatMessage messageInfo = chatinfo.getChatInfo();
            //判段是否存在这条消息（token值相等）
            sqLiteDatabase = getWritableDatabase();
            // The token check is the only duplicate guard, because the table has no unique
            // constraint on token.
            Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM " + MESSAGE_TABLE + " where token = ?", new String[]{String.valueOf(messageInfo.getToken())});
            // When a matching row exists, the method returns false without writing anything.
            if (c != null && c.getCount() > 0) {
                //存在这条消息
                message_success = false;
                c.close();
                sqLiteDatabase.close();
            } else {
                if (c != null) {
                    c.close();
                }
                ContentValues _mesContVal = new ContentValues();
                // message_id is always written as an empty string.
                _mesContVal.put("message_id", "");
                // In a group chat user_id holds the sender's ID. In a one-to-one chat it holds the
                // login user's ID in both directions, and ismyself records who sent the message.
                if (chatinfo.isGroupChat()) {
                    _mesContVal.put("user_id", messageInfo.getFromid());
                    _mesContVal.put("isgroupchat", "true");
                } else {
                    _mesContVal.put("user_id", loginUser.getID());
                    _mesContVal.put("isgroupchat", "false");
                }
                // friend_id is the conversation ID as text. sqlMessage reads it back with
                // Integer.valueOf, so it must be numeric for the row to load.
                _mesContVal.put("friend_id", chatinfo.getUserId() + "");
                // Maps the in-memory message type to the protocol type string, and decides per
                // type what goes into content, localurl and size. A type not listed here leaves
                // the type column null, and sqlMessage then skips that row in its per-row catch.
                switch (messageInfo.getMes_Type()) {
                    case ChatMessage.TEXT_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_TEXT);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.IMAGE_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_IMAGE);
                        // Images pack two paths as "thumbnail,original", for example
                        // "t.jpg,o.jpg". content packs the two server URLs the same way, and
                        // sqlMessage splits both strings on the comma.
                        _mesContVal.put("localurl", messageInfo.getLocalImageURL() + ","
                                + messageInfo.getLocalImageOriginalURL());
                        _mesContVal.put("content", messageInfo.getServiceImageURL() + ","
                                + messageInfo.getServiceImageOriginalURL());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.VOICE_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_VOICE);
                        _mesContVal.put("localurl", messageInfo.getLocalVoiceURL());
                        _mesContVal.put("content", messageInfo.getServiceVoiceUrl());
                        // The voice duration is stored as text in size and parsed back with
                        // Integer.valueOf, so it must stay a whole number.
                        _mesContVal.put("size", messageInfo.getVoiceTime() + "");
                        break;
                    case ChatMessage.FILE_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_FILE);
                        _mesContVal.put("localurl", messageInfo.getLocalFileUrl());
                        _mesContVal.put("content", messageInfo.getServiceFileUrl());
                        _mesContVal.put("size", messageInfo.getFileSize());
                        break;
                    case ChatMessage.VIDEO_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_VIDEO);
                        _mesContVal.put("localurl", messageInfo.getLocalVideoUrl());
                        _mesContVal.put("content", messageInfo.getServiceVideoUrl());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.GROUP_MESSAGE_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_GROUP_MESSAGE);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        // The removed users are serialized into remark2 as a JSON array of
                        // {"id","nickname"} objects. When the list is null or empty, remark2 is
                        // left unset, and sqlMessage skips parsing an empty remark2.
                        if (messageInfo.getRemovesLoginUsers() != null && messageInfo.getRemovesLoginUsers().size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < messageInfo.getRemovesLoginUsers().size(); i++) {
                                UserInfo userInfo = messageInfo.getRemovesLoginUsers().get(i);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("id", userInfo.getID());
                                jsonObject.put("nickname", userInfo.getNickName());
                                jsonArray.put(jsonObject);
                            }
                            _mesContVal.put("remark2", jsonArray.toString());
                        }
                        break;
                    case ChatMessage.LOCATION_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_LOCATION);
                        _mesContVal.put("content", messageInfo.getServiceLocationUrl());
                        _mesContVal.put("localurl", messageInfo.getLocalLocationURL());
                        // The location is packed as "lat,lon,name,address", for example
                        // "31.2,121.5,Park,Main St". sqlMessage splits it by comma position, so it
                        // reads back correctly only when the name and address contain no commas.
                        _mesContVal.put("size", messageInfo.getLat() + "," + messageInfo.getLon() + "," + messageInfo.getLocationName() + "," + messageInfo.getLocationAddress());
                        break;
                    case ChatMessage.WEB_SHARE_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_WEB_SHARE);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", messageInfo.getWebShareTitle());
                        break;
                    case ChatMessage.GROUP_MESSAGE_NICKNAME:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_GROUP_NICKNAME);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.GROUP_MESSAGE_ADD:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_GROUP_ADD);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.GROUP_MESSAGE_LEAVE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_GROUP_LEAVE);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.SYSTEM_MESSAGE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_SYSTEM_MESSAGE);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", messageInfo.getSystemUrl());
                        break;
                    case ChatMessage.TEXT_VIDEO_START_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_TEXT_VIDEO_START);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.TEXT_VIDEO_END_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_TEXT_VIDEO_END);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.TEXT_AUDIO_START_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_TEXT_AUDIO_START);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                    case ChatMessage.TEXT_AUDIO_END_TYPE:
                        _mesContVal.put("type", MessageProtocol.MSG_SEND_TEXT_AUDIO_END);
                        _mesContVal.put("content", messageInfo.getContent());
                        _mesContVal.put("size", "");
                        break;
                }
                // 1 marks a message sent by this user and 2 marks one from the other side.
                // sqlMessage maps these two values back.
                if (messageInfo.isMySelf()) {
                    _mesContVal.put("ismyself", 1);
                } else {
                    _mesContVal.put("ismyself", 2);
                }
                // The download state is stored in remark1. sqlMessage parses it with
                // Integer.valueOf whenever it is not empty.
                _mesContVal.put("remark1", messageInfo.getDownloadType());
                _mesContVal.put("sendtype", messageInfo.getSendType());
                // Booleans become the strings "true"/"false" through concatenation, which is the
                // exact text the unread queries and sqlMessage compare against.
                _mesContVal.put("isread", messageInfo.isRead() + "");
                _mesContVal.put("isfriend", messageInfo.isFriend() + "");
                _mesContVal.put("serverdata", messageInfo.getMes_Date());
                _mesContVal.put("timestamp", messageInfo.getTimeStamp() + "");
                // The token is what every by-token update, delete and existence check matches on
                // later.
                _mesContVal.put("token", messageInfo.getToken());
                // SQLiteDatabase.insert returns the new row ID, or -1 on failure, so only -1
                // counts as a failure here.
                int mesNum = (int) sqLiteDatabase.insert(MESSAGE_TABLE, null, _mesContVal);
                message_success = mesNum != -1;
                sqLiteDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message_success;
    }

    /**
     * 获得聊天对象未读数
     */
    public int getMessageCountUnRead(String friendID, boolean isGroup) {
        // Returns 0 on any exception, and that looks the same as having no unread messages.
        int count = 0;
        try {
            sqLiteDatabase = getWritableDatabase();
            // The count comes from the cursor's row count, not from COUNT(*). isGroup is matched
            // as "true"/"false" text. Rows are counted whatever their ismyself value, unlike
            // sqlMessage, which counts only received messages.
            Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM " + MESSAGE_TABLE + " where friend_id = ? and isgroupchat = ? and isread = 'false'",
                    new String[]{String.valueOf(friendID), String.valueOf(isGroup)});
            count = c.getCount();
            c.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 获得全部未读数
     */
    public int getAllMessageCountUnRead() {
        int count = 0;
        try {
            sqLiteDatabase = getWritableDatabase();
            // Counts unread rows across every conversation, whether group or one-to-one.
            Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM " + MESSAGE_TABLE + " where isread = 'false'", null);
            count = c.getCount();
            c.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 更新消息来源已读取
     */
    public void updateMessageForIsRead(String friendID) {
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("isread", "true");
            // Matches on friend_id alone, so unread rows of a group and of a one-to-one chat with
            // the same ID are both marked as read.
            String where = "friend_id = ?" + " and " + "isread = ?";
            String[] whereValue = {friendID, "false"};
            // Only rows still marked "false" are rewritten, so rows already read are left
            // untouched.
            sqLiteDatabase.update(MESSAGE_TABLE, cv, where, whereValue);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息来源 is friend
     *
     * @param token
     */
    public void updateMessageForIsFriend(String token) {
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Writes "false" into isfriend of the row with this token. No other method sets it
            // back to "true".
            cv.put("isfriend", "false");
            String where = "token = ?";
            String[] whereValue = {token};
            sqLiteDatabase.update(MESSAGE_TABLE, cv, where, whereValue);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息
     *
     * @param token
     * @param newToken
     */
    public void updateMessage(String token, String newToken, String content, String serverData, long timestamp) {
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Replaces the row's token with newToken, so later by-token calls for this row must
            // use the new value. sendtype is set to 3.
            cv.put("token", newToken);
            cv.put("sendtype", 3);
            // Empty content or serverData, and a zero timestamp, leave the stored value unchanged
            // instead of clearing it.
            if (!TextUtils.isEmpty(content)) {
                cv.put("content", content);
            }
            if (!TextUtils.isEmpty(serverData)) {
                cv.put("serverdata", serverData);
            }
            if (timestamp != 0) {
                cv.put("timestamp", timestamp + "");
            }
            String where = "token = ?";
            String[] whereValue = {token};
            sqLiteDatabase.update(MESSAGE_TABLE, cv, where, whereValue);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新下载的状态
     */
    public void updateDownloadTypeAndUrl(String token, int type, String localUrl) {
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The state is stored as text. sqlMessage turns a stored 1 into DOWNLOAD_FAIL when it
            // reads the row.
            cv.put("remark1", type + "");
            // An empty localUrl keeps the previous local path, so the download state can be
            // updated on its own.
            if (!TextUtils.isEmpty(localUrl)) {
                cv.put("localurl", localUrl);
            }
            String where = "token = ?";
            String[] whereValue = {token};
            sqLiteDatabase.update(MESSAGE_TABLE, cv, where, whereValue);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新本地原图URL地址
     *
     * @param token
     * @param localThumbnailUrl
     * @param localOriginalUrl
     */
    public void updateLocalOriginalUrl(String token, String localThumbnailUrl, String localOriginalUrl) {
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Rebuilds the image layout "thumbnail,original". With an empty original URL nothing
            // is put, and SQLiteDatabase.update rejects empty values by throwing; the catch prints
            // it and the row is unchanged.
            if (!TextUtils.isEmpty(localOriginalUrl)) {
                cv.put("localurl", localThumbnailUrl + "," + localOriginalUrl);
            }
            String where = "token = ?";
            String[] whereValue = {token};
            sqLiteDatabase.update(MESSAGE_TABLE, cv, where, whereValue);
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息
     */
    public void deleteMessageByToken(String token) {
        try {
            sqLiteDatabase = getWritableDatabase();

            String where = "token = ?";
            String[] whereValue = {token};
            // Removes every row that carries this token.
            sqLiteDatabase.delete(MESSAGE_TABLE, where, whereValue);

            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除当前时间段以前的消息
     *
     * @param time
     */
    public void deleteMessageByTime(String time) {
        try {
            sqLiteDatabase = getWritableDatabase();
            if (!TextUtils.isEmpty(time)) {
                // serverdata is compared as text, so time must use the same format as the stored
                // serverdata values for "<=" to select older rows.
                String where = "serverdata <= ?";
                String[] whereValue = {time};
                sqLiteDatabase.delete(MESSAGE_TABLE, where, whereValue);
            } else {
                // With a null or empty time the where clause is empty, so every row in the table
                // is deleted.
                sqLiteDatabase.delete(MESSAGE_TABLE, "", new String[]{});
            }

            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有相关ID消息
     */
    public void deleteALLMessageByID(String friendID, boolean isGroupChat) {
        try {
            sqLiteDatabase = getWritableDatabase();

            String where = "friend_id = ?" + " and " + "isgroupchat = ?";
            // The group flag is passed as "true"/"false" text to match how insertMessage stored
            // it.
            String[] whereValue = {friendID, isGroupChat + ""};
            sqLiteDatabase.delete(MESSAGE_TABLE, where, whereValue);

            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否存在消息
     *
     * @param token
     */
    public boolean isExitMessage(String token) {
        int count = 0;
        try {
            String sql = "select count(*) from " + MESSAGE_TABLE + " where token = ?";
            sqLiteDatabase = getWritableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(token)});
            // COUNT(*) always returns exactly one row, so moveToFirst succeeds and column 0 holds
            // the count.
            cursor.moveToFirst();
            count = cursor.getInt(0);

            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception leaves count at 0, so failures are reported as "does not exist".
        return count != 0;
    }

    /**
     * 返回当前聊天对象最早一条消息
     */
    public String getOldestMessageById(String friendID, boolean isgroup) {
        String wtoken = "";
        try {
            // With no matching row, the method returns "".
            String sql = "select * from " + MESSAGE_TABLE + " where " + "friend_id = ?" + " and " + "isgroupchat = ? order by timestamp Limit 1";
            sqLiteDatabase = getWritableDatabase();
            // Ascending timestamp order with LIMIT 1 selects the earliest row of this
            // conversation, and its token is returned.
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(friendID), String.valueOf(isgroup)});
            if (cursor.moveToFirst()) {
                wtoken = cursor.getString(cursor.getColumnIndexOrThrow("token"));
            }

            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wtoken;
    }

    /**
     * 根据ID返回相关消息
     */
    public List<CustomServiceInfo> getAllMessageById(String friendID, boolean isgroup) {
        // Returns the whole conversation oldest first. That ascending order lets sqlMessage's
        // comparator treat the last list element as the latest message.
        String sql = "select * from " + MESSAGE_TABLE + " where " + "friend_id = ?" + " and " + "isgroupchat = ? order by timestamp";
        return sqlMessage(sql, String.valueOf(friendID), String.valueOf(isgroup));
    }

    /**
     * 获得每个聊天对象最近的20条消息
     */
    public List<CustomServiceInfo> getAllMessage() {
        // A correlated subquery keeps row d only if its _id is among the 20 newest rows (by
        // timestamp) with the same friend_id. Each conversation therefore contributes at most 20
        // rows, and a group and a one-to-one chat with the same ID share that limit. The outer
        // query puts all kept rows back into ascending timestamp order.
        String sql = "select * from " + MESSAGE_TABLE + " d where d._id in (select f._id from " + MESSAGE_TABLE + " f where f.friend_id = d.friend_id order by f.timestamp desc limit " + 20 + ") order by timestamp";
        return sqlMessage(sql);
    }

    /**
     * Loads one page of older history before a given timestamp, for one conversation.
     */
    public List<CustomServiceInfo> getMessageByPage(String friendID, long time, boolean isgroup) {
        // The inner query takes the 20 newest rows strictly before time, and the outer query
        // re-sorts them ascending. For example, with rows at 100, 200, …, 3000 and time 2500, it
        // returns the rows from 500 to 2400, oldest first.
        String sql = "select * from (select * from " + MESSAGE_TABLE + " where timestamp < ?" + " and friend_id = ?" + " and " + "isgroupchat = ? order by timestamp desc Limit " + 20 + ") f order by f.timestamp";
        return sqlMessage(sql, String.valueOf(time), String.valueOf(friendID), String.valueOf(isgroup));
    }

    /**
     * Runs a message query and folds the rows, in cursor order, into one CustomServiceInfo per
     * (friend_id, isgroup) pair. Each pair's message list keeps that cursor order.
     */
    private List<CustomServiceInfo> sqlMessage(String sql, String... args) {
        String fromid;
        String friendID;
        String type;
        String content;
        String size;
        String serverdata;
        String token;
        String localurl;
        String remark1;
        String remark2;
        long timestamp;
        int sendtype;
        boolean readcount;
        boolean isgroup;
        boolean isfriend;
        int ismyself;
        List<CustomServiceInfo> arrayList = new ArrayList<>();
        try {
            sqLiteDatabase = getWritableDatabase();
            // args are bound in order to the ? placeholders of sql. getAllMessage passes none.
            Cursor cursor = sqLiteDatabase.rawQuery(sql, args);
            // Cursor.getString(int columnIndex)：取得当前行指定字段索引的值
            while (cursor.moveToNext()) {
                // The try around each row means a row that fails to parse is printed and skipped,
                // and the remaining rows still load.
                try {
                    fromid = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                    friendID = cursor.getString(cursor.getColumnIndexOrThrow("friend_id"));
                    type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                    size = cursor.getString(cursor.getColumnIndexOrThrow("size"));
                    serverdata = cursor.getString(cursor.getColumnIndexOrThrow("serverdata"));
                    token = cursor.getString(cursor.getColumnIndexOrThrow("token"));
                    localurl = cursor.getString(cursor.getColumnIndexOrThrow("localurl"));
                    remark1 = cursor.getString(cursor.getColumnIndexOrThrow("remark1"));
                    remark2 = cursor.getString(cursor.getColumnIndexOrThrow("remark2"));
                    sendtype = cursor.getInt(cursor.getColumnIndexOrThrow("sendtype"));
                    // timestamp is stored as text, so a null or non-numeric value throws here and
                    // the row is dropped.
                    timestamp = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("timestamp")));
                    // Anything except the exact text "false" counts as read, including null.
                    // isgroupchat and isfriend, in contrast, are true only for the exact text
                    // "true".
                    readcount = !"false".equals(cursor.getString(cursor.getColumnIndexOrThrow("isread")));
                    isgroup = "true".equals(cursor.getString(cursor.getColumnIndexOrThrow("isgroupchat")));
                    isfriend = "true".equals(cursor.getString(cursor.getColumnIndexOrThrow("isfriend")));
                    ismyself = cursor.getInt(cursor.getColumnIndexOrThrow("ismyself"));

                    ChatMessage chatMessage = new ChatMessage();
                    // Values other than 1 or 2 leave the ChatMessage's default setting unchanged.
                    if (ismyself == 1) {
                        chatMessage.setMySelf(true);
                    } else if (ismyself == 2) {
                        chatMessage.setMySelf(false);
                    }

                    //type
                    if (type.equals(MessageProtocol.MSG_SEND_GROUP_NICKNAME)) {
                        chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_NICKNAME);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_GROUP_ADD)) {
                        chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_ADD);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_GROUP_LEAVE)) {
                        chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_LEAVE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_GROUP_MESSAGE)) {
                        chatMessage.setMes_Type(ChatMessage.GROUP_MESSAGE_TYPE);
                        chatMessage.setContent(content);
                        // A malformed remark2 is caught here, so the message still loads, just
                        // without its removed-user list.
                        try {
                            if (!TextUtils.isEmpty(remark2)) {
                                List<UserInfo> removesLoginUsers = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(remark2);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.setID(jsonObject.getString("id"));
                                    userInfo.setNickName(jsonObject.getString("nickname"));
                                    removesLoginUsers.add(userInfo);
                                }
                                chatMessage.setRemovesLoginUsers(removesLoginUsers);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    /*文本*/
                    else if (type.equals(MessageProtocol.MSG_SEND_TEXT)) {
                        chatMessage.setMes_Type(ChatMessage.TEXT_TYPE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_START)) {
                        chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_START_TYPE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_TEXT_VIDEO_END)) {
                        chatMessage.setMes_Type(ChatMessage.TEXT_VIDEO_END_TYPE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_START)) {
                        chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_START_TYPE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_TEXT_AUDIO_END)) {
                        chatMessage.setMes_Type(ChatMessage.TEXT_AUDIO_END_TYPE);
                        chatMessage.setContent(content);
                    } else if (type.equals(MessageProtocol.MSG_SEND_IMAGE)) {
                        /*图片*/
                        chatMessage.setMes_Type(ChatMessage.IMAGE_TYPE);

                        // Splitting "t.jpg,o.jpg" gives two parts, and each becomes one URL. A
                        // value with no comma gives one part, so the original-size URL stays
                        // unset.
                        String[] localUrlAdd = localurl.split(",");
                        String[] serverUrlAdd = content.split(",");

                        if (localUrlAdd.length > 0) {
                            chatMessage.setLocalImageURL(localUrlAdd[0]);
                        }
                        if (localUrlAdd.length > 1) {
                            chatMessage.setLocalImageOriginalURL(localUrlAdd[1]);
                        }
                        if (serverUrlAdd.length > 0) {
                            chatMessage.setServiceImageURL(serverUrlAdd[0]);
                        }
                        if (serverUrlAdd.length > 1) {
                            chatMessage.setServiceImageOriginalURL(serverUrlAdd[1]);
                        }
                    } else if (type.equals(MessageProtocol.MSG_SEND_VOICE)) {
                        /*语音*/
                        chatMessage.setMes_Type(ChatMessage.VOICE_TYPE);

                        chatMessage.setServiceVoiceUrl(content);
                        // size must hold a whole number here, otherwise the row is skipped.
                        chatMessage.setVoiceTime(Integer.valueOf(size));
                        chatMessage.setLocalVoiceURL(localurl);
                    } else if (type.equals(MessageProtocol.MSG_SEND_FILE)) {
                        /*文件*/
                        chatMessage.setMes_Type(ChatMessage.FILE_TYPE);

                        chatMessage.setServiceFileUrl(content);
                        chatMessage.setFileParamFromUrl(content);
                        chatMessage.setFileSize(size);
                        chatMessage.setLocalFileUrl(localurl);
                    } else if (type.equals(MessageProtocol.MSG_SEND_VIDEO)) {
                        /*视频*/
                        chatMessage.setMes_Type(ChatMessage.VIDEO_TYPE);

                        chatMessage.setServiceVideoUrl(content);
                        chatMessage.setLocalVideoUrl(localurl);
                    } else if (type.equals(MessageProtocol.MSG_SEND_LOCATION)) {
                        /*位置*/
                        chatMessage.setMes_Type(ChatMessage.LOCATION_TYPE);
                        chatMessage.setServiceLocationUrl(content);
                        chatMessage.setLocalLocationURL(localurl);

                        // Needs at least three comma-separated parts (lat, lon, name). With fewer,
                        // the index access throws and the row is skipped. The address is optional.
                        String[] locationInfo = size.split(",");

                        chatMessage.setLat(Double.valueOf(locationInfo[0]));
                        chatMessage.setLon(Double.valueOf(locationInfo[1]));

                        chatMessage.setLocationName(locationInfo[2]);
                        if (locationInfo.length > 3) {
                            chatMessage.setLocationAddress(locationInfo[3]);
                        }
                    } else if (type.equals(MessageProtocol.MSG_SEND_WEB_SHARE)) {
                        /*分享网址*/
                        chatMessage.setMes_Type(ChatMessage.WEB_SHARE_TYPE);
                        chatMessage.setContent(content);
                        chatMessage.setWebShareTitle(size);
                    } else if (type.equals(MessageProtocol.MSG_SEND_SYSTEM_MESSAGE)) {
                        /*系统消息*/
                        chatMessage.setMes_Type(ChatMessage.SYSTEM_MESSAGE);
                        chatMessage.setContent(content);
                        chatMessage.setSystemUrl(size);
                    }
                    chatMessage.setFriend(isfriend);
                    chatMessage.setRead(readcount);
                    chatMessage.setFromid(fromid);
                    chatMessage.setMes_Date(serverdata);
                    chatMessage.setTimeStamp(timestamp);
                    chatMessage.setToken(token);
                    // The database still holds 1; only the loaded object is changed to SEND_FAIL.
                    chatMessage.setSendType(sendtype);
                    // 读取时发送状态 1 改为 2
                    if (sendtype == 1) {
                        chatMessage.setSendType(ChatMessage.SEND_FAIL);
                    }
                    // An empty remark1 leaves the default download state. A non-numeric value
                    // throws and skips the row.
                    if (!TextUtils.isEmpty(remark1)) {
                        chatMessage.setDownloadType(Integer.valueOf(remark1));

                        // 读取时下载状态 1 改为 2
                        if (Integer.valueOf(remark1) == 1) {
                            chatMessage.setDownloadType(ChatMessage.DOWNLOAD_FAIL);
                        }
                    }

                    // Finds the conversation already built for this (friendID, isgroup) pair. Each
                    // row triggers a scan of the whole list.
                    CustomServiceInfo customServiceInfo = getCustomServiceChatInfo(friendID, isgroup, arrayList);
                    if (customServiceInfo == null) {
                        //添加一条新记录
                        customServiceInfo = new CustomServiceInfo(isgroup);
                        // The first row of a new conversation creates its CustomServiceInfo, and
                        // friend_id must parse as an int here.
                        customServiceInfo.setUserId(Integer.valueOf(friendID));

                        List<ChatMessage> msgs = new ArrayList<>();
                        msgs.add(chatMessage);
                        customServiceInfo.setChatInfos(msgs);

                        arrayList.add(customServiceInfo);
                    } else {
                        // Rows arrive in the query's order, and each caller orders by ascending
                        // timestamp, so each list ends with its latest message.
                        customServiceInfo.getChatInfos().add(chatMessage);
                    }

                    // Only received messages that are unread add to the conversation's unread
                    // counter. The counter starts per new CustomServiceInfo, so it covers just the
                    // rows loaded here.
                    if (!readcount && !chatMessage.isMySelf()) {
                        customServiceInfo.addNoReadMessageCount();
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Reached only when the loop itself did not throw. Per-row failures are handled inside
            // the loop and do not prevent this.
            cursor.close();
            sqLiteDatabase.close();

            //根据消息最后发送时间将联系人排序
            Collections.sort(arrayList, comparator);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The list is never null. On failure it is empty, or holds whatever was built before the
        // exception.
        return arrayList;
    }

    /*
    * 按照消息最后发送时间将联系人排序
    * */
    private Comparator<CustomServiceInfo> comparator = new Comparator<CustomServiceInfo>() {
        // Sorts conversations newest first by their last message's serverdata text. Because rhs is
        // compared against lhs, a later date on rhs gives a positive result and puts rhs first.
        @Override
        public int compare(CustomServiceInfo lhs, CustomServiceInfo rhs) {
            int result = 0;
            try {
                // Every CustomServiceInfo here was created holding at least one message, so size()
                // - 1 is a valid index.
                ChatMessage lhsChatMsg = lhs.getChatInfos().get(lhs.getChatInfos().size() - 1);
                ChatMessage rhsChatMsg = rhs.getChatInfos().get(rhs.getChatInfos().size() - 1);
                // A null date throws, which the catch turns into 0, so that pair counts as equal.
                result = rhsChatMsg.getMes_Date().compareTo(lhsChatMsg.getMes_Date());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }
    };

    /**
     * 根据customservice_id查找CustomServiceInfo对象
     */
    private CustomServiceInfo getCustomServiceChatInfo(String customservice_id, boolean isGroup, List<CustomServiceInfo> customServiceInfos) {
        // Returns null when no entry matches, which tells sqlMessage to create a new conversation.
        CustomServiceInfo customServiceInfo = null;
        try {
            //根据customservice_id查找CustomServiceInfo对象
            for (int i = 0; i < customServiceInfos.size(); i++) {
                // The loop does not stop at the first match, so the last matching entry wins. A
                // non-numeric customservice_id throws, and the catch returns whatever was found
                // before that point.
                customServiceInfo = customServiceInfos.get(i).isTheSameObject(Integer.valueOf(customservice_id), isGroup) ? customServiceInfos.get(i) : customServiceInfo;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return customServiceInfo;
    }
}
