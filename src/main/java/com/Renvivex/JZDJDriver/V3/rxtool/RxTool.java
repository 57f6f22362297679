package com.Renvivex.JZDJDriver.V3.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small static helpers: strings, clicks, dialing, sizes, network, dates and the verification-code
 * countdown.
 */
public class RxTool {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static long lastClickTime;
    private static CountDownTimer countDownTimer;

    /**
     * True for null or "".
     */
    public static boolean isNullString(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * "" for null, otherwise the value itself.
     */
    public static String nullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * True when called again within 500 ms of the previous call that returned false.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Bank card number for display: first and last four digits, the rest masked. Numbers shorter
     * than nine characters are returned unchanged.
     */
    public static String formatCard(String cardNo) {
        if (cardNo == null || cardNo.length() < 9) {
            return nullString(cardNo);
        }
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex characters.
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Current Unix time in seconds, as a decimal string.
     */
    public static String getUnixTimeMills() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Whole days from now until the given "yyyy-MM-dd HH:mm:ss" time (negative once past); 0 when
     * the text cannot be parsed.
     */
    public static long getDay(String ymdHis) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(ymdHis);
            return (end.getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getYYYYmmDD() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date());
    }

    public static String getHHmm() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Weekday name (星期一 … 星期日) of a "yyyy-MM-dd" date; "" when it cannot be parsed.
     */
    public static String getWeek(String yyyyMMdd) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(yyyyMMdd));
            return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Name of an AMap location type code, sent with the position in socket messages.
     */
    public static String getLocationType(int locationType) {
        switch (locationType) {
            case 1:
                return "GPS定位";
            case 2:
                return "前次定位";
            case 4:
                return "缓存定位";
            case 5:
                return "Wifi定位";
            case 6:
                return "基站定位";
            case 8:
                return "离线定位";
            case 9:
                return "最后位置缓存";
            default:
                return "未知定位";
        }
    }

    /**
     * Counts down on the view, showing the seconds left and keeping it disabled; at the end it
     * shows finishText and is enabled again. Only one countdown runs at a time.
     */
    public static void registerCountDown(final TextView textView, long totalMs, long intervalMs, final String finishText) {
        cancle();
        textView.setEnabled(false);
        countDownTimer = new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setText(finishText);
                textView.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the running countdown, leaving the view as it is.
     */
    public static void cancle() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
