/*
 * Holds one searchable group-chat or friend entry and decides whether a typed query matches it.
 * The query, with its spaces removed, matches if it appears in the nickname as is or de-spaced. It
 * also matches if it appears in the stored pinyin as is, upper-cased or lower-cased, or if any
 * member user's own check accepts it. The setters only store values, except that the pinyin setter
 * strips spaces first.
 */
package com.ralnozo.xfxc.search;

import android.annotation.SuppressLint;

import com.ralnozo.xfxc.accounts.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的群聊或个人的基本信息
 */
public class SearchBaseInfo  {
	
	//  共用属性----------------------------------------------------------------------------
	private boolean isSelect ; 				//当前是否被选中
	private boolean isGroupChat ;			//true 代表群聊，false代表个人聊天
	private String id ;						//用户空间id，或群聊id
	private String nickname ;				//昵称
	private String localHeadPhotoUrl;         //用户或群聊的头像路径
	private String serverHeadPhotoUrl;        //用户或群聊的头像 服务器路径
	
	//  群聊单独属性----------------------------------------------------------------------------
	private  String memberIDs ;						//群聊用户空间id列表
	//  群聊单独属性----------------------------------------------------------------------------
	private  List<UserInfo> memberUsers = new ArrayList<UserInfo>();						//群聊内的成员集合
	
	private  String  pinYinName = "";		//用户名的拼音形式，已去掉空格
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getLocalHeadPhotoUrl() {
		return localHeadPhotoUrl;
	}
	public void setLocalHeadPhotoUrl(String localHeadPhotoUrl) {
		this.localHeadPhotoUrl = localHeadPhotoUrl;
	}
	public String getServerHeadPhotoUrl() {
		return serverHeadPhotoUrl;
	}
	public void setServerHeadPhotoUrl(String serverHeadPhotoUrl) {
		this.serverHeadPhotoUrl = serverHeadPhotoUrl;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public boolean isGroupChat() {
		return isGroupChat;
	}
	public void setGroupChat(boolean isGroupChat) {
		this.isGroupChat = isGroupChat;
	}
	public String getMemberIDs() {
		return memberIDs;
	}
	public void setMemberIDs(String memberIDs) {
		this.memberIDs = memberIDs;
	}
	public String getPinYinName() {
		return pinYinName;
	}
	public void setPinYinName(String pinYinName) {
		// A null argument throws inside the try; the exception is printed and null is then stored
		// as the pinyin.
		try {
			pinYinName =	pinYinName.replaceAll(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pinYinName = pinYinName;
	}
	public List<UserInfo> getMemberUsers() {
		return memberUsers;
	}
	public void setMemberUsers(List<UserInfo> memberUsers) {
		this .memberUsers = memberUsers;
	}
	
	
	/**
	 * 判断是否是一个相似的
	 */
	@SuppressLint("DefaultLocale")
	public boolean isContainSimilar(String serachNickName ){
		try {
			// Only spaces are removed from the query, not case: pinyin "zhangsan" matches "zhang"
			// directly and "ZHANG" through the upper-cased copy, but "Zhang" matches none of the
			// three pinyin forms.
			serachNickName	=	serachNickName.replaceAll(" ", "");
			// A null nickname throws here, and the catch makes the method return false without
			// checking pinyin or members.
			if(nickname.contains(serachNickName)){
				return true;
			}
			if(nickname.replaceAll(" ", "").contains(serachNickName)){
				return true;
			}
			if(pinYinName.contains(serachNickName)){
				return true;
			}
			if(pinYinName.toUpperCase().contains(serachNickName)){
				return true;
			}
			if(pinYinName.toLowerCase().contains(serachNickName)){
				return true;
			}
			// Members are consulted only after every name check fails, and the first member whose
			// own check matches makes the whole entry match.
			if(memberUsers != null && memberUsers.size() > 0 ){
				for (int i = 0; i < memberUsers.size(); i++) {
					UserInfo userInfo = memberUsers.get(i);
					if(userInfo.isContainSimilar(serachNickName)){
						return true ;
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
}
