/*
 * Answers text lookups and live-content blocking messages from a JSON list of text entries read
 * through JsonCacheManager. Both methods load that JSON only while cachedTextJson is empty, then
 * reuse it. videoShield also keeps the parsed LIVE_HIDE_COMMAND entries in shieldTexts. clearCache
 * empties both fields, so the next call reads and parses again.
 */
package com.unicom.common.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.model.network.AppTextItem;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TextCacheManager {
	private String cachedTextJson = null;
	private final String logTag = TextCacheManager.class.getSimpleName();
	private JsonCacheManager textStore;
	private Gson gson;
	/**
	 * Blocking entries taken from the LIVE_HIDE_COMMAND text item; filled lazily by videoShield.
	 */
	List<AppTextItem.TestBean> shieldTexts;

	public TextCacheManager(){
		textStore=new JsonCacheManager();
		gson=new Gson();
	}

	public TextCacheManager(JsonCacheManager store){
		textStore=store;
		gson=new Gson();
	}

	public void clearCache(){
		cachedTextJson=null;
		shieldTexts=null;
	}

	public String getTextByKey(String key){
		String value=null;
		// These two keys return fixed values before any cache read, so a stored entry cannot
		// override them.
		if (!TextUtils.isEmpty(key) && "SOURCE_VIDEO_URL_TYPE".equals(key)) {
			value="v2";
			return value;
		}

		if (!TextUtils.isEmpty(key) && "SOURCE_TYPE".equals(key)) {
			value="v1";
			return value;
		}

		if (textStore==null) {
			textStore=new JsonCacheManager();
		}
		// A failed or empty load leaves the field empty, so the next call tries again.
		if (TextUtils.isEmpty(cachedTextJson)) {
			try {
				cachedTextJson = textStore.queryCacheData("http://tv.video.example:8090/wovideo/client/1/queryText");
			} catch (Exception e) {
				// A load failure also asks the init config to reset its system text, with false as
				// the argument.
				AppManager.getInstance().getInitConfig().resetSystemText(false);
				CrashLogger.getInstance().saveCatchLog(logTag, e);
			}
		}
		if (!TextUtils.isEmpty(cachedTextJson)) {
			Type type=new TypeToken<ArrayList<AppTextItem>>() {
			}.getType();
			// The full list is parsed on every call, and the first entry whose name equals key
			// supplies the text.
			List<AppTextItem> textList=gson.fromJson(cachedTextJson, type);
			if (DeviceUtils.isListNotEmpty(textList)) {
				for (int i = 0; i < textList.size(); i++) {
					if (key.equals(textList.get(i).getName())) {
						return textList.get(i).getText();
					}
				}
			}
		}

		// The two CDN keys fall back to "1" only when no stored entry with that name was found.
		if (!TextUtils.isEmpty(key) && ("TXT_FREE_CDN".equals(key))) {
			value="1";
			return value;
		}

		if (!TextUtils.isEmpty(key) && ("TXT_CHARGE_CDN".equals(key))) {
			value="1";
			return value;
		}
		return null;
	}

	public String videoShield(String id){
		String msg=null;
		// An empty id returns null without touching the cache.
		if (TextUtils.isEmpty(id)) {
			return msg;
		}

		if (textStore==null) {
			textStore=new JsonCacheManager();
		}
		try {
			if (TextUtils.isEmpty(cachedTextJson)) {
				try {
					cachedTextJson = textStore.queryCacheData("http://tv.video.example:8090/wovideo/client/1/queryText");
				} catch (Exception e) {
					AppManager.getInstance().getInitConfig().querySystemTxts("text");
					CrashLogger.getInstance().saveCatchLog(logTag, e);
				}
			}
			// Parses only while shieldTexts is empty. If no LIVE_HIDE_COMMAND entry exists, the
			// field stays empty and the list is parsed again on the next call.
			if (!DeviceUtils.isListNotEmpty(shieldTexts) && !TextUtils.isEmpty(cachedTextJson)) {
				Type type=new TypeToken<ArrayList<AppTextItem>>() {
				}.getType();
				List<AppTextItem> textList=gson.fromJson(cachedTextJson, type);
				if (DeviceUtils.isListNotEmpty(textList)) {
					for (int i = 0; i < textList.size(); i++) {
						if ("LIVE_HIDE_COMMAND".equals(textList.get(i).getName())) {
							shieldTexts=textList.get(i).getTextBeenList();
							break;
						}
					}
				} else {
					// An empty parsed list asks the init config to query the system texts again.
					AppManager.getInstance().getInitConfig().querySystemTxts("text");
				}
			}
			if (DeviceUtils.isListNotEmpty(shieldTexts)) {
				for (int i = 0; i < shieldTexts.size(); i++) {
					if (!TextUtils.isEmpty(shieldTexts.get(i).getCid()) && id.equals(shieldTexts.get(i).getCid())) {
						long start = DateUtils.strTimeToLongTime(shieldTexts.get(i).getStartTime());
						long end = DateUtils.strTimeToLongTime(shieldTexts.get(i).getEndTime());
						// The current time must lie strictly between start and end. Example: a
						// window ending at "E" yields the entry's message followed by " 截止日期至:E".
						if (DateUtils.currentTimeMillis() > start && DateUtils.currentTimeMillis() < end) {
							msg=shieldTexts.get(i).getMessage()+" 截止日期至:"+shieldTexts.get(i).getEndTime();
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as an unparseable time, is logged and null is returned, since msg
			// is only set just before the loop ends.
			CrashLogger.getInstance().saveCatchLog(logTag, e);
		}
		return msg;
	}

}
