package com.ralnozo.network;

import com.iflytek.wo.wotv.application.WoTvApplication;
import com.iflytek.wo.wotv.module.WoTvEventModule;

import com.ralnozo.xfxc.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's Application: reachable from anywhere through getInstance(), and holder of the chat
 * faces, each a token in the text ("[face01]") with its picture.
 */
public class IMApplication extends WoTvApplication {
	/**
	 * Faces on one page of the face panel; the cell after them is the delete key.
	 */
	public static int NUM = 20;
	private static IMApplication instance;
	private Map<String, Integer> faceMap;

	public static IMApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// the voice search part's crash reporter
		com.iflytek.sunflower.crash.CrashHandler.init(this);
	}

	@Override
	public Class eventClass() {
		return WoTvEventModule.class;
	}

	/**
	 * The faces in panel order: token to drawable.
	 */
	public synchronized Map<String, Integer> getFaceMap() {
		if (faceMap == null) {
			Map<String, Integer> map = new LinkedHashMap<String, Integer>();
			int[] faces = { R.drawable.face01, R.drawable.face02, R.drawable.face03, R.drawable.face04,
					R.drawable.face05, R.drawable.face06, R.drawable.face07, R.drawable.face08, R.drawable.face09,
					R.drawable.face10, R.drawable.face11, R.drawable.face12, R.drawable.face13, R.drawable.face14,
					R.drawable.face15, R.drawable.face16, R.drawable.face17, R.drawable.face18, R.drawable.face19,
					R.drawable.face20, R.drawable.face21, R.drawable.face22, R.drawable.face23, R.drawable.face24,
					R.drawable.face25, R.drawable.face26, R.drawable.face27, R.drawable.face28, R.drawable.face29,
					R.drawable.face30, R.drawable.face31, R.drawable.face32, R.drawable.face33, R.drawable.face34,
					R.drawable.face35, R.drawable.face36, R.drawable.face37, R.drawable.face38, R.drawable.face39,
					R.drawable.face40, R.drawable.face41, R.drawable.face42, R.drawable.face43, R.drawable.face44,
					R.drawable.face45, R.drawable.face46, R.drawable.face47, R.drawable.face48, R.drawable.face49,
					R.drawable.face50, R.drawable.face51, R.drawable.face52, R.drawable.face53, R.drawable.face54,
					R.drawable.face55, R.drawable.face56, R.drawable.face57, R.drawable.face58, R.drawable.face59,
					R.drawable.face60 };
			for (int i = 0; i < faces.length; i++) {
				map.put(String.format("[face%02d]", i + 1), faces[i]);
			}
			faceMap = Collections.unmodifiableMap(map);
		}
		return faceMap;
	}
}
