/*
 * Process-wide static counters and delay lists for app usage reports. Callers bump counters and
 * append delays as events happen, ReportBuilder reads them through the getters, and clear resets
 * them after each report. Login failures and crashes are also persisted through ErrorEventStore
 * and CrashEventStore. isChange is raised by the startup and login methods to flag new data.
 */
package com.dalsaria.metrics;

import com.unicom.common.model.db.CrashEvent;
import com.unicom.common.model.db.ErrorEvent;
import com.unicom.common.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 为应用功能使用报文提供参数收集
 *
 */
public class PerformanceStats {

	/**
	 * Set to true by the startup and login methods; nothing in this class resets it, not even
	 * clear.
	 */
	public static boolean isChange = false;

	/**
	 * Epoch milliseconds, with 0 meaning not yet recorded; clear leaves both untouched, so boot
	 * time survives report cycles.
	 */
	public static long StartUpTimeStamp, FinishStartUpTimeStamp;

	public static void AppStartUp() {
		isChange = true;
		StartUpTimeStamp = DateUtils.currentTimeMillis();
	}

	/**
	 * Only the first call records a time; later calls keep the original finish stamp.
	 */
	public static void AppFinishStartUp() {
		if (FinishStartUpTimeStamp == 0) {
			isChange = true;
			FinishStartUpTimeStamp = DateUtils.currentTimeMillis();
		}
	}

	/* ========================================= */

	public static int NetworkChangeNumber;

	public static int FailLoginCounter;

	public static int SuccessfulLoginCounter;

	public static int ChannelListFail, ChannelListSuccess = 0;

	/** 推荐获取失败的次数 */
	public static int RecommendationFail;

	/** 推荐获取成功的次数 */
	public static int RecommendationSuccess;
	/**
	 * Holds recommendation delays as "d1,d2,...," with a trailing comma that
	 * getRecommendationDelay strips.
	 */
	public static StringBuilder RecommendationDelayBuilder = new StringBuilder();
	/** 点播节目列表时延 */
	public static StringBuilder VODListDelayBuilder = new StringBuilder();
	/** 点播节目详情时延 */
	public static StringBuilder VODDetailDelayBuilder = new StringBuilder();
	/** 登录时延 */
	public static StringBuilder LoginDelayBuilder = new StringBuilder();

	public static Map<String, Integer> ErrorCodeMap = new HashMap<>();

	/**
	 * EPG的VOD点播相关参数
	 */
	public static int VODListReqNum, VODListSuccessNum, VODDetailReqNum,
			VODDetailSuccessNum;

	/**
	 * Gap between start and finish in ms, e.g. stamps 1,000,000 and 1,002,500 give 2500; returns 0
	 * until both are set.
	 */
	public static int getAppBootTime() {
		if (FinishStartUpTimeStamp != 0 && StartUpTimeStamp != 0) {
			return (int) (FinishStartUpTimeStamp - StartUpTimeStamp);
		}
		return 0;
	}

	public static void loginSucess() {
		isChange = true;
		SuccessfulLoginCounter++;
	}

	/**
	 * Also persists an ErrorEvent with a fixed login URL; an insert failure propagates out of this
	 * method after the counter has already been incremented.
	 */
	public static void loginFail(String subscriberID, String msg) {/* 登录失败次数 */
		isChange = true;
		FailLoginCounter++;
		ErrorEvent e = new ErrorEvent(ErrorEvent.LOGIN_ERROR, msg);
		e.setSubscriberID(subscriberID);
		e.setURL("http://tv.example:8090/video/user/2/login");
		ErrorEventStore.getInstance().insertEvent(e);
	}

	/**
	 * @return the successfulLoginCounter
	 */
	public static int getSuccessfulLoginCounter() {
		return SuccessfulLoginCounter;
	}

	/**
	 * @return the failLoginCounter
	 */
	public static int getFailLoginCounter() {
		return FailLoginCounter;
	}

	/* ================================================ */
	public static void NetworkChange() {
		NetworkChangeNumber++;
	}

	public static void addChannelListFail() {
		ChannelListFail++;
	}

	public static int getRecommendationSuccess() {
		return RecommendationSuccess;
	}

	public static void addRecommendationSuccess() {
		PerformanceStats.RecommendationSuccess++;
	}

	public static int getRecommendationFail() {
		return RecommendationFail;
	}

	public static void addRecommendationFail() {
		PerformanceStats.RecommendationFail++;
	}

