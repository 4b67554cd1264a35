/*
 * Decides whether a video may be played by matching its semicolon-separated service IDs against
 * the user's valid order records, which are fetched by mobile number and cached under a key built
 * from the user id. startCheckOrder resets three flags, then uses the cache if it is at most ten
 * seconds old or posts a server query. The server and cache paths both lead through
 * buildOrderRecords into checkOrderPermissions, which sets the flags and reports through
 * RequestStatusListener.onPlay. When paid playback is denied it also requests related products for
 * an order dialog, and for video type "1" it defers onPlay until that request ends. Other helpers
 * refresh the cache for ChangeShiCheckListener, read cached records without a network call, and
 * inspect the SIM operator and access point.
 */
package com.unicom.common.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.unicom.common.AppManager;
import com.unicom.common.base.LoginType;
import com.unicom.common.cache.CacheKeys;
import com.unicom.common.cache.JsonCacheManager;
import com.unicom.common.callback.HttpRequestHelper;
import com.unicom.common.callback2.OrderProductCallback;
import com.unicom.common.model.db.JsonCache;
import com.unicom.common.model.db.Product;
import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.UserOrderRecordData;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.wotv.custom.http.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderChecker {

	public static final int VIEW_TYPE_CHANNEL = 1;
	/**
	 * Defined relative to the channel value, so it equals 2.
	 */
	public static final int VIEW_TYPE_VIDEO = VIEW_TYPE_CHANNEL + 1;
	
	private Context context;
	/**
	 * Package-private so the two callback classes in this package log under the same tag.
	 */
	static final String TAG = OrderChecker.class.getSimpleName();
	
	private Video video;

	/**
	 * Package-private so BottomOrderProductCallback can pass it to the dialog; it becomes false
	 * only when the video has free service IDs and none of them matches a valid order.
	 */
	boolean freePlayable = true;		//免费试看
	/**
	 * Becomes false when the video has content service IDs and none of them matches a valid order;
	 * also read by BottomOrderProductCallback.
	 */
	boolean contentPlayable = true;		//播放
	/**
	 * Set to true only by checkOrderPermissions for a matched record with freeLevel 0, orderMethod
	 * 1 and contentLevel other than 1; cleared again only by startCheckOrder.
	 */
	private boolean trialAvailable;			//试看
	private HttpRequestHelper httpClient;

	/**
	 * Created lazily by startCheckOrder and updateOrderRecordInfo; queryOrderFromServer and
	 * parseCachedOrders use it without a null check, so one of those two methods must run first.
	 */
	private JsonCacheManager jsonCacheDBHandler;
	/**
	 * Package-private for BottomOrderProductCallback; each call site checks it for null, so a
	 * checker without a listener runs silently.
	 */
	RequestStatusListener requestStatusListener;
	private ChangeShiCheckListener changeShiCheckListener;
	
	
	public OrderChecker() {
		// Builds its own request helper tagged with TAG; the context stays null with this
		// constructor.
		httpClient = new HttpRequestHelper(TAG);
	}

	public OrderChecker(HttpRequestHelper httpClient) {
		this.httpClient = httpClient;
	}
	
	public OrderChecker(HttpRequestHelper httpClient, Context context) {
		this.httpClient = httpClient;
		this.context = context;
	}

	public void setJsonCacheDBHandler(JsonCacheManager jsonCacheDBHandler) {
		this.jsonCacheDBHandler = jsonCacheDBHandler;
	}

	public void startCheckOrder(Video video) {
		// The video must be stored before the check, because every later step reads it from the
		// field; results may arrive asynchronously after the HTTP reply.
		this.video = video;
		startCheckOrder();
	}
	
	/**
	 * 只赋值video  调用startCheckOrder检查订购
	 *
	 * @param video
	 */
	@Deprecated
	public void updateStatus(Video video) {
		this.video = video;
	}

	/**
	 * 开始检查订购情况  
	 */
	@Deprecated
	public void startCheckOrder() {
		// Resets the flags so a previous video's result does not carry over; trial access starts
		// disabled and must be granted by a matching record.
		freePlayable = true;
		contentPlayable = true;
		trialAvailable = false;

		if (requestStatusListener != null) {
			requestStatusListener.onBefore();
		}

		if (jsonCacheDBHandler == null) {
			// Created here if the caller never supplied one, so the cache reads below have a
			// handler.
			jsonCacheDBHandler = new JsonCacheManager();
		}

		//游客登录或没有手机号时 不请求网络  直接回调onPlay
		if (AppManager.getInstance().getUser().getLoginType().equals(LoginType.LOGIN_TYPE_BROWSE.ordinal() + "")
				|| TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
			// Without a login or phone number there are no orders to match, so any video that
			// lists service IDs is blocked and onPlay fires synchronously without a network call.
			if (video != null && !TextUtils.isEmpty(video.getContentServiceIDs())) {
				contentPlayable = false;
			}
			if (video != null && !TextUtils.isEmpty(video.getFreeServiceIDs())) {
				freePlayable = false;
			}
			if (requestStatusListener != null) {
				requestStatusListener.onPlay(freePlayable, contentPlayable, trialAvailable);
			}
			return;
		}

		try {
			// The cache entry is per user, keyed by the order key plus the uid.
			JsonCache jsonCache = jsonCacheDBHandler.queryCacheDataHasTime(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());

			if (jsonCache != null && !TextUtils.isEmpty(jsonCache.getValue())) {
				// Age in whole seconds; the absolute value keeps a clock set backwards from
				// producing a negative age. Example: written 15000 ms ago gives 15, above 10, so
				// the server is queried; written 8000 ms ago gives 8, so the cached JSON is
				// parsed.
				long cacheTime = Math.abs(DateUtils.currentTimeMillis() - jsonCache.getUpdateTime()) / 1000;
				if (cacheTime > 10) {
					//大于10秒刷新
					queryOrderFromServer();
				} else {
					parseCachedOrders(jsonCache.getValue());
				}
			} else {
				queryOrderFromServer();
			}

		} catch (Exception e) {
			// Even after a cache error the server query is still attempted, so the listener may
			// receive onError and later onPlay.
			queryOrderFromServer();
			if (requestStatusListener != null) {
				requestStatusListener.onError("付费校验发生错误，无法识别正确的订购关系");
			}
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	/**
	 * 从服务器刷新 
	 * 该方法可能会回调 onPlay 方法
	 */
	private void queryOrderFromServer() {
		// With no phone number this path reports onError and ends without calling onPlay.
		if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
			if (requestStatusListener != null) {
				requestStatusListener.onError("参数无手机号，无法获取校验结果");
			}
			return;
		}

		String[] keys = {"mobile"};
		String[] values = {AppManager.getInstance().getUser().getUserPhone()};

		try {
			httpClient.post("http://api.example:8090/video/3.0.0/charge/queryOrderRecord", keys, values, new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
					CrashLogger.getInstance().saveCatchLog(TAG, e);
					// On a network failure it falls back to whatever the cache holds, however old.
					parseCachedOrders(null);
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						if (!TextUtils.isEmpty(response)) {
							LogUtil.error(TAG, response);
							UserOrderRecordData userOrderRecordData = new Gson().fromJson(response, UserOrderRecordData.class);
							// Only a status of "0" is cached and used. The cache write is
							// asynchronous, but the parsed object is used at once, so the check
							// does not wait for the write.
							if (userOrderRecordData != null && "0".equals(userOrderRecordData.getStatus())) {
								jsonCacheDBHandler.asynInsertData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid(), response);
								buildOrderRecords(userOrderRecordData);
							} else {
								// A non-zero status or an empty body falls back to the last cached
								// response.
								parseCachedOrders(null);
							}
						} else {
							parseCachedOrders(null);
						}
					} catch (Exception e) {
						parseCachedOrders(null);
						CrashLogger.getInstance().saveCatchLog(TAG, e);
					}
				}
			});
		} catch (Exception e) {
			parseCachedOrders(null);
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	/**
	 * 从缓存读取订购列表 
	 * 该方法可能会回调 onPlay 方法
	 * 
	 * @param value 如果不为空，优先从该字符串读取列表
	 */
	private void parseCachedOrders(String value) {
		// If both the argument and the cache are empty, checkOrderPermissions is not called, so
		// this path produces no onPlay.
		try {
			if (TextUtils.isEmpty(value)) {
				value = jsonCacheDBHandler.queryCacheData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
			}
			if (!TextUtils.isEmpty(value)) {
				UserOrderRecordData data = new Gson().fromJson(value, UserOrderRecordData.class);
				if (data != null) {
					buildOrderRecords(data);
				} else {
					// A null parse result is treated as having no orders; the flags are still
					// computed and reported.
					checkOrderPermissions(null);
				}
			}
		} catch (Exception e) {
			checkOrderPermissions(null);
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	/**
	 * 从订购列表生成 最终结果
	 * 该方法可能会回调 onPlay 方法
	 * 
	 * @param data
	 */
	private void buildOrderRecords(UserOrderRecordData data) {
		// An empty or null order list is handled like a user with no orders.
		if (DeviceUtils.isListNotEmpty(data.getOrders())) {
			ArrayList<UserOrderRecord> userOrderRecordList = new ArrayList<UserOrderRecord>();
			if (DeviceUtils.isListNotEmpty(data.getOrders())) {
				for (int i = 0; i < data.getOrders().size(); i++) {
					// Keeps only orders with a non-empty order id and vaild equal to 1. Example:
					// three orders, one with vaild 0, give a list of two. If all are dropped, an
					// empty list is passed on, which checkOrderPermissions treats the same as
					// null.
					if (!TextUtils.isEmpty(data.getOrders().get(i).getOrderId()) && data.getOrders().get(i) != null
							&& data.getOrders().get(i).getVaild() == 1) {
						UserOrderRecord userOrderRecord = new UserOrderRecord();
						userOrderRecord.setOrderTime(data.getOrders().get(i).getOrderTime());
						userOrderRecord.setEndTime(data.getOrders().get(i).getEndTime());
						userOrderRecord.setOrderId(data.getOrders().get(i).getOrderId());
						userOrderRecord.setVaild(data.getOrders().get(i).getVaild());
						// The mobile number comes from the current user, not from the response.
						userOrderRecord.setMobile(AppManager.getInstance().getUser().getUserPhone());
						// Product fields, including both service IDs used for matching, are copied
						// only when the order carries a product.
						if (data.getOrders().get(i).getProduct() != null) {
							userOrderRecord.setProductId(data.getOrders().get(i).getProduct().getProductId());
							userOrderRecord.setName(data.getOrders().get(i).getProduct().getName());
							userOrderRecord.setNick(data.getOrders().get(i).getProduct().getNick());
							userOrderRecord.setPrice(data.getOrders().get(i).getProduct().getPrice());
							userOrderRecord.setPriceMark(data.getOrders().get(i).getProduct().getPriceMark());
							userOrderRecord.setCornerMark(data.getOrders().get(i).getProduct().getCornerMark());
							userOrderRecord.setDetail(data.getOrders().get(i).getProduct().getDetail());
							userOrderRecord.setContentServiceID(data.getOrders().get(i).getProduct().getContentServiceID());
							userOrderRecord.setFreeServiceID(data.getOrders().get(i).getProduct().getFreeServiceID());
							userOrderRecord.setValidTime(data.getOrders().get(i).getProduct().getValidTime());
							userOrderRecord.setContentLevel(data.getOrders().get(i).getProduct().getContentLevel());
							userOrderRecord.setFreeLevel(data.getOrders().get(i).getProduct().getFreeLevel());
							userOrderRecord.setStatus(data.getOrders().get(i).getProduct().isStatus());
							userOrderRecord.setOrderMethod(data.getOrders().get(i).getProduct().getOrderMethod());
							userOrderRecord.setSpid(data.getOrders().get(i).getProduct().getSpid());
							userOrderRecord.setPrivilegeList(data.getOrders().get(i).getProduct().getPrivilegeList());
							userOrderRecord.setType(data.getOrders().get(i).getProduct().getType());
						}
						userOrderRecordList.add(userOrderRecord);
					}
				}
			}
			checkOrderPermissions(userOrderRecordList);
		} else {
			checkOrderPermissions(null);
		}
	}

	/**
	 * Reads only the cache, with a fresh handler, and applies the same filter as
	 * buildOrderRecords. It returns null when the cache is empty or unparseable, when there are no
	 * orders, or on an exception, but returns an empty list when orders exist and none pass the
	 * filter.
	 */
	public static List<UserOrderRecord> queryUserValidRecord() {
		ArrayList<UserOrderRecord> result = null;
		JsonCacheManager mJsonCacheDBHandler = new JsonCacheManager();
		try {
			String value = mJsonCacheDBHandler.queryCacheData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());
			if (!TextUtils.isEmpty(value)) {
				UserOrderRecordData data = new Gson().fromJson(value, UserOrderRecordData.class);
				if (data != null && DeviceUtils.isListNotEmpty(data.getOrders())) {
					ArrayList<UserOrderRecord> userOrderRecordList = new ArrayList<UserOrderRecord>();
					if (DeviceUtils.isListNotEmpty(data.getOrders())) {
						for (int i = 0; i < data.getOrders().size(); i++) {
							if (!TextUtils.isEmpty(data.getOrders().get(i).getOrderId()) && data.getOrders().get(i) != null
									&& data.getOrders().get(i).getVaild() == 1) {
								UserOrderRecord userOrderRecord = new UserOrderRecord();
								userOrderRecord.setOrderTime(data.getOrders().get(i).getOrderTime());
								userOrderRecord.setEndTime(data.getOrders().get(i).getEndTime());
								userOrderRecord.setOrderId(data.getOrders().get(i).getOrderId());
								userOrderRecord.setVaild(data.getOrders().get(i).getVaild());
								userOrderRecord.setMobile(AppManager.getInstance().getUser().getUserPhone());
								if (data.getOrders().get(i).getProduct() != null) {
									userOrderRecord.setProductId(data.getOrders().get(i).getProduct().getProductId());
									userOrderRecord.setName(data.getOrders().get(i).getProduct().getName());
									userOrderRecord.setNick(data.getOrders().get(i).getProduct().getNick());
									userOrderRecord.setPrice(data.getOrders().get(i).getProduct().getPrice());
									userOrderRecord.setPriceMark(data.getOrders().get(i).getProduct().getPriceMark());
									userOrderRecord.setCornerMark(data.getOrders().get(i).getProduct().getCornerMark());
									userOrderRecord.setDetail(data.getOrders().get(i).getProduct().getDetail());
									userOrderRecord.setContentServiceID(data.getOrders().get(i).getProduct().getContentServiceID());
									userOrderRecord.setFreeServiceID(data.getOrders().get(i).getProduct().getFreeServiceID());
									userOrderRecord.setValidTime(data.getOrders().get(i).getProduct().getValidTime());
									userOrderRecord.setContentLevel(data.getOrders().get(i).getProduct().getContentLevel());
									userOrderRecord.setFreeLevel(data.getOrders().get(i).getProduct().getFreeLevel());
									userOrderRecord.setStatus(data.getOrders().get(i).getProduct().isStatus());
									userOrderRecord.setOrderMethod(data.getOrders().get(i).getProduct().getOrderMethod());
									userOrderRecord.setSpid(data.getOrders().get(i).getProduct().getSpid());
									userOrderRecord.setPrivilegeList(data.getOrders().get(i).getProduct().getPrivilegeList());
									userOrderRecord.setType(data.getOrders().get(i).getProduct().getType());
								}
								userOrderRecordList.add(userOrderRecord);
							}
						}
					}
					result = userOrderRecordList;
				}
			}
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
		return result;
	}

	/**
	 * 刷新订购记录缓存（20秒内不重复请求），完成后回调 checkOrder
	 * */
	public void updateOrderRecordInfo() {
		// With no phone number it reports onError and ChangeShiCheckListener is not notified.
		if (TextUtils.isEmpty(AppManager.getInstance().getUser().getUserPhone())) {
			if (requestStatusListener != null) {
				requestStatusListener.onError("参数无手机号，无法获取校验结果");
			}
			return;
		}
		if (jsonCacheDBHandler == null) {
			jsonCacheDBHandler = new JsonCacheManager();
		}
		try {
			JsonCache jsonCache = jsonCacheDBHandler.queryCacheDataHasTime(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid());

			if (jsonCache != null && !TextUtils.isEmpty(jsonCache.getValue())) {
				// Uses a 20-second window, unlike the 10 seconds in startCheckOrder. Example: an
				// age of 19 skips the request and calls checkOrder at once; an age of 20 posts a
				// new query.
				long cacheTime = Math.abs(DateUtils.currentTimeMillis() - jsonCache.getUpdateTime()) / 1000;
				if (cacheTime < 20){
					if (changeShiCheckListener != null) {
						changeShiCheckListener.checkOrder();			//20秒内 不需要请求  回调场视处理
					}
					return;
				}
			}
		} catch (Exception e) {
			// A cache read error is logged and the method falls through to the network request.
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}

		String[] keys = {"mobile"};
		String[] values = {AppManager.getInstance().getUser().getUserPhone()};

		try {
			httpClient.post("http://api.example:8090/video/3.0.0/charge/queryOrderRecord", keys, values, new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
					CrashLogger.getInstance().saveCatchLog(TAG, e);
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						if (!TextUtils.isEmpty(response)) {
							UserOrderRecordData userOrderRecordData = new Gson().fromJson(response, UserOrderRecordData.class);
							if (userOrderRecordData != null && "0".equals(userOrderRecordData.getStatus())) {
								// Only refreshes the cache; this method never changes the flags or
								// calls onPlay.
								jsonCacheDBHandler.asynInsertData(CacheKeys.KEY_USER_ORDER_VALID + AppManager.getInstance().getUser().getUid(), response);
							}
						}
					} catch (Exception e) {
						CrashLogger.getInstance().saveCatchLog(TAG, e);
					}
				}

				@Override
				public void onAfter(int id) {
					// checkOrder runs from onAfter, after the response handling, so the listener
					// can read the refreshed cache.
					super.onAfter(id);
					if (changeShiCheckListener != null) {
						changeShiCheckListener.checkOrder();
					}
				}
			});
		} catch (Exception e) {
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	/**
	 * 计算订购产品列表 得到免费试看，付费播放结果
	 * 付费不可播放时请求相关产品
	 * 并回调 onPlay
	 *
	 * @param recordList 产品列表
	 */
	private void checkOrderPermissions(List<UserOrderRecord> recordList) {
		// Set when a related-product request is sent, so the final onPlay can be deferred for type
		// "1" videos.
		boolean relateProductsQueried = false;

		if (video != null) {
			if (!TextUtils.isEmpty(video.getContentServiceIDs())) {
				contentPlayable = false;
				/**
				 * 例如：000001;000003;000005
				 * 任意一个付费id存在 均可以播放
				 */
				try {
					// Empty pieces from split, as in "000001;;000003", are skipped by the isEmpty
					// check below and never match.
					String[] contentServiceIDArr = video.getContentServiceIDs().split(";");
					if (DeviceUtils.isListNotEmpty(recordList)) {
						for (int i = 0; i < contentServiceIDArr.length; i++) {
							for (int j = 0; j < recordList.size(); j++) {
								if (!TextUtils.isEmpty(contentServiceIDArr[i]) && contentServiceIDArr[i].equals(recordList.get(j).getContentServiceID())) {
									contentPlayable = true;
									// The trial condition is checked for every matching pair, and
									// one qualifying record is enough to set the flag.
									if (recordList.get(j).getFreeLevel() == 0 && recordList.get(j).getOrderMethod() == 1 && recordList.get(j).getContentLevel() != 1) {
										trialAvailable = true;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					CrashLogger.getInstance().saveCatchLog(TAG, e);
				}
			} else {
				// A video with no content service IDs is playable whatever the user has ordered.
				contentPlayable = true;
			}

			if (!TextUtils.isEmpty(video.getFreeServiceIDs())) {
				freePlayable = false;
				/**
				 * 例如：000001;000003;000005
				 * 任意一个付费id存在 均可以播放
				 */
				try {
					String[] freeServiceIDArr = video.getFreeServiceIDs().split(";");
					if (DeviceUtils.isListNotEmpty(recordList)) {
						for (int i = 0; i < freeServiceIDArr.length; i++) {
							for (int j = 0; j < recordList.size(); j++) {
								if (!TextUtils.isEmpty(freeServiceIDArr[i]) && freeServiceIDArr[i].equals(recordList.get(j).getFreeServiceID())) {
									freePlayable = true;
									if (recordList.get(j).getFreeLevel() == 0 && recordList.get(j).getOrderMethod() == 1 && recordList.get(j).getContentLevel() != 1) {
										trialAvailable = true;
									}
								}
							}
						}
					}
				} catch (Exception e) {
					CrashLogger.getInstance().saveCatchLog(TAG, e);
				}
			} else {
				// A video with no free service IDs is free-playable whatever the user has ordered.
				freePlayable = true;
			}

		} else {
        	// With a null video the flags keep their values, which are true after
        	// startCheckOrder's reset, and onPlay still follows below.
        	if (requestStatusListener != null) {
	        	requestStatusListener.onError("传入的视频参数有误，导致无法计算付费情况！");
        	}
		}

		if (!contentPlayable || !freePlayable) {
			StringBuffer contentOrderIdsSB = new StringBuffer();
			StringBuffer freeOrderIdsSB = new StringBuffer();
			// The user's ordered IDs are joined with "|". The separator depends only on the index,
			// so a content ID "c1" followed by a record with no content ID gives "c1|".
			if (DeviceUtils.isListNotEmpty(recordList)) {
				for (int i = 0; i < recordList.size(); i++) {
					if (!TextUtils.isEmpty(recordList.get(i).getContentServiceID())) {
						if (i != recordList.size() - 1) {
							contentOrderIdsSB.append(recordList.get(i).getContentServiceID() + "|");
						} else {
							contentOrderIdsSB.append(recordList.get(i).getContentServiceID());
						}
					}
					if (!TextUtils.isEmpty(recordList.get(i).getFreeServiceID())) {
						if (i != recordList.size() - 1) {
							freeOrderIdsSB.append(recordList.get(i).getFreeServiceID() + "|");
						} else {
							freeOrderIdsSB.append(recordList.get(i).getFreeServiceID());
						}
					}
				}
			}
			String contentOrderIds = contentOrderIdsSB.toString();
			String freeOrderIds = freeOrderIdsSB.toString();

			// Related products are requested only when content playback is denied; a denial of
			// free playback alone sends no request.
			if (!contentPlayable) {
				queryRelateProducts(contentOrderIds, freeOrderIds);
				relateProductsQueried = true;
			}
		}

		// 视频类型为"1"且已请求相关产品时，由请求结束后回调 onPlay
		if ((!relateProductsQueried || video == null || !"1".equals(video.getVideoType())) && requestStatusListener != null) {
			
			// For other video types onPlay fires here first, and onShowCenterOrderDialog may
			// arrive later when the related-product reply comes in.
			requestStatusListener.onPlay(freePlayable, contentPlayable,trialAvailable);
		}
	}

	/**
	 * 当订购不符时 获取相关产品信息
	 *
	 * @param contentOrderIds 传给后台的id
	 * @param freeOrderIds    传给后台的id
	 */
	private void queryRelateProducts(String contentOrderIds, String freeOrderIds) {
		// Guards the field reads below, since the request sends the video's own ID strings.
		if (video == null) {
			if (requestStatusListener != null) {
				requestStatusListener.onError("传入的视频参数有误，导致无法计算付费情况！");
			}
			return;
		}

		String[] keys = {"videoContentServiceID", "videoFreeServiceID", "contentServiceID", "freeServiceID"};
		// Sends the video's own semicolon lists together with the user's pipe-joined ordered IDs.
		String[] values = {video.getContentServiceIDs(), video.getFreeServiceIDs(), contentOrderIds, freeOrderIds};

		try {
			httpClient.post("http://api.example:8090/video/3.0.0/charge/queryRelateProducts", keys, values, new OrderProductCallback() {

				@Override
				public void onErrorData(String code, String msg) {
					LogUtil.error(TAG, "status:" + code + ",message:" + msg);
				}

				@Override
				public void onError(Call call, Exception e, int id) {
					CrashLogger.getInstance().saveCatchLog(TAG, e);
				}

				@Override
				public void onResponse(ArrayList<Product> productList, int id) {
					if (DeviceUtils.isListNotEmpty(productList)) {
						if (requestStatusListener != null) {
							// The dialog receives the flags as they stand when the reply arrives.
							requestStatusListener.onShowCenterOrderDialog(productList, freePlayable, contentPlayable);
						}
					}
				}
				
				@Override
				public void onAfter(int id) {
					super.onAfter(id);
					// Matches the skip in checkOrderPermissions, so type "1" videos get onPlay
					// after the dialog callback instead of before it.
					if (video != null && "1".equals(video.getVideoType())) {
						if (requestStatusListener != null) {
							requestStatusListener.onPlay(freePlayable, contentPlayable,trialAvailable);
						}
					}
				}
			});
		} catch (Exception e) {
			// If post throws, the exception is only logged, so a type "1" video gets no onPlay
			// from this request.
			CrashLogger.getInstance().saveCatchLog(TAG, e);
		}
	}

	public void setOnRequestStatusListener(RequestStatusListener requestStatusListener) {
		this.requestStatusListener = requestStatusListener;
	}

	public void setOnChangeShiCheckListener(ChangeShiCheckListener changeShiCheckListener) {
		this.changeShiCheckListener = changeShiCheckListener;
	}

	/**
	 * 是否订购场视产品
	 * @return
	 */
	public boolean isOrderChangShiProduct() {
		// Reads only the cached records, so the answer reflects the last stored server response.
		List<UserOrderRecord> recordList = queryUserValidRecord();
		if (DeviceUtils.isListNotEmpty(recordList)) {
			for (int i = 0; i < recordList.size(); i++) {
				// Counts only records with orderMethod 5 whose type is not "1".
				if(recordList.get(i).getOrderMethod() == 5 && !"1".equals(recordList.get(i).getType())) {
					return true;
				}
			}
		} 
		return false;
	}
	
	/**
	 * 是否订购无线场视产品
	 * @return
	 */
	public boolean isOrderWuXianChangShiProduct() {
		List<UserOrderRecord> recordList = queryUserValidRecord();
		if (DeviceUtils.isListNotEmpty(recordList)) {
			for (int i = 0; i < recordList.size(); i++) {
				// Any valid cached record of type "1" is enough, whatever its order method.
				if("1".equals(recordList.get(i).getType())) {
					return true;
				}
			}
		} 
		return false;
	}
	
	/**
	 * 是否为联通卡，或当前接入点为3gwap/3gnet
	 * @param context 上下文
	 * @return true表示联通卡或3gwap/3gnet接入点
	 */
	public boolean isUnicom234G(Context context) {
		// Operator code 1 returns true at once; any other code falls back to the access point
		// test. Example: code 2 with an access point of "3gnet" still returns true.
		return getOperatorType(context) == 1 ? true : isMobileDataNetwork(context);
	}
	
	/**
	 * 当前网络接入点是否为3gwap/3gnet
	 * @param context 上下文
	 * @return true:接入点为3gwap或3gnet，否则false
	 */
	private boolean isMobileDataNetwork(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null with no active network; the resulting exception is
			// caught and the method returns false.
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			String netWorkType = networkInfo.getExtraInfo();
			if (netWorkType != null) {
				// The extra info must equal one of the two names exactly, including case.
				if (netWorkType.equals("3gwap") || netWorkType.equals("3gnet"))
					return true;
			}
		} catch (Exception e) {
			LogUtil.errorWithException(TAG, e);
		}
		return false;
	}
	
	/**
	 * 获得手机卡的运营商 
	 * @param context activity上下文
	 * @return 1-中国联通卡<br/>
	 *         2-中国移动卡<br/>
	 *         3-中国电信卡<br/>
	 *         0-非10086,10010,189卡
	 */
	private int getOperatorType(Context context) {
		try {
			// getSubscriberId needs the phone-state permission; a SecurityException is caught and
			// yields 0.
			TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
			String IMSI = telephonyManager.getSubscriberId();
			if (IMSI == null) {
				return 0;
			} else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
				return 2;
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006") || IMSI.startsWith("46009")) {
				return 1;
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("4605") || IMSI.startsWith("46011")) {
				return 3;
			}
		} catch (Exception e) {
			LogUtil.errorWithException(TAG, e);
		}
		return 0;
	}
	
	/**
	 * onBefore fires at the start of startCheckOrder. The center dialog comes from
	 * queryRelateProducts and the bottom dialog from BottomOrderProductCallback. onPlay carries
	 * the final flags, and onError may arrive alongside it.
	 */
	public interface RequestStatusListener {
		void onBefore();

		void onShowCenterOrderDialog(List<Product> productList, boolean freePlayable, boolean contentPlayable);

		void onShowBottomOrderDialog(List<Product> productList, boolean freePlayable, boolean contentPlayable);

		void onPlay(boolean freePlayable, boolean contentPlayable, boolean trialAvailable);

		void onError(String message);
	}

	/**
	 * Notified by updateOrderRecordInfo once the cached order records are fresh, either skipped as
	 * recent or refreshed from the server.
	 */
	public interface ChangeShiCheckListener{
		void checkOrder();
	}

	/**
	 * Shared by all instances; it starts as "0" and is overwritten by AutoChargeStatusCallback
	 * when the status is "0".
	 */
	public static String TODAY_AUTO_CHARGE = "0";


}
