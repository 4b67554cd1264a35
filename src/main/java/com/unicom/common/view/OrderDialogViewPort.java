/*
 * Shows a three-step ordering panel (product list, phone and verification-code form, result page),
 * and selectView keeps only one step visible at a time. A caller starts with showPackageView or
 * showOrderView(Product, Video). Tapping a row picks mProduct and opens the form. The code button
 * posts a send request and starts a one-second Timer countdown whose ticks reach the views through
 * CountdownHandler. The OK button posts a check request whose success calls orderProduct.
 * OrderService reports the outcome to the listener installed in setup, which stores a
 * UserOrderRecord, sets isFail and errorInfo, and shows the result page; mProduct, orderId and
 * curProductName carry state between these steps.
 */
package com.unicom.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.auth.OrderService;
import com.unicom.common.auth.ProductAdapter;
import com.unicom.common.auth.VideoNavigator;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.UserOrderStore;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.BaseDataCallback;
import com.unicom.common.callback2.CheckCodeCallback;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;
import com.unicom.common.model.network.CheckCodeData;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.ToastUtils;
import com.unicom.wotvvertical.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.Call;

/**
 * Every constructor ends in setup, so the layout, the OK button and the order-status listener
 * exist before any show method runs, whether the view is built from code or inflated from XML.
 */
public class OrderDialogViewPort extends RelativeLayout {
    private final String TAG = OrderDialogViewPort.class.getSimpleName();
    private Context mContext = null;
    /**
     * Indexes into mTypeViews; selectView loops over exactly three slots, so a new step needs a
     * new index and a larger array.
     */
    private static final int TYPE_INFO = 0;
    private static final int TYPE_VERRIFICATION = 1;
    private static final int TYPE_SUCCESS = 2;

    private ListView mPackageListView;
    /**
     * Backing list for mPackageAdapter; showPackageView refills it in place on later calls and
     * reads rows from it by click position.
     */
    private List<Product> mPackageList = new ArrayList<>();
    /**
     * Video the order is for; orderProduct reads its cid, name and validTime, and uses empty
     * strings and a validTime of 0 when it is null.
     */
    private Video videoUrlProxyParams;
    private ProductAdapter mPackageAdapter;
    /**
     * Extra row after the products; a click on its position hides the panel and calls
     * checkMorePackage instead of selecting a product.
     */
    private View mFooterView;
    /**
     * Created in setup with the no-argument Handler constructor, so it is bound to the looper of
     * the thread that builds the view, and Timer ticks from the background thread are handled
     * there.
     */
    private CountdownHandler mHandler;

    private EditText mMobilePhoneEt;
    private EditText mAuthEt;

    private View mProtocolTv;
    private TextView mObtainAuthTv;
    private View mObtainAuthBottomView;
    /**
     * One root view per step, indexed by the TYPE constants and filled on the first selectView
     * call.
     */
    private View[] mTypeViews;
    private TextView mTopTitleIv;
    private TextView mOkIv;
    private TextView mSuccessTv;
    private TextView mSuccessPlayBt;
    private TextView mGoToPersonVip;
    private TextView mSuccessTitle;

    private HttpRequestHelper mHttpUtils;

    /**
     * Index of the last tapped product row, -1 until a row is tapped.
     */
    private int currentPackagePosition = -1;
    private TextView mFailureTv;
    /**
     * Static, so its value is shared by every instance of this view; each show method sets it to
     * the step it displays.
     */
    private static int mCurrentType = 0;
    /**
     * Seconds left in the code countdown; the TimerTask counts it down from 60 and stopTimer puts
     * it back to 60.
     */
    private int timeValue = 60;
    private TextView mProductProtocolTv;

    private OrderDialogListener orderDialogListener;
    private OrderService orderHelper;

    private VideoNavigator mPageJumpHelper;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Id for one order attempt: the public show entries and every order callback set it to null,
     * orderProduct generates a random UUID only when it is empty, and the callbacks copy it into
     * the stored record.
     */
    private String orderId;
    private Product mProduct; // 当前点击的产品
    /**
     * Used here only to delete the current user's valid-order cache entry after a successful
     * order.
     */
    private JsonCacheManager jsonCacheDBHandler;

