/*
 * Fetches operator products, the user's order records and a privilege text file for the VIP order
 * screen, stores each locally and hands the results to the attached VipContract.View2. The product
 * request and the order request each collect their response into a local list, persist it through
 * ProductManager or UserOrderStore, then in onAfter rebuild what the view gets from those stores,
 * so stored data is shown when the network gives nothing. Privileges come from a text file cached
 * under KEY_ORDER_PRIVILEGE; checkPrivilegeUpdate tells the view through setLoading whether to
 * download it or read the cache, and both paths end in loadOrders. Whenever privileges are
 * non-empty, a blank Product or UserOrderRecord is appended to the shown list as a trailing
 * placeholder row.
 */
package com.unicom.wotvvertical.ui.person.personitem.order;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unicom.common.AppManager;
import com.unicom.common.auth.AuthenticationManager;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.MsgDataStore;
import com.unicom.common.cache.ProductManager;
import com.unicom.common.cache.UserOrderStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.OrderProductCallback;
import com.unicom.common.callback2.OrderRecordCallback;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.network.MessageListBean;
import com.unicom.common.model.network.Privilege;
import com.unicom.common.model.network.UserOrderRecordData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.wotv.custom.http.callback.FileCallBack;
import com.unicom.wotv.custom.http.callback.StringCallback;
import com.unicom.wotvvertical.mvp.BasePresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The privileges field is replaced by loadOrders and read by both request callbacks to decide
 * whether to append the placeholder row, so the placeholder appears only if loadOrders has
 * produced a non-empty list before those callbacks run.
 */
public class OrderPresenter extends BasePresenter<VipContract.View2> implements VipContract.Presenter {
    private final String tag = OrderPresenter.class.getSimpleName();
    /**
     * Public so the fragment can cancel this presenter's pending requests in onDestroy.
     */
    public HttpRequestHelper httpClient;
    private MsgDataStore msgStore;
    //true--服务器已下发文件更新消息
    private boolean hasPrivilegeNotice = false;
    //更新消息
    private MessageListBean noticeMessage = null;
    private JsonCacheManager cacheStore;
    public UserOrderStore orderRecordDao;
    private ProductManager productDao;

    /**
     * loadOrders replaces this with a newly parsed list rather than refilling it, and the view
     * receives the new reference through showPrivileges.
     */
    private ArrayList<Privilege> privileges;
    /**
     * Created lazily on the first loadPrivileges call, on the thread making that call; public so
     * the fragment can drop the delayed cacheValidOrders run in onDestroy.
     */
    public Handler handler;

    public OrderPresenter() {
        this.httpClient = new HttpRequestHelper(tag);
        //消息数据
        this.msgStore = new MsgDataStore();
        //缓存数据
        this.cacheStore = new JsonCacheManager();
        //订购记录数据
        this.orderRecordDao = new UserOrderStore();
        //运营商产品数据
        this.productDao = new ProductManager();
        privileges = new ArrayList<>();
    }

