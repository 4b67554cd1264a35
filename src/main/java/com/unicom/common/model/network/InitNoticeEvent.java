/*
 * Holds the notice switches: privilege, live, replay, menu, product and text. Each is a String
 * keyed in snake_case.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InitNoticeEvent implements Serializable {
	
	/**
	 * The fixed ID keeps serialized copies readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * privilege_notice is declared before the other fields, but declaration order does not affect
	 * key mapping.
	 */
	@SerializedName("privilege_notice")
	private String privilegeNotice;

	public String getPrivilegeNotice() {
		return privilegeNotice;
	}

	public void setPrivilegeNotice(String privilegeNotice) {
		this.privilegeNotice = privilegeNotice;
	}

	/**
	 * The switches are Strings, not booleans, so a missing key reads as null rather than false.
	 */
	@SerializedName("live_notice")
	private String liveNotice;//直播通知开关

	@SerializedName("program_notice")
	private String programNotice;//回看通知开关

	@SerializedName("menu_notice")
	private String menuNotice;//菜单通知开关
	
	/**
	 * product_notice has no explanatory comment, unlike its siblings; it maps the same way.
	 */
	@SerializedName("product_notice")
	private String productNotice;
	
	@SerializedName("text_notice")
	private String textNotice; //文字开关

	public String getLiveNotice() {
		return liveNotice;
	}

	public void setLiveNotice(String liveNotice) {
		this.liveNotice = liveNotice;
	}

	public String getProgramNotice() {
		return programNotice;
	}

	public void setProgramNotice(String programNotice) {
		this.programNotice = programNotice;
	}

	public String getMenuNotice() {
		return menuNotice;
	}

	public void setMenuNotice(String menuNotice) {
		this.menuNotice = menuNotice;
	}

	public String getProductNotice() {
		return productNotice;
	}

	public void setProductNotice(String productNotice) {
		this.productNotice = productNotice;
	}

	public String getTextNotice() {
		return textNotice;
	}

	public void setTextNotice(String textNotice) {
		this.textNotice = textNotice;
	}
}
