package com.ralnozo.xfxc.contacts.model;

import android.annotation.SuppressLint;

/**
 * 手机通讯录联系人: one phone number of a contact on the device, as LocalPhoneContactsList reads it
 * from the contacts provider.
 */
public class ContactBean {

	private int contactId;
	private String desplayName;
	private String phoneNum;
	private String sortKey;
	private String pinYinName;

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	/** Strips every space, as UserInfo does. */
	public void setPinYinName(String pinYinName) {
		try {
			pinYinName = pinYinName.replaceAll(" ", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.pinYinName = pinYinName;
	}

	/**
	 * 用类似的名字或号码来搜索: matches the name, its pinyin (in any case) or the phone number.
	 */
	@SuppressLint("DefaultLocale")
	public boolean isContainSimilar(String filterMsg) {
		try {
			filterMsg = filterMsg.replaceAll(" ", "");
			if (desplayName.contains(filterMsg) || desplayName.replaceAll(" ", "").contains(filterMsg)
					|| phoneNum.replaceAll(" ", "").contains(filterMsg) || pinYinName.contains(filterMsg)
					|| pinYinName.toUpperCase().contains(filterMsg.toUpperCase()) || pinYinName.toLowerCase().contains(filterMsg.toLowerCase())) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
