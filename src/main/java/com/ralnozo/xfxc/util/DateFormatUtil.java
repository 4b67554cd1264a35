/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamps into short Chinese labels for chat messages, measured
 * against the device's current time. Both public methods parse the text and pick the first
 * matching case: today, yesterday, the same week within seven days, or any other day. getShowDate
 * returns just the time, "昨天", a weekday, or a month and day. getDetailShowDate returns the same
 * labels with the zero-padded time from getHourAndMinuteShow appended, except for today, which is
 * the time alone. If parsing fails, both return the input text unchanged.
 */
package com.ralnozo.xfxc.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateFormatUtil {


    /**
     * 格式化聊天界面的消息时间
     *
     * @param original
     * @return
     */
    public static String getShowDate(String original) {
        // Starts from the raw input, so a parse failure caught below returns it unchanged.
        String dateStr = original;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(original);
            Calendar messageDate = Calendar.getInstance();
            messageDate.setTime(date);
            Calendar date_now = Calendar.getInstance();

            boolean sameYear = messageDate.get(Calendar.YEAR) == date_now.get(Calendar.YEAR);
            // Yesterday is found by subtracting a day from a clone of now, so year boundaries
            // work: on Jan 1 it becomes Dec 31 of the previous year, which the YEAR check in the
            // next case then matches.
            Calendar date_yesterday = (Calendar) date_now.clone();
            date_yesterday.add(Calendar.DAY_OF_YEAR, -1);

            //判断日期的逻辑
            if (sameYear && messageDate.get(Calendar.DAY_OF_YEAR) == date_now.get(Calendar.DAY_OF_YEAR)) {
                // Same year and same day of the year counts as today, e.g. "2024-03-05 09:05:00"
                // seen on that day gives "09:05".
                String hourAndMinute = getHourAndMinuteShow(messageDate);
                dateStr = hourAndMinute;
            } else if (messageDate.get(Calendar.YEAR) == date_yesterday.get(Calendar.YEAR) && messageDate.get(Calendar.DAY_OF_YEAR) == date_yesterday.get(Calendar.DAY_OF_YEAR)) {
                dateStr = "昨天";
            } else if (date_now.getTimeInMillis() - messageDate.getTimeInMillis() < 7 * 24 * 60 * 60 * 1000L && messageDate.get(Calendar.WEEK_OF_YEAR) == date_now.get(Calendar.WEEK_OF_YEAR)) {
                // Reached only when the message is less than 7×24 h old and in the same
                // WEEK_OF_YEAR as now. Week boundaries follow the default locale's first day of
                // the week, because both calendars come from Calendar.getInstance().
                switch (messageDate.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        dateStr = "周日";
                        break;
                    case Calendar.MONDAY:
                        dateStr = "周一";
                        break;
                    case Calendar.TUESDAY:
                        dateStr = "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        dateStr = "周三";
                        break;
                    case Calendar.THURSDAY:
                        dateStr = "周四";
                        break;
                    case Calendar.FRIDAY:
                        dateStr = "周五";
                        break;
                    case Calendar.SATURDAY:
                        dateStr = "周六";
                        break;
                }
            } else {
                // Calendar.MONTH is zero-based, hence +1: March 5 gives "3月5日". The year is never
                // shown, even for older years.
                dateStr = messageDate.get(Calendar.MONTH) + 1 + "月" + messageDate.get(Calendar.DATE) + "日";
            }
        } catch (Exception e) {
            // Any parse or calendar error leaves dateStr at the original text.
            e.printStackTrace();
        }
        return dateStr;
    }


    /**
     * 根据时间获取时分的字符串
     *
     * @param messageDate
     * @return
     */
    private static String getHourAndMinuteShow(Calendar messageDate) {
        // Stays empty if reading the fields fails.
        String hourAndMinute = "";
        try {
            int hour = messageDate.get(Calendar.HOUR_OF_DAY);
            int minute = messageDate.get(Calendar.MINUTE);
            String hourStr = hour + "";
            String minuteStr = minute + "";
            // HOUR_OF_DAY is 0–23, and values below 10 get a leading zero: hour 9, minute 5 gives
            // "09:05", never "9:5".
            if (hour < 10)
                hourStr = "0" + hour;
            if (minute < 10)
                minuteStr = "0" + minute;

            hourAndMinute = hourStr + ":" + minuteStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hourAndMinute;
    }

    /**
     * 格式化详细的时间
     *
     * @param strs
     * @return
     */
    public static String getDetailShowDate(String strs) {
        // Like getShowDate, it returns the input unchanged when parsing fails.
        String detailshowDate = strs;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(strs);
            Calendar messageDate = Calendar.getInstance();
            messageDate.setTime(date);
            Calendar date_now = Calendar.getInstance();
            boolean sameYear = messageDate.get(Calendar.YEAR) == date_now.get(Calendar.YEAR);
            Calendar date_yesterday = (Calendar) date_now.clone();
            date_yesterday.add(Calendar.DAY_OF_YEAR, -1);
            //判断日期的逻辑
            if (sameYear && messageDate.get(Calendar.DAY_OF_YEAR) == date_now.get(Calendar.DAY_OF_YEAR)) {
                String hourAndMinute = getHourAndMinuteShow(messageDate);
                detailshowDate = hourAndMinute;
            } else if (messageDate.get(Calendar.YEAR) == date_yesterday.get(Calendar.YEAR) && messageDate.get(Calendar.DAY_OF_YEAR) == date_yesterday.get(Calendar.DAY_OF_YEAR)) {
                String hourAndMinute = getHourAndMinuteShow(messageDate);
                // The time follows the label directly, with no space, e.g. "昨天09:05".
                detailshowDate = "昨天" + hourAndMinute;
            } else if (date_now.getTimeInMillis() - messageDate.getTimeInMillis() < 7 * 24 * 60 * 60 * 1000L && messageDate.get(Calendar.WEEK_OF_YEAR) == date_now.get(Calendar.WEEK_OF_YEAR)) {
                switch (messageDate.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        detailshowDate = "周日";
                        break;
                    case Calendar.MONDAY:
                        detailshowDate = "周一";
                        break;
                    case Calendar.TUESDAY:
                        detailshowDate = "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        detailshowDate = "周三";
                        break;
                    case Calendar.THURSDAY:
                        detailshowDate = "周四";
                        break;
                    case Calendar.FRIDAY:
                        detailshowDate = "周五";
                        break;
                    case Calendar.SATURDAY:
                        detailshowDate = "周六";
                        break;
                }

                // Appended after the switch has set the weekday, giving e.g. "周三09:05".
                // DAY_OF_WEEK is always 1–7, so one case always matches.
                String hourAndMinute = getHourAndMinuteShow(messageDate);
                detailshowDate += hourAndMinute;

            } else {
                String hourAndMinute = getHourAndMinuteShow(messageDate);
                // Gives e.g. "3月5日09:05", with the month made one-based as in getShowDate.
                detailshowDate = messageDate.get(Calendar.MONTH) + 1 + "月" + messageDate.get(Calendar.DATE) + "日" + hourAndMinute;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailshowDate;
    }


}
