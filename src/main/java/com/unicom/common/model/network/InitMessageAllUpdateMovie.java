/*
 * Pairs a notice key with the list of update items shown under it.
 */
package com.unicom.common.model.network;

import java.io.Serializable;
import java.util.ArrayList;

public class InitMessageAllUpdateMovie implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String noticeKey;
	
	/**
	 * The list starts empty, so a new instance returns a non-null list until the setter replaces
	 * it.
	 */
	private ArrayList<InitMovieUpdateItem> noticeDatas = new ArrayList<InitMovieUpdateItem>();

	public ArrayList<InitMovieUpdateItem> getNoticeDatas() {
		return noticeDatas;
	}

	public void setNoticeDatas(ArrayList<InitMovieUpdateItem> noticeDatas) {
		this.noticeDatas = noticeDatas;
	}

	public String getNoticeKey() {
		return noticeKey;
	}

	public void setNoticeKey(String noticeKey) {
		this.noticeKey = noticeKey;
	}
	

}
