/*
 * Holds one group's profile and its members, with setMemberUsers also deriving a comma-separated
 * ID string of every member except the logged-in user. Lookups over the member list are linear
 * scans, and any exception inside them is printed and swallowed rather than thrown.
 */
package com.ralnozo.xfxc.group.items;

import java.util.ArrayList;
import java.util.List;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.accounts.model.UserInfo;

public class GroupBaseInfo {
	private String id = "";
	private String groupNum = "";
	private String nickName = "";
	private String serverHeadImg = "";
	private String localHeadImg = "";
	private String signature = "";
	private int maxPeople = 100;
	private String groupMainID = "";
	private String remark = "";
	/**
	 * Normally derived by setMemberUsers; setMemberIDs writes it directly without touching
	 * memberUsers, so the two can differ.
	 */
	private String memberIDs = "";
	private List<UserInfo> memberUsers = new ArrayList<UserInfo>();
	private int gtype = 0;
	private boolean isNotDisturb = false;
	

	public boolean isNotDisturb() {
		return isNotDisturb;
	}
	public void setNotDisturb(boolean isNotDisturb) {
		this.isNotDisturb = isNotDisturb;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroupNum() {
		return groupNum;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getServerHeadImg() {
		return serverHeadImg;
	}
	public void setServerHeadImg(String serverHeadImg) {
		this.serverHeadImg = serverHeadImg;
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
	public int getMaxPeople() {
		return maxPeople;
	}
	public void setMaxPeople(int maxPeople) {
		this.maxPeople = maxPeople;
	}
	public String getGroupMainID() {
		return groupMainID;
	}
	public void setGroupMainID(String groupMainID) {
		this.groupMainID = groupMainID;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getMemberIDs() {
		return memberIDs;
	}
	public void setMemberIDs(String memberIDs) {
		this.memberIDs = memberIDs;
	}
	public List<UserInfo> getMemberUsers() {
		return memberUsers;
	}
	/**
	 * Returns a new list of the members whose display value is 0; the stored list itself is not
	 * filtered.
	 */
	public List<UserInfo> getVisiableMemberUsers() {
		List<UserInfo> tempList = new ArrayList<>();
		try {
			for (int i=0; i<memberUsers.size(); i++) {
				if (memberUsers.get(i).getDisplay() == 0) {
					tempList.add(memberUsers.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tempList;
	}
	public void setMemberUsers(List<UserInfo> memberList) {
		try {
			String ids = "";
			for(int i=0; i<memberList.size(); i++) {
				// Skips the logged-in user and prefixes every other ID with a comma, e.g. members
				// A, self, B give ",A,B".
				ids = memberList.get(i).getID().equals(AccountSession.getLoginUser().getID())?ids:(ids+","+memberList.get(i).getID());
			}
			// Removing the first comma turns ",A,B" into "A,B"; an empty or self-only list yields
			// an empty string. If the loop throws, memberIDs keeps its old value.
			memberIDs = ids.replaceFirst(",", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs even when deriving the IDs failed, and keeps the caller's list itself, so later
		// edits to that list show here.
		this.memberUsers = memberList;
	}
	
	/**
	 * Returns the first member whose ID equals uid, or null when none does; a null uid throws
	 * inside the try and also ends in null.
	 */
	public UserInfo getMemberUserFromID(String uid) {
		try {
			for (int i = 0; i < memberUsers.size(); i++) {
				if (uid.equals(memberUsers.get(i).getID())) {
					return memberUsers.get(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int getGtype() {
		return gtype;
	}
	public void setGtype(int gtype) {
		this.gtype = gtype;
	}
}
