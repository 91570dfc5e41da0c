package com.normedex.sdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Null-safe string helpers. Blank means null, empty or only whitespace.
 */
public class StringUtils {

    public static boolean isNullStr(String str) {
        // trim removes only characters up to U+0020. "\t\n" counts as blank, but a full-width
        // space does not.
        return str == null || "".equals(str.trim());
    }

    public static boolean noNullStr(String str) {
        return !isNullStr(str);
    }

    /**
     * value unless it is blank, then def.
     */
    public static String getValue(String value, String def) {
        return isNullStr(value) ? def : value;
    }

    /**
     * False when either side is null.
     */
    public static boolean containsIgnoreCase(String str, String sub) {
        if (str == null || sub == null) {
            return false;
        }
        // An empty sub matches any non-null str.
        return str.toLowerCase().contains(sub.toLowerCase());
    }

    /**
     * Whether str starts with head, ignoring case. False when either side is null.
     */
    public static boolean containsIgnoreCaseHead(String str, String head) {
        if (str == null || head == null) {
            return false;
        }
        return str.toLowerCase().startsWith(head.toLowerCase());
    }

    /**
     * Two nulls are equal; null and a string are not.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        if (a == null || b == null) {
            // Returns true only when both are null.
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    /**
     * The parts joined with the separator, e.g. concat("#", "a", 1) gives "a#1".
     */
    public static String concat(String separator, Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null parts array gives "". A null part prints "null", and a null separator prints
        // "null" between parts.
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /**
     * One "name:value" line per name, names split at "##" and paired with the values by index,
     * lines joined with the separator. A name without a value prints "null".
     */
    public static String getPrintInfo(String separator, String names, Object... values) {
        // String.split drops trailing empty pieces, so "a##" yields one name. Example: names
        // "a##b", values (1), separator "," gives "a:1,b:null". Values beyond the names are
        // dropped.
        String[] keys = names == null ? new String[0] : names.split("##");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            Object value = values != null && i < values.length ? values[i] : null;
            sb.append(keys[i]).append(":").append(value);
        }
        return sb.toString();
    }

    /**
     * The exception's stack trace as text, for logging.
     */
    public static String getExcetionInfo(Throwable e) {
        if (e == null) {
            // A null exception gives "" rather than "null", so it can be concatenated into a log
            // line.
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
