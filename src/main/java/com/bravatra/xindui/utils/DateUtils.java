/*
 * Date helpers for ages, server times and chat-list labels, all in the device's default time zone
 * and locale. Text goes through the private non-lenient parse, which returns null for empty or
 * malformed input. Numeric times go through toMillis, which accepts seconds or milliseconds.
 */
package com.bravatra.xindui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 年龄; birthday "yyyy-M-d" (zero padding optional), 0 when unparsable.
     */
    public static int getAge(String birthday) {
        Date date = parse(birthday, "yyyy-M-d");
        if (date == null) return 0;
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes off one year when this year's birthday has not come yet: born month 6 day 15 and
        // checked on month 6 day 14, twenty years on, gives 20 minus 1, so 19.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so it is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * Millis of a server time "yyyy-MM-dd HH:mm:ss" (or a plain epoch number in seconds or
     * millis); 0 when unparsable.
     */
    public static long getMillis(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        // Text that does not match the pattern falls back to a number: "1500000000" becomes
        // 1500000000000 ms.
        if (date != null) return date.getTime();
        try {
            return toMillis(Long.parseLong(time.trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long getMillis(Date date) {
        return date.getTime();
    }

    /**
     * 聊天列表时间: 今天 "HH:mm", 昨天 "昨天", 今年 "MM-dd", 更早 "yyyy-MM-dd"; time in seconds (as
     * TIMMessage.timestamp()) or millis; "" for none.
     */
    public static String getChatMessageTime(long time) {
        if (time <= 0) return "";
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(toMillis(time));
        Calendar now = Calendar.getInstance();
        String pattern;
        // Year is checked first, so the day-of-year comparisons below only compare days within the
        // current year.
        if (msg.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (msg.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (msg.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            return "昨天";
        } else {
            pattern = "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(msg.getTime());
    }

    private static long toMillis(long time) {
        // Values below 100000000000 are taken as seconds and multiplied by 1000, so 1500000000
        // becomes 1500000000000; a millisecond value like 1500000000000 is already above the
        // threshold and is returned unchanged.
        return time < 100000000000L ? time * 1000 : time;
    }

    private static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) return null;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over; parse(String) still ignores any text after a valid match.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
