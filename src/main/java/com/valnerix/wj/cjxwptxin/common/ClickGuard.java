/*
 * Keeps one static timestamp to refuse taps that come less than a second apart. Dates are
 * formatted with a new SimpleDateFormat on each call.
 */
package com.valnerix.wj.cjxwptxin.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 防重复点击和时间格式化. */
public class ClickGuard {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean fast = currentTime - lastClickTime < MIN_DELAY_TIME;
        // The time is stored even for a refused tap, so taps every 900 ms are all refused after
        // the first: at 0, 900 and 1800 ms, the second and third count as fast.
        lastClickTime = currentTime;
        return fast;
    }

    public static String formatTime(int unixSeconds) {
        // The value is widened to long before multiplying, so 1700000000 s becomes 1700000000000
        // ms without int overflow.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(unixSeconds * 1000L));
    }

    public static String getDateText() {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }
}
