/*
 * Keeps unsent message drafts in memory, one per conversation, keyed by the pair of id and
 * isGroupChat. It persists them per logged-in user in SharedPreferences as a JSON array. The list
 * is a static field, so add, remove and lookup all work on the same shared list.
 * getDraftSharedPreferences replaces that list with the stored copy, and
 * saveDraftSharedPreferences overwrites the stored copy with it. Both depend on AccountSession's
 * login user, whose id is part of the preferences file name.
 */
package com.ralnozo.xfxc.customserver.draft;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.AccountSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DraftManager {

    private static final String DRAFT = "draft";
    //会话草稿管理器
    private static List<DraftInfo> draftInfos = new ArrayList<>();

    public static List<DraftInfo> getDraftInfos() {
        return draftInfos;
    }
    /**
     * Replaces the shared list reference, so later add and remove calls modify the list passed in
     * here.
     */
    public static void setDraftInfos(List<DraftInfo> draftInfos) {
        DraftManager.draftInfos = draftInfos;
    }

    /**
     * If a draft with the same id and chat kind exists, its content is updated in place; otherwise
     * a new draft is appended. A one-to-one chat and a group chat with equal ids are separate
     * entries. Empty content is stored as given and does not remove the draft.
     */
    public static void addDraftInfo(String id,String content,boolean isGroupChat){
        try {
            boolean exist = false;
            for(int i=0;i<draftInfos.size();i++){
                DraftInfo draftInfo = draftInfos.get(i);
                if(draftInfo.isGroupChat() == isGroupChat && draftInfo.getId().equals(id)){
                    draftInfo.setContent(content);
                    exist = true;
                    break;
                }
            }
            if(!exist){
                DraftInfo draftInfo = new DraftInfo();
                draftInfo.setContent(content);
                draftInfo.setGroupChat(isGroupChat);
                draftInfo.setId(id);
                draftInfos.add(draftInfo);
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    /**
     * Removes only the first match. With no match the list is unchanged.
     */
    public static void removeDraftInfo(String id,boolean isGroupChat){
        try {
            int index = -1;
            for(int i=0;i<draftInfos.size();i++){
                DraftInfo draftInfo = draftInfos.get(i);
                if(draftInfo.isGroupChat() == isGroupChat && draftInfo.getId().equals(id)){
                    index = i;
                    break;
                }
            }
            if(index>=0){
                draftInfos.remove(index);
            }
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Returns the first matching draft's content, or "" when nothing matches or an exception is
     * thrown.
     */
    public static String getDraftContent(String id,boolean isGroupChat){
        try {
            String content = "";
            for(int i=0;i<draftInfos.size();i++){
                DraftInfo draftInfo = draftInfos.get(i);
                if(draftInfo.isGroupChat() == isGroupChat && draftInfo.getId().equals(id)){
                    content = draftInfo.getContent();
                    break;
                }
            }
            return content;
        } catch (Exception e) {
           e.printStackTrace();
        }
        return "";
    }
    public static void saveDraftSharedPreferences(Context context){
        try {
            // The file name is the draft prefix followed by the user id, so each account keeps its
            // own drafts. If reading the user id throws, the catch skips saving.
            SharedPreferences sharedPreferences = context.getSharedPreferences(DRAFT+ AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            JSONArray array = new JSONArray();
            for(int i=0;i<draftInfos.size();i++){
                DraftInfo draftInfo = draftInfos.get(i);
                JSONObject object = new JSONObject();
                object.put("id",draftInfo.getId());
                object.put("content",draftInfo.getContent());
                object.put("isGroupChat",draftInfo.isGroupChat());
                array.put(object);
            }
            editor.putString("content",array.toString());
            // commit writes synchronously, so the array is persisted before the method returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void getDraftSharedPreferences(Context context){
        try {
            SharedPreferences sharedPreferences= context.getSharedPreferences(DRAFT+ AccountSession.getLoginUser().getID(),
                    Context.MODE_PRIVATE);
            String content = sharedPreferences.getString("content","");
            // A missing or empty value leaves the in-memory list untouched. The new list is built
            // in temp and assigned only after every element parses, so a malformed entry leaves
            // the old list in place.
            if(!TextUtils.isEmpty(content)){
                List<DraftInfo> temp = new ArrayList<>();
                JSONArray array = new JSONArray(content);
                for(int i=0;i<array.length();i++){
                    JSONObject object = array.getJSONObject(i);
                    DraftInfo draftInfo = new DraftInfo();
                    draftInfo.setContent(object.getString("content"));
                    draftInfo.setGroupChat(object.getBoolean("isGroupChat"));
                    draftInfo.setId(object.getString("id"));
                    temp.add(draftInfo);
                }
                DraftManager.draftInfos = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
