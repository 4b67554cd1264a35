/*
 * Asks the user whether to take a package for one Product and orders it on confirmation.
 * showProduct stores the product, resets orderId, shows the product name and opens the dialog. The
 * do-not-need button only dismisses. Receive-now assigns an id, builds a fresh OrderService
 * through initOrderService, sends the order and dismisses. The result listener saves a
 * UserOrderRecord and shows a toast; on success it also clears the cached valid-order entry and
 * posts an OrderProductInfo on the default EventBus.
 */
package com.unicom.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.unicom.common.utils.DateUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class EnjoyPackageDialog extends Dialog implements View.OnClickListener{

	/**
	 * Used as the request helper's tag.
	 */
	private String tag =EnjoyPackageDialog.class.getSimpleName();

	private TextView titleView;
	private TextView contentView;
	private ImageView doNotNeedButton ;
	private ImageView receiveNowButton;
	private Product product;
	private Context context;
	private OrderService orderService;
	private HttpRequestHelper orderPresenter;
	/**
	 * Null after each showProduct call; set to a random UUID by the first receive click and
	 * captured by the service built at that click.
	 */
	private String orderId;

	private JsonCacheManager dataStore;

	/**
	 * The service built here captures a null product and id and is replaced on the first receive
	 * click. context is assigned last, but the callbacks read that field only when a result
	 * arrives.
	 */
	public EnjoyPackageDialog(Context context) {
		super(context, AppResources.Style.AnimProgressDialog);
		setContentView(AppResources.LayoutRes.enjoy_pakage_dialog);
		initOrderService();
		findViews();
		setClickListeners();
		this.context=context;
	}

	/**
	 * These constructors skip setContentView and findViews, so setTitle, setContent, showProduct
	 * and the buttons rely on the single-argument constructor.
	 */
	public EnjoyPackageDialog(Context context, int theme) {
		super(context,theme);
	}

	public EnjoyPackageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	/**
	 * Each request gets its own helper, service and listener. The callbacks use the product and
	 * orderId held when the service was created, not the fields as they are when the result arrives.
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
				// The cache key is KEY_USER_ORDER_VALID followed by the current user's uid.
				dataStore.deleteData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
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
	 * Requires the layout to be set first, which only the single-argument constructor does.
	 */
	private void findViews() {
		titleView = (TextView) findViewById(AppResources.ResourceIds.title);
		contentView = (TextView) findViewById(AppResources.ResourceIds.tips_content);
		doNotNeedButton = (ImageView) findViewById(AppResources.ResourceIds.do_not_need);
		receiveNowButton = (ImageView) findViewById(AppResources.ResourceIds.receive_now);
	}


	private void setClickListeners() {
		doNotNeedButton.setOnClickListener(this);
		receiveNowButton.setOnClickListener(this);
	}

	/**
	 * This String overload is chosen over Dialog.setTitle(CharSequence) for String arguments, so
	 * it writes to the title view and not to the window title.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
	 contentView.setText(content);
	}




	/**
	 * product must not be null: its name is read at once, and the receive click later reads its id
	 * from the field.
	 */
	public void showProduct(Product product) {
		this.product =product;
		orderId=null;
		setContent(product.getName());
		show();
	}


	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; a click from any other view is ignored.
		if(v.getId() == AppResources.ResourceIds.do_not_need) {
			dismiss();
		}else if(v.getId() == AppResources.ResourceIds.receive_now ) {
			// An existing id is kept. Because showProduct clears it, each showing gets a new one.
			if(TextUtils.isEmpty(orderId)){
				orderId= UUID.randomUUID().toString();
			}
			initOrderService();
			orderService.orderToAPPServer(product.getProductId());
			// The dialog closes before the result arrives. Calling showProduct again in the
			// meantime does not change the product and id that the pending callback records.
			dismiss();
		}
	}
}
