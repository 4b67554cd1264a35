/*
 * Methods that page JavaScript can call, for signing request parameters and for a scan
 * notification. getSignJson reads a flat JSON object and sorts its keys. It joins them as
 * key=value pairs with "&", appends a fixed string, takes the MD5 and uppercases the result.
 */
package com.unicom.common.webpage;

import android.webkit.JavascriptInterface;

import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.MD5Utils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebJsBridge implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String TAG = WebJsBridge.class.getSimpleName();
	
	@JavascriptInterface
	public String getSignJson(String data) {
		LogUtil.info("webview", data);
		
		String sign = "";
		
		try {
			// Values are read with getString, so numbers are turned into text. For example,
			// {"b":2,"a":"1"} becomes "a=1&b=2" before the suffix is added. {} hashes the suffix
			// alone. Malformed JSON is logged and "" is returned.
			JSONObject obj = new JSONObject(data);
			
			Iterator<String> keys = obj.keys();
			
			TreeMap<String, String> treeMap = new TreeMap<>();
			while(keys.hasNext()) {
				String key = keys.next();
				String value = obj.getString(key);
				treeMap.put(key, value);
			}
			
			if(treeMap.size() > 0) {
				Set set = treeMap.entrySet();
				Iterator iterator = set.iterator();
				if(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					sign = entry.getKey() + "=" + entry.getValue();
				}
				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					sign += "&" + entry.getKey() + "=" + entry.getValue();
				}
			}
			
			sign += "YOUR_SIGN_SECRET";
			
			sign = MD5Utils.string2MD5(sign).toUpperCase();
			
		} catch (JSONException e) { 
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
		
		LogUtil.info("webview", sign);
		
		return sign;
	}
	
	/**
     * 扫码跳转回调
     */
    private SkipCallback skipCallback;
    /**
     * 通知跳转回调
     * 
     * @return 回调名 "doCallBack"
     */
    @JavascriptInterface
    public String getJxErweima() {
        // Runs the callback if one has been set, and returns "doCallBack" in either case.
        if (null != skipCallback) {
            skipCallback.onSkip();
        }
        return "doCallBack";
    }

    public interface SkipCallback {
        void onSkip();
    }

    /**
     * Only one callback is held, and each call replaces the previous one.
     */
    public void setSkipCallback(SkipCallback skipCallback) {
        this.skipCallback = skipCallback;
    }
	
}
