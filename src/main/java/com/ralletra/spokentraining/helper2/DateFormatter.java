/*
 * Formats the current time or a millisecond timestamp as text with SimpleDateFormat, using the
 * device's default time zone and locale.
 */
package com.ralletra.spokentraining.helper2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    /**
     * 返回当前时间的年月日时分字符串
     */
    public static String nowString() {
        // Builds a new formatter on each call, so threads never share one; the pattern puts two
        // spaces between the date and the time.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy年MM月dd日  HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 格式化毫秒时间，返回年月日的字符串
     *
     * @param duration 时间，精确到毫秒
     * @return yyyy-MM-dd
     */
    public static String formatDate(long duration) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date curDate = new Date(duration);
        return formatter.format(curDate);
    }
}
