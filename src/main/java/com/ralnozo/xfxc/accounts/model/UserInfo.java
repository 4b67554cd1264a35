/*
 * Holds one user's profile, login tokens and UI flags, and supports name search and sorting.
 * Setting the nickname also derives a space-free pinyin spelling and a sort key through
 * PinyinUtils. isContainSimilar matches filters against the nickname and that spelling, and the
 * static comparator orders users by the sort key. cloneLoginUser builds a new instance by passing
 * each value through the setters.
 */
package com.ralnozo.xfxc.accounts.model;

import android.annotation.SuppressLint;

import com.ralnozo.xfxc.util.PinyinUtils;

import java.util.Comparator;

public class UserInfo {
	private String ID = "";
	private int display;
	/**
	 * Starts at -1 until setGender is called.
	 */
	private int gender = -1;
	private String nickName = "";
	private String remark;// 备注
	private String headImg = "";// 头像
	private String localHeadImg="";
	/**
	 * Null until setNickName or setSortKey runs, and the comparator depends on it.
	 */
	private String sortKey;// 排序标志
	private String signature;// 个性签名
	private String loginName;// 登录名
	private String loginToken = "";// 登录token
	private String socketToken = "";
	private boolean isFriend = false;
	private boolean isSelectGroup = false;// 是否选中
	private String pinYinName="";
	
	public int getDisplay() {
		return display;
	}
	public void setDisplay(int display) {
		this.display = display;
	}
	public String getID() {
		return ID;
	}
	public void setID(String id) {
		this.ID = id;
	}
	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
		// The pinyin spelling and sort key are recomputed on every nickname change. If PinyinUtils
		// throws, the nickname is still stored but both derived fields keep their previous values.
		try {
			 setPinYinName(PinyinUtils.cn2Spell(nickName));
			 sortKey = PinyinUtils.getAlpha(nickName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getServiceHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public String getSortKey() {
		return sortKey;
	}
	public void setSortKey(String firstLetter) {
		this.sortKey = firstLetter;
	}

	public String getLocalHeadImg() {
		return localHeadImg;
	}
	public void setLocalHeadImg(String localHeadImg) {
		this.localHeadImg = localHeadImg;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getLoginToken() {
		return loginToken;
	}
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public boolean isFriend() {
		return isFriend;
	}
	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
	public boolean isSelectGroup() {
		return isSelectGroup;
	}
	public void setSelectGroup(boolean isSelectGroup) {
		this.isSelectGroup = isSelectGroup;
	}

	public String getPinYinName() {
		return pinYinName;
	}
	public void setPinYinName(String pinYinName) {
		try {
			// All spaces are stripped so that a spelling typed without gaps can match. A null
			// argument throws here, is caught, and null is then stored.
			pinYinName = pinYinName.replaceAll(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pinYinName = pinYinName;
	}
	public String getSocketToken() {
		return socketToken;
	}
	public void setSocketToken(String socketToken) {
		this.socketToken = socketToken;
	}
	
	public UserInfo cloneLoginUser(){
		UserInfo tmpUserInfo = new UserInfo();
		try {
			tmpUserInfo.setFriend(isFriend);
			tmpUserInfo.setGender(gender);
			tmpUserInfo.setHeadImg(headImg);
			tmpUserInfo.setID(ID);
			tmpUserInfo.setLocalHeadImg(localHeadImg);
			tmpUserInfo.setLoginName(loginName);
			tmpUserInfo.setLoginToken(loginToken);
			// setNickName recomputes the pinyin and sort key here, but the setSortKey call below
			// then overwrites that sort key with this instance's current one.
			tmpUserInfo.setNickName(nickName);
			tmpUserInfo.setRemark(remark);
			tmpUserInfo.setDisplay(display);
			tmpUserInfo.setSelectGroup(isSelectGroup);
			tmpUserInfo.setSignature(signature);
			tmpUserInfo.setSortKey(sortKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpUserInfo;
	}
	
	
	/**
	 * 用类似的名字来搜索
	 */
	@SuppressLint("DefaultLocale")
	public boolean isContainSimilar(String filterMsg){
		try {
			// Spaces are removed from the filter first, so "a b" becomes "ab". A null filter
			// throws, is caught, and the method returns false.
			filterMsg = filterMsg.replaceAll(" ", "");
			// A match is any substring hit in the raw nickname, in the nickname without spaces, or
			// in the pinyin spelling as stored, upper-cased or lower-cased.
			if(nickName.contains(filterMsg) || nickName.replaceAll(" ", "").contains(filterMsg) || pinYinName.contains(filterMsg) 
					|| pinYinName.toUpperCase().contains(filterMsg) || pinYinName.toLowerCase().contains(filterMsg)){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	 public static Comparator<UserInfo> comparator = new Comparator<UserInfo>() {  
	        @Override
	        public int compare(UserInfo m, UserInfo n) {  
	        	try {
	    			// Sort keys are ordered with plain String.compareTo. If either user's key is
	    			// null the call throws, is caught, and the pair is treated as equal.
	    			return m.getSortKey().compareTo(n.getSortKey());
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    		return 0;
	        }  
	    };
}