    @Override
    public void loadData() {
        // Keys and values are matched by index, so the request carries the single parameter
        // version.
        String[] keys = new String[]{"version"};
        String[] vlaues = new String[]{"2"};
        try {
            // Shared by the callbacks of this one request: handleProducts fills it and onAfter
            // reads it, so each loadData call works on its own list.
            final List<Product> products = new ArrayList<>();
            this.httpClient.post("http://media.example:8090/video/3.0.0/charge/queryProducts",
                    keys,
                    vlaues,
                    new OrderProductCallback() {
                        @Override
                        public void onResponse(ArrayList<Product> response, int id) {
                            handleProducts((ArrayList<Product>)response,id);
                        }

                        // A non-empty response is written to ProductManager first and then
                        // replaces the list contents; an empty or null response leaves the list
                        // untouched so onAfter can fall back to stored products.
                        public void handleProducts(ArrayList<Product> response, int id) {
                        try {
                            if(DeviceUtils.isListNotEmpty(response)){
                                if(productDao!=null){
                                    productDao.insertProduct(response);
                                }
                                if(DeviceUtils.isListNotEmpty(products)) {
                                    products.clear();
                                }
                                products.addAll(response);
                                // The blank Product becomes the last row, which the fragment draws
                                // with its bottom layout when privileges are non-empty.
                                if(DeviceUtils.isListNotEmpty(privileges)){
                                    products.add(new Product());
                                }
                            }

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if(!DeviceUtils.isListNotEmpty(products)) {
                            if (productDao != null) {
                                List<Product> cacheDatas = productDao.queryAllProductData();
                                if (DeviceUtils.isListNotEmpty(cacheDatas)) {
                                    products.addAll(cacheDatas);
                                    if (DeviceUtils.isListNotEmpty(privileges)) {
                                        products.add(new Product());
                                    }
                                }
                            }
                        }
                        // Valid order records come from the local store, not from this response,
                        // and stay null when the store is absent.
                        List<UserOrderRecord> current = null;
                        if(orderRecordDao!=null) {
                            current = orderRecordDao.queryUserIsVaildRecord();
                        }
                        if(view!=null) {
                            view.showProductsAndOrders(products, current);
                        }
                    }

                        @Override
                        public void onErrorData(String status, String msg) {
                            LogUtil.e(tag, "status:" + status + ",message:" + msg);
                            if (("98".equals(status) || "97".equals(status)||"99".equals(status))) {
                                if(view!=null){
                                    view.reLogin(msg);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }
                    });
        } catch (Exception e) {
            // If posting the request throws, the view shows its empty state with the retry button.
            if(view!=null) {
                view.setItemVisible(View.VISIBLE, true);
            }
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
    }

    @Override
    public void loadPrivileges() {
        String[] keys = new String[]{"time"};
        String[] vlaues = new String[]{"2016-04-01 00:00:00"};
        try {
            // Filled by handleRecords, then cleared and rebuilt in onAfter as the list given to
            // the view.
            final List<UserOrderRecord> records = new ArrayList<>();

            this.httpClient.post("http://media.example:8090/video/3.0.0/charge/queryOrderRecord",
                    keys,
                    vlaues,
                    new OrderRecordCallback() {
                        // Tells an answered request, even one with an empty list, apart from one
                        // with no answer, so onAfter wipes stored records only when the server
                        // actually replied.
                        private boolean received = false;

                        @Override
                        public void onResponse(List<UserOrderRecord> response, int id) {
                            handleRecords((List<UserOrderRecord>)response,id);
                        }

                        @Override
                        public void onErrorData(String status, String msg) {
                            LogUtil.e(tag, "status:" + status + ",message:" + msg);
                            if ("98".equals(status) || "97".equals(status)||"99".equals(status)) {
                                if (view != null) {
                                    view.reLogin(msg);
                                }
                            }else {
                                if (view != null) {
                                    view.setItemVisible(View.VISIBLE, true);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                            if (view != null) {
                                view.setItemVisible(View.VISIBLE, true);
                            }
                        }

                        public void handleRecords(List<UserOrderRecord> response, int id) {
                        // Set before the copy, so a failure while copying still counts as a
                        // received response.
                        received = response != null;
                        try {
                            if(DeviceUtils.isListNotEmpty(records)){
                                records.clear();
                            }
                            if(DeviceUtils.isListNotEmpty(response)&&records!=null){
                                records.addAll(response);
                            }

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        try {
                        if(orderRecordDao!=null) {
                            if(DeviceUtils.isListNotEmpty(records)) {
                                orderRecordDao.insertUserOrderRecords(records);
                            }else if(received) {
                                orderRecordDao.deleteUserOrderRecords();
                            }
                        }

                        if(DeviceUtils.isListNotEmpty(records)) {
                            records.clear();
                        }
                        List<UserOrderRecord> orderRecord = null;
                        if(orderRecordDao!=null) {
                            orderRecord = orderRecordDao.queryUserCurrentShowRecords();
                        }
                        // A placeholder record is appended only when stored records exist and
                        // privileges are non-empty, e.g. two stored records plus privileges give
                        // three rows.
                        if(DeviceUtils.isListNotEmpty(orderRecord)&&records!=null) {
                            records.addAll(orderRecord);
                            if(DeviceUtils.isListNotEmpty(privileges)) {
                                records.add(new UserOrderRecord());
                            }
                        }
                        List<UserOrderRecord> valids = null;
                        if(orderRecordDao!=null) {
                            valids = orderRecordDao.queryUserIsVaildRecord();
                        }
                        if(view!=null) {
                            view.showOrders(records, valids);
                        }

                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }
                    }
                });
        } catch (Exception e) {
            if(view!=null) {
                view.setItemVisible(View.VISIBLE, true);
            }
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
        // The valid-order query is scheduled one second after the request is posted, whatever that
        // request's outcome.
        if(handler==null){
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheValidOrders();
            }
        },1000L);
    }

    /**
     * Queries order records by the user's phone number and keeps the raw JSON text in
     * JsonCacheManager under KEY_USER_ORDER_VALID followed by the user's uid; nothing is passed to
     * the view.
     */
    private void cacheValidOrders() {
        String[] keys = new String[]{"mobile"};
        String[] vlaues = new String[]{AppManager.getInstance().getUser().getUserPhone()};
        try {
            this.httpClient.post("http://media.example:8090/video/3.0.0/charge/queryOrderRecord",
                    keys,
                    vlaues,
                    new StringCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((String)response,id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }

                    public void handleResponse(String response, int id) {
                        try {
                            if(!TextUtils.isEmpty(response)) {
                                // Parsed only to read the status; the cache receives the original
                                // response text, and only when that status is "0".
                                UserOrderRecordData data = new Gson().fromJson(response, UserOrderRecordData.class);
                                if(data!=null&& "0".equals(data.getStatus())){
                                    if(cacheStore!=null) {
                                        cacheStore.asynInsertData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid(), response);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CrashLogger.getInstance().saveCatchLog(tag,e);
                        }
                    }
                });
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
    }

    @Override
    public void loadOrders() {
        // The old list is cleared first; if reading or parsing the cache throws, privileges stays
        // this cleared list and the view receives it.
        if(DeviceUtils.isListNotEmpty(privileges)){
            privileges.clear();
        }
        try {
            String jsonStr = cacheStore.queryCacheData(CacheKeys.KEY_ORDER_PRIVILEGE);
            Type listType = new TypeToken<ArrayList<Privilege>>() {
            }.getType();
            // The TypeToken is needed so Gson builds a list of Privilege objects rather than
            // generic maps.
            privileges = new Gson().fromJson(jsonStr, listType);
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag,e);
        }
        if(view!=null){
            // The view hands these to its adapter and then reloads the current mode, which is how
            // privileges reach the placeholder logic.
            view.showPrivileges(privileges);
        }
    }

    /**
     * Chooses between the cached privilege text and a fresh download: the view gets
     * setLoading(false) when cached text exists and no update notice is pending, and
     * setLoading(true) otherwise, for example when the cache is empty. An exception also ends in
     * setLoading(false).
     */
    public void checkPrivilegeUpdate() {
        try {
            String jsonStr = cacheStore.queryCacheData(CacheKeys.KEY_ORDER_PRIVILEGE);
            // Looks up a pending cache-update message against the current time; only one whose
            // cache name is privilege_notice sets the flag, which stays true until
            // downloadPrivilegeFile deletes that message.
            noticeMessage = this.msgStore.queryMsgData(
                    MsgDataStore.TYPE_MESSAGE_UPDATE_CACHE_PRIVILEGE, DateUtils.currentTimeMillis());
            if(noticeMessage!=null&&noticeMessage.getMsgData()!=null&&noticeMessage.getMsgData().getCacheName()!=null) {
                if(noticeMessage.getMsgData().getCacheName().equals("privilege_notice")){
                    hasPrivilegeNotice = true;
                }
            }
            if (!TextUtils.isEmpty(jsonStr)&&!hasPrivilegeNotice) {
                if(view!=null) {
                    view.setLoading(false);
                }
            } else {
                if(view!=null) {
                    view.setLoading(true);
                }
            }
        } catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(tag,e);
            if(view!=null) {
                view.setLoading(false);
            }
        }
    }

    /**
     * The target file name is the stored update prefix plus privilege.txt; after a non-empty read
     * the text is cached, the prefix moves to the current date so the next download uses a new
     * name, any pending notice is cleared and loadOrders reloads privileges.
     */
    public void downloadPrivilegeFile() {
        this.httpClient.downloadFile("http://" + AuthenticationManager.serverAddress("203.0.113.10") + ":8090/service/chargelogo/privilege.txt",new FileCallBack(StorageManageUtils.getFileFolder("file"), AppManager.getInstance().getAppInfo().getUpdatePrivilege()+"privilege.txt") {

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
                handleFile((File)response,id);
            }

            public void handleFile(File response, int id) {
                if(response!=null&&response.exists()) {
                    BufferedReader reader = null;
                    try {
                        FileInputStream in = new FileInputStream(response);
                        reader = new BufferedReader(
                                new InputStreamReader(in));
                        StringBuffer sb = new StringBuffer();
                        String line = "";
                        // Lines are joined without separators, so the cached text is the file
                        // content with its line breaks removed.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        if(!TextUtils.isEmpty(sb.toString())) {
                            cacheStore.asynInsertData(CacheKeys.KEY_ORDER_PRIVILEGE, sb.toString());
                            AppManager.getInstance().getAppInfo().setUpdatePrivilege(DateUtils.currentDate() + "product_notice");
                            // The notice message is deleted only after the new text is cached, so
                            // a failed or empty read keeps the notice and the next check downloads
                            // again.
                            if (hasPrivilegeNotice) {
                                try {
                                    msgStore.deleteMsgData(noticeMessage);
                                    hasPrivilegeNotice = false;
                                } catch (Exception e) {
                                    CrashLogger.getInstance().saveCatchLog(tag,e);
                                }
                            }
                            loadOrders();
                        }
                    } catch (Exception e) {
                        CrashLogger.getInstance().saveCatchLog(tag,e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                CrashLogger.getInstance().saveCatchLog(tag,e);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Rebuilds the same name used for the download, since the prefix changes only on
                // success, and deletes any file left under it.
                File file = new File(StorageManageUtils.getFileFolder("file"),AppManager.getInstance().getAppInfo().getUpdatePrivilege()+"privilege.txt");
                if(file.exists()){
                    file.delete();
                }
                e.printStackTrace();
            }
        });
    }

}
