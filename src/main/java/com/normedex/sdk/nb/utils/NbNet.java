/*
 * Estimates download speed by sampling TrafficStats byte counts and dividing the change by the
 * time since the previous sample. The last sample is kept in two static fields shared by all
 * callers. getSpeed formats the rate with a B, K, M or G unit.
 */
package com.normedex.sdk.nb.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.TrafficStats;

public class NbNet {
	
	private static long lastTotalRxBytes = 0;
	private static long lastTimeStamp = 0;
	
	private static long getTotalRxBytes(Context context) {
		// Yields 0 when per-app counters are unsupported; otherwise it yields the device-wide
		// received total.
		return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED
				? 0
				: TrafficStats.getTotalRxBytes();
	}
	/**
	 * 获取每秒下载速度
	 * @param context
	 * @return 每秒多少字节
	 */
	public static long getSpeedV(Context context) {
		long nowTotalRxBytes = getTotalRxBytes(context);
		long nowTimeStamp = System.currentTimeMillis();
		long speed = 0;
		try {
			// For example, 2,048,000 more bytes over 2000 ms gives 1,024,000 bytes per second. Two
			// calls in the same millisecond divide by zero; the exception is caught and 0 is
			// returned.
			speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stored even after a failure, so the next call measures from this sample.
		lastTimeStamp = nowTimeStamp;
		lastTotalRxBytes = nowTotalRxBytes;

		return speed;
	}

	private static final double KB = 1024;
	private static final double MB = 1024 * 1024;
	private static final double GB = 1024 * 1024 * 1024;

	@SuppressLint("DefaultLocale")
	private static String getFileSize(long size) {
		// The thresholds are binary: 1,024,000 is below MB, so it prints as 1000.00K.
		if (size < KB) {
			return String.format("%.02f", Double.valueOf(size / 1.0)) + "B";
		} else if (size < MB) {
			return String.format("%.02f", Double.valueOf(size / KB)) + "K";
		} else if (size < GB) {
			return String.format("%.02f", Double.valueOf(size / MB)) + "M";
		} else {
			return String.format("%.02f", Double.valueOf(size / GB)) + "G";
		}
	}
	/**
	 * 自动匹配下载速度为M,K,B
	 * @param context
	 * @return 下载速率
	 */
	public static String getSpeed(Context context) {
		return getFileSize(getSpeedV(context)) + "/S";

	}
}