    private String curMobile;
    /**
     * Read by showSuccessView when isFail is false to choose the unsubscribe wording over the
     * order wording.
     */
    boolean isUnsubscribe = false;
    /**
     * Set by the order callbacks and read by showSuccessView to choose between the failure title
     * with errorInfo and the success wording.
     */
    boolean isFail = false;
    String errorInfo;
    private String curProductName;
    /**
     * Read by selectView: 2 and 1 choose different tip strings for the top title, and any other
     * value leaves its text unchanged.
     */
    private int viewType;
    private boolean isRunning = false;

    /**
     * Host callbacks; this class calls checkMorePackage when the footer row is tapped and
     * checkMyOrder from the result page's order button, and skips both when no listener is set.
     */
    public interface OrderDialogListener {

        // 处理套餐的跳转
        void checkMorePackage();

        // 查看个人中心的跳转
        void checkMyOrder();

        void cancelOrder();

        void orderSuccess();

    }

    /**
     * Carries countdown updates from the Timer thread to the handler's looper thread.
     * START_TIMERTASK shows the remaining seconds; END_TIMERTASK restores the code button's
     * colour, label and clickability and unlocks the phone field.
     */
    private class CountdownHandler extends Handler {
        final int START_TIMERTASK = 1;
        final int END_TIMERTASK = 2;

