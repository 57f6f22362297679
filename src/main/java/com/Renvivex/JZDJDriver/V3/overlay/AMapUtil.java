package com.Renvivex.JZDJDriver.V3.overlay;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text for distances, durations and times shown next to maps and orders. Distances are in metres,
 * durations in seconds.
 */
public class AMapUtil {

    /** Below 1000 m whole metres ("850米"), from 1000 m kilometres with one decimal ("12.3公里"). */
    public static String getFriendlyLength(double lenMeter) {
        return getFriendlyLengthNoUnit(lenMeter) + (lenMeter < 1000 ? "米" : "公里");
    }

    /** The number of getFriendlyLength without its unit: "850", "12.3". */
    public static String getFriendlyLengthNoUnit(double lenMeter) {
        if (lenMeter < 1000) {
            return String.valueOf((int) lenMeter);
        }
        return new DecimalFormat("0.0").format(lenMeter / 1000);
    }

    /** "1小时2分钟" from an hour on, "12分钟" from a minute on, else "45秒". */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** Whole minutes: "12分钟", from an hour on "1小时2分钟". */
    public static String getMiniateTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        return second / 60 + "分钟";
    }

    /** A running clock: 3725 gives "01:02:05". */
    public static String getTime(int second) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /** Online time in hours with one decimal: 9000 gives "2.5小时". */
    public static String mainGetTime(int second) {
        return new DecimalFormat("0.0").format(second / 3600.0) + "小时";
    }

    /** Date and time of a moment in milliseconds: "2024-05-01 08:30:00". */
    public static String convertToTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
