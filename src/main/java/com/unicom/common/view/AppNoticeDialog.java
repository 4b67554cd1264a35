/*
 * Shows a notice image for one Product, with a receive button that orders it and a close button.
 * showProduct binds the views, loads the product image, shows the dialog and wires both buttons. A
 * receive click assigns an order id and calls initOrderService, which builds a fresh OrderService
 * whose listener captures the product and id held at that moment. It then sends the order and
 * dismisses at once. When the result arrives the listener stores a UserOrderRecord and shows a
 * toast; on success it also notifies the UpdateListener, clears the cached valid-order entry and
 * posts an OrderProductInfo on the default EventBus.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.unicom.common.AppManager;
import com.unicom.common.AppResources;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.cache.UserOrderStore;
import com.unicom.common.auth.OrderService;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.event.OrderProductInfo;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.ImageLoader;
import com.unicom.common.utils.ScreenUtils;
import com.unicom.common.utils.ViewSizeUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AppNoticeDialog extends Dialog{

	/**
	 * Tag handed to the request helper and to CrashLogger; its text is used as it stands.
	 */
	private String tag ="EnjoyFreePackageDialogV2";

	private ImageView receiveButton;
	private ImageView noticeImage;
	private Product product;
	private OrderService orderService;
	private HttpRequestHelper orderPresenter;
	/**
	 * Null after each showProduct call; the first receive click of that showing fills it with a
	 * random UUID, which the service built at that click captures.
	 */
	private String orderId;

	/**
	 * Created by the first initOrderService call and reused by every later listener to drop the
	 * cached valid-order entry.
	 */
	private JsonCacheManager dataStore;
	/**
	 * Set only through the overridden setOnCancelListener below and fired by the close button.
	 */
	DialogInterface.OnCancelListener cancelListener;
	private Context context=null;

	/**
	 * Inflates the notice layout, allows cancel on outside touch and sizes the window. The order
	 * service built here captures a null product and id; the receive click replaces it with a new
	 * one before ordering.
	 */
	public AppNoticeDialog(Context context) {
		super(context, AppResources.Style.AnimProgressDialog);
		this.context=context;
		setContentView(AppResources.LayoutRes.dialog_app_notice_infov2);
		setCanceledOnTouchOutside(true);
		createDialog(context);
		initOrderService();
	}

	/**
	 * Skips setContentView and createDialog; only the order service is prepared here.
	 */
	public AppNoticeDialog(Context context, int theme) {
		super(context,theme);
		this.context=context;
		initOrderService();
	}

	/**
	 * When isPortSetting is false, the window is stretched to fill the screen and the decor view
	 * gets 30 px of padding above and below; in port mode the theme's size is kept. Any exception
	 * is logged through CrashLogger and the dialog still opens.
	 */
	public void createDialog(Context context) {
		try {
			if(!AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
				Window window = getWindow();
				View decorView = window.getDecorView();
				decorView.setPadding(0, 30, 0, 30);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(lp);
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(tag, e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.applyFullScreen();
	}

	/**
	 * Each call replaces the helper, the service and the listener, and copies the current product
	 * and orderId into finals. The listener records those copies, so later changes to the fields
	 * do not affect a request already sent.
	 */
	private void initOrderService() {
		final Product product = this.product;
		final String orderId = this.orderId;
		orderPresenter = new HttpRequestHelper<>(tag);
		orderService = new OrderService(orderPresenter) ;

		if (dataStore == null) {
			dataStore = new JsonCacheManager();
		}
		orderService.setOnOrderStatusListener(new OrderService.OrderStatusListener() {

			@Override
			public void onSuccess(String orderTime) {
				UserOrderStore store=new UserOrderStore();
				UserOrderRecord userOrderRecord = new UserOrderRecord();
				userOrderRecord.setActionTime(DateUtils.getCurrentTime());
				userOrderRecord.setOrderTime(orderTime);
				userOrderRecord.setOrderId(orderId);
				userOrderRecord.setVaild(1);
				userOrderRecord.setMobile(AppManager.getInstance().getUser().getUserPhone());
				if(product != null) {
					userOrderRecord.setProductId(product.getProductId());
					userOrderRecord.setName(product.getName());
					userOrderRecord.setNick(product.getNick());
					userOrderRecord.setPrice(product.getPrice());
					userOrderRecord.setPriceMark(product.getPriceMark());
					userOrderRecord.setCornerMark(product.getCornerMark());
					userOrderRecord.setDetail(product.getDetail());
					userOrderRecord.setContentServiceID(product.getContentServiceID());
					userOrderRecord.setFreeServiceID(product.getFreeServiceID());
					userOrderRecord.setValidTime(product.getValidTime());
					userOrderRecord.setContentLevel(product.getContentLevel());
					userOrderRecord.setFreeLevel(product.getFreeLevel());
					userOrderRecord.setStatus(product.isStatus());
					userOrderRecord.setOrderMethod(product.getOrderMethod());
					userOrderRecord.setSpid(product.getSpid());
					userOrderRecord.setType(product.getType());
					store.insertUserOrderRecord(userOrderRecord);
				}
				Toast.makeText(context,"领取成功！",Toast.LENGTH_SHORT).show();
				if(updateListener != null) {
					updateListener.update();
				}
				// The cache key is KEY_USER_ORDER_VALID followed by the current user's uid.
				dataStore.deleteData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
				// The event carries the record built above, even when it was not inserted because
				// no product was captured.
				OrderProductInfo orderProductInfo=new OrderProductInfo(1);
				orderProductInfo.setUserOrderRecord(userOrderRecord);
				EventBus.getDefault().post(orderProductInfo);
			}

			@Override
			public void onUnsubscribeSuccess() {

			}

			@Override
			public void onFail(String errorCode, String errorMsg) {
				UserOrderStore store=new UserOrderStore();
				UserOrderRecord userOrderRecord = new UserOrderRecord();
				userOrderRecord.setActionTime(DateUtils.getCurrentTime());
				userOrderRecord.setOrderTime(DateUtils.getCurrentTime());
				userOrderRecord.setOrderId(orderId);
				userOrderRecord.setVaild(0);
				userOrderRecord.setMobile(AppManager.getInstance().getUser().getUserPhone());
				if(product != null) {
					userOrderRecord.setProductId(product.getProductId());
					userOrderRecord.setName(product.getName());
					userOrderRecord.setNick(product.getNick());
					userOrderRecord.setPrice(product.getPrice());
					userOrderRecord.setPriceMark(product.getPriceMark());
					userOrderRecord.setCornerMark(product.getCornerMark());
					userOrderRecord.setDetail(product.getDetail());
					userOrderRecord.setContentServiceID(product.getContentServiceID());
					userOrderRecord.setFreeServiceID(product.getFreeServiceID());
					userOrderRecord.setValidTime(product.getValidTime());
					userOrderRecord.setContentLevel(product.getContentLevel());
					userOrderRecord.setFreeLevel(product.getFreeLevel());
					userOrderRecord.setStatus(product.isStatus());
					userOrderRecord.setOrderMethod(product.getOrderMethod());
					userOrderRecord.setSpid(product.getSpid());
					userOrderRecord.setType(product.getType());
					userOrderRecord.setOrderStatus(-1);
					store.insertUserOrderRecord(userOrderRecord);
				}
				Toast.makeText(context,"领取失败了！",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Applies only on API 19 (KITKAT) and above and only when isPortSetting is false; otherwise
	 * the window flags are left unchanged.
	 */
	private void applyFullScreen() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if(!AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/**
	 * Safe to call repeatedly: each call looks the views up again, replaces both click listeners
	 * and resets orderId, so every showing gets its own id. A null product leaves the earlier
	 * product field and image in place, and the receive click then only dismisses, because it
	 * tests the argument and not the field.
	 */
	public void showProduct(final Product product) {
		this.setCancelable(true);
		receiveButton = (ImageView) findViewById(AppResources.ResourceIds.receive_now);
		noticeImage = (ImageView) findViewById(AppResources.ResourceIds.notice_info_tips_iv);
		FrameLayout fragmentLayout = (FrameLayout) findViewById(AppResources.ResourceIds.fragement_layout);
		RelativeLayout dialogLayout = (RelativeLayout) findViewById(AppResources.ResourceIds.dialog_Layout);
		ImageView closeButton = (ImageView)findViewById(AppResources.ResourceIds.close_btn);
		if(AppManager.getInstance().getAppCommonConfig().isPortSetting()) {
			// In port mode sizes come from the screen width: on a 1080 px screen the image gets
			// 1080*4/5 = 864 and the button 864/3 = 288, by integer division. The last two
			// arguments go to ViewSizeUtils as they stand.
			ViewSizeUtils.widthFixed(noticeImage, ScreenUtils.getScreenWidth(context)*4/5,45,32);
			ViewSizeUtils.widthFixed(receiveButton,ScreenUtils.getScreenWidth(context)*4/5/3,2,1);
		}
		if(product !=null) {
			this.product =product;
			ImageLoader.getInstance().loadImageView(context, product.getBroadcastH5(), noticeImage,-1);
		}
		orderId=null;
		// show is skipped when the dialog is already visible, so a second call only refreshes
		// content and listeners.
		if (!isShowing()) {
			show();
		}
		receiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Filled once per showing, just before initOrderService captures it.
				if (TextUtils.isEmpty(orderId)) {
					orderId = UUID.randomUUID().toString();
				}
				// Callbacks later record the product field as it is now, not this argument.
				if(product!=null) {
					initOrderService();
					orderService.orderToAPPServer(product.getProductId());
				}
				// Dismisses without waiting for the result and without calling cancelListener.
				AppNoticeDialog.this.dismiss();
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()) {
					AppNoticeDialog.this.dismiss();
				}
				if(cancelListener!=null) {
					// Reports the cancel with a null DialogInterface, so listeners must not rely
					// on that argument.
					cancelListener.onCancel(null);
				}
			}
		});
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}
	/**
	 * Called only after a successful order result.
	 */
	public interface UpdateListener {
		public void update();
	}

	private UpdateListener updateListener;

	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}
}
