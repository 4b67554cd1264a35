/*
 * Runs the dialog a user goes through to order or unsubscribe a paid product. It has three panels:
 * a package list, a phone and SMS-code check, and a result message. Callers must call
 * initDialogListener first, because it binds the two buttons and the OrderService listener. They
 * then call one show method: showPackageView, one of the showOrderView overloads, showUnsubscribe
 * or showAgainOrderView. Tapping OK on the check panel posts the code for checking; only on
 * success does orderProduct send the request to OrderService by the product's order method. The
 * listener callbacks record the outcome in UserOrderStore and switch to the result panel. The
 * methods share state through mProduct, orderId, isUnsubscribe, isFail and the static
 * mCurrentType.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.auth.OrderService;
import com.unicom.common.auth.ProductAdapter;
import com.unicom.common.base.IntentActions;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.UserOrderStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.callback2.CheckCodeCallback;
import com.unicom.common.event.OrderProductInfo;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;
import com.unicom.common.webpage.CommonWebViewActivity;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderDialog extends Dialog {

    /**
     * Used both as the HttpRequestHelper tag and as the tag for CrashLogger entries.
     */
    private final String TAG = OrderDialog.class.getSimpleName();
    /**
     * Each show method sets this back to the dialog itself before looking up views, because
     * dismiss clears it to null.
     */
    private OrderDialog customProgressDialog = null;
    private Context mContext = null;
    /**
     * Indices into mTypeViews and the values stored in mCurrentType; selectView loops over exactly
     * these three.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_VERRIFICATION = 1;
    private static final int TYPE_SUCCESS = 2;
    /**
     * Static, so every OrderDialog instance shares it; the OK and cancel listeners decide their
     * action by its current value.
     */
    private static int mCurrentType = 0;
    /**
     * Index of the last package row tapped; stays -1 until a product row is tapped.
     */
    private int currentPackagePosition = -1;
    /**
     * curProductName fills the check panel title; curMobile is stored when a code is requested;
     * serviceId and serviceType are set only by the deprecated overload.
     */
    private String curMobile, curProductName, serviceId, serviceType;
    private ProductAdapter mPackageAdapter;
    private ListView mPackageListView;
    private View mFooterView;
    //确认、取消按钮
    private TextView mCannelIv, mOkIv;

    /**
     * Source of cid, video name and valid days for single-episode orders; null for live,
     * unsubscribe and re-order flows, so orderProduct then sends empty cid and name.
     */
    private Video videoUrlProxyParams;

    //**************************************--订购信息--****************************************

    private View[] mTypeViews;

    /* 订购产品 */
    private List<Product> mPackageList;

    /* 请求实现 */
    private HttpRequestHelper mHttpUtils;

    /**
     * Protocol view on the package panel, looked up once on the first showPackageView.
     */
    private View mProtocolTv;

    //**************************************--订购验证--****************************************
    private TextView mProductNameTv, mObtainAuthTv, mFailureTv;

    /**
     * The phone field is locked while the code countdown runs and unlocked again by END_TIMERTASK.
     */
    private EditText mMobilePhoneEt, mAuthEt;

    /**
     * Underline below the get-code text; it turns grey during the countdown and back to the normal
     * color when it ends.
     */
    private View mObtainAuthBottomView;

    /**
     * Protocol link on the check panel; error paths in getCheckCodeFromRemote hide it and
     * showOrderView shows it again.
     */
    private View mProductProtocolTv;

    /**
     * Agreement checkbox, visible only for long-term monthly products; when visible it must be
     * ticked before OK proceeds.
     */
    private ImageView mProductProtocolTvCheckBoxIv;
    /**
     * No show method resets this, so a tick carries over to later orders made through the same
     * dialog instance.
     */
    private boolean isSelectedCheckBox = false;
    /**
     * Seconds left on the resend countdown; the TimerTask lowers it once per PERIOD and stopTimer
     * puts it back to 60.
     */
    private int timeValue = 60;
    //**************************************--订购成功--****************************************
    private TextView mUserNameTv, mSuccessTv;

    /* 产品信息 */
    private Product mProduct;
    /* 参数获取失败的提示  */
    String errorInfo ;

    /**
     * Created in initTimer and cancelled and nulled in stopTimer; a cancelled java.util.Timer
     * cannot be scheduled again, so each countdown builds a new one.
     */
    private Timer mTimer;
    /**
     * Paired with mTimer; a TimerTask can be scheduled only once, so it is also nulled and rebuilt
     * for every countdown.
     */
    private TimerTask mTimerTask;

    /**
     * Used after a successful order to drop the cached list of valid orders for the current user.
     */
    private JsonCacheManager jsonCacheDBHandler;

    /**
     * Message codes sent from the timer thread to mHandler: START refreshes the seconds label, END
     * restores the get-code button.
     */
    private final int START_TIMERTASK = 1;
    private final int END_TIMERTASK = 2;
    /**
     * Countdown tick in milliseconds, so one decrement of timeValue per second.
     */
    private static final int PERIOD = 1000;

    /**
     * Built with the Looper of the thread that creates the dialog, so messages sent from the Timer
     * thread update the views on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_TIMERTASK:
                    // Reads timeValue when the message is handled, not when it was sent, so the
                    // label shows whatever the timer thread has counted down to by then.
                    mObtainAuthTv.setText(timeValue + "S");
                    break;
                case END_TIMERTASK:
                    // Guard, since these views exist only after the check panel has been shown at
                    // least once.
                    if (mObtainAuthBottomView != null && mObtainAuthTv != null && mMobilePhoneEt != null) {
                        mObtainAuthBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.order_success_txt_color));
                        mObtainAuthTv.setTextColor(mContext.getResources().getColor(R.color.order_success_txt_color));
                        mObtainAuthTv.setClickable(true);
                        mObtainAuthTv.setText(mContext.getResources().getText(R.string.login_auth_code));
                        // Unlocks the phone field again so a new number can be entered before
                        // requesting another code.
                        setEditTextEditStatus(mMobilePhoneEt, true);
                    }
                    break;
            }
        }
    };

    /**
     * Passes 0 as the theme, but the two-argument constructor always applies
     * R.style.AnimProgressDialog.
     */
    public OrderDialog(Context context) {
        this(context, 0);
    }

    /**
     * Wraps the same HttpRequestHelper the dialog uses; its result listener is attached in
     * initDialogListener.
     */
    private OrderService orderHelper;

    /**
     * Null means a new order, and orderProduct then fills in a random UUID. For an unsubscribe it
     * holds the id of the record being cancelled. Every listener callback clears it after the
     * request ends.
     */
    private String orderId; //订购/退订的ORDERID
    /**
     * Chooses the unsubscribe calls in orderProduct and the unsubscribe text in showSuccessView;
     * each show method sets it.
     */
    boolean isUnsubscribe=false; //是否退订
    /**
     * Set only by onFail; it makes showSuccessView show errorInfo instead of a success message.
     */
    boolean isFail=false;
    private boolean isRunning = false;

    /**
     * Sets the layout at once so findViewById works in later calls. In portrait the width is fixed
     * to the screen width minus the x80 dimension; in landscape the window fills the screen. It
     * then builds the HTTP helper, the OrderService and the cache manager.
     */
    public OrderDialog(Context context, int themeResId) {
        super(context, R.style.AnimProgressDialog);
        mContext = context;
        this.setContentView(R.layout.dialog_order_info);

        /* 初始化状态 */
        customProgressDialog = this;
        RelativeLayout layout = (RelativeLayout) customProgressDialog.findViewById(R.id.order_dialog_layout);
        if (AppManager.getInstance().getAppCommonConfig().isPortSetting()){  // 竖屏时固定对话框宽度
            ViewSizeUtils.widthFixed(layout, (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.x80)), 35, 24);
        } else {
            Window dialogWindow = customProgressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // Removes the decor view padding so the MATCH_PARENT size really reaches the screen
            // edges.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }
        mHttpUtils = new HttpRequestHelper<>(TAG);
        //订购接口实现
        orderHelper = new OrderService(mHttpUtils);
        if (jsonCacheDBHandler == null) {
            jsonCacheDBHandler = new JsonCacheManager();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the window exists, because it sets window flags through getWindow.
        applyCompat();
    }

    private void applyCompat() {
        // Sets the window fullscreen on API 19 and higher; older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Must run before any show method, since they all write to mOkIv, which is assigned only here.
     * Returns the dialog so the call can be chained.
     */
    public OrderDialog initDialogListener() {
        customProgressDialog = this;
        mCannelIv = (TextView) customProgressDialog.findViewById(R.id.order_info_cannel_btn);
        mOkIv = (TextView) customProgressDialog.findViewById(R.id.order_info_ok_btn);
        /** 取消事件 */
        mCannelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On every panel, cancel just dismisses; dismiss then also posts the close event
                // and stops any countdown.
                switch (mCurrentType) {
                    case TYPE_INFO:
                        //订购套餐
                        dismiss();
                        break;
                    case TYPE_VERRIFICATION:
                        //订购验证
                        dismiss();
                        break;
                    case TYPE_SUCCESS:
                        //订购成功
                        dismiss();
                        break;
                }
            }
        });
        /** 确定事件 */
        mOkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mCurrentType) {
                    // Moves to the check panel using mProduct, which is the first package unless
                    // the user tapped another row.
                    case TYPE_INFO:
                        //订购套餐
                        showOrderView();
                        break;
                    case TYPE_VERRIFICATION:
                        //订购验证
                        if (mProductProtocolTvCheckBoxIv.getVisibility() ==View.VISIBLE && !isSelectedCheckBox) {
                            Toast.makeText(mContext, mContext.getString(R.string.order_package_protocol_tips) , Toast.LENGTH_SHORT).show();
                        } else {
                            // Both values are trimmed before they are sent; only a successful
                            // check goes on to orderProduct.
                            verifyTheCode(mMobilePhoneEt.getText().toString().trim(), mAuthEt.getText().toString().trim());
                        }
                        break;
                    case TYPE_SUCCESS:
                        //订购成功
                        dismiss();
                        break;
                }
            }
        });
        /* 监听订购结果 */
        orderHelper.setOnOrderStatusListener(new OrderService.OrderStatusListener() {
            @Override
            public void onSuccess(String time) { // 订购 成功
                isFail=false;
                showSuccessView();
                mCannelIv.setText(mContext.getString(R.string.order_examine));
                mOkIv.setText(mContext.getString(R.string.ok));
                // The record is inserted only when mProduct is set; the product's fields are
                // copied across one for one.
                UserOrderStore store = new UserOrderStore();
                UserOrderRecord uor = new UserOrderRecord();
                uor.setActionTime(DateUtils.getCurrentTime());
                uor.setOrderTime(time);  //订购时间
                uor.setOrderId(orderId);
                uor.setVaild(1); //是否有效1为是 0为否
                uor.setMobile(AppManager.getInstance().getUser().getUserPhone()); // 手机号
                if (mProduct != null) {
                    uor.setProductId(mProduct.getProductId());
                    uor.setName(mProduct.getName());
                    uor.setNick(mProduct.getNick());
                    uor.setPrice(mProduct.getPrice());
                    uor.setPriceMark(mProduct.getPriceMark());
                    uor.setCornerMark(mProduct.getCornerMark());
                    uor.setDetail(mProduct.getDetail());
                    uor.setContentServiceID(mProduct.getContentServiceID());
                    uor.setFreeServiceID(mProduct.getFreeServiceID());
                    uor.setValidTime(mProduct.getValidTime());
                    uor.setContentLevel(mProduct.getContentLevel());
                    uor.setFreeLevel(mProduct.getFreeLevel());
                    uor.setStatus(mProduct.isStatus());
                    uor.setOrderMethod(mProduct.getOrderMethod());
                    uor.setSpid(mProduct.getSpid());
                    uor.setType(mProduct.getType());
                    store.insertUserOrderRecord(uor);
                }
                //订购成功后删除有效订购信息的缓存
                jsonCacheDBHandler.deleteData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
                isFail=false;
                // Cleared so that the next order made through this dialog gets a fresh UUID in
                // orderProduct.
                orderId=null; //置空
            }

            @Override
            public void onUnsubscribeSuccess() {  //退订
                isFail=false;
                orderId=null; //置空
                showSuccessView();
                mCannelIv.setText(mContext.getString(R.string.order_examine));
                mOkIv.setText(mContext.getString(R.string.ok));
            }

            @Override
            public void onFail(String code, String msg) { // 失败
                //操作失败时记录失败的订购信息
                UserOrderStore store = new UserOrderStore();
                UserOrderRecord uor = new UserOrderRecord();
                uor.setActionTime(DateUtils.getCurrentTime());
                uor.setOrderTime(DateUtils.getCurrentTime());  //订购时间
                uor.setOrderId(orderId);
                uor.setVaild(0); //是否有效1为是 0为否
                uor.setMobile(AppManager.getInstance().getUser().getUserPhone()); // 手机号
                if (mProduct != null) {
                    uor.setProductId(mProduct.getProductId());
                    uor.setName(mProduct.getName());
                    uor.setNick(mProduct.getNick());
                    uor.setPrice(mProduct.getPrice());
                    uor.setPriceMark(mProduct.getPriceMark());
                    uor.setCornerMark(mProduct.getCornerMark());
                    uor.setDetail(mProduct.getDetail());
                    uor.setContentServiceID(mProduct.getContentServiceID());
                    uor.setFreeServiceID(mProduct.getFreeServiceID());
                    uor.setValidTime(mProduct.getValidTime());
                    uor.setContentLevel(mProduct.getContentLevel());
                    uor.setFreeLevel(mProduct.getFreeLevel());
                    uor.setStatus(mProduct.isStatus());
                    uor.setOrderMethod(mProduct.getOrderMethod());
                    uor.setSpid(mProduct.getSpid());
                    uor.setType(mProduct.getType());
                    uor.setOrderStatus(-1);  //表示失败
                    store.insertUserOrderRecord(uor);
                }
                isFail=true;
                orderId=null; //置空
                errorInfo="操作失败:"+msg;
                showSuccessView();
                mCannelIv.setText(mContext.getString(R.string.order_examine));
                mOkIv.setText(mContext.getString(R.string.ok));

            }
        });
        return customProgressDialog;
    }

    /**
     * 显示订购套餐
     */
    public void showPackageView(List<Product> packageList, Video videoUrlProxyParams) {
        customProgressDialog = this;
        isUnsubscribe=false;
        mOkIv.setText(mContext.getString(R.string.order_ok));   //订购
        if (DeviceUtils.isListNotEmpty(packageList)) {
            this.videoUrlProxyParams = videoUrlProxyParams;
            orderId= null;
            selectView(TYPE_INFO);
            if (mCurrentType != TYPE_INFO) {
                mCurrentType = TYPE_INFO;
            }
            if (mHttpUtils == null) {
                mHttpUtils = new HttpRequestHelper<>(TAG);
            }

            if (mPackageListView == null) {
                mPackageListView = (ListView) customProgressDialog.findViewById(R.id.order_info_listview);
                mPackageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Product rows take positions 0 to size-1, and the footer row comes right
                        // after them. With 3 products, a tap on position 3 is the footer, which
                        // closes the dialog and opens the personal-info screen.
                        if (mPackageList.size() > position) {
                            currentPackagePosition = position;
                            view.setPressed(true);
                            mProduct = mPackageList.get(position);
                            curProductName = mProduct.getName();
                        } else {
                            dismiss();
                            try{
                                Intent intent = new Intent(IntentActions.ACTION_LAND_PERSON_INFO);  //跳转到个人中心
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("id",  "3");
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                // A failure to start the personal-info screen is only logged, so
                                // the tap just closes the dialog.
                                CrashLogger.getInstance().saveCatchLog(TAG, e);
                            }
                        }
                    }
                });
                mFooterView = LayoutInflater.from(mContext).inflate(R.layout.list_item_order_product_footer, null);
                // The footer is added only once, when the ListView is first looked up, so refills
                // do not stack extra footers.
                mPackageListView.addFooterView(mFooterView);
            }

            //协议
            if (mProtocolTv == null) {
                mProtocolTv = customProgressDialog.findViewById(R.id.order_info_protocol_tv);
            }
            // Refills the same list the adapter holds, so notifyDataSetChanged shows the new
            // packages without a new adapter.
            if (mPackageAdapter != null && mPackageList != null) {
                mPackageList.clear();
                mPackageList.addAll(packageList);
                mPackageAdapter.notifyDataSetChanged();
            } else {
                mPackageList = new ArrayList<Product>();
                mPackageList.addAll(packageList);
                mPackageAdapter = new ProductAdapter(mContext, mPackageList, R.layout.list_item_order_product);
                mPackageListView.setAdapter(mPackageAdapter);
            }
            // Selects the first package by default, so OK without a tap orders item 0.
            if (mPackageList.size() > 0) {
                mProduct = mPackageList.get(0);
                curProductName = mPackageList.get(0).getName();
            }

            if (!this.isShowing()) {
                this.show();
            }
        }
    }

    @Deprecated
    public void showOrderView(String mobile, String code, String curProductName, String serviceId, String serviceType) {
        this.curMobile = mobile;
        this.curProductName = curProductName;
        this.serviceId = serviceId;
        this.serviceType = serviceType;
        showOrderView();
    }

    //订购单集点播显示界面
    public void showOrderView(Product product, Video vup){
        isUnsubscribe=false;
        curProductName = product.getName();
        this.mProduct = product;
        this.videoUrlProxyParams = vup;
        orderId= null;  //将它置为null来表示当前为订购状态
        mOkIv.setText(mContext.getString(R.string.order_ok));   //订购
        showOrderView();
    }
    //订购直播显示界面
    public void showOrderView(Product product, Video vup, String error){
        isUnsubscribe=false;
        curProductName = product.getName();
        this.mProduct = product;
        this.videoUrlProxyParams = null;
        orderId= null;  //将它置为null来表示当前为订购状态
        mOkIv.setText(mContext.getString(R.string.order_ok));   //订购
        showOrderView();
    }

    //退订的显示界面
    public void showUnsubscribe(UserOrderRecord userOrderRecord){
        isUnsubscribe=true;
        mOkIv.setText(mContext.getString(R.string.order_unsubscribe));  //退订
        curProductName = userOrderRecord.getName();
        videoUrlProxyParams = null;
        orderId = userOrderRecord.getOrderId();
        mProduct=new Product();
        mProduct.setOrderTime(userOrderRecord.getOrderTime()); //退订时也需要传订购时间
        mProduct.setProductId(userOrderRecord.getProductId());
        mProduct.setName(userOrderRecord.getName());
        mProduct.setNick(userOrderRecord.getNick());
        mProduct.setPrice(userOrderRecord.getPrice());
        mProduct.setPriceMark(userOrderRecord.getPriceMark());
        mProduct.setCornerMark(userOrderRecord.getCornerMark());
        mProduct.setDetail(userOrderRecord.getDetail());
        mProduct.setContentServiceID(userOrderRecord.getContentServiceID());
        mProduct.setFreeServiceID(userOrderRecord.getFreeServiceID());
        mProduct.setValidTime(userOrderRecord.getValidTime());
        mProduct.setContentLevel(userOrderRecord.getContentLevel());
        mProduct.setFreeLevel(userOrderRecord.getFreeLevel());
        mProduct.setStatus(userOrderRecord.isStatus());
        mProduct.setOrderMethod(userOrderRecord.getOrderMethod());
        mProduct.setSpid(userOrderRecord.getSpid());
        showOrderView();
    }  

    //再次订购
    public void showAgainOrderView(UserOrderRecord userOrderRecord){
        isUnsubscribe=false;
        mOkIv.setText(mContext.getString(R.string.order_ok));   //订购
        curProductName = userOrderRecord.getName();
        videoUrlProxyParams = null;
        orderId= UUID.randomUUID().toString();   //订购 新获取一个订购id
        mProduct=new Product();

        mProduct.setProductId(userOrderRecord.getProductId());
        mProduct.setName(userOrderRecord.getName());
        mProduct.setNick(userOrderRecord.getNick());
        mProduct.setPrice(userOrderRecord.getPrice());
        mProduct.setPriceMark(userOrderRecord.getPriceMark());
        mProduct.setCornerMark(userOrderRecord.getCornerMark());
        mProduct.setDetail(userOrderRecord.getDetail());
        mProduct.setContentServiceID(userOrderRecord.getContentServiceID());
        mProduct.setFreeServiceID(userOrderRecord.getFreeServiceID());
        mProduct.setValidTime(userOrderRecord.getValidTime());
        mProduct.setContentLevel(userOrderRecord.getContentLevel());
        mProduct.setFreeLevel(userOrderRecord.getFreeLevel());
        mProduct.setStatus(userOrderRecord.isStatus());
        mProduct.setOrderMethod(userOrderRecord.getOrderMethod());
        mProduct.setSpid(userOrderRecord.getSpid());
        showOrderView();
    }

    /**
     * 显示订购验证界面
     */
    private void showOrderView() {
        customProgressDialog = this;
        // 显示手机号订单验证界面
        selectView(TYPE_VERRIFICATION);
        if (mCurrentType != TYPE_VERRIFICATION) {
            mCurrentType = TYPE_VERRIFICATION;
        }
        if (mHttpUtils == null) {
            mHttpUtils = new HttpRequestHelper<>(TAG);
        }
        if (mProductNameTv == null) {
            mProductNameTv = (TextView) customProgressDialog.findViewById(R.id.title);
        }
        mProductNameTv.setText("您选择的是:\n" + curProductName);

        if (mMobilePhoneEt == null) {
            mMobilePhoneEt = (EditText) customProgressDialog.findViewById(R.id.order_mobile_phone_input_tv);
            // The stored phone is filled in only when the field is first looked up; later calls
            // keep whatever the user typed.
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                mMobilePhoneEt.setText(AppManager.getInstance().getUser().getUserPhone());
            }
        }
        if (mAuthEt == null) {
            mAuthEt = (EditText) customProgressDialog.findViewById(R.id.order_auth_input_tv);
        }
        if (mObtainAuthTv == null) {
            mObtainAuthTv = (TextView) customProgressDialog.findViewById(R.id.order_info_auth_tv);
            mObtainAuthTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike verifyTheCode, the number is passed without trimming, so surrounding
                    // spaces go to the phone check as they are.
                    getCheckCodeFromRemote(mMobilePhoneEt.getText().toString());
                }
            });
        }
        if (mObtainAuthBottomView == null) {
            mObtainAuthBottomView = customProgressDialog.findViewById(R.id.order_info_auth_tv_bottom_view);
        }
        if (mFailureTv == null) {
            mFailureTv = (TextView) customProgressDialog.findViewById(R.id.order_info_vervification_tips_tv);
        }
        mFailureTv.setText("");

        //协议
        if (mProductProtocolTv == null) {
            mProductProtocolTv = customProgressDialog.findViewById(R.id.order_info_vervification_protocol_tips_tv);
            mProductProtocolTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product protocol page when the checkbox is visible, and the
                    // general user protocol otherwise; orientation is 1 in portrait mode and 0
                    // otherwise.
                    if (mProductProtocolTvCheckBoxIv != null && mProductProtocolTvCheckBoxIv.getVisibility() ==View.VISIBLE){
                        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                        intent.putExtra("url", getContext().getString(R.string.user_product_protocol));
                        if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) { // 横竖屏
                            intent.putExtra("orientation", 1);
                        } else {
                            intent.putExtra("orientation", 0);
                        }
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                        intent.putExtra("url", getContext().getString(R.string.user_protocol));
                        if (AppManager.getInstance().getAppCommonConfig().isPortSetting()) { // 横竖屏
                            intent.putExtra("orientation", 1);
                        } else {
                            intent.putExtra("orientation", 0);
                        }
                        mContext.startActivity(intent);
                    }
                    // Opening the protocol also ticks the box if it is not ticked yet; it never
                    // unticks it.
                    if (!isSelectedCheckBox) {
                        isSelectedCheckBox = true;
                        mProductProtocolTvCheckBoxIv.setImageResource(R.drawable.icon_order_checkbox_selected);
                    }
                }
            });
        }

        if (mProductProtocolTvCheckBoxIv == null) {
            mProductProtocolTvCheckBoxIv = (ImageView) customProgressDialog.findViewById(R.id.order_info_vervification_protocol_checkbox_iv);
            mProductProtocolTvCheckBoxIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap flips the flag and swaps the checkbox image to match.
                    isSelectedCheckBox = !isSelectedCheckBox;
                    if (isSelectedCheckBox) {
                        mProductProtocolTvCheckBoxIv.setImageResource(R.drawable.icon_order_checkbox_selected);
                    } else {
                        mProductProtocolTvCheckBoxIv.setImageResource(R.drawable.icon_order_checkbox_unselected);
                    }
                }
            });
        }

        // Example: order method 2 with validTime "0" shows the checkbox. Order method 1, or method
        // 2 with validTime "7", hides it and skips the tick check in the OK handler.
        if (mProduct != null && mProduct.getOrderMethod() == 2 && "0".equals(mProduct.getValidTime())) { // 长期订购
            mProductProtocolTvCheckBoxIv.setVisibility(View.VISIBLE);
        } else {
            mProductProtocolTvCheckBoxIv.setVisibility(View.GONE);
        }
        // Shown again on every entry, because error paths in getCheckCodeFromRemote hide it.
        mProductProtocolTv.setVisibility(View.VISIBLE);

        if (!this.isShowing()) {
            this.show();
        }
    }

    /**
     * 显示订购结果界面
     */
    public void showSuccessView() {
        customProgressDialog = this;
        selectView(TYPE_SUCCESS);
        if (mCurrentType != TYPE_SUCCESS) {
            mCurrentType = TYPE_SUCCESS;
        }
        if (mUserNameTv == null) {
            mUserNameTv = (TextView) customProgressDialog.findViewById(R.id.order_info_success_title_tv);
        }
        mUserNameTv.setText("尊敬的" + AppManager.getInstance().getUser().getUserPhone() + "用户:");
        if (mSuccessTv == null) {
            mSuccessTv = (TextView) customProgressDialog.findViewById(R.id.order_info_success_content_tv);
        }
        if(isFail){
            mSuccessTv.setText(errorInfo);
        }else if (isUnsubscribe) {
            mSuccessTv.setText("您已经成功退订！");
        }else{
            mSuccessTv.setText("您已经成功订购，请尽情观看");
        }
        if (!this.isShowing()) {
            this.show();
        }
    }

    /**
     * 根据所传参数选择不同的界面进行显示
     */
    private void selectView(int type) {
        if (mTypeViews == null) {
            mTypeViews = new View[3];
            if (mTypeViews[TYPE_INFO] == null) {
                mTypeViews[TYPE_INFO] = customProgressDialog.findViewById(R.id.order_info_type_1_packageinfo);
            }
            if (mTypeViews[TYPE_VERRIFICATION] == null) {
                mTypeViews[TYPE_VERRIFICATION] = customProgressDialog.findViewById(R.id.order_info_type_2_vervification);
            }
            if (mTypeViews[TYPE_SUCCESS] == null) {
                mTypeViews[TYPE_SUCCESS] = customProgressDialog.findViewById(R.id.order_info_type_3_success);
            }
        }
        for (int i = 0; i < 3; i++) {
            if (type == i) {
                mTypeViews[i].setVisibility(View.VISIBLE);
            } else {
                mTypeViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        OrderProductInfo productInfo = new OrderProductInfo(2);
        EventBus.getDefault().post(productInfo);
        stopTimer();
        customProgressDialog = null;
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        mObtainAuthTv.setClickable(false);
        setEditTextEditStatus(mMobilePhoneEt, false);
        mObtainAuthBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.login_btn_gray_color));
        mObtainAuthTv.setTextColor(mContext.getResources().getColor(R.color.login_btn_gray_color));
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task sends START and decrements while timeValue is above zero. Starting
                    // at 60, ticks 0 to 59 count it down to 0, and the tick after that calls
                    // stopTimer.
                    if (timeValue == 0) {
                        stopTimer();
                    } else {
                        mHandler.sendEmptyMessage(START_TIMERTASK);
                        timeValue--;
                    }
                }
            };
        }
        try {
            mTimer.schedule(mTimerTask, 0, PERIOD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭定时器
     */
    private synchronized void stopTimer() {
        if (mTimer != null) {
            mHandler.sendEmptyMessage(END_TIMERTASK);
            mTimer.cancel();
            mTimer = null;
            mTimerTask.cancel();
            mTimerTask = null;
            timeValue = 60;
        }
    }

    /**
     * 设置EditText是否可编辑
     */
    private void setEditTextEditStatus(EditText editText, boolean isEdit) {
        editText.setFocusable(isEdit);
        editText.setClickable(isEdit);
        editText.setEnabled(isEdit);
        editText.setFocusableInTouchMode(isEdit);
    }

    /**
     * 获取验证码
     */
    private void getCheckCodeFromRemote(String mobilePhone) {
        mFailureTv.setText("");
        if ("".equals(mobilePhone)) {  // 没有输入手机号
            mFailureTv.setText(mContext.getString(R.string.login_account_tips));
            mProductProtocolTv.setVisibility(View.GONE);
        } else if (!DeviceUtils.isNumberPhone(mobilePhone)) {  // 请输入正确的手机号
            mFailureTv.setText(mContext.getString(R.string.login_mobile_phone_error_tips));
            mProductProtocolTv.setVisibility(View.GONE);
        } else {

            String[] key = { "mobile", "itemName", "type" };  //订购时，发送的是03
            String[] value = { mobilePhone, "wotv", "03" };
            // Stored before the request is sent, so it holds the number even if the request then
            // fails.
            this.curMobile = mobilePhone;
            try{
                mHttpUtils.post("http://media-api.example:8090/wovideo/1.1.2/sendMessage", key, value, new CheckCodeCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mFailureTv.setText(mContext.getString(R.string.login_obtain_code_failure_tips));
                        mProductProtocolTv.setVisibility(View.GONE);
                    }
                    @Override
                    public void onResponse(CheckCodeData checkCodeData, int id) {
                        try {
                            dealCheckCodeResponse(checkCodeData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理获取验证码的结果
     */
    private void dealCheckCodeResponse(CheckCodeData checkCodeData) throws Exception {
        if (checkCodeData != null) {
            if ("0".equals(checkCodeData.getStatus())) {
                // 初始化定时器
                initTimer();
            }
            if (!TextUtils.isEmpty(checkCodeData.getMessage())) {
                if (!"0".equals(checkCodeData.getStatus())) {
                    mFailureTv.setText(checkCodeData.getMessage());
                    mProductProtocolTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 校验验证码
     */
    private void verifyTheCode(String loginAccount, String checkCode) {
        try{
            String[] key = {"mobile", "messagecode","type"}; //订购时，需要传03
            String[] value = {loginAccount, checkCode,"03"};

            mHttpUtils.post("http://media-api.example:8090/wovideo/3.0.0/checkMessageCode", key, value, new BaseDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onResponse(final BaseBean baseBean, int id) {
                    if (baseBean != null && baseBean.getStatus().equals("0")){
                        orderProduct();  //校验成功后，才可以进行订购操作
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.login_obtain_code_error_tips), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 订购产品
     *
     */
    private void orderProduct(){
        // Empty orderId means a new order, so a random UUID is created here. An unsubscribe keeps
        // the id taken from the record.
        if (TextUtils.isEmpty(orderId)) { // 非退订
            orderId= UUID.randomUUID().toString();
        }

        String cid = "";
        String videoName = "";
        if (videoUrlProxyParams != null) {
            cid = videoUrlProxyParams.getCid();
            videoName = videoUrlProxyParams.getVideoName();
        }

        // Without a product there is nothing to send, so the user sees a toast and the dialog
        // closes.
        if (mProduct == null) {
            Toast.makeText(mContext, "错误请求，订购失败" , Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            // Type comes from the product. Content level 1 gives 0. Otherwise validTime "0" gives
            // 2, and any other value gives 1. For example, level 2 with validTime "0" gives type
            // 2, and level 2 with "7" gives type 1.
            int type = 0;
            if (mProduct.getContentLevel() == 1) {
                type = 0; //内容单集点播
            } else {
                if ("0".equals(mProduct.getValidTime())) {  // 长期包月
                    type = 2;
                } else { //日包
                    type = 1;
                }
            }

            // Order methods 1 and 5 go through the KD calls and pass the method on; 2 uses the GD
            // calls with computed times; 3 orders by product id on the app server. Any other
            // method sends nothing, and the dialog stays on the check panel.
            switch (mProduct.getOrderMethod()) {
                case 1:
                    if (isUnsubscribe) {
                        //退订
                        orderHelper.unsubscribeToKD(mProduct.getOrderMethod(), mProduct.getSpid());
                    } else {
                        //订购
                        orderHelper.orderToKD(mProduct.getOrderMethod(), type, mProduct.getSpid(), cid, videoName);
                    }
                    break;
                case 2:
                    // The time sent with a GD order: for type 0 it comes from the valid days, for
                    // type 2 it is the day string plus "235959", and for type 1 it stays empty.
                    String d = "";  //订购时间
                    if (isUnsubscribe) {
                        String time = "";
                        // Uses the server date when DateUtils has one, otherwise the device clock.
                        // The unsubscribe end time is the last day of the month with "235959"
                        // appended.
                        if (!TextUtils.isEmpty(DateUtils.currentDate())) { // 按照服务器时间算的月末时间
                            time = DateUtils.getMonthLastDayByServerTime(DateUtils.currentDate()) + "235959";
                        } else {
                            time = DateUtils.getMonthLastDay() + "235959";
                        }
                        orderHelper.unsubscribeToGD(mProduct.getSpid(), orderId, time, mProduct.getOrderTime());
                    } else {
                        if (type == 0) { // 内容单集点播
                            int validTime = 0;
                            if (videoUrlProxyParams != null) {
                                try {
                                    // A missing or non-numeric value from the video leaves
                                    // validTime at 0, which the next check turns into 1 day.
                                    validTime = Integer.valueOf(videoUrlProxyParams.getValidTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (validTime == 0) {
                                validTime = 1;
                            }

                            if (!TextUtils.isEmpty(DateUtils.currentDate())) {
                                d = DateUtils.getDataToDayOfOrder(DateUtils.currentDate(), validTime);
                            } else {
                                d = DateUtils.getDataToDayOfOrder(DateUtils.currentTimeMillis(), validTime);
                            }
                        } else if (type == 2) { // 长期包月
                            // Long-term monthly: prefers the server date, otherwise the device
                            // clock, and appends "235959" to the resulting day string.
                            if (!TextUtils.isEmpty(DateUtils.currentDate())) {
                                d = DateUtils.getDataToDay(DateUtils.currentDate()) + "235959";
                            } else {
                                d = DateUtils.getDataToDay(DateUtils.currentTimeMillis(), 0) + "235959";
                            }
                        }
                        //订购
                        orderHelper.orderToGD(type, mProduct.getSpid(), cid, videoName, orderId, d);  //订购时传订购时间过去
                    }
                    break;
                case 3:  //APP
                    orderHelper.orderToAPPServer(mProduct.getProductId());
                    break;
                case 5:
                    if (isUnsubscribe) {
                        //退订
                        orderHelper.unsubscribeToKD(mProduct.getOrderMethod(), mProduct.getSpid());
                    } else {
                        //订购
                        orderHelper.orderToKD(mProduct.getOrderMethod(), type, mProduct.getSpid(), cid, videoName);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 设置验证错误提示
     */
    public void setFailureTest(String str){
        if (mFailureTv != null && !TextUtils.isEmpty(str)) {
            mFailureTv.setText(str);
            mFailureTv.setTextSize(mContext.getResources().getDimension(R.dimen.x7));
        }
    }

}