        public CountdownHandler() {
            super();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case START_TIMERTASK:
                    // The message carries no value, so timeValue is read when the message is
                    // handled, not when it was sent.
                    mObtainAuthTv.setText(timeValue + "S");
                    break;
                case END_TIMERTASK:
                    // These views are looked up lazily in showOrderView, so the end message
                    // restyles them only once they exist.
                    if (mObtainAuthBottomView != null
                            && mObtainAuthTv != null && mMobilePhoneEt != null) {
                        mObtainAuthBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.order_success_txt_color));
                        mObtainAuthTv.setTextColor(mContext.getResources().getColor(R.color.order_success_txt_color));
                        mObtainAuthTv.setClickable(true);
                        mObtainAuthTv.setText(mContext.getResources().getText(R.string.login_auth_code));
                        setEditTextEditStatus(mMobilePhoneEt, true);
                    }
                    break;
            }
        }
    }

    /**
     * Sets all four flags together so a locked field can neither take focus by touch or key nor be
     * clicked; used to freeze the phone number while a countdown runs.
     */
    private static void setEditTextEditStatus(EditText editText, boolean isEdit) {
        editText.setFocusable(isEdit); // 设置输入框可聚集
        editText.setClickable(isEdit);
        editText.setEnabled(isEdit);
        editText.setFocusableInTouchMode(isEdit);// 设置输入框中的光标可获取
    }

    /**
     * In milliseconds, as Timer.schedule takes it; with timeValue starting at 60 the countdown
     * lasts about a minute.
     */
    private static final int PERIOD = 1000; // 间隔时间

    public OrderDialogViewPort(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public OrderDialogViewPort(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public OrderDialogViewPort(Context context) {
        super(context);
        setup(context);
    }

    /**
     * Builds the HTTP helper, the order service, the handler and the navigator, inflates the
     * layout, and installs the OK button and order-status listeners; the views of each step are
     * found later by the show methods.
     */
    private void setup(Context context) {
        mContext = context;
        mHttpUtils = new HttpRequestHelper<>(TAG);
        orderHelper = new OrderService(mHttpUtils);

        mHandler = new CountdownHandler();
        mPageJumpHelper = new VideoNavigator(mContext);

        if (jsonCacheDBHandler == null) {
            jsonCacheDBHandler = new JsonCacheManager();
        }
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.activity_video_details_item_player_change_port, this);
        mTopTitleIv = (TextView) findViewById(R.id.order_info_dialog_tips_iv);
        mOkIv = (TextView) findViewById(R.id.order_info_ok_btn);
        mOkIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mMobilePhoneEt and mAuthEt are assigned in showOrderView, so this handler relies
                // on the form step having been shown first; both inputs are trimmed before the
                // check request.
                verifyTheCode(mMobilePhoneEt.getText().toString().trim(),
                        mAuthEt.getText().toString().trim());
            }
        });
        // One listener serves every order attempt from this view; each branch sets orderId to null
        // so the next verification generates a fresh UUID.
        orderHelper.setOnOrderStatusListener(new OrderService.OrderStatusListener() {
            @Override
            public void onSuccess(String OrderTime) {
                // Shows the result page, then records the order locally as valid (vaild 1) with
                // the server's order time and a copy of the current product's fields.
                showSuccessView();
                UserOrderStore localUser = new UserOrderStore();
                UserOrderRecord localOrder = new UserOrderRecord();
                localOrder.setActionTime(DateUtils.getCurrentTime());
                localOrder.setOrderTime(OrderTime);
                localOrder.setOrderId(orderId);
                localOrder.setVaild(1);
                if (mProduct != null) {
                    localOrder.setProductId(mProduct.getProductId());
                    localOrder.setName(mProduct.getName());
                    localOrder.setNick(mProduct.getNick());
                    localOrder.setPrice(mProduct.getPrice());
                    localOrder.setPriceMark(mProduct.getPriceMark());
                    localOrder.setCornerMark(mProduct.getCornerMark());
                    localOrder.setDetail(mProduct.getDetail());
                    localOrder.setContentServiceID(mProduct
                            .getContentServiceID());
                    localOrder.setFreeServiceID(mProduct.getFreeServiceID());
                    localOrder.setValidTime(mProduct.getValidTime());
                    localOrder.setContentLevel(mProduct.getContentLevel());
                    localOrder.setFreeLevel(mProduct.getFreeLevel());
                    localOrder.setStatus(mProduct.isStatus());
                    localOrder.setOrderMethod(mProduct.getOrderMethod());
                    localOrder.setSpid(mProduct.getSpid());
                    localOrder.setType(mProduct.getType());
                }
                // The record is inserted even when mProduct is null, carrying only the times,
                // orderId and the valid flag.
                localUser.insertUserOrderRecord(localOrder);
                // 清除该用户有效订购的缓存
                jsonCacheDBHandler.deleteData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
                isFail = false;
                orderId = null;
            }

            @Override
            public void onUnsubscribeSuccess() {
                isFail = false;
                showSuccessView();
                orderId = null;
            }

            @Override
            public void onFail(String errorCode, String message) {
                // Records the attempt with vaild 0, orderStatus -1 and the current time as order
                // time; unlike onSuccess, nothing is stored when mProduct is null.
                UserOrderStore localUser = new UserOrderStore();
                UserOrderRecord localOrder = new UserOrderRecord();
                localOrder.setActionTime(DateUtils.getCurrentTime());
                localOrder.setOrderTime(DateUtils.getCurrentTime());
                localOrder.setOrderId(orderId);
                localOrder.setVaild(0);
                if (mProduct != null) {
                    localOrder.setProductId(mProduct.getProductId());
                    localOrder.setName(mProduct.getName());
                    localOrder.setNick(mProduct.getNick());
                    localOrder.setPrice(mProduct.getPrice());
                    localOrder.setPriceMark(mProduct.getPriceMark());
                    localOrder.setCornerMark(mProduct.getCornerMark());
                    localOrder.setDetail(mProduct.getDetail());
                    localOrder.setContentServiceID(mProduct
                            .getContentServiceID());
                    localOrder.setFreeServiceID(mProduct.getFreeServiceID());
                    localOrder.setValidTime(mProduct.getValidTime());
                    localOrder.setContentLevel(mProduct.getContentLevel());
                    localOrder.setFreeLevel(mProduct.getFreeLevel());
                    localOrder.setStatus(mProduct.isStatus());
                    localOrder.setOrderMethod(mProduct.getOrderMethod());
                    localOrder.setSpid(mProduct.getSpid());
                    localOrder.setType(mProduct.getType());
                    localOrder.setOrderStatus(-1);
                    localUser.insertUserOrderRecord(localOrder);
                }

                // isFail and errorInfo are set before showSuccessView so the result page shows the
                // failure title and the service message.
                isFail = true;
                orderId = null;
                errorInfo = "操作失败:" + message;
                showSuccessView();
            }
        });
        // Returning false does not consume the touch, so events still go on to this view's own
        // touch handling.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void showPackageView(List<Product> productList, Video videoUrlProxyParams) {
        // Entry for the list step: returns without any change when DeviceUtils.isListNotEmpty
        // rejects the list. Otherwise it stores the video, resets orderId, shows the list step,
        // fills the list and makes the panel visible.
        if (!DeviceUtils.isListNotEmpty(productList))
            return;
        this.videoUrlProxyParams = videoUrlProxyParams;
        orderId = null;
        selectView(TYPE_INFO);
        if (mCurrentType != TYPE_INFO) {
            mCurrentType = TYPE_INFO;
        }
        if (mHttpUtils == null) {
            mHttpUtils = new HttpRequestHelper<>(TAG);
        }

        // The click listener and footer are added only on the first call, so repeated calls do not
        // add a second footer row.
        if (mPackageListView == null) {
            mPackageListView = (ListView) findViewById(R.id.order_info_listview);
            mPackageListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // Positions at or past the product count belong to the footer; with 3
                            // products, position 3 is the footer and hides the panel instead of
                            // selecting.
                            if (mPackageList.size() > position) {
                                currentPackagePosition = position;
                                view.setPressed(true);
                                mProduct = mPackageList.get(position);
                                curProductName = mPackageList.get(position).getName();
                                showOrderView();
                            } else {
                                OrderDialogViewPort.this.setVisibility(View.GONE);
                                if (orderDialogListener != null) {
                                    orderDialogListener.checkMorePackage();
                                }
                            }
                        }
                    });
            mFooterView = LayoutInflater.from(mContext)
                    .inflate(
                            R.layout.order_dialog_view_product_list_footer_port,
                            null);
            mPackageListView.addFooterView(mFooterView);
        }
        // 选择套餐业务展示协议
        if (mProtocolTv == null) {
            mProtocolTv = findViewById(R.id.order_info_protocol_tv);
        }

        // Later calls refill mPackageList in place and call notifyDataSetChanged; the first call
        // creates the list and builds the adapter over it.
        if (mPackageAdapter != null && mPackageList != null) {
            mPackageList.clear();
            mPackageList.addAll(productList);
            mPackageAdapter.notifyDataSetChanged();
        } else {
            mPackageList = new ArrayList<>();
            mPackageList.addAll(productList);
            mPackageAdapter = new ProductAdapter(mContext, mPackageList, R.layout.list_item_order_product_port);
            mPackageListView.setAdapter(mPackageAdapter);
        }

        // Preselects the first product so mProduct and curProductName are set even if the user
        // never taps a row.
        if (mPackageList.size() > 0) {
            mProduct = mPackageList.get(0);
            curProductName = mPackageList.get(0).getName();
        }

        if (getVisibility() == View.GONE)
            this.setVisibility(View.VISIBLE);
    }

    public void showOrderView(Product product, Video viewParams) {
        // Skips the list and opens the form for the given product; product must not be null, since
        // its name is read at once.
        curProductName = product.getName();
        mProduct = product;
        videoUrlProxyParams = viewParams;
        orderId = null;
        showOrderView();
    }

    @SuppressWarnings("static-access")
    private void showOrderView() {
        // Shows the form step and finds its views lazily, wiring click handlers only on first
        // lookup so they are not added twice.
        selectView(TYPE_VERRIFICATION);
        if (mCurrentType != TYPE_VERRIFICATION) {
            mCurrentType = TYPE_VERRIFICATION;
        }
        if (mHttpUtils == null) {
            mHttpUtils = new HttpRequestHelper<>(TAG);
        }
        // Runs after selectView, which may have set a tip string, so the chosen product name
        // replaces it.
        mTopTitleIv.setText("您选择的是" + curProductName);
        if (mMobilePhoneEt == null) {
            mMobilePhoneEt = (EditText) findViewById(R.id.order_mobile_phone_input_tv);
            // The current user's phone is filled in only when the field is first looked up, so
            // later calls keep whatever was typed.
            if (!TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
                mMobilePhoneEt.setText(AppManager.getInstance().getUser().getUserPhone());
            }
        }
        if (mAuthEt == null) {
            mAuthEt = (EditText) findViewById(R.id.order_auth_input_tv);
        }
        if (mObtainAuthTv == null) {
            mObtainAuthTv = (TextView) findViewById(R.id.order_info_auth_tv);
            mObtainAuthTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCheckCodeFromRemote(mMobilePhoneEt.getText().toString());
                }
            });
        }
        if (mObtainAuthBottomView == null) {
            mObtainAuthBottomView = findViewById(R.id.order_info_auth_tv_bottom_view);
        }
        if (mFailureTv == null) {
            mFailureTv = (TextView) findViewById(R.id.order_info_vervification_tips_tv);
        }

        if (mProductProtocolTv == null) {
            mProductProtocolTv = (TextView) findViewById(R.id.order_info_protocol_tv);
            mProductProtocolTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mPageJumpHelper.openWebPage(
                            mContext.getString(R.string.user_protocol), null,
                            true);
                }
            });
        }
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取验证码
     */
    private void getCheckCodeFromRemote(final String mobilePhone) {
        // Checks the number locally before any request: empty text or a number rejected by
        // DeviceUtils.isNumberPhone shows a tip, hides the protocol link and sends nothing.
        mFailureTv.setText("");
        mFailureTv.setVisibility(GONE);
        if ("".equals(mobilePhone)) {
            mFailureTv.setText(mContext.getString(R.string.login_account_tips));
            mFailureTv.setVisibility(VISIBLE);
            mProductProtocolTv.setVisibility(GONE);
            return;
        } else if (!DeviceUtils.isNumberPhone(mobilePhone)) {
            mFailureTv.setText(mContext
                    .getString(R.string.login_mobile_phone_error_tips));
            mFailureTv.setVisibility(VISIBLE);
            mProductProtocolTv.setVisibility(GONE);
            return;
        }
        // Keys and values are paired by index, so both arrays must keep the same order and length.
        final String[] keys = new String[]{"mobile", "itemName", "type"}; // key数组
        final String[] values = new String[]{mobilePhone, "wotv", "03"};
        try {
            /**
             * 发送验证码
             */
            mHttpUtils.post("http://order-api.example:8090/wovideo/1.1.2/sendMessage", keys, values,
                    new CheckCodeCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure shows the obtain-failure tip and hides the
                            // protocol link; the countdown does not start.
                            mFailureTv
                                    .setText(mContext
                                            .getString(R.string.login_obtain_code_failure_tips));
                            mFailureTv.setVisibility(VISIBLE);
                            mProductProtocolTv.setVisibility(GONE);

                        }

                        @Override
                        public void onResponse(CheckCodeData object, int id) {
                            // Exceptions from handling the response are caught here so they do not
                            // leave the callback.
                            try {
                                dealCheckCodeResponse(object);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选择显示的视图
     */
    private void selectView(int seleteType) {
        // Finds the three step roots once, then shows the requested one and hides the others;
        // seleteType 1 leaves only the verification root visible.
        if (mTypeViews == null) {
            mTypeViews = new View[3];
            if (mTypeViews[TYPE_INFO] == null) {
                mTypeViews[TYPE_INFO] = findViewById(R.id.order_info_type_1_packageinfo);

            }
            if (mTypeViews[TYPE_VERRIFICATION] == null) {
                mTypeViews[TYPE_VERRIFICATION] = findViewById(R.id.order_info_type_2_vervification);
            }
            if (mTypeViews[TYPE_SUCCESS] == null) {
                mTypeViews[TYPE_SUCCESS] = findViewById(R.id.order_info_type_3_success);
            }
        }
        for (int i = 0; i < 3; i++) { // 3为视图类型的数量
            if (seleteType == i) {
                mTypeViews[i].setVisibility(VISIBLE);
            } else {
                mTypeViews[i].setVisibility(GONE);
            }
        }
        // The top title is shown only on the list and form steps and hidden on the result step.
        if (seleteType == TYPE_INFO || seleteType == TYPE_VERRIFICATION) {
            mTopTitleIv.setVisibility(VISIBLE);
            if (viewType == 2) {
                mTopTitleIv
                        .setText(mContext.getString(R.string.order_product_video_tips));
            } else if (viewType == 1) {
                mTopTitleIv
                        .setText(mContext.getString(R.string.order_product_tips));
            }
        } else {
            mTopTitleIv.setVisibility(GONE);
        }

    }

    /**
     * 处理获取验证码的结果
     */
    private void dealCheckCodeResponse(CheckCodeData checkCodeBean)
            throws Exception {
        // Status "0" means the code was sent and starts the countdown; any other status shows the
        // server's message, if it has one, in the failure tip. A null response changes nothing.
        if (checkCodeBean != null) {
            if ("0".equals(checkCodeBean.getStatus())) {
                initTimer();
            }
            if (!TextUtils.isEmpty(checkCodeBean.getMessage())
                    && !"0".equals(checkCodeBean.getStatus())) {
                mFailureTv.setText(checkCodeBean.getMessage());
                mFailureTv.setVisibility(VISIBLE);
                mProductProtocolTv.setVisibility(GONE);
            }
        }
    }

    /**
     * 初始化计时器，第一次获取验证码的初始化
     */
    @SuppressWarnings("static-access")
    private void initTimer() {
        // Locks the code button and phone field and greys them before scheduling, so the number
        // cannot change while a code is pending; END_TIMERTASK undoes this.
        mObtainAuthTv.setClickable(false);
        setEditTextEditStatus(mMobilePhoneEt, false);

        mObtainAuthBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.login_btn_gray_color));
        mObtainAuthTv.setTextColor(mContext.getResources().getColor(R.color.login_btn_gray_color));
        // Timer and task are created here and set to null by stopTimer; a cancelled Timer or
        // TimerTask cannot be scheduled again, so a new request needs new objects.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, first at once and then every PERIOD: each run
                    // posts a tick and decrements, so 60 runs take timeValue from 60 to 0, and the
                    // run at 0, about 60 seconds after the first, stops the timer.
                    if (timeValue == 0) {
                        stopTimer();
                    } else {
                        mHandler.sendEmptyMessage(mHandler.START_TIMERTASK);
                        timeValue--;
                    }
                }
            };
        }

        try {
            // Timer.schedule throws IllegalStateException when the timer or task was already
            // scheduled or cancelled; that is caught and printed here.
            mTimer.schedule(mTimerTask, 0, PERIOD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定时任务
     */
    private void stopTimer() {
        // Called by the task on the Timer thread. It posts END_TIMERTASK for the views, cancels
        // and drops both timer and task, and resets timeValue to 60; the mTimer null check makes a
        // second call do nothing.
        if (mTimer != null) {
            mHandler.sendEmptyMessage(mHandler.END_TIMERTASK);
            mTimer.cancel();
            mTimer = null;
            mTimerTask.cancel();
            mTimerTask = null;
            timeValue = 60;
        }
    }

    /**
     * 验证码校验
     */
    private void verifyTheCode(final String phoneNumber, final String verifyCode) {
        // Posts the phone and code to the check endpoint. Only a non-null bean with status "0"
        // goes on to orderProduct; any other response shows a code-error toast, and a transport
        // error shows the failure tip.
        try {
            String[] keys = new String[]{"mobile", "messagecode", "type"}; // key数组
            String[] values = new String[]{phoneNumber, verifyCode, "03"};

            mHttpUtils.post("http://order-api.example:8090/wovideo/3.0.0/checkMessageCode", keys, values,
                    new BaseDataCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                            mFailureTv
                                    .setText(mContext
                                            .getString(R.string.login_obtain_code_failure_tips));
                            mFailureTv.setVisibility(VISIBLE);
                            mProductProtocolTv.setVisibility(GONE);
                        }

                        @Override
                        public void onResponse(BaseBean bean, int id) {
                            if (bean != null && bean.getStatus().equals("0")) {
                                orderProduct();
                            } else {
                                ToastUtils.showPortToast(
                                        mContext,
                                        mContext.getString(R.string.login_obtain_code_error_tips));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void orderProduct() {
        // orderType is derived from mProduct: contentLevel 1 gives 0, otherwise validTime "0"
        // gives 2 and any other value gives 1; contentLevel 2 with validTime "30" gives 1.
        int orderType;
        String clipContentId = "";
        String clipContentName = "";
        int validTime = 0;
        // Keeps an orderId already set for this attempt; the show entries and callbacks set it to
        // null, so each new attempt gets a fresh UUID.
        if (TextUtils.isEmpty(orderId)) {
            orderId = UUID.randomUUID().toString();
        }
        // Without a video, the clip id and name stay empty strings.
        if (videoUrlProxyParams != null) {
            clipContentId = videoUrlProxyParams.getCid();
            clipContentName = videoUrlProxyParams.getVideoName();
        }

        // No order call is made when mProduct is null.
        if (mProduct != null) {
            if (mProduct.getContentLevel() == 1) {
                orderType = 0;
            } else {
                if ("0".equals(mProduct.getValidTime()))
                    orderType = 2;
                else
                    orderType = 1;
            }
            // orderMethod picks the service call: 1 calls orderToKD, 2 calls orderToGD with a
            // computed end time, 3 calls orderToAPPServer with the product id, and other values
            // send nothing.
            switch (mProduct.getOrderMethod()) {
                case 1:
                    orderHelper.orderToKD(mProduct.getOrderMethod(), orderType,
                            mProduct.getSpid(), clipContentId, clipContentName);
                    break;
                case 2:

                    // The end time stays empty for orderType 1. For 0 it comes from
                    // getDataToDayOfOrder with the video's validTime, and for 2 it is the current
                    // day's date string followed by 235959.
                    String OrderTime = "";
                    if (orderType == 0) {
                        if (videoUrlProxyParams != null) {
                            try {
                                // A missing or unparsable validTime leaves validTime at 0, and the
                                // next check raises 0 to 1.
                                validTime = Integer
                                        .valueOf(videoUrlProxyParams
                                                .getValidTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (validTime == 0) {
                            validTime = 1;
                        }
                        // DateUtils.currentDate is preferred, and currentTimeMillis is the
                        // fallback when it returns an empty string.
                        if (!TextUtils.isEmpty(DateUtils.currentDate()))
                            OrderTime = DateUtils.getDataToDayOfOrder(
                                    DateUtils.currentDate(), validTime);
                        else
                            OrderTime = DateUtils.getDataToDayOfOrder(
                                    DateUtils.currentTimeMillis(), validTime);
                    } else if (orderType == 2) {
                        if (!TextUtils.isEmpty(DateUtils.currentDate()))
                            OrderTime = DateUtils.getDataToDay(DateUtils
                                    .currentDate()) + "235959";
                        else
                            OrderTime = DateUtils.getDataToDay(DateUtils
                                    .currentTimeMillis(), 0) + "235959";
                    }
                    orderHelper.orderToGD(orderType, mProduct.getSpid(),
                            clipContentId, clipContentName, orderId, OrderTime);
                    break;
                case 3:
                    orderHelper.orderToAPPServer(mProduct.getProductId());
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressWarnings("static-access")
    public void showSuccessView() {
        // Shows the result step, finds its views and wires its buttons once, then picks the text
        // from isFail, errorInfo, isUnsubscribe and curProductName as they stand at the call.
        selectView(TYPE_SUCCESS);
        if (mCurrentType != TYPE_SUCCESS) {
            mCurrentType = TYPE_SUCCESS;
        }

        if (mSuccessTv == null) {
            mSuccessTv = (TextView) findViewById(R.id.order_info_success_content_tv);
        }
        if (mSuccessTitle == null) {
            mSuccessTitle = (TextView) findViewById(R.id.order_info_success_title_tv);
        }

        if (mSuccessPlayBt == null) {
            mSuccessPlayBt = (TextView) findViewById(R.id.order_info_success_play_bt);
            mSuccessPlayBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The play button only closes the panel through clear.
                    clear();
                }
            });
        }

        if (mGoToPersonVip == null) {
            mGoToPersonVip = (TextView) findViewById(R.id.order_info_success_goto_order_bt);
            mGoToPersonVip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderDialogListener != null) {
                        orderDialogListener.checkMyOrder();
                    }
                }
            });
        }
        // Failure uses the failure title and errorInfo; success uses the success title with either
        // the unsubscribe text or the ordered product's name.
        if (isFail) {
            mSuccessTitle.setText(getResources().getString(
                    R.string.order_success_tips_no));
            mSuccessTv.setText(errorInfo);
        } else {
            mSuccessTitle
                    .setText(getResources().getString(R.string.order_success_tips));
            if (isUnsubscribe) {
                mSuccessTv.setText("您已经成功退订！");
            } else {
                mSuccessTv.setText("您已经成功订购" + curProductName + "，请尽情观看");
            }
        }
        if (getVisibility() != View.VISIBLE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    public void clear() {
        // Hides the panel and removes pending messages and callbacks from mHandler, so no queued
        // tick or end message is handled after closing.
        if (this.getVisibility() == View.VISIBLE)
            this.setVisibility(View.GONE);
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOrderDialogListener(OrderDialogListener orderDialogListener) {
        // Only one listener is kept; passing null turns the host callbacks off, since each call
        // site checks for null.
        this.orderDialogListener = orderDialogListener;
    }

}
