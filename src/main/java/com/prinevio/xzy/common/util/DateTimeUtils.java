package com.prinevio.xzy.common.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description：TODO(时间工具类)
 * 
 * 
 */
@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

  /**
   * @Description：TODO(格式化显示日期)
   * @param nowTime
   * @param postTime
   * @return 当前格式化的时间yyyy-MM-dd;或者同一天内相差超过一分钟的时间HH:mm:ss;其余情况返回null
   */
  public static String formatDateForDisplay(long nowTime, long postTime) {

    // Returns null when neither branch matches. The HH:mm:ss branch needs postTime at least 120 s
    // before nowTime: 119 s gives 119/60 = 1 and returns null.
    String formatString = null;
    // 与当前时间的差值(t)&&值为秒
    long timeDiff = (nowTime - postTime) / 1000;

    // 超过一天的按照yyyy-mm-dd格式显示
    if (daysBetween(System.currentTimeMillis(), postTime) >= 1) {
      if (daysBetween(nowTime, postTime) >= 1) {
        Date date = new Date(postTime);
        formatString = new SimpleDateFormat("yyyy-MM-dd").format(date);
      }

    } else {
      // 同一天内且相差超过一分钟的按照HH:mm:ss格式显示
      if ((timeDiff / 60) > 1) {
        Date date = new Date(postTime);
        formatString = new SimpleDateFormat("HH:mm:ss").format(date);
      }
    }
    return formatString;
  }

  /**
   * 描述：计算两个时间差，返回的是的日期差.
   * 
   * @param date1
   *            第一个时间
   * @param date2
   *            第二个时间
   * @return int
   */
  public static int daysBetween(long date1, long date2) {
    // Compares calendar days in the default time zone, including the year. Dec 31 and the next
    // Jan 1 give 1, and the same date one year apart gives 365 or 366.
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(date1));
    long time1 = startOfDay(cal);
    cal.setTime(new Date(date2));
    long time2 = startOfDay(cal);
    long between_days = Math.round((time2 - time1) / 86400000.0);
    return Integer.parseInt(String.valueOf(Math.abs(between_days)));
  }

  private static long startOfDay(Calendar cal) {
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    return cal.getTimeInMillis();
  }

  /**
   * @Description：TODO(显示当前时间)
   * @param format
   *            显示格式
   * @return 当前时间
   */
  public static String formatCurrentTime(String format) {
    return formatTimestamp(new Long(new Date().getTime()), format);
  }

  /**
   * @Description：TODO(取得当前时间)
   * @return yyyy-MM-dd HH:mm:ss格式
   */
  public static String getCurrentDateTime() {
    return formatCurrentDate("yyyy-MM-dd HH:mm:ss");
  }

  /**
   * 根据不同格式化字符串，来显示当前的时间.
   * 
   * @param format
   *            格式化字符串.
   * @return String 返回当前时间满足格式化样式.
   */
  public static String formatCurrentDate(String format) {
    return formatTimestamp(new Long(new Date().getTime()), format);
  }

  /**
   * 描述：格式化时间.
   * 
   * @param timestamp
   *            时间戳
   * @param pattern
   *            格式化格式
   * @return String
   */
  public static String formatTimestamp(Long timestamp, String pattern) {
    // A new SimpleDateFormat is created per call because that class is not thread-safe. An invalid
    // pattern throws IllegalArgumentException.
    DateFormat sdf = new SimpleDateFormat(pattern);
    return sdf.format(timestamp);

  }

  /**
   * @Description：TODO(格式化时长)
   * @param seconds
   *            秒数
   * @return 返回时分秒数为 "00:00:00"格式的字符串.
   */
  public static String formatDuration(long seconds) {
    // Zero or negative input gives "00:00:00". Hours are not capped: 3725 gives "01:02:05", and
    // 360000 gives "100:00:00".
    String timeStr = "00:00:00";
    if (seconds <= 0) {
      return timeStr;
    }
    int unit = 60;
    StringBuilder stringBuilder = new StringBuilder();
    // 计算小时
    int hour = (int) (seconds / unit / unit);
    if (hour >= 1) {
      if (hour < 10) {
        stringBuilder.append("0");
      }
      stringBuilder.append(hour + ":");
      seconds = seconds % (unit * unit * hour);
    } else {
      stringBuilder.append("00:");
    }
    // 计算分钟
    int minute = (int) (seconds / unit);
    if (minute >= 1) {
      if (minute < 10) {
        stringBuilder.append("0");
      }
      stringBuilder.append(minute + ":");
      seconds = seconds % (unit * minute);
    } else {
      stringBuilder.append("00:");
    }
    // 计算秒，最多两位
    if (seconds < 10) {
      stringBuilder.append("0");
    }
    stringBuilder.append(seconds);
    timeStr = stringBuilder.toString();
    return timeStr;
  }
}
