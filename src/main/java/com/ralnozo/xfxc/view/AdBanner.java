/*
 * Holds one advertising banner's fields and turns them into a link. parseUrl starts from asm_URl
 * and, when asmt_Params holds a non-empty JSON array and AccountSession reports a logged-in user,
 * appends one query parameter per array element. The element's "key" becomes the parameter name,
 * and its "value" picks which field of the logged-in user supplies the value.
 */
package com.ralnozo.xfxc.view;

import android.text.TextUtils;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBanner {
	
	private int asm_Type;
	
	/** 跳转地址 */
	private String asm_URl;
	
	/** 名称 */
	private String asmt_Title;
	
	/** 轮播时间 */
	private int asmt_Times;
	
	/** 是否浏览器进入 */
	private int asmt_IsBrowser;
	
	/** 要传递的参数（跳转的地址）_JSon字符串 */
	private String asmt_Params;
	
	private String asm_Add;
	
	/** 公司ID */
	private int asm_ComID;

	public String getAsmt_Title() {
		return asmt_Title;
	}

	public void setAsmt_Title(String asmt_Title) {
		this.asmt_Title = asmt_Title;
	}

	public int getAsmt_Times() {
		return asmt_Times;
	}

	public void setAsmt_Times(int asmt_Times) {
		this.asmt_Times = asmt_Times;
	}

	public int getAsmt_IsBrowser() {
		return asmt_IsBrowser;
	}

	public void setAsmt_IsBrowser(int asmt_IsBrowser) {
		this.asmt_IsBrowser = asmt_IsBrowser;
	}

	public String getAsmt_Params() {
		return asmt_Params;
	}

	public void setAsmt_Params(String asmt_Params) {
		this.asmt_Params = asmt_Params;
	}

	public String getAsm_Add() {
		return asm_Add;
	}

	public void setAsm_Add(String asm_Add) {
		this.asm_Add = asm_Add;
	}

	public int getAsm_ComID() {
		return asm_ComID;
	}

	public void setAsm_ComID(int asm_ComID) {
		this.asm_ComID = asm_ComID;
	}

	public int getAsm_Type() {
		return asm_Type;
	}

	public void setAsm_Type(int asm_Type) {
		this.asm_Type = asm_Type;
	}

	public String getAsm_URl() {
		return asm_URl;
	}

	public void setAsm_URl(String asm_URl) {
		this.asm_URl = asm_URl;
	}
	
	/**
	 * Null, empty and the literal text [] all count as no parameters, so parseUrl then returns
	 * asm_URl untouched.
	 */
	public boolean isEmptyParams(){
		return TextUtils.isEmpty(asmt_Params)||asmt_Params.equals("[]");
	}
	
	/**
	 *  根据参数，生成正确的URL
	 */
	public String parseUrl(){
		// url is extended in place, so if an exception stops the loop part-way, the parameters
		// appended so far are still returned.
		String url=asm_URl;
		try {
			if(!isEmptyParams()
					&&AccountSession.isLogin()){
				UserInfo user=AccountSession.getLoginUser();
				JSONArray array=new JSONArray(asmt_Params);
				for(int i=0;i<array.length();i++){
					JSONObject obj=array.getJSONObject(i);
					String temp=obj.optString("value");
					// A value name not matched below leaves key empty, so the parameter is still
					// written, with an empty value.
					String key="";
					if(temp.equals("ID")){
						key = user.getID();
					}else if(temp.equals("Account")){
						key = user.getLoginName();
					}else if(temp.equals("Gender")){
						key = user.getGender()+"";
					}else if(temp.equals("NickName")){
						key = user.getNickName();
					}else if(temp.equals("Remark")){
						key = user.getRemark();
					}else if(temp.equals("HeadImg")){
						key = user.getServiceHeadImg();
					}else if(temp.equals("Signature")){
						key = user.getSignature();
					}else if(temp.equals("Type")){
						key = "Android";
					}else if(temp.equals("Token")){
						key = user.getLoginToken();
					}
					// For params [{"key":"uid","value":"ID"},{"key":"os","value":"Type"}] and base
					// B, this yields B?uid=<encoded ID>&os=Android.
					if(i == 0){
						url+="?";
					}else{
						url+="&";
					}
					// String.valueOf turns a null user field into the text null before it is UTF-8
					// form-encoded, where spaces become +.
					url+=obj.optString("key")+"="+URLEncoder.encode(String.valueOf(key), "UTF-8");
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return url;
	}
	
}
