/*
 * Wraps each message database operation in a short-lived MessageDbHelper. Every public method
 * builds a helper from the stored context and the currently logged-in user, passes its arguments
 * to the helper method of the same name, closes the helper and returns the result. No helper is
 * kept between calls. Exceptions are caught and printed rather than thrown, so a failed operation
 * yields a default value (false, 0, an empty string or an empty list) that callers cannot tell
 * apart from a genuinely empty result.
 */
package com.ralnozo.xfxc.database;

import android.content.Context;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.customserver.CustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository {

    /**
     * The only state held. Each call passes it to a fresh MessageDbHelper along with the user read
     * from AccountSession at that moment, so a change of logged-in user between calls takes effect
     * on the next call.
     */
    private Context context;

    public MessageRepository(Context context) {
        this.context = context;
    }

    /**
     * Returns the helper's result, or false when anything in the try block throws, so false covers
     * both a rejected insert and an error.
     */
    public boolean insertMessage(CustomServiceInfo info) {
        boolean insertMessage = false;
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            insertMessage = dbHelper.insertMessage(info);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertMessage;
    }

    /**
     * whereToken and isBussinessQrUser go to the helper unchanged to choose which rows are
     * counted. The result is 0 both when nothing is unread and when the query fails.
     */
    public int getMessageCountUnRead(String whereToken, boolean isBussinessQrUser) {
        int count = 0;
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            count = dbHelper.getMessageCountUnRead(whereToken, isBussinessQrUser);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * No conversation filter is passed here, unlike getMessageCountUnRead. The result is 0 on any
     * exception.
     */
    public int getAllMessageCountUnRead() {
        int count = 0;
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            count = dbHelper.getAllMessageCountUnRead();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns nothing, so a failed update shows up only as a printed stack trace and the caller
     * cannot react to it.
     */
    public void updateMessageForIsRead(String token) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.updateMessageForIsRead(token);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateMessageForIsFriend(String token) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.updateMessageForIsFriend(token);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three values go straight to the helper. Which row TaskKey matches and how downloadType
     * is stored are decided there, not here.
     */
    public void updateDownloadTypeAndUrl(String newUrl, int downloadType, String TaskKey) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.updateDownloadTypeAndUrl(newUrl, downloadType, TaskKey);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five values are forwarded unchanged, and any exception is swallowed after printing.
     */
    public void updateMessage(String localOriginalUrl, String localThumUrl, String key, String message, long time) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.updateMessage(localOriginalUrl, localThumUrl, key, message, time);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLocalOriginalUrl(String newUrl, String TaskKey, String localThumUrl) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.updateLocalOriginalUrl(newUrl, TaskKey, localThumUrl);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed delete is not reported to the caller, so the row may still exist after this
     * returns.
     */
    public void deleteMessageByToken(String TaskKey) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.deleteMessageByToken(TaskKey);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * createTime is taken as a String and passed unchanged, with no parsing or checking done here.
     */
    public void deleteMessageByTime(String createTime) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.deleteMessageByTime(createTime);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when no message matches TaskKey and when the lookup throws, so false does
     * not prove the key is absent.
     */
    public boolean isExitMessage(String TaskKey) {
        boolean isExitMessage = false;
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            isExitMessage = dbHelper.isExitMessage(TaskKey);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExitMessage;
    }

    /**
     * Uses the same whereToken and isBussinessQrUser pair as the count and fetch methods, passed
     * unchanged to the helper.
     */
    public void deleteALLMessageByID(String whereToken, boolean isBussinessQrUser) {
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            dbHelper.deleteALLMessageByID(whereToken, isBussinessQrUser);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty string is returned only when the helper throws. Whatever the helper returns,
     * including null, is passed through as it is.
     */
    public String getOldestMessageById(String whereToken, boolean isBussinessQrUser) {
        String oldestMessageById = "";
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            oldestMessageById = dbHelper.getOldestMessageById(whereToken, isBussinessQrUser);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldestMessageById;
    }

    /**
     * The new ArrayList is a fallback for the exception path only. On success the helper's list
     * replaces it, so a null from the helper reaches the caller.
     */
    public List<CustomServiceInfo> getAllMessageById(String whereToken, boolean isBussinessUser) {
        List<CustomServiceInfo> allMessageById = new ArrayList<>();
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            allMessageById = dbHelper.getAllMessageById(whereToken, isBussinessUser);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allMessageById;
    }

    /**
     * startId and isBussinessUser go to the helper unchanged. Page size and ordering are not set
     * in this class.
     */
    public List<CustomServiceInfo> getMessageByPage(String whereToken, long startId, boolean isBussinessUser) {
        List<CustomServiceInfo> messageByPage = new ArrayList<>();
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            messageByPage = dbHelper.getMessageByPage(whereToken, startId,isBussinessUser);
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageByPage;
    }

    /**
     * No filter is applied here. The result is an empty list if the helper throws, otherwise
     * whatever the helper returns.
     */
    public List<CustomServiceInfo> getAllMessage() {
        List<CustomServiceInfo> allMessage = new ArrayList<>();
        try {
            MessageDbHelper dbHelper = new MessageDbHelper(context, AccountSession.getLoginUser());
            allMessage = dbHelper.getAllMessage();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allMessage;
    }
}
