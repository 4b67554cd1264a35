/*
 * Holds the flash string delivered at initialization.
 */
package com.unicom.common.model.network;

import java.io.Serializable;

/**
 * 初始化获取GIF图片
 */
public class InitAppStartGitImg implements Serializable {

	/**
	 * The fixed ID keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String flash;

	public String getFlash() {
		return flash;
	}

	public void setFlash(String flash) {
		this.flash = flash;
	}

}
