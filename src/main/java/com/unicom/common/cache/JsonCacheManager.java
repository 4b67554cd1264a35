/*
 * Stores and reads string values, usually JSON, in the JsonCache table keyed by a string, through
 * DatabaseManager's cached DaoSession; initDaoConfig must have run before a manager is
 * constructed. Writes are upserts: look up the row by key, insert it if missing, otherwise
 * overwrite its value and update time. Every method catches and logs its own exceptions, so a
 * failure shows up as null or as nothing happening, even though the query methods declare throws
 * Exception.
 */
package com.unicom.common.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.model.db.JsonCache;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.JsonCacheDao;

import java.util.List;

public class JsonCacheManager {
    /**
     * Taken once from the shared cached session, so every manager instance writes through the same
     * session.
     */
    private JsonCacheDao jsonCacheDao;
    private final String logTag = JsonCacheManager.class.getSimpleName();

    private Gson gson;

    public JsonCacheManager() {
        jsonCacheDao = DatabaseManager.getInstance().getDaoSession().getJsonCacheDao();
    }


    public void insertData(String key, String value) {
        try {
            // At most one row per key is expected; greenDAO's unique() throws if several match,
            // and the catch then logs it and writes nothing.
            JsonCache jsonCache = jsonCacheDao.queryBuilder().where(JsonCacheDao.Properties.Key.eq(key)).build().unique();
            if (jsonCache == null) {
                jsonCache = new JsonCache();
                jsonCache.setKey(key);
                jsonCache.setValue(value);
                // The time is set in both branches, so it always records the last write, not the
                // first insert.
                jsonCache.setUpdateTime(DateUtils.currentTimeMillis());
                jsonCacheDao.insert(jsonCache);
            } else {
                jsonCache.setKey(key);
                jsonCache.setValue(value);
                jsonCache.setUpdateTime(DateUtils.currentTimeMillis());
                jsonCacheDao.update(jsonCache);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }


    /**
     * 异步保存
     * @param key
     * @param value
     */
    public void asynInsertData(final String key, final String value) {
        // Empty keys or values are skipped here, while insertData accepts them.
        if (TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
            return;
        }
        // The upsert runs in a transaction on greenDAO's async session and this method returns at
        // once, so a query made straight after may not see the new value yet.
        DatabaseManager.getInstance().getDaoSession().startAsyncSession().runInTx(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JsonCache jsonCache = jsonCacheDao.queryBuilder().where(JsonCacheDao.Properties.Key.eq(key)).build().unique();
                            if (jsonCache == null) {
                                jsonCache = new JsonCache();
                                jsonCache.setKey(key);
                                jsonCache.setValue(value);
                                jsonCache.setUpdateTime(DateUtils.currentTimeMillis());
                                jsonCacheDao.insert(jsonCache);
                            } else {
                                jsonCache.setKey(key);
                                jsonCache.setValue(value);
                                jsonCache.setUpdateTime(DateUtils.currentTimeMillis());
                                jsonCacheDao.update(jsonCache);
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(logTag, e);
                        }
                    }
                });
    }

    /**
     * Returns null for an empty key, a missing row or a failed query alike, so callers cannot tell
     * these cases apart.
     */
    public String queryCacheData(String key) throws Exception {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JsonCache jsonCache = jsonCacheDao.queryBuilder().where(JsonCacheDao.Properties.Key.eq(key)).build().unique();

            if (jsonCache != null) {
                return jsonCache.getValue();
            } else {
                return null;
            }

        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        return null;
    }
    /**
     * 查询缓存
     * @param key
     * @return
     * @throws Exception
     */
    public JsonCache queryCacheDataHasTime(String key) throws Exception {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JsonCache jsonCache = jsonCacheDao.queryBuilder().where(JsonCacheDao.Properties.Key.eq(key)).build().unique();

            if (jsonCache != null) {
                return jsonCache;
            } else {
                return null;
            }

        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        return null;
    }

    /**
     * A null or empty list is not cached. Gson is created on first use and reused, and the JSON
     * goes through the asynchronous write, so empty keys are dropped there.
     */
    public void insertListData(final String key, final List list) {
        if (DeviceUtils.isListNotEmpty(list)) {
            if (gson == null) {
                gson = new Gson();
            }
            String json = gson.toJson(list);
            asynInsertData(key,json);
        }

    }

    public void deleteData(String key) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        try{
            // Deletes only the single row matching the key; if several match, unique() throws, and
            // the error is logged with nothing deleted.
            JsonCache jsonCacheEntity = jsonCacheDao.queryBuilder().where(JsonCacheDao.Properties.Key.eq(key)).build().unique();

            if (jsonCacheEntity != null) {
                jsonCacheDao.delete(jsonCacheEntity);
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

}
