/*
 * Turns a timestamp into a short label relative to a reference time. The same day gives a
 * period-of-day prefix with the time, the previous day gives the yesterday string, and a date
 * within the same Sunday-started week gives a weekday name. Within the same year it gives month
 * and day; otherwise it uses the full accuracy pattern. Every label and pattern comes from string
 * resources, and days are compared by calendar date in the default time zone.
 */
package com.prinevio.xzy.common;

import android.content.Context;

import cn.jpush.android.Configs;

import com.prinevio.xzy.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Title : 相对于当前时间格式化<br>
 * Desc: <br>
 * 1、同一天: 0-6点为凌晨, 6-12点为上午, 12-18点为下午, 18-24点为晚上, 后接时:分<br>
 * 另外显示昨天、星期几, 今年内显示为月日<br>
 * 2、其余显示为精确时间
 */
public class RelativeTimeFormatter {
    private Context context;
    private long time;

    public RelativeTimeFormatter(Context context, long time) {
        this.context = context;
        this.time = time;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.context.getString(R.string.time_format_accuracy), Locale.CHINA);
        String accuracy = simpleDateFormat.format(time);
    }

    /**
     * @Method:formatTime
     * @Description: 将一个时间转换为相对时间
     */
    public String formatTime() {
        //当前时间
        long currentTime = Configs.getReportTime();
        // The reference "now" comes from Configs.getReportTime, not the system clock.
        Date dateCurrent = new Date(currentTime);
        //原始时间
        Date dateOld = new Date(time);
        //精度
        SimpleDateFormat sdf2 = new SimpleDateFormat(context.getString(R.string.time_format_hours), Locale.CHINA);
        SimpleDateFormat sdf1 = new SimpleDateFormat(context.getString(R.string.time_format_accuracy), Locale.CHINA);

        String hoursAndMinute = sdf2.format(time);

        // Takes the hour from the first two characters, so the hours pattern must start with a
        // two-digit hour, or parseInt throws; "09:30" gives 9.
        int hours = Integer.parseInt(hoursAndMinute.substring(0, 2));
        String result;
        // Whole calendar days from the timestamp to the reference; the value is negative when the
        // timestamp is later, which falls through to the date branches.
        long days = daysBetween(dateOld, dateCurrent);
        //同一天
        if (days == 0) {
            // Bands are 0-5 before dawn, 6-11 morning, 12-17 afternoon and 18-23 night; 14:05
            // gives the afternoon label plus " 14:05".
            if (hours < 6) {
                result = context.getString(R.string.before_dawn) + " " + hoursAndMinute;
                return result;
            } else if (hours < 12) {
                result = context.getString(R.string.morning) + " " + hoursAndMinute;
                return result;
            } else if (hours < 18) {
                result = context.getString(R.string.afternoon) + " " + hoursAndMinute;
                return result;
            } else {
                result = context.getString(R.string.night) + " " + hoursAndMinute;
                return result;
            }
        }
        //昨天
        else if (days == 1) {
            result = context.getString(R.string.yesterday);
            return result;
        } else {
            //星期几
            if (days > 1 && days < 7 && (dateCurrent.getDay() - dateOld.getDay()) > 0) {
                switch (dateOld.getDay()) {
                    case 1:
                        result = context.getString(R.string.monday);
                        break;
                    case 2:
                        result = context.getString(R.string.tuesday);
                        break;
                    case 3:
                        result = context.getString(R.string.wednesday);
                        break;
                    case 4:
                        result = context.getString(R.string.thursday);
                        break;
                    case 5:
                        result = context.getString(R.string.friday);
                        break;
                    case 6:
                        result = context.getString(R.string.saturday);
                        break;
                    // getDay returns 0 to 6, so only 0, Sunday, reaches here.
                    default:
                        result = context.getString(R.string.sunday);
                        break;
                }
                return result;
            } else {
                //年月日
                if (dateCurrent.getYear() == dateOld.getYear()) {
                    // getMonth is zero-based, hence the +1; 5 March gives 3, the month string, 5
                    // and the day string.
                    result = (dateOld.getMonth() + 1) + context.getString(R.string.month) + dateOld.getDate() + context.getString(R.string.day);
                } else {
                    result = sdf1.format(time);
                }
                return result;
            }
        }
    }

    private static long daysBetween(Date from, Date to) {
        // Truncates both dates to midnight so the time of day does not matter.
        Date a = new Date(from.getYear(), from.getMonth(), from.getDate());
        Date b = new Date(to.getYear(), to.getMonth(), to.getDate());
        // Rounding absorbs 23- or 25-hour days around clock changes: 25 hours is 1.04 days, which
        // rounds to 1.
        return Math.round((b.getTime() - a.getTime()) / 86400000.0);
    }
}
