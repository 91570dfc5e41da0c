/*
 * Debug-only logging helpers that write under one tag through LogUtils, standard output or
 * NbToast. Each method does nothing unless the debug flag, read once when the class loads, is
 * true.
 */
package com.normedex.sdk.nb.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.normedex.sdk.ui.BaseUtils;

import java.util.MissingFormatArgumentException;

public class NbLog {

	public static final String TAG = "NbLog";
	/**
	 * Must stay declared above isDebug, because static fields initialize in order and moving it
	 * below would pass null to getIsDebug.
	 */
	public static final Context mContext=Utils.getApp();
	private static boolean isDebug = BaseUtils.getIsDebug(mContext);

	public static void i(String format, Object... args) {
		try {
			if(isDebug)
				LogUtils.iTag(TAG, String.format(format, args));
		} catch (MissingFormatArgumentException e) {
			// Reached when the format has more specifiers than arguments. For example, i("id=%s")
			// with no args logs the exception and then the raw format text. Other format errors
			// are not caught.
			LogUtils.eTag(TAG,"Nb.Log",e);
			LogUtils.iTag(TAG, format);
		}
	}
	
	public static void d(String format, Object... args) {
		try {
			if(isDebug)
				LogUtils.dTag(TAG, String.format(format, args));
		} catch (MissingFormatArgumentException e) {
			LogUtils.eTag(TAG,"Nb.Log",e);
			LogUtils.dTag(TAG, format);
		}
	}
	
	public static void w(String format, Object... args) {
		try {
			if(isDebug)
				LogUtils.wTag(TAG, String.format(format, args));
		} catch (MissingFormatArgumentException e) {
			LogUtils.eTag(TAG,"Nb.Log",e);
			LogUtils.dTag(TAG, format);
		}
	}
	
	public static void e(String format, Object... args) {
		try {
			if(isDebug)
				LogUtils.eTag(TAG, String.format(format, args));
		} catch (MissingFormatArgumentException e) {
			LogUtils.eTag(TAG,"Nb.Log",e);
			LogUtils.eTag(TAG, format);
		}
	}
	/**
	 * Java picks this over the varargs e when the second argument is a Throwable, because it
	 * prefers the non-varargs overload; the message is logged with its stack trace.
	 */
	public static void e(String msg, Throwable throwable ) {
		if(isDebug)
			LogUtils.eTag(TAG, msg, throwable);
	}
	
	public static void SysO(String str){
		if(isDebug)
			System.out.println(TAG+":"+str);
	}
	
	public static void SysE(String str){
		if(isDebug)
			System.err.println(TAG+":"+str);
	}
	public static void showToastInThread(Object object) {
		if(isDebug)
			NbToast.showToastInThread(object);
	}
}
