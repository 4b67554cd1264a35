/*
 * Helpers that turn timestamps and date strings from one fixed pattern into another, and keep an
 * app clock tied to a server time. setAppStartServerTime stores a server timestamp together with
 * the boot clock reading at that moment. getCurServerTime adds the boot time elapsed since then to
 * that timestamp, and currentTimeMillis, getCurrentTime, getCurrentHour and currentDate all read
 * through it. The other helpers, such as getDate, getCurrentTimeMillisecond and isToday, read the
 * device clock directly. String parsing goes through strTimeToLongTime or strTimeToLongTime2,
 * which return 0 when they cannot parse, so callers format an unparseable input as timestamp 0.
 */
package com.unicom.common.utils;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 日期操作工具类
 * 
 */

@SuppressWarnings("unused")
public class DateUtils {

	/**
	 * Server time base in milliseconds. It starts as the device time at class load and only
	 * becomes a server value once setAppStartServerTime is called.
	 */
	public static long baseTime = System.currentTimeMillis();
	/**
	 * Boot clock reading taken when the server time was set. It stays 0 until then, and
	 * getAppUseTime treats 0 as unset.
	 */
	public static long appStartBootElapsedRealTime = 0;

	/**
	 * 获取设置的服务器基准时间
	 * @return
	 */
	public static long getAppStartServerTime() {
		return baseTime;
	}

	/**
	 * 手动设置服务器时间，并记录设置时的开机时长
	 * 
	 */
	public static void setAppStartServerTime(long baseTime) {
		DateUtils.baseTime = baseTime;
		// The boot clock is read here because it counts up from boot and ignores wall-clock
		// changes. That lets later reads move the server time forward even if the user changes the
		// device clock.
		DateUtils.appStartBootElapsedRealTime = SystemClock.elapsedRealtime();
	}

	/**
	 * 获取自设置服务器时间以来经过的时长，未设置时返回-1
	 * 
	 * @return
	 */
	public static long getAppUseTime() {
		// A reading of 0 or less means setAppStartServerTime has never run, so -1 tells
		// getCurServerTime to fall back to the device clock.
		if (appStartBootElapsedRealTime > 0) {
			return SystemClock.elapsedRealtime() - appStartBootElapsedRealTime;
		} else {
			return -1;
		}
	}

	/**
	 * 获取当前的服务器时间
	 * 
	 * @return
	 */
	public static long getCurServerTime() {
		long appUseTime = getAppUseTime();
		// Example: base 1,000,000, set at elapsed 5,000, read at elapsed 8,000 gives 1,003,000. If
		// the server time was never set, the device clock is
		// used instead.
		if (appUseTime >= 0 && baseTime > 0) {
			return appUseTime + baseTime;
		} else {
			return System.currentTimeMillis();
		}

	}

	/**
	 * 
	 * dateStr: 2013-11-12 00:00:00
	 * return dateStr:00:00
	 */
	public static String getDateToHour(String dateStr){
		String toHour = "";
		 // The input is parsed as yyyy-MM-dd HH:mm:ss and re-formatted as HH:mm. If parsing fails,
		 // the method returns an empty string.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		 try {
			 	Date currentDate = sdf.parse(dateStr);
			 	sdf = new SimpleDateFormat("HH:mm");
			 	toHour = sdf.format(currentDate);
			 	return toHour;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		 return toHour;
	}
	
