/*
 * Turns a remaining time in milliseconds into zero-padded hour, minute, second and
 * hundredth-of-second parts. The result comes either as a four-element list or as one colon-joined
 * string. Both paths split the value the same way through format, which returns a fractional unit
 * count that the callers truncate to int. The list path reuses one static list, so every call
 * clears and refills the same object.
 */
package com.base.subscribe.utils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 倒计时工具
 */
@Keep
public final class CountDownTimeUtils {

    public static final String SPLIT_TAG   = ":";
    /**
     * getCountDownTime returns this list itself, so a caller holding an earlier result sees it
     * overwritten by the next call.
     */
    private static final List<String> mList = new ArrayList<>();

    /*
     * 毫秒转化时分秒毫秒
     */
    public static final int UNIT_HOUR = 3; //小时
    public static final int UNIT_MINUTE = 2; //分钟
    public static final int UNIT_SECOND = 1; //秒
    public static final int UNIT_MILLISECOND = 0; //毫秒

    public static final long TIME_HOUR_1 = 3600_000L; //1小时
    public static final long TIME_MINUTE_1 = 60_000L; //1分钟
    public static final long TIME_SECOND_1 = 1_000L; //1秒


    private CountDownTimeUtils() {
        throw new AssertionError("u can't instantiate me...");
    }


    /**
     * 格式化 时分秒毫秒
     */
    private static List<String> formatCountDownStr(long mss) {

        mList.clear();

        // Zero and negative input both give four "00" parts.
        if (mss <= 0) {
            //已到期
            mList.addAll(Arrays.asList("00", "00", "00", "00"));
            return mList;
        }

        // Hours are not capped at 24: 90,000,000 ms gives 25, and 100 hours or more print with
        // three digits.
        int hour = (int) format(mss, UNIT_HOUR);
        int minute = (int) format(mss % TIME_HOUR_1, UNIT_MINUTE);
        int second = (int) format(mss % TIME_MINUTE_1, UNIT_SECOND);
        // The cast applies to the remainder before the division, giving hundredths from 0 to 99.
        // For 3,723,456 ms the parts are 1 h, 2 min (from 123,456), 3 s (from 3,456) and 45, which
        // yields 01:02:03:45.
        int milliSecond = (int) (mss % TIME_SECOND_1) / 10;

        if (hour < 10) {
            mList.add("0" + hour);
        } else {
            mList.add("" + hour);
        }
        if (minute < 10) {
            mList.add("0" + minute);
        } else {
            mList.add("" + minute);
        }
        if (second < 10) {
            mList.add("0" + second);
        } else {
            mList.add("" + second);
        }
        if (milliSecond < 10) {
            mList.add("0" + milliSecond);
        } else {
            mList.add("" + milliSecond);
        }

        return mList;
    }


    public static List<String> getCountDownTime(long mss) {
        return formatCountDownStr(mss);
    }


    /**
     * 格式化 时分秒毫秒
     */
    public static String getCountDownTimeStr(long mss) {
        String hourStr;
        String minuteStr;
        String secondStr;
        String milliSecondStr;

        if (mss <= 0) {
            //已到期
            return "00:00:00:00";
        }

        int hour = (int) format(mss, UNIT_HOUR);
        int minute = (int) format(mss % TIME_HOUR_1, UNIT_MINUTE);
        int second = (int) format(mss % TIME_MINUTE_1, UNIT_SECOND);
        int milliSecond = (int) (mss % TIME_SECOND_1) / 10;

        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = "" + minute;
        }
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = "" + second;
        }
        if (milliSecond < 10) {
            milliSecondStr = "0" + milliSecond;
        } else {
            milliSecondStr = "" + milliSecond;
        }

        return hourStr + SPLIT_TAG + minuteStr + SPLIT_TAG + secondStr + SPLIT_TAG + milliSecondStr;
    }


    /**
     * Divides by the unit's length in milliseconds as a double, so 90,000 with UNIT_MINUTE gives
     * 1.5. UNIT_MILLISECOND and any unknown unit return ms unchanged.
     */
    public static double format(long ms, int format) {
        return switch (format) {
            case UNIT_SECOND -> ms * 1.0 / TIME_SECOND_1;
            case UNIT_MINUTE -> ms * 1.0 / TIME_MINUTE_1;
            case UNIT_HOUR -> ms * 1.0 / TIME_HOUR_1;
            default -> ms;
        };
    }
}