	/**
	 * Zero delays are dropped here, so zeros never reach the recommendation average or histogram.
	 */
	public static void addRecommendationDelay(long delay) {
		if (delay != 0)
			PerformanceStats.RecommendationDelayBuilder.append(delay + ",");
	}

	/**
	 * After addRecommendationDelay(120) and (80) the builder holds "120,80," and this returns
	 * "120,80"; an empty builder gives "".
	 */
	public static String getRecommendationDelay() {
		if (RecommendationDelayBuilder.length() > 0) {
			return RecommendationDelayBuilder.substring(0,
					RecommendationDelayBuilder.length() - 1);
		}
		return "";
	}

	public static int getChannelListSuccess() {
		return ChannelListSuccess;
	}

	public static void addChannelListSuccess() {
		PerformanceStats.ChannelListSuccess++;
	}

	public static int getChannelListFail() {
		return ChannelListFail;
	}

	/**************************************** 时延 把参数组装起来 ****************************************/
	public static String getVODListDelay() {
		if (VODListDelayBuilder.length() > 0) {
			return VODListDelayBuilder.substring(0, VODListDelayBuilder.length() - 1);
		}
		return "";
	}

	/**
	 * Every delay is appended, including 0.
	 */
	public static void addVODListDelay(long delay) {
		PerformanceStats.VODListDelayBuilder.append(delay + ",");
	}

	public static String getLoginDelay() {
		if (LoginDelayBuilder.length() > 0) {
			return LoginDelayBuilder
					.substring(0, LoginDelayBuilder.length() - 1);
		}
		return "";
	}

	public static void addLoginDelay(long delay) {
		PerformanceStats.LoginDelayBuilder.append(delay + ",");
	}

	public static String getVODDetailDelay() {
		if (VODDetailDelayBuilder.length() > 0) {
			return VODDetailDelayBuilder.substring(0,
					VODDetailDelayBuilder.length() - 1);
		}
		return "";
	}

	public static void addVODDetailDelay(long delay) {
		PerformanceStats.VODDetailDelayBuilder.append(delay + ",");
	}

	public static int getVODListReqNum() {
		return VODListReqNum;
	}

	public static void addVODListReqNum() {
		PerformanceStats.VODListReqNum++;
	}

	public static int getVODListSuccessNum() {
		return VODListSuccessNum;
	}

	public static void addVODListSuccessNum() {
		PerformanceStats.VODListSuccessNum++;
	}

	public static int getVODDetailReqNum() {
		return VODDetailReqNum;
	}

	public static void addVODDetailReqNum() {
		PerformanceStats.VODDetailReqNum++;
	}

	public static int getVODDetailSuccessNum() {
		return VODDetailSuccessNum;
	}

	public static void addVODDetailSuccessNum() {
		PerformanceStats.VODDetailSuccessNum++;
	}

	/**************************************** 闪退 ****************************************/
	public static void saveCrashMsg(String msg) {
		try {
			CrashEvent crashEvent = new CrashEvent();
			crashEvent.setCrashTime("" + DateUtils.currentTimeMillis());
			crashEvent.setBootTime("" + PerformanceStats.StartUpTimeStamp);
			crashEvent.setCrashCause(msg);
			CrashEventStore.getInstance().insertEvent(crashEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the delay lists, ErrorCodeMap and every counter, but not isChange or the startup
	 * stamps.
	 */
	public static void clear() {
		if (VODListDelayBuilder.length() > 0) {
			VODListDelayBuilder.delete(0, VODListDelayBuilder.length());
		}
		if (VODDetailDelayBuilder.length() > 0) {
			VODDetailDelayBuilder.delete(0, VODDetailDelayBuilder.length());
		}
		if (LoginDelayBuilder.length() > 0) {
			LoginDelayBuilder.delete(0, LoginDelayBuilder.length());
		}
		if (RecommendationDelayBuilder.length() > 0) {
			RecommendationDelayBuilder.delete(0,
					RecommendationDelayBuilder.length());
		}
		ErrorCodeMap.clear();
		NetworkChangeNumber = 0;
		ChannelListFail = 0;
		ChannelListSuccess = 0;
		RecommendationSuccess = 0;
		RecommendationFail = 0;
		VODDetailReqNum = 0;
		VODDetailSuccessNum = 0;
		VODListSuccessNum = 0;
		VODListReqNum = 0;

		FailLoginCounter = 0;
		SuccessfulLoginCounter = 0;
	}
}
