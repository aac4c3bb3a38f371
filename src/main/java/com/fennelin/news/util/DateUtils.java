/*
 * Turns news timestamps in epoch milliseconds into Chinese display text. It produces relative ages
 * in minutes, hours or days, fixed patterns through formatTime, and labels for today, yesterday,
 * the day before and tomorrow. formatTime always formats with Locale.CHINA, so weekday names come
 * out in Chinese. A negative timestamp returns "" or null instead of formatted text.
 */
package com.fennelin.news.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 获得相对时间
     */
    public static String getRelativeTime(long when) {
        if (when < 0) {
            return "";
        }
        Date date = new Date(when);
        Calendar c = Calendar.getInstance();
        //假设传入的时间
        c.setTime(date);
        int targetTime = c.get(Calendar.DATE);
        //当前时间
        Calendar now = Calendar.getInstance();
        int currentTime = now.get(Calendar.DATE);

        // Buckets elapsed milliseconds with truncating division: 90,000 gives "1分钟前" and 7,200,000
        // gives "2小时前". Seven days or more fall back to MM-dd HH:mm. A future time gives a
        // negative span and lands in the first bucket.
        long span = System.currentTimeMillis() - when;
        if (span < 60 * 1000) {
            return "刚刚";
        } else if (span >= 60 * 1000 && span < 3600 * 1000) {
            return span / (60 * 1000) + "分钟前";
        } else if (span >= 3600 * 1000 && span < 24 * 3600 * 1000) {
            return span / (3600 * 1000) + "小时前";
        } else if (span >= 24 * 3600 * 1000 && span < 24 * 7 * 3600 * 1000) {
            return span / (24 * 3600 * 1000) + "天前";
        }
        return formatTime(when, "MM-dd HH:mm");
    }

    public static String formatTime(long when, String format) {
        Date date = new Date(when);
        String relativeTimeString = "";
        try {
            // An invalid pattern throws from the SimpleDateFormat constructor and is caught,
            // leaving the result as "".
            relativeTimeString = (new SimpleDateFormat(format, Locale.CHINA)).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relativeTimeString;
    }

    /**
     * 将yyyy-MM-dd 格式化为月/日的形式
     */
    public static String formatMonthDay(String dateStr) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(dateStr, pos);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, hence the +1: month index 2 with day 8 becomes "3/8".
        return (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断两个时间的月份和日期是否相同
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        // The year is not compared, so the same month and day in different years count as the same
        // day.
        return calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE);
    }

    /**
     * 获取当前新闻显示的时间
     *
     * @param newsTime 时间戳
     */
    public static String[] getDayLabels(long newsTime) {
        if (newsTime < 0) {
            return null;
        }

        String[] labels = new String[2];
        labels[0] = formatTime(newsTime, "yyyy.M.d      EEEE");

        Date date = new Date(newsTime);
        Calendar c = Calendar.getInstance();
        //假设传入的时间
        c.setTime(date);
        //当前时间
        Calendar now = Calendar.getInstance();
        // Offsets are tried in the order 0, 1, 2, -1; any other day gets an empty label.
        if (isDayOffset(c, now, 0)) {
            labels[1] = "今天";
        } else if (isDayOffset(c, now, 1)) {
            labels[1] = "昨天";
        } else if (isDayOffset(c, now, 2)) {
            labels[1] = "前天";
        } else if (isDayOffset(c, now, -1)) {
            labels[1] = "明天";
        } else {
            labels[1] = "";
        }

        return labels;
    }

    private static boolean isDayOffset(Calendar target, Calendar now, int days) {
        // Works on a clone so that now is left unchanged. Comparing YEAR together with DAY_OF_YEAR
        // handles year ends: one day back from the first day of a year matches the last day of the
        // previous year.
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.DATE, -days);
        return day.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /*
     * 格式化时间
     */
    public static String formatChineseDate(long newsTime) {
        if (newsTime < 0) {
            return null;
        }
        String chineseDate;
        String weekDate = formatTime(newsTime, "EEEE");

        Date date = new Date(newsTime);
        Calendar calendar = Calendar.getInstance();
        //假设传入的时间
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // MONTH index 2 with DATE 8 gives "3月8日", then four spaces and the Chinese weekday name.
        chineseDate = (month + 1) + "月" + day + "日" + "    " + weekDate;

        return chineseDate;
    }
    /**
     * 根据当前日期来显示时间：当天的时间返回刚刚、5分钟前、1小时前等相对时间，其余返回MM-dd HH:mm格式
     */
    public static String formatSmartTime(long newsTime) {
        if (newsTime < 0) {
            return "";
        }
        Date date = new Date(newsTime);
        Calendar c = Calendar.getInstance();
        //假设传入的时间
        c.setTime(date);
        int targetTime = c.get(Calendar.DATE);
        //当前时间
        Calendar now = Calendar.getInstance();
        int currentTime = now.get(Calendar.DATE);

        String dateString = "";
        // Only the day of the month is compared. A time from another month with the same day
        // number enters this branch, but its span is then at least a day, so it still ends in the
        // MM-dd HH:mm form.
        if (targetTime == currentTime) {
            long span = System.currentTimeMillis() - newsTime;
            if (span < 60 * 1000) {
                dateString = "刚刚";
            } else if (span >= 60 * 1000 && span < 3600 * 1000) {
                dateString = span / (60 * 1000) + "分钟前";
            } else if (span >= 3600 * 1000 && span < 24 * 3600 * 1000) {
                dateString = span / (3600 * 1000) + "小时前";
            } else {
                dateString = formatTime(newsTime, "MM-dd HH:mm");
            }
        } else {
            dateString = formatTime(newsTime, "MM-dd HH:mm");
        }
        return dateString;
    }
}
