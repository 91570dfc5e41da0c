/*
 * Converts between date strings and Date objects using the SimpleDateFormat patterns held as
 * constants, counts the difference between two dates in calendar days, and checks whether that
 * difference reaches a threshold. The parse helper returns null instead of throwing, and
 * getOffectDay turns a null into -1, so an unparsable string reaches the isSafetyDay checks as a
 * difference of -1. Each call builds its own formatter or Calendar, so no state is shared between
 * calls. The current-date getters read the default time zone's calendar.
 */
package com.normedex.sdk.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Pattern strings for SimpleDateFormat: HH is the 24-hour clock and SSS is milliseconds, the
     * latter used by getCurDate.
     */
    public static final String dateFormatY = "yyyy";
    public static final String dateFormatYMD = "yyyy/MM/dd";
    public static final String dateFormatYMDHM = "yyyy/MM/dd HH:mm";
    public static final String dateFormatYM = "yyyy/MM";
    public static final String dateFormatMD = "MM/dd";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatYMDHMS = "yyyy/MM/dd HH:mm:ss";
    public static final String dateFormatYMDHMSS = "yyyy/MM/dd HH:mm:ss.SSS";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String AM = "AM";
    public static final String PM = "PM";

    /**
     * 日期之间是否是安全天数
     * 
     * @param time
     *            时间
     * @param destenation
     *            目标时间
     * @param days
     *            安全天数
     * @return boolean 超过安全天数 true
     */
    public static boolean isSafetyDay(String time, String destenation, int days) {
        // Both strings are parsed as yyyy/MM/dd. For example, "2024/03/10" against "2024/03/01"
        // with days 7 gives 70 - 61 = 9, which is at least 7, so the result is true. If either
        // string fails to parse, the offset is -1, so the result is true only when days is -1 or
        // less.
        try {
            Date d1 = getDateByFormat(time, dateFormatYMD);
            Date d2 = getDateByFormat(destenation, dateFormatYMD);

            int of = getOffectDay(d1, d2);
            if (of >= days) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 当前日期与目标日期之间是否是安全天数
     * 
     * @param destenation1
     *            目标时间
     * @param days
     *            安全天数
     * @return boolean 超过安全天数 true
     */
    public static boolean isSafetyDay(Date destenation1, int days) {
        try {
            // The offset is today minus the target, so a target in the future gives a negative
            // number. For example, a target of yesterday with days 1 returns true.
            int of = getOffectDay(new Date(), destenation1);
            if (of >= days) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取两个日期间的天数差
     * 
     * @param d1
     *            时间
     * @param d2
     *            目标时间
     * @return int d1-d2 天数差
     */
    public static int getOffectDay(Date d1, Date d2) {
        // The result is d1 minus d2, positive when d1 is later. A null argument also returns -1,
        // which looks the same as d1 being exactly one day before d2.
        int daysOfTwo = 0;
        if (d1 == null || d2 == null) {
            return -1;
        }
        Calendar cd = Calendar.getInstance();
        cd.setTime(d1);
        Calendar cdDest = Calendar.getInstance();
        cdDest.setTime(d2);
        int y1 = cd.get(Calendar.YEAR);
        int dayOfY1 = cd.get(Calendar.DAY_OF_YEAR);
        int y2 = cdDest.get(Calendar.YEAR);
        int dayOfY2 = cdDest.get(Calendar.DAY_OF_YEAR);
        // Only the calendar day is compared and time of day is ignored. Example: d1 on day 2 of
        // its year and d2 on day 364 of a 365-day previous year give 2 - 364 + 365 = 3. The length
        // of every year from the earlier date's up to the later one's is added.
        int yd = y1 - y2;
        if (yd > 0) {
            daysOfTwo = dayOfY1 - dayOfY2;
            // cdDest is a local copy that moves forward one year at a time until it reaches y1,
            // adding that year's real length of 365 or 366 days.
            for (; cdDest.get(Calendar.YEAR) < y1; cdDest.add(Calendar.YEAR, 1)) {
                daysOfTwo += cdDest.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else if (yd < 0) {
            daysOfTwo = dayOfY1 - dayOfY2;
            // This mirrors the branch above with the roles swapped. For example, d1 on day 364 of
            // 2023 and d2 on day 2 of 2024 give 364 - 2 - 365 = -3.
            for (; cd.get(Calendar.YEAR) < y2; cd.add(Calendar.YEAR, 1)) {
                daysOfTwo -= cd.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else {
            daysOfTwo = dayOfY1 - dayOfY2;
        }
        return daysOfTwo;
    }

    // 使用parse方法把指定格式的字符串转换为Date
    public static Date getDateByFormat(String date, String dateFm) {
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state.
        // Parsing is lenient by default, so "2024/02/30" becomes 1 March, and any parse error is
        // swallowed and null is returned.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFm);
        Date data = null;
        try {
            data = formatter.parse(date);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Any exception thrown while formatting is printed and null is returned.
     */
    public static String getStringByFormat(Date date, String dateFm) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFm);
        String result = null;
        try {
            result = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The string is parsed and then formatted again with the same pattern, which normalizes it.
     * For example, "2024/2/5" with yyyy/MM/dd becomes "2024/02/05". A failure is printed and null
     * is returned.
     */
    public static String getStringByFormat(String date, String dateFm) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFm);
        String result = null;
        try {
            result = formatter.format(getDateByFormat(date, dateFm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getCurDateByFormat(String dateFm) {
        return getStringByFormat(new Date(), dateFm);
    }

    /**
     * 获得当前日期时间
     * 
     * @return
     */
    public static String getCurDate() {
        return getStringByFormat(new Date(), DateUtils.dateFormatYMDHMSS);
    }

    /**
     * 获取当前年
     * 
     * @return
     */
    public static int getCurYear() {
        Calendar cd = Calendar.getInstance();
        return cd.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from zero, so January is 0, while getCurDay returns the day of the
     * month starting at 1.
     */
    public static int getCurMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH);
    }

    public static int getCurDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns 1 when DATE1 is later, 0 when both are the same day, and -1 when DATE1 is earlier.
     * Returns -300 when either string fails to parse with yyyy/MM/dd.
     */
    public static int compareX(String DATE1, String DATE2) {
        try {
            DateFormat df = new SimpleDateFormat(dateFormatYMD);
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.after(dt2)) {
                return 1;
            }
            if (dt1.equals(dt2)) {
                return 0;
            } else {
                return -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return -300;
    }

}
