/*
 * Produces year, month and day choice lists as strings, month lengths, Unix-second timestamps and
 * a same-day photo check. Numbers carry no leading zeros, matching getYear, getMonth and getDay,
 * which calDays compares against by string equality to cap the current month at today.
 */
package com.Renvivex.JZDJDriver.V3.common;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Written by calDays and kept between calls; null until a month from 1 to 12 is first handled.
     */
    private static String day;
    private static final String startTime = "1900-01-01  00:00:00";
    private static final String endTime = "2100-01-01  00:00:00";

    /**
     * The pattern yyyy reads only the leading year of each bound, giving 1900 and 2100, so the
     * list holds 1900 to 2100 inclusive, 201 entries.
     */
    public static List<String> getYearBetweenDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        List<String> data = new ArrayList<>();

        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            Calendar cal = Calendar.getInstance();
            // 逐年加入从起始年到结束年的年份
            while (start.getTime() <= end.getTime()) {
                String curTime = sdf.format(start);
                data.add(curTime);

                cal.setTime(start);
                cal.add(Calendar.YEAR,1);
                start = cal.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public static List<String> getMonthBetweenDate() {
        List<String> data = new ArrayList<>();

        data.add("1");
        data.add("2");
        data.add("3");
        data.add("4");
        data.add("5");
        data.add("6");
        data.add("7");
        data.add("8");
        data.add("9");
        data.add("10");
        data.add("11");
        data.add("12");

        return data;

    }

    public static String date2TimeStamp (String date_str){
        // Midnight in the default time zone, divided by 1000 and truncated to whole seconds;
        // 1970-01-01 in UTC gives "0".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Unparseable input is reported as an IllegalArgumentException carrying the parse error.
            date = sdf.parse(date_str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + date_str, e);
        }
        System.out.println("时间戳:" + date.getTime());

        return String.valueOf(date.getTime()/1000);

    }

    public static List<String> getDayBetweenDate() {
        List<String> data = new ArrayList<>();

        // calDays("1900", "1") gives 31, as 1900 is not the current year, so the list runs "1" to
        // "31".
        for (int i = 1; i <= Integer.parseInt(calDays("1900", "1")); i++) {
            data.add(String.valueOf(i));
        }

        return data;
    }

    public static String calDays(String year, String month) {
        boolean leap = false;
        year_leap:
        {
            // Divisible by 4 is leap unless divisible by 100, then only if divisible by 400: 1900
            // is not leap, 2000 is.
            if (Integer.parseInt(year) % 4 == 0) {
                if (Integer.parseInt(year) % 100 == 0) {
                    leap = Integer.parseInt(year) % 400 == 0;
                    break year_leap;
                }
                leap = true;
                break year_leap;
            }
            leap = false;
        }
        for (int i = 1; i <= 12; i++) {
            // Months outside 1 to 12 match no case and leave day unchanged; non-numeric input
            // throws NumberFormatException.
            switch (Integer.parseInt(month)) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12: {
                    day = "31";
                    break;
                }
                case 2: {
                    day = leap ? "29" : "28";
                    break;
                }
                case 4:
                case 6:
                case 9:
                case 11: {
                    day = "30";
                }
            }
        }

        // String match, so "03" never equals getMonth's "3"; on a match the count becomes today's
        // day of month.
        if (year.equals(DateUtils.getYear()) && month.equals(DateUtils.getMonth())) {
            day = DateUtils.getDay(); // 等于当前年月则只取到当天的天数
        }
        return day;
    }

    public static String getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
    }

    public static String getYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + "";
    }

    public static String getMonth() {
        return (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
    }

    public static boolean isTodayFirstTakePhoto (Context context){
        // True unless the value stored under takePhoto equals today's date as yyyy-MM-dd.
        String lastTakePhotoTime = RxSPTool.getString(context, "takePhoto");
        String currentTakePhotoTime = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        return !lastTakePhotoTime.equals(currentTakePhotoTime);
    }

}
