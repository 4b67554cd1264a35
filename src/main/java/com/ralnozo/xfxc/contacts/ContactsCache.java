/*
 * Keeps the company contact list and the server's last-change timestamp in static fields, mirrors
 * both in per-user SharedPreferences files, and refreshes them from the server. isNeedsyncTime
 * asks the server for its timestamp and stores it when it differs from the held one.
 * syncContractList then downloads the list, replaces the static list and saves it as a JSON array,
 * and getContractFromSharedPreferences restores that array later. Every file name is a fixed
 * prefix plus the logged-in user's ID, so each persistent call needs AccountSession to have a
 * login user. Every failure is caught and printed, never thrown.
 */
package com.ralnozo.xfxc.contacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralnozo.network.ApiClient;
import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.contacts.model.Contact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * Contact Data 
 *
 */
public class ContactsCache {
	/**
	 * Shared by all callers and starts empty; it is replaced as a whole by the setter, a restore
	 * or a sync, never edited in place.
	 */
	private static List<Contact> companyContactBaseInfos = new ArrayList<Contact>();
	/**
	 * Serves both as the preference file name prefix and as the key inside that file.
	 */
	private static final String COMPANY_CONTRACT_UPDATE_TIME = "companycontractupdatetime";
	private static final String COMPANY_CONTRACT = "companycontract";
	/**
	 * Held server timestamp; 0 means none is known yet, so the next isNeedsyncTime call reports a
	 * sync unless the server also answers 0.
	 */
	private static long updateTime = 0;
	
	/** get companyContact list model **/
	public static List<Contact> getCompanyContactBaseInfos() {
		return companyContactBaseInfos;
	}
	
	/** set companyContact list model **/
	public static void setCompanyContactBaseInfos(
			List<Contact> companyContactBaseInfos) {
		// Stores the given reference as is; saveContractToSharedPreferences later writes whatever
		// list this holds.
		ContactsCache.companyContactBaseInfos = companyContactBaseInfos;
	}
    /**  get contacts update Time**/
	public static long getUpdateTime() {
		return updateTime;
	}
    /**  set contacts update Time**/
	public static void setUpdateTime(long updateTime) {
		ContactsCache.updateTime = updateTime;
	}
	