	/**
	 * 将日期（2008-09-20 12:05:00）转化成（20080920）
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd HH:mm:ss格式的时间字符串
	 * @return
	 */
	public static String getDataToDay(String dateStr) {
		String toDay = "";
		if (TextUtils.isEmpty(dateStr)) {
			return toDay;
		} else {
			// The full date-time is parsed and only the day part is kept. An empty input or a
			// parse failure leaves the empty string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date currentDate = sdf.parse(dateStr);
				sdf = new SimpleDateFormat("yyyyMMdd");
				toDay = sdf.format(currentDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return toDay;
		}

	}

	/**
	 * 将日期（2008-09-20 12:05:00）偏移指定天数后转化成（20080920）格式
	 * 
	 * @param timeStr
	 *            yyyy-MM-dd HH:mm:ss格式的时间字符串
	 * @param dayNm
	 *            偏移天数
	 * @return
	 */
	public static String getDataToDay(String timeStr, int dayNm) {
		String toDayStr = "";
		if (TextUtils.isEmpty(timeStr)) {
			return toDayStr;
		} else {
			toDayStr = null;
			try {
				Calendar calendar = Calendar.getInstance();
				// An unparseable string becomes timestamp 0 here, so the result is the day of
				// timestamp 0 shifted by dayNm. Calendar.add rolls across month and year ends, so
				// shifting the last day of a month by 1 gives the first of the next month.
				calendar.setTime(new Date(strTimeToLongTime(timeStr)));
				calendar.add(Calendar.DATE, dayNm); // 按天数偏移,正数往后推,负数往前移动
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				toDayStr = sdf.format(calendar.getTime());
				return toDayStr;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return toDayStr;

	}

	/**
	 * 将日期（2008-09-20 12:05:00）偏移指定天数后转化成（20080920120500）格式
	 * 
	 * @param timeStr
	 *            yyyy-MM-dd HH:mm:ss格式的时间字符串
	 * @param dayNm
	 *            偏移天数
	 * @return
	 */
	public static String getDataToDayOfOrder(String timeStr, int dayNm) {
		String toDayStr = "";
		if (TextUtils.isEmpty(timeStr)) {
			return toDayStr;
		} else {
			toDayStr = null;
			try {
				Calendar calendar = Calendar.getInstance();
				// This works like getDataToDay(String,int) but keeps the time of day. An input of
				// yyyy-MM-dd 12:05:00 shifted by -1 gives the previous day followed by 120500.
				calendar.setTime(new Date(strTimeToLongTime(timeStr)));
				calendar.add(Calendar.DATE, dayNm); // 按天数偏移,正数往后推,负数往前移动
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				toDayStr = sdf.format(calendar.getTime());
				return toDayStr;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return toDayStr;

	}

	public static String getDataToDayOfOrder(long timeStr, int dayNm) {
		String toDayStr = "";
		// A timestamp of exactly 0 is treated as missing and yields an empty string rather than a
		// formatted date.
		if (timeStr == 0) {
			return toDayStr;
		} else {
			toDayStr = null;
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(timeStr));
				calendar.add(Calendar.DATE, dayNm); // 按天数偏移,正数往后推,负数往前移动
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				toDayStr = sdf.format(calendar.getTime());
				return toDayStr;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return toDayStr;

	}

	/**
	 * 将日期（20141116102133）转化成（20141116）
	 * 
	 * @param dateStr
	 *            yyyyMMddHHmmss格式的时间字符串
	 * @return
	 */
	public static String getOrderTimeToData(String dateStr) {
		String toDay = null;
		if (!TextUtils.isEmpty(dateStr)) {
			try {
				Calendar calendar = Calendar.getInstance();
				// The input is parsed with the compact yyyyMMddHHmmss pattern, and the time part
				// is then dropped. An empty input returns null, while an unparseable one falls to
				// timestamp 0.
				calendar.setTime(new Date(strTimeToLongTime2(dateStr)));
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				toDay = sdf.format(calendar.getTime());
				return toDay;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 将时间戳偏移指定天数后转化成（20080920）格式
	 * 
	 * @param timeStr
	 *            时间戳
	 * @param dayNm
	 *            偏移天数
	 * @return
	 */
	public static String getDataToDay(long timeStr, int dayNm) {
		String toDayStr = "";
		if (timeStr == 0) {
			return toDayStr;
		} else {
			toDayStr = null;
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(timeStr));
				calendar.add(Calendar.DATE, dayNm); // 按天数偏移,正数往后推,负数往前移动
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				toDayStr = sdf.format(calendar.getTime());
				return toDayStr;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return toDayStr;
	}

	/**
	 * 根据时间戳偏移指定天数后按指定格式输出
	 * 
	 * @param timeStr
	 *            时间戳
	 * @param dayNm
	 *            相对于时间戳的天数偏移量 +1 表示 时间戳的后一天
	 * @param fromPat
	 *            输出的时间格式
	 * @return 指定时间格式的Str
	 */
	public static String getMsgFromTimeStamp(long timeStr, int dayNm,
			String fromPat) {
		String toDayStr = "";
		if (timeStr == 0) {
			return toDayStr;
		} else {
			toDayStr = null;
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(timeStr));
				calendar.add(Calendar.DATE, dayNm); // 按天数偏移,正数往后推,负数往前移动
				// fromPat goes straight to SimpleDateFormat. An invalid pattern throws inside the
				// try, so the method returns null rather than an empty string.
				SimpleDateFormat sdf = new SimpleDateFormat(fromPat);
				toDayStr = sdf.format(calendar.getTime());
				return toDayStr;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return toDayStr;

	}

	/**
	 * 返回 yyyy-MM-dd HH:mm:ss 格式
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Uses the server-adjusted clock, so the result follows setAppStartServerTime.
		return sdf.format(new Date(currentTimeMillis()));
	}

	/**
	 * 返回当前系统时间的毫秒数
	 */
	public static long getCurrentTimeMillisecond() {
		// Reads the device clock and ignores any server time that has been set.
		return new Date().getTime();
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentHour() {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(currentTimeMillis()));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getHourByTimeStamp(long longTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(new Date(longTime));

	}

	/**
	 * 时间格式:11月29日 18:00
	 * 
	 * @param longTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTimeByTimeStamp(long longTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		String returnStr = "";
		try {
			returnStr = sdf.format(new Date(longTime));
			return returnStr;
		} catch (Exception e) {
			e.printStackTrace();
			return returnStr;
		}

	}

	/**
	 * 返回时间格式:2013-12-11 12:31:22
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDataByTimeStamp(long longTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String returnStr = "";
		try {
			returnStr = sdf.format(new Date(longTime));
			return returnStr;
		} catch (Exception e) {
			e.printStackTrace();
			return returnStr;
		}

	}

	/**
	 * @param param
	 *            1 加一天后的
	 * @param param
	 *            -1 加前一天后的
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDate(int param) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// The offset is applied to the device's current date, and Calendar rolls over months and
		// years as needed.
		cal.add(Calendar.DATE, param);
		return format.format(cal.getTime());
	}

	/**
	 * @param param
	 *            1 加一天后的
	 * @param param
	 *            -1 加前一天后的
	 * @return 20130112
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateNotSpilt(int param) {
		// Same as getDate but without separators, giving yyyyMMdd.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, param);
		return format.format(cal.getTime());
	}

	

	/**
	 * @param param
	 *            1 加一天后的
	 * @param param
	 *            -1 加前一天后的
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getDateWithDay(int param) {
		// Same as getDate but formatted as month and day with Chinese unit characters.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, param);
		return format.format(cal.getTime());
	}

	/**
	 * 返回相对今天偏移param天的星期名称，跨周时加上"上"或"下"前缀
	 * 
	 * @param param
	 *            相对今天的天数偏移
	 * @return
	 */

	public static String getWeekOfDate(int param) {
		String[] weekDaysName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };

		Calendar paramDayCal = Calendar.getInstance();
		paramDayCal.setTime(new Date());
		paramDayCal.add(Calendar.DATE, 0);
		// Calendar reports days of the week as 1 for Sunday through 7 for Saturday. Subtracting 1
		// gives an index of 0 to 6 into weekDaysName, with Sunday at 0.
		int nowDayOfWeek = paramDayCal.get(Calendar.DAY_OF_WEEK) - 1;
		if (nowDayOfWeek < 0) {
			nowDayOfWeek = 0;
		}

		paramDayCal = Calendar.getInstance();
		paramDayCal.setTime(new Date());
		paramDayCal.add(Calendar.DATE, param);
		int paramDayOfWeek = paramDayCal.get(Calendar.DAY_OF_WEEK) - 1;

		if (paramDayOfWeek < 0) {
			paramDayOfWeek = 0;
		}

		// Only the weekday indices of today and the target day are compared. Example with today as
		// Wednesday (index 3): param -4 lands on Saturday (6), and 6 > 3, so the result is 上星期六.
		// Param 5 lands on Monday (1), and 1 < 3, so the result is 下星期一. Param 4 lands on Sunday
		// (0) and gets no prefix. An offset of a whole week lands on the same index and also gets
		// no prefix.
		if (param < 0 && paramDayOfWeek > nowDayOfWeek) {
			return "上" + weekDaysName[paramDayOfWeek];
		}
		else if(param > 0 && nowDayOfWeek > paramDayOfWeek){
			if(paramDayOfWeek != 0)
				return "下" + weekDaysName[paramDayOfWeek];
			else
				return weekDaysName[paramDayOfWeek];
		}
		
		
		return weekDaysName[paramDayOfWeek];
	}

	/**
	 * 返回相对今天偏移param天的星期（周几），跨周时加上"上周"或"下周"前缀
	 * 
	 * @param param
	 *            相对今天的天数偏移
	 * @return
	 */

	public static String getWeekOfNum(int param) {
		String[] weekDaysName = { "日", "一", "二", "三", "四", "五",
				"六" };

		Calendar paramDayCal = Calendar.getInstance();
		paramDayCal.setTime(new Date());
		paramDayCal.add(Calendar.DATE, 0);
		int nowDayOfWeek = paramDayCal.get(Calendar.DAY_OF_WEEK) - 1;
		if (nowDayOfWeek < 0) {
			nowDayOfWeek = 0;
		}

		paramDayCal = Calendar.getInstance();
		paramDayCal.setTime(new Date());
		paramDayCal.add(Calendar.DATE, param);
		int paramDayOfWeek = paramDayCal.get(Calendar.DAY_OF_WEEK) - 1;

		if (paramDayOfWeek < 0) {
			paramDayOfWeek = 0;
		}

		// This uses the same index comparison as getWeekOfDate(int), but the prefixes are 上周 and
		// 下周 and the short day names are used. A landing on Sunday after today gives 周日.
		if (param < 0 && paramDayOfWeek > nowDayOfWeek) {
			return "上周" + weekDaysName[paramDayOfWeek];
		} else if (param > 0 && nowDayOfWeek > paramDayOfWeek) {
			if (paramDayOfWeek != 0)
				return "下周" + weekDaysName[paramDayOfWeek];
			else
				return "周" + weekDaysName[paramDayOfWeek];
		}

		return "周" + weekDaysName[paramDayOfWeek];
	}
	/**
	 * 返回当前星期（数字）:1-6 周一到周六 7周日
	 * 
	 * @return
	 */

	public static int getWeekOfDate() {
		Date date = new Date();
		// Turns the Sunday-first index into a Monday-first number, so Sunday (index 0) gives 7 and
		// Monday (index 1) gives 1.
		int[] weekDays = { 7, 1, 2, 3, 4, 5, 6 };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}
	/**
	 * 返回当前星期（数字）:0-6 周日到周六
	 * @return
	 */

	public static int getWeekOfDateCursor() {
		Date date = new Date();
		int[] weekDays = { 7, 1, 2, 3, 4, 5, 6 };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		// Returns the raw Sunday-first index, 0 to 6, without mapping it.
		return w;
	}

	/**
	 * 将时间转成long型时间戳
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd HH:mm:ss格式的时间字符串
	 * @return
	 */
	public static long strTimeToLongTime(String dateStr) {
		long time = 0;
		if (!TextUtils.isEmpty(dateStr)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				// A parse failure is caught and leaves 0, so callers get timestamp 0 instead of an
				// exception.
				time = sdf.parse(dateStr).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return time;
	}

	/**
	 * 将时间转成long型时间戳
	 * 
	 * @param dateStr
	 *            yyyyMMddHHmmss格式的时间字符串
	 * @return
	 */
	public static long strTimeToLongTime2(String dateStr) {
		long time = 0;
		if (!TextUtils.isEmpty(dateStr)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				// Works the same as strTimeToLongTime but expects the compact yyyyMMddHHmmss form.
				time = sdf.parse(dateStr).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return time;
	}

	/**
	 * yyyyMMdd格式的指定日期所在月份的最后一天
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd HH:mm:ss格式的时间字符串
	 * @return
	 */
	public static String getMonthLastDayByServerTime(String dateStr) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date(strTimeToLongTime(dateStr)));
			// The day is set to the month's real length, so leap years are handled. An input of
			// yyyy-02-10 00:00:00 in a leap year gives yyyy0229.
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 当前月最后一天
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			return sdf.format(calendar.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";

	}

	/**
	 * yyyyMMdd格式的月份最后一天
	 * 
	 * @return
	 */
	public static String getMonthLastDay() {
		try {
			Calendar calendar = Calendar.getInstance();
			// Works on the device's current month rather than a given date.
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); // 当前月最后一天
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			return sdf.format(calendar.getTime());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取服务器时间的毫秒数
	 */
	public static long currentTimeMillis() {
		long time = 0l;
		try {
			// The exception fallback to the device clock covers any failure in the server-time
			// calculation.
			time = DateUtils.getCurServerTime();
		} catch (Exception e) {
			time = System.currentTimeMillis();
		}
		return time;
	}

	/**
	 * 获取服务器时间的日期
	 * @return 返回格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String currentDate() {
		String date = "";
		try {
			// Formats the server-adjusted time as yyyy-MM-dd HH:mm:ss. The catch repeats the
			// format with the device clock.
			date = getDataByTimeStamp(DateUtils.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
			date = getDataByTimeStamp(System.currentTimeMillis());
		}
		return date;
	}

	/**
	 * 判断yyyy-MM-dd HH:mm:ss格式的时间是否为今天
	 * 
	 * @param dateStr
	 * @return
	 */
	public static boolean isToday(String dateStr) {
		boolean isToday = false;
		if (!TextUtils.isEmpty(dateStr)) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			try {
				String date = simpleDateFormat.format(simpleDateFormat2
						.parse(dateStr));
				// The target day is compared with today's date from the device clock, not the
				// server time, and only the yyyy-MM-dd parts are matched. A parse failure leaves
				// false.
				String date2 = simpleDateFormat.format(new Date());
				if (date.equals(date2)) {
					isToday = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return isToday;
	}
}
