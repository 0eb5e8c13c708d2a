/*
 * Logging wrapper. v is silenced when isProduction is true, while e logs the exception on every
 * build, using the context's toString as the message.
 */
package com.dalvirex.utils;

import android.content.Context;
import android.util.Log;

public class LLog {
	/**
	 * 正式版：不打印日志，不提示网络错误，检查更新
	 */
	public static boolean isProduction = false;
	private static final String TAG = "sihaiinvest";

	public static void v(String msg) {
		if (!isProduction) {
			Log.v(TAG, "" + msg);
		}
	}

	public static void e(Context context, Exception e) {
		Log.e(TAG, "" + context, e);
	}
}
