// Stand-in for utilcode's TimeUtils: the current time and the Chinese weekday name.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** "星期一" … "星期日" for the given moment, in the device's time zone. */
    public static String getChineseWeek(long millis) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(millis));
    }
}
