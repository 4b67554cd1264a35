/*
 * Keeps the group assistant entries in one static in-memory list and persists that list as a JSON
 * array string in a SharedPreferences file named per logged-in user. Callers fill or replace the
 * list, then call saveGroupAssistantToSharedPreferences to write it;
 * getGroupAssistantFromSharedPreferences reads the string back and swaps in a freshly built list.
 * Because the list is static, every caller shares the same instance until a setter or a successful
 * load replaces it. Both persistence methods print and swallow any exception, so a save or load
 * that throws leaves the stored string or the in-memory list as it was.
 */
package com.ralnozo.xfxc.group.assistant;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralnozo.xfxc.accounts.AccountSession;

public class GroupAssistantStorage {
	/**
	 * Used twice: as the prefix of the preferences file name, with the user ID appended, and as
	 * the key of the single string inside that file.
	 */
	private static final String GROUP_ASSISTANT = "group_assistant";
	/**
	 * Shared by all callers; the getter hands out this same list, so changes made through it are
	 * what the next save writes.
	 */
	private static List<GroupAssistantBaseInfo> groupAssistantBaseInfos = new ArrayList<>();
	public static List<GroupAssistantBaseInfo> getGroupAssistantBaseInfos() {
		return groupAssistantBaseInfos;
	}
	public static void setGroupAssistantBaseInfos(List<GroupAssistantBaseInfo> groupAssistantBaseInfos) {
		GroupAssistantStorage.groupAssistantBaseInfos = groupAssistantBaseInfos;
	}
	public static void addGroupAssistantBaseInfos(GroupAssistantBaseInfo groupAssistantBaseInfo) {
		GroupAssistantStorage.groupAssistantBaseInfos.add(groupAssistantBaseInfo);
	}
	
	public static void saveGroupAssistantToSharedPreferences(Context context) {
		try {
			JSONArray jsonArray = new JSONArray();
			for(GroupAssistantBaseInfo info: GroupAssistantStorage.getGroupAssistantBaseInfos()) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("id",info.getId());
				jsonObject.put("count",info.getCount());
				jsonObject.put("content",info.getContent());
				jsonObject.put("userids",info.getUserids());
				jsonObject.put("nicknames", info.getNicknames());
				jsonObject.put("date", info.getDate());
				jsonObject.put("timeStamp", info.getTimeStamp());
				// A null value makes JSONObject.put remove the key instead of storing it, which is
				// why the load side reads these URL keys with optString.
				jsonObject.put("serverImageUrl",info.getServerImageUrl());
				jsonObject.put("localImageUIrl",info.getLocalImageUIrl());
				jsonObject.put("serverVoiceUrl",info.getServerVoiceUrl());
				jsonObject.put("localVoiceUrl",info.getLocalVoiceUrl());
				jsonObject.put("serviceImageOriginalURL",info.getServiceImageOriginalURL());
				jsonObject.put("localImageOriginalURL",info.getLocalImageOriginalURL());
				jsonObject.put("seconds", info.getSeconds());
				jsonArray.put(jsonObject);
			}
			String msg = jsonArray.toString();
			// The file name carries the login user's ID, so each account reads and writes its own
			// entries.
			SharedPreferences sp = context.getSharedPreferences(GROUP_ASSISTANT+AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(GROUP_ASSISTANT, msg);
			// commit writes synchronously before returning.
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void getGroupAssistantFromSharedPreferences(Context context) {
		try {
			SharedPreferences sp = context.getSharedPreferences(GROUP_ASSISTANT+AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			// With nothing stored the default is an empty string, which the JSONArray constructor
			// rejects, so a first load ends in the catch block and leaves the static list
			// untouched.
			String msg = sp.getString(GROUP_ASSISTANT, "");
			List<GroupAssistantBaseInfo> tempList = new ArrayList<>();
			JSONArray jsonArray = null;
			jsonArray = new JSONArray(msg);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobj = jsonArray.getJSONObject(i);
				GroupAssistantBaseInfo info = new GroupAssistantBaseInfo();
				// getString and getInt throw when a key is absent, which abandons the whole load.
				// Only timeStamp and the URL keys are optional; timeStamp defaults to 0, the two
				// original URLs to an empty string and the image and voice URLs to null.
				info.setContent(jsonobj.getString("content"));
				info.setCount(jsonobj.getInt("count"));
				info.setDate(jsonobj.getString("date"));
				info.setTimeStamp(jsonobj.optLong("timeStamp"));
				info.setId(jsonobj.getString("id"));
				info.setNicknames(jsonobj.getString("nicknames"));
				info.setUserids(jsonobj.getString("userids"));
				info.setServerImageUrl(jsonobj.optString("serverImageUrl", null));
				info.setLocalImageUIrl(jsonobj.optString("localImageUIrl", null));
				info.setServerVoiceUrl(jsonobj.optString("serverVoiceUrl", null));
				info.setLocalVoiceUrl(jsonobj.optString("localVoiceUrl", null));
				info.setSeconds(jsonobj.getInt("seconds"));
				info.setLocalImageOriginalURL(jsonobj.optString("localImageOriginalURL"));
				info.setServiceImageOriginalURL(jsonobj.optString("serviceImageOriginalURL"));
				tempList.add(info);
			}
			// A stored empty array ("[]") also leaves the current list in place rather than
			// clearing it.
			if (tempList.size() > 0) {
				GroupAssistantStorage.setGroupAssistantBaseInfos(tempList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
