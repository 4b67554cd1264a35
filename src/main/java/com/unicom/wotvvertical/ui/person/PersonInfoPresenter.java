/*
 * Builds the person-center screen from local records and a server-provided column list. loadData
 * marks a full load and starts an asynchronous play-record query. The listener stores those
 * records and calls refreshData, which posts to the server. If the response yields nothing,
 * onAfter falls back to cached JSON and then to a bundled asset; buildItems then turns each column
 * into a typed row and hands the list to the view. clearData only re-queries, and while no full
 * load is pending it sends the first seven play and collection records straight to
 * view.showRecords. The flags refreshOnly and pendingLoads, shared by these paths, decide which
 * branch each query result takes.
 */
package com.unicom.wotvvertical.ui.person;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.PlayRecordManager;
import com.unicom.common.cache.VideoCollectionStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotvvertical.R2;
import com.unicom.wotvvertical.callback.PortResponseCallback;
import com.unicom.wotvvertical.model.PersonInfoItem;
import com.unicom.wotvvertical.model.network.PersonCenterItem;
import com.unicom.wotvvertical.model.network.PersonInfoCollectedRecord;
import com.unicom.wotvvertical.model.network.PersonInfoPlayRecord;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonInfoPresenter extends BasePresenter<HistoryContract.HistoryView>
        implements HistoryContract.HistoryPresenter {

    /**
     * Used both as the HTTP helper's tag and as the log tag.
     */
    private final String tag = PersonInfoPresenter.class.getSimpleName();
    /**
     * Set by clearData and cleared by loadData; together with pendingLoads it selects the listener
     * branch when a query result arrives.
     */
    private boolean refreshOnly = false;
    /**
     * Number of loadData queries whose result has not arrived yet; each of them still takes the
     * full-refresh branch even if clearData ran meanwhile.
     */
    private int pendingLoads = 0;
    public HttpRequestHelper networkClient = new HttpRequestHelper<>(tag);
    public PlayRecordManager playRecordQuery = new PlayRecordManager();
    public VideoCollectionStore collectionRecordDao = new VideoCollectionStore();
    /**
     * Holds the last non-empty column list as JSON under PORT_KEY_PERSON_CENTER_LIST, which
     * onAfter reads back when a request yields nothing.
     */
    private JsonCacheManager cacheStore = new JsonCacheManager();
    /**
     * Copy of the play records from the latest full-load query; buildItems reads it for column
     * 102.
     */
    private List<PlayVideoRecord> recentPlayRecords = new ArrayList<>();

    public PersonInfoPresenter() {
        // One listener serves the queries started by both loadData and clearData, so its branch
        // depends on the flags at the moment the result arrives.
        playRecordQuery.setOnQueryAllListener(new PlayRecordManager.QueryListener() {
            @Override
            public void querySuccess(List<PlayVideoRecord> data) {
                // On a full load the records replace the previous ones and the network refresh
                // starts only after the database query returns, so buildItems sees them.
                if (!refreshOnly || pendingLoads > 0) {
                    if (pendingLoads > 0) {
                        pendingLoads--;
                    }
                    // A new list is stored rather than the one the manager passed in.
                    recentPlayRecords = new ArrayList<>(data);
                    // 拿到播放记录后再请求后台接口刷新界面
                    refreshData();
                } else {
                    // 清空后直接更新
                    if (view != null) {
                        // The collection records are read synchronously here. Both lists are
                        // trimmed to their first seven entries, so twelve records become indexes 0
                        // to 6, as a subList view of the original list.
                        List<VideoCollectionRecord> collectionRecords = collectionRecordDao.queryAllCollectionRecord();
                        if (collectionRecords != null && collectionRecords.size() > 7) {
                            collectionRecords = collectionRecords.subList(0, 7);
                        }
                        if (data != null && data.size() > 7) {
                            data = data.subList(0, 7);
                        }
                        view.showRecords(data, collectionRecords);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        refreshOnly = false;
        // Counted so that a later clearData cannot divert the result of this query away from the
        // full refresh.
        pendingLoads++;
        // 开始从数据库查询 异步
        playRecordQuery.asynQueryAllPlayRecord();
    }

    @Override
    public void clearData() {
        refreshOnly = true;
        // Does not touch pendingLoads, so its result takes the short branch only when no full load
        // is still outstanding.
        playRecordQuery.asynQueryAllPlayRecord();
    }

    @Override
    public void refreshData() {
        // Shared by handleResponse and onAfter in the callback below: it is filled on success and
        // refilled from a fallback source when still empty.
        final List<PersonCenterItem> items = new ArrayList<>();
        try {
            // Posts with no parameters; the callback receives the decoded response as a list of
            // PersonCenterItem.
            networkClient.postV2("http://portal.example:8090/video/3.0.0/user/queryPersonalCenter", null, null, new PortResponseCallback() {
                @Override
                public void onResponse(Object data, int id) {
                    handleResponse((List<PersonCenterItem>) data, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CrashLogger.getInstance().saveCatchLog(tag, e);
                }

                public void handleResponse(final List<PersonCenterItem> resultData, int id) {
                    if (DeviceUtils.isListNotEmpty(resultData)) {
                        // A non-empty result is both used and cached asynchronously as JSON, so a
                        // later failed request can rebuild the same rows.
                        items.addAll(resultData);
                        cacheStore.asynInsertData(CacheKeys.PORT_KEY_PERSON_CENTER_LIST, new Gson().toJson(resultData));
                    }
                }

                @Override
                public void onErrorData(String code, String msg) {
                    LogUtil.e(tag, "status: " + code + ",message: " + msg);
                    // Codes 98, 97 and 99 make the view prompt a re-login with the server message;
                    // any other code is only logged.
                    if ("98".equals(code) || "97".equals(code) || "99".equals(code)) {
                        if (view != null) {
                            view.reLogin(msg);
                        }
                    }
                }

                @Override
                public void onAfter(int id) {
                    // Calls showEmpty first, then fills items from a fallback when needed, and
                    // always ends in buildItems.
                    super.onAfter(id);
                    if (view != null) {
                        view.showEmpty();
                    }
                    try {
                        // Fallback order is: server result, then cached JSON, then the bundled
                        // personalCenterPort.txt asset. The asset's list is also written to the
                        // cache, so the next fallback reads the cache instead.
                        if (!DeviceUtils.isListNotEmpty(items)) {
                            String strJson = cacheStore.queryCacheData(CacheKeys.PORT_KEY_PERSON_CENTER_LIST);
                            if (!TextUtils.isEmpty(strJson)) {
                                Type type = new TypeToken<ArrayList<PersonCenterItem>>() {
                                }.getType();
                                List<PersonCenterItem> temps = new Gson().fromJson(strJson, type);
                                if (DeviceUtils.isListNotEmpty(temps)) {
                                    items.clear();
                                    items.addAll(temps);
                                }
                            } else {
                                // 没有缓存时从 assets 读取默认配置
                                try {
                                    InputStreamReader inputReader = new InputStreamReader(
                                            view.getContext().getResources().getAssets().open("personalCenterPort.txt"));
                                    BufferedReader bufReader = new BufferedReader(inputReader);
                                    String line;
                                    String result = "";
                                    while ((line = bufReader.readLine()) != null) {
                                        // Lines are joined without separators, so the JSON is
                                        // parsed as one string.
                                        result += line;
                                    }
                                    if (!TextUtils.isEmpty(result)) {
                                        Type type = new TypeToken<ArrayList<PersonCenterItem>>() {
                                        }.getType();
                                        List<PersonCenterItem> temps = new Gson().fromJson(result, type);
                                        if (DeviceUtils.isListNotEmpty(temps)) {
                                            items.clear();
                                            items.addAll(temps);
                                            cacheStore.asynInsertData(CacheKeys.PORT_KEY_PERSON_CENTER_LIST, new Gson().toJson(temps));
                                        }
                                    }
                                    bufReader.close();
                                    inputReader.close();
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag, e);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If reading or parsing fails, buildItems still runs with whatever items
                        // holds, which may be empty; then only the debug or test rows appear.
                        CrashLogger.getInstance().saveCatchLog(tag, e);
                    }
                    buildItems(items);
                }
            });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag, e);
        }
    }

    /**
     * Keeps the server's column order and maps ids "100" to "109" to rows; any other id is
     * skipped. Buttons get view type 4, the collection row 3 and the history row 2, and each row
     * gets the itemType that onItemClick dispatches on.
     */
    private void buildItems(List<PersonCenterItem> items) {
        List<PersonInfoItem> listData = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String column_id = items.get(i).getColumn_id();
            if ("100".equals(column_id)) {
                // VIP 会员管理
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_vip);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(1);
                listData.add(infoItem);
            } else if ("101".equals(column_id)) {
                // 收藏
                List<VideoCollectionRecord> collectionRecords = collectionRecordDao.queryAllCollectionRecord();
                PersonInfoCollectedRecord infoItem = new PersonInfoCollectedRecord();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setIconRes(R2.Drawable2.z_person_info_collection);
                infoItem.setViewType(3);
                infoItem.setItemType(2);
                // The nested list is capped at seven records; a null result is passed through
                // unchanged.
                if (null != collectionRecords && collectionRecords.size() > 7) {
                    infoItem.setVideoCollectionRecords(collectionRecords.subList(0, 7));
                } else {
                    infoItem.setVideoCollectionRecords(collectionRecords);
                }
                listData.add(infoItem);
            } else if ("102".equals(column_id)) {
                PersonInfoPlayRecord infoItem = new PersonInfoPlayRecord();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_history);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(2);
                infoItem.setItemType(3);
                if (null != recentPlayRecords && recentPlayRecords.size() > 7) {
                    infoItem.setPlayVideoRecords(recentPlayRecords.subList(0, 7));
                } else {
                    infoItem.setPlayVideoRecords(recentPlayRecords);
                }
                listData.add(infoItem);
            } else if ("103".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_share);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(5);
                listData.add(infoItem);
            } else if ("104".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_settings);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(6);
                listData.add(infoItem);
            } else if ("105".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_settings);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(9);
                // The row is built but added only when the app type is "0001"; the same rule
                // applies to column 107.
                if ("0001".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                    listData.add(infoItem);
                }
            } else if ("106".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_advice);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(7);
                listData.add(infoItem);
            } else if ("107".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_about);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(8);
                if ("0001".equals(AppManager.getInstance().getAppInfo().getAppType())) {
                    listData.add(infoItem);
                }
            } else if ("108".equals(column_id)) {
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconRes(R2.Drawable2.z_person_info_changshi);
                infoItem.setIconUrl(items.get(i).getLogo1());
                infoItem.setViewType(4);
                infoItem.setItemType(4);
                listData.add(infoItem);

                // The column content is stored synchronously under a key made of the prefix plus
                // the user id, and only when the uid is non-null.
                if (AppManager.getInstance().getUser().getUid() != null) {
                    cacheStore.insertData(CacheKeys.PORT_KEY_CHANGSHI_URL + AppManager.getInstance().getUser().getUid(), items.get(i).getContent());
                }
            } else if ("109".equals(column_id)) {
                // 内容点入二级页面
                PersonInfoItem infoItem = new PersonInfoItem();
                infoItem.setTitle(items.get(i).getColumn_name());
                infoItem.setIconUrl(items.get(i).getLogo1());
                // Only this column copies its content onto the row; onItemClick forwards it to
                // PersonItemActivity as the "content" extra.
                infoItem.setContent(items.get(i).getContent());
                infoItem.setViewType(4);
                infoItem.setItemType(11);
                listData.add(infoItem);
            }

        }
        // Debug builds add a local-cache row with itemType 10, which onItemClick opens as
        // CacheActivity.
        if (LogUtil.DEBUG) {
            PersonInfoItem infoItem = new PersonInfoItem();
            infoItem.setTitle("本地缓存");
            infoItem.setIconRes(R2.Drawable2.z_person_info_cache);
            infoItem.setViewType(4);
            infoItem.setItemType(10);
            listData.add(infoItem);
        }
        // Test versions add two rows with itemTypes 111 and 112; onItemClick sends both to the
        // generic PersonItemActivity branch.
        if (LogUtil.IS_TEST_VERSION) {
            PersonInfoItem infoItemIptv = new PersonInfoItem();
            infoItemIptv.setTitle("IPTV专区");
            infoItemIptv.setIconRes(R2.Drawable2.z_person_info_cache);
            infoItemIptv.setViewType(4);
            infoItemIptv.setItemType(111);
            listData.add(infoItemIptv);

            PersonInfoItem infoItemSeach = new PersonInfoItem();
            infoItemSeach.setTitle("IPTV搜索");
            infoItemSeach.setIconRes(R2.Drawable2.z_person_info_cache);
            infoItemSeach.setViewType(4);
            infoItemSeach.setItemType(112);
            listData.add(infoItemSeach);

        }

        // With no attached view, the built list is dropped.
        if (view != null) {
            view.showVideoList(listData);
        }
    }

}
