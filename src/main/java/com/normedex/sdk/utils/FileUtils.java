package com.normedex.sdk.utils;

import java.util.Locale;

public class FileUtils {

    /**
     * A byte count as text with one decimal, in B, KB, MB or GB (steps of 1024), e.g. 1536 gives
     * "1.5KB".
     */
    public static String getFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // The unit stops at GB, so larger sizes stay in GB: 2 TB shows "2048.0GB". A negative size
        // never enters the loop and shows in B, e.g. "-5.0B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
