/*
 * Turns a timestamp into a short relative label for message lists. It has two forms: date only for
 * the outer list, and date plus time inside a chat. Both compare the message's year, month and day
 * of month with the current moment in the default time zone, pick a label from those, and render
 * patterns through getTime and dateFormat. Any exception is logged and leaves an empty string.
 */
package com.valsavia.wechat.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WechatDateFormat {
    /**
     * 微信 外侧的 消息列表日期格式
     */
    public static String formatOutsideMsgList(Date date) {
        // A null Date throws here, before the try block can catch it.
        return formatOutsideMsgList(date.getTime());
    }

    public static String formatOutsideMsgList(Long time) {
        // This array is indexed by DAY_OF_WEEK minus one, since Calendar numbers Sunday 1 through
        // Saturday 7.
        String[] weekday = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六" };
        String timeString = "";
        try {
            Calendar today = Calendar.getInstance();
            Calendar messageDate = Calendar.getInstance();
            messageDate.setTimeInMillis(time);
            if (today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)) {
                if (today.get(Calendar.MONTH) == messageDate
                        .get(Calendar.MONTH)) {
                    // The difference is only taken within the same month: a message on the 3rd
                    // viewed on the 6th gives 3 and shows a weekday. A message from the last day
                    // of the previous month goes to the month-day branch instead.
                    switch (today.get(Calendar.DATE)
                            - messageDate.get(Calendar.DATE)) {
                        case 0:
                            timeString = getTime(time, "HH:mm");
                            break;
                        case 1:
                            // The outer list shows only the day word with a trailing space and no
                            // time.
                            timeString = "昨天 ";
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            timeString = weekday[messageDate
                                    .get(Calendar.DAY_OF_WEEK) - 1]
                                    + " ";
                            break;
                        // Covers differences of 7 or more, and negative ones from later dates in
                        // the same month.
                        default:
                            timeString = getTime(time, "M月d日");
                            break;
                    }
                } else {
                    timeString = getTime(time, "M月d日");
                }
            } else {
                timeString = getTime(time, "yyyy年M月d日");
            }
        } catch (Exception e) {
            // The label stays empty on failure, so callers receive "".
            Log.e("getTimeString", e.getMessage());
        }
        return timeString;
    }

    /**
     * 微信 聊天里 的 消息列表日期格式
     */
    public static String formatInsideChat(Date date) {
        return formatInsideChat(date.getTime());
    }

    /**
     * Follows the same branch order as formatOutsideMsgList, but every label except the month-day
     * fallback patterns adds the HH:mm time.
     */
    public static String formatInsideChat(Long time) {
        String[] weekday = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六" };

        String timeString = "";
        try {
            Calendar today = Calendar.getInstance();
            Calendar messageDate = Calendar.getInstance();
            messageDate.setTimeInMillis(time);
            if (today.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR)) {
                if (today.get(Calendar.MONTH) == messageDate
                        .get(Calendar.MONTH)) {
                    switch (today.get(Calendar.DATE)
                            - messageDate.get(Calendar.DATE)) {
                        case 0:
                            timeString = getTime(time, "HH:mm");
                            break;
                        case 1:
                            // Unlike the outer list, yesterday here carries the time of day.
                            timeString = "昨天 "
                                    + getTime(time, "HH:mm");
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            timeString = weekday[messageDate
                                    .get(Calendar.DAY_OF_WEEK) - 1]
                                    + " "
                                    + getTime(time, "HH:mm");
                            break;
                        default:
                            timeString = getTime(time, "M月d日 HH:mm");
                            break;
                    }
                } else {
                    timeString = getTime(time, "M月d日 HH:mm");
                }
            } else {
                timeString = getTime(time, "yyyy年M月d日 HH:mm");
            }
        } catch (Exception e) {
            Log.e("getTimeString", e.getMessage());
        }
        return timeString;
    }

    /**
     * The Long from the callers is unboxed into this long.
     */
    private static String getTime(long timeMillions, String template) {
        return dateFormat(new Date(timeMillions), template);
    }

    private static String dateFormat(Date date,String pattern){
        // A new formatter is built per call in the default locale and time zone, so calls share no
        // formatter state.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