	/** Save Contacts update Time to SharedPreferences**/
	public static void saveTimeToSharedPreferences(long updateTime,Context context){
		try{
			// For a user whose ID is 42 this opens the file "companycontractupdatetime42", so each
			// account keeps its own timestamp.
			SharedPreferences preferences = context.getSharedPreferences(COMPANY_CONTRACT_UPDATE_TIME 
					+ AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(COMPANY_CONTRACT_UPDATE_TIME, updateTime);
			// commit writes synchronously, so the value is on disk before this method returns.
			editor.commit();
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/** get SharedPreferences Contacts update Time **/
	public static long getTimeFromSharedPreferences(Context context){
	 long mUpdateTime = 0;
		try{
			SharedPreferences preferences = context.getSharedPreferences(COMPANY_CONTRACT_UPDATE_TIME 
					+ AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			// Returns 0 when nothing has been saved yet for this user.
			mUpdateTime = preferences.getLong(COMPANY_CONTRACT_UPDATE_TIME, 0);
			// Also loads the static field, so a later isNeedsyncTime compares the server against
			// the saved value. If the lookup throws, the field is left unchanged and 0 is
			// returned.
			updateTime = mUpdateTime;
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return mUpdateTime;
	}
	
	/***  Save Contact List data List to SharedPreferences **/
	public static void saveContractToSharedPreferences(Context context){
		try{
			JSONArray jsonArray = new JSONArray();
			// Writes sixteen fields per contact. The key names must match those read back in
			// getContractFromSharedPreferences, and the local image path is not among them.
			for(Contact baseInfo : companyContactBaseInfos){
				JSONObject  jsonObject = new JSONObject();
				jsonObject.put("id",baseInfo.getId());
				jsonObject.put("serverimg",baseInfo.getServerimg());
				jsonObject.put("company",baseInfo.getCompany());
				jsonObject.put("departname",baseInfo.getDepartname());
				jsonObject.put("departCount",baseInfo.getDepartCount());
				jsonObject.put("userid",baseInfo.getUserid());
				jsonObject.put("position",baseInfo.getPosition());
				jsonObject.put("subdate",baseInfo.getSubdate());
				jsonObject.put("fixed",baseInfo.getFixed());
				jsonObject.put("phone",baseInfo.getPhone());
				jsonObject.put("nickname",baseInfo.getNickname());
				jsonObject.put("mail",baseInfo.getMail());
				jsonObject.put("letter",baseInfo.getLetter());
				jsonObject.put("treeID",baseInfo.getTreeID());
				jsonObject.put("remark",baseInfo.getRemark());
				jsonObject.put("seq",baseInfo.getSeq());
				jsonArray.put(jsonObject);
			}
			// The whole list is stored as one string under a single key.
			String result = jsonArray.toString();
			SharedPreferences preferences = context.getSharedPreferences(COMPANY_CONTRACT 
					+ AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(COMPANY_CONTRACT, result);
			editor.commit();
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/** get SharedPreferences Contact List data List  **/
	public static void getContractFromSharedPreferences(Context context){
		try{
			SharedPreferences preferences = context.getSharedPreferences(COMPANY_CONTRACT 
					+ AccountSession.getLoginUser().getID(), Context.MODE_PRIVATE);
			// With nothing saved, the empty default makes the JSONArray constructor throw, so
			// control goes to the catch and the in-memory list stays as it was.
			String result = preferences.getString(COMPANY_CONTRACT, "");
			List<Contact> baseInfos = new ArrayList<Contact>();
			JSONArray jsonArray = new JSONArray(result);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject  jsonObject = jsonArray.getJSONObject(i);
				Contact baseInfo = new Contact();
				// getString and getInt throw on a missing key, so one incomplete entry aborts the
				// whole restore and keeps the current list.
				baseInfo.setCompany(jsonObject.getString("company"));
				baseInfo.setDepartCount(jsonObject.getInt("departCount"));
				baseInfo.setDepartname(jsonObject.getString("departname"));
				baseInfo.setFixed(jsonObject.getString("fixed"));
				baseInfo.setId(jsonObject.getString("id"));
				baseInfo.setLetter(jsonObject.getString("letter"));
				baseInfo.setMail(jsonObject.getString("mail"));
				baseInfo.setNickname(jsonObject.getString("nickname"));
				baseInfo.setPhone(jsonObject.getString("phone"));
				baseInfo.setPosition(jsonObject.getString("position"));
				baseInfo.setRemark(jsonObject.getString("remark"));
				baseInfo.setSeq(jsonObject.getInt("seq"));
				baseInfo.setServerimg(jsonObject.getString("serverimg"));
				baseInfo.setSubdate(jsonObject.getString("subdate"));
				baseInfo.setTreeID(jsonObject.getString("treeID"));
				baseInfo.setUserid(jsonObject.getInt("userid"));
				baseInfos.add(baseInfo);
			}
			// A saved empty array does not clear the in-memory list; only a non-empty restore
			// replaces it.
			if(baseInfos.size()>0){
				companyContactBaseInfos = baseInfos;
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	/*****  Whether need synchronize contact list update Time **/
	public static boolean isNeedsyncTime(Context context){
		boolean isNeed = false;
		try{
			String result = ApiClient.sendUrl("Home/GetContactUpTimestamp?tableName=T_U_Contacts");
			if(!TextUtils.isEmpty(result)){
				// A reply that is not a decimal number throws here, is caught, and the method
				// returns false.
				long newUpdateTime = Long.valueOf(result);
				// Any difference, not only a larger value, counts as a change. For example, held 0
				// and server 1500 gives true and stores 1500; a second call that still gets 1500
				// gives false.
				if(newUpdateTime != updateTime){
					isNeed = true;
					// The new timestamp is recorded before the list is fetched; syncContractList
					// sets it back to 0 on failure so the next check asks again.
					updateTime = newUpdateTime;
					saveTimeToSharedPreferences(updateTime, context);
				}
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
		return isNeed;
	}
	
	/*****  synchronized contact list  **/
	public static void syncContractList(Context context){
		try{
			String result = ApiClient.sendUrl("Chat/GetContactInfo?uid="+AccountSession.getLoginUser().getID());
			// An empty reply keeps the current list and resets the stored time to 0.
			if(!TextUtils.isEmpty(result)){
				JSONObject jsonObject = new JSONObject(result);
				// A reply without a "list" array throws and goes to the catch below, which resets
				// the timestamp.
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				List<Contact> baseInfos = new ArrayList<Contact>();
				if(jsonArray.length()>0){
					for(int i=0;i<jsonArray.length();i++){
						JSONObject  jObject = jsonArray.getJSONObject(i);
						Contact baseInfo = new Contact();
						// The server's key names differ from the saved ones: "con", "department",
						// "tel", "img", "t_U_Contacts_Tree_id" and "t_U_User_id" map to
						// departCount, departname, fixed, serverimg, treeID and userid.
						baseInfo.setCompany(jObject.getString("company"));
						baseInfo.setDepartCount(jObject.getInt("con"));
						baseInfo.setDepartname(jObject.getString("department"));
						baseInfo.setFixed(jObject.getString("tel"));
						baseInfo.setId(jObject.getString("id"));
						baseInfo.setLetter(jObject.getString("letter"));
						baseInfo.setMail(jObject.getString("mail"));
						baseInfo.setNickname(jObject.getString("nickname"));
						baseInfo.setPhone(jObject.getString("phone"));
						baseInfo.setPosition(jObject.getString("position"));
						baseInfo.setRemark(jObject.getString("remark"));
						baseInfo.setSeq(jObject.getInt("seq"));
						baseInfo.setServerimg(jObject.getString("img"));
						baseInfo.setSubdate(jObject.getString("subdate"));
						baseInfo.setTreeID(jObject.getString("t_U_Contacts_Tree_id"));
						baseInfo.setUserid(jObject.getInt("t_U_User_id"));
						baseInfos.add(baseInfo);
					}
				}
				// Unlike a restore, an empty server list does replace the cached list, and that
				// empty list is saved.
				ContactsCache.setCompanyContactBaseInfos(baseInfos);
				saveContractToSharedPreferences(context);
			}else{
				updateTime = 0;
				saveTimeToSharedPreferences(updateTime, context);
			}
		}catch(Exception exception){
			// A stored 0 differs from any non-zero server timestamp, so the next isNeedsyncTime
			// reports that another sync is needed.
			updateTime = 0;
			saveTimeToSharedPreferences(updateTime, context);
			exception.printStackTrace();
		}
	}
}
