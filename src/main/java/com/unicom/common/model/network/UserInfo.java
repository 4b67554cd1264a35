/*
 * Holds the user profile as serializable strings: nickname, sex, photo, channel, charge flag and
 * province, plus a secret code and its expiry. It shares most fields with UserInfoItem but adds
 * secretCode and lacks phone, and its nickname uses a different JSON key.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 本地保存的 用户信息
 */
public class UserInfo implements Serializable {
	/**
	 * Read from "nick_name" here, whereas UserInfoItem uses "nickName", so JSON written for one
	 * class does not fill this field in the other.
	 */
	@SerializedName("nick_name")
	private String nickName;
	private String sex;
	private String userHeadPhoto;
	private String userChannel;
	private String isCharge; //是否收费用户
	private String province; //省code
	private String cdnType; //过时字段
	/**
	 * Unannotated, so its JSON key is "stream_free_alert", the same key that UserInfoItem maps
	 * onto streamFreeAlert.
	 */
	private String stream_free_alert;
	private String secretCode; // 密令的校验码
	private String expired; // 密令的最后失效时间

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickname) {
		this.nickName = nickname;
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

	@Deprecated
	public String getCdnType() {
		return cdnType;
	}

	public void setCdnType(String cdnType) {
		this.cdnType = cdnType;
	}

	public String getStreamFreeAlert() {
		return stream_free_alert;
	}

	public void setStreamFreeAlert(String stream_free_alert) {
		this.stream_free_alert = stream_free_alert;
	}

	public String getSecretCode() {
		return secretCode;
	}

	public void setSecretCode(String secretCode) {
		this.secretCode = secretCode;
	}

	public String getExpired() {
		return expired;
	}

	public void setExpired(String expired) {
		this.expired = expired;
	}
}
