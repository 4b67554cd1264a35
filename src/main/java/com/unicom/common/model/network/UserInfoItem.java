/*
 * Receives user data in which @SerializedName names the keys for nickname, sex, photo and the
 * stream alert, while the other fields map by their own names. Compared with UserInfo it carries
 * phone but no secretCode, and all values stay strings as received.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回的 用户信息
 */
public class UserInfoItem {
	/**
	 * The key is camelCase "nickName", unlike UserInfo's "nick_name". The annotations on nickName,
	 * sex and userHeadPhoto repeat the field names, which keeps those keys fixed even if a naming
	 * policy is set.
	 */
	@SerializedName("nickName")
	private String nickName;
	@SerializedName("sex")
	private String sex;
	@SerializedName("userHeadPhoto")
	private String userHeadPhoto;
	private String userChannel;
	private String phone;
	/**
	 * Same key, "expired", as in UserInfo.
	 */
	private String expired;
	private String isCharge; //是否收费用户
	private String province; //省code
	private String cdnType;
	/**
	 * Maps the snake_case key "stream_free_alert" onto a camelCase field.
	 */
	@SerializedName("stream_free_alert")
	private String streamFreeAlert;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserHeadPhoto() {
		return userHeadPhoto;
	}

	public void setUserHeadPhoto(String userHeadPhoto) {
		this.userHeadPhoto = userHeadPhoto;
	}

	public String getUserChannel() {
		return userChannel;
	}

	public void setUserChannel(String userChannel) {
		this.userChannel = userChannel;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getExpired() {
		return expired;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}

	public String getIsCharge() {
		return isCharge;
	}

	public void setIsCharge(String isCharge) {
		this.isCharge = isCharge;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCdnType() {
		return cdnType;
	}

	public void setCdnType(String cdnType) {
		this.cdnType = cdnType;
	}

	public String getStreamFreeAlert() {
		return streamFreeAlert;
	}

	public void setStreamFreeAlert(String streamFreeAlert) {
		this.streamFreeAlert = streamFreeAlert;
	}
}
