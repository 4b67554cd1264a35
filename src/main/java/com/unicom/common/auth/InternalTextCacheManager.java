package com.unicom.common.auth;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.model.network.AppTextItem;
import com.unicom.common.utils.CrashLogger;

import java.util.List;

/**
 * The configuration texts as the config server last sent them (InitConfigManager caches them),
 * read afresh on each call and without the fixed answers TextCacheManager gives for the source
 * keys: the sign-in follows the source type the texts name.
 */
class InternalTextCacheManager {
    private final String logTag = InternalTextCacheManager.class.getSimpleName();
    private final JsonCacheManager textStore = new JsonCacheManager();

    public String getTextByKey(String key) {
        try {
            String json = textStore.queryCacheData("http://tv.video.example:8090/wovideo/client/1/queryText");
            if (!TextUtils.isEmpty(json)) {
                List<AppTextItem> texts = new Gson().fromJson(json, new TypeToken<List<AppTextItem>>() {
                }.getType());
                for (AppTextItem text : texts) {
                    if (key != null && key.equals(text.getName())) {
                        return text.getText();
                    }
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        return null;
    }
}
