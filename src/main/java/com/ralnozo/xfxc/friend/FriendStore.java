/*
 * Keeps the current account's friend list in one static, process-wide list and offers lookups,
 * additions and removals by user ID, each done as a linear scan. Most readers and writers are
 * synchronized on the FriendStore class, so they share one lock. The list can be swapped wholesale
 * with setFriendUsers, or saved to and restored from a SharedPreferences file named after the
 * logged-in account's ID, so both save and load need AccountSession to already hold a logged-in
 * user.
 */
package com.ralnozo.xfxc.friend;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendStore {

	public static boolean isNeedRefresh=true;
	
	/**
	 * Shared by every static method: setFriendUsers and getFriendFromSharedPreferences replace the
	 * reference, while addFriendUser and deleteFriend change it in place.
	 */
	private static List<UserInfo> friendUsers = new ArrayList<UserInfo>(); // 好友列表
	
	public synchronized static List<UserInfo> getFriendUsers()
	{
		// Hands out the live list rather than a copy, so callers see later additions and removals.
		return friendUsers;
	}
	
	//获取可见的村民
	public synchronized static List<UserInfo> getVisiableFriendUsers()
	{
		// A new list holding only entries whose display value is 0, but the UserInfo objects in it
		// are the stored ones.
		List<UserInfo> list = new ArrayList<UserInfo>();
		try
		{
			for(int i=0;i<friendUsers.size();i++)
			{
				if(friendUsers.get(i).getDisplay() == 0)
				{
					list.add(friendUsers.get(i));		
				}
			}
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
			
		}
		return list;
	}
	
	//改变引用
	public static List<UserInfo> getCloneFriendUsers()
	{
			// Applies the same display == 0 filter as getVisiableFriendUsers, but stores the
			// result of cloneLoginUser for each kept entry instead of the stored object.
			List<UserInfo> list = new ArrayList<UserInfo>();
			try
			{
				for(int i=0;i<friendUsers.size();i++)
				{
					if(friendUsers.get(i).getDisplay() == 0)
					{
						list.add(friendUsers.get(i).cloneLoginUser());
					}
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			return list;
	}
	
	public synchronized static void setFriendUsers(List<UserInfo> ids)
	{
		// Keeps the caller's list itself, so later changes the caller makes to it show up here.
		friendUsers = ids;
	}
	
	public synchronized static void addFriendUser(UserInfo uid)
	{
		try
		{
			// Duplicates are found by ID only; if a user with the same ID exists, the new object
			// is dropped and the stored one keeps its old fields.
			boolean isExist = false;
			for(int i=0;i<friendUsers.size();i++)
			{
				if(uid.getID().equals(friendUsers.get(i).getID()))
				{
					isExist = true;
					break;
				}
			}
			
			if(!isExist)
				friendUsers.add(uid);
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public synchronized static UserInfo getFriendUser(String uid)
	{
		try
		{
			for(int i=0;i<friendUsers.size();i++)
			{
				// Returns null when no entry matches the given ID.
				if(uid.equals(friendUsers.get(i).getID()))
					return friendUsers.get(i);
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	public static void deleteFriend(String friendId)
	{
		try
		{
			// Only the first entry with a matching ID is removed; index stays -1 when none
			// matches, and the list is left as it was.
			int index = -1;
			for(int i=0;i<friendUsers.size();i++)
			{
				if(friendId.equals(friendUsers.get(i).getID()))
				{
					index = i;
					break;
				}
			}
			
			if(index >= 0)
				friendUsers.remove(index);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	//判断是否是好友
	public static boolean isFriend(String friendId)
	{
		try
		{
			for(int i=0;i<friendUsers.size();i++)
			{
				if(friendId.equals(friendUsers.get(i).getID()))
				{
					return true;
				}
			}
			
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return false;
	}
	
	//从好友里面取到昵称
	public static String getNickNameFromFriends(String uid)
	{
		try
		{
			for(int i=0;i<friendUsers.size();i++)
			{
				// When no friend matches, the given ID itself is returned, so an unknown ID "123"
				// comes back as "123".
				if(uid.equals(friendUsers.get(i).getID()))
				{
					uid = friendUsers.get(i).getNickName();
					break;
				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return uid;
	}
	
	private static final String FRIENDS = "friends";
	
	public static void saveFriendToSharedPreferences(Context context)
	{
		try
		{
			JSONArray jar = new JSONArray();
			// Each friend becomes one JSON object; headImg is written from getServiceHeadImg and
			// read back through setHeadImg on load.
			for(UserInfo loginUser : friendUsers)
			{
				JSONObject jo = new JSONObject();
				jo.put("ID", loginUser.getID());
				jo.put("gender", loginUser.getGender());
				jo.put("loginName", loginUser.getLoginName());
				jo.put("nickName", loginUser.getNickName());
				jo.put("remark", loginUser.getRemark());
				jo.put("display", loginUser.getDisplay());
				jo.put("headImg", loginUser.getServiceHeadImg());	
				jo.put("localHeadImg", loginUser.getLocalHeadImg());
				jo.put("sortKey", loginUser.getSortKey());
				jo.put("signature", loginUser.getSignature());
				jo.put("loginToken", loginUser.getLoginToken());
				jo.put("pinYinName", loginUser.getPinYinName());
				jar.put(jo);
			}
			String json = jar.toString();
			// Appending the logged-in user's ID to "friends" gives each account on the device its
			// own preferences file; the JSON text is stored under the key "friends".
			SharedPreferences sp = context.getSharedPreferences(FRIENDS+AccountSession.getLoginUser().getID(),Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(FRIENDS, json);
			editor.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void getFriendFromSharedPreferences(Context context)
	{
		try
		{
			SharedPreferences sp = context.getSharedPreferences(FRIENDS+AccountSession.getLoginUser().getID(),Context.MODE_PRIVATE);
			// With nothing saved the default is an empty string, which JSONArray rejects by
			// throwing, so the catch leaves the current list unchanged.
			String json = sp.getString(FRIENDS, "");
			List<UserInfo> users = new ArrayList<>();
			JSONArray jar = new JSONArray(json);
			for (int i = 0; i < jar.length(); i++) 
			{
				JSONObject jo = jar.getJSONObject(i);
				UserInfo loginUser = new UserInfo();
				// Every field but display is read with a getter that throws when the key is
				// missing, which aborts the whole load; display uses optInt and falls back to 0,
				// the visible value.
				loginUser.setGender(jo.getInt("gender"));
				loginUser.setHeadImg(jo.getString("headImg"));
				loginUser.setID(jo.getString("ID"));
				loginUser.setLocalHeadImg(jo.getString("localHeadImg"));
				loginUser.setLoginName(jo.getString("loginName"));
				loginUser.setLoginToken(jo.getString("loginToken"));
				loginUser.setNickName(jo.getString("nickName"));
				loginUser.setPinYinName(jo.getString("pinYinName"));
				loginUser.setRemark(jo.getString("remark"));
				loginUser.setDisplay(jo.optInt("display"));
				loginUser.setSignature(jo.getString("signature"));
				loginUser.setSortKey(jo.getString("sortKey"));
				users.add(loginUser);
			}
			// An empty saved array leaves the in-memory list alone rather than clearing it.
			if(users.size() > 0)
				FriendStore.friendUsers = users;
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
