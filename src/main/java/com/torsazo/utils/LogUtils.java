/*
 * Passes verbose messages straight to android.util.Log under the given tag.
 */
package com.torsazo.utils;

import android.util.Log;

public final class LogUtils {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
