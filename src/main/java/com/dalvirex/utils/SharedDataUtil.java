/*
 * Every method opens the same private preferences file, named sihaiinvest. Writes use commit,
 * which blocks until the change is saved.
 */
package com.dalvirex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的数据（首次安装标记、登录手机号和密码等）
 */
public class SharedDataUtil {
	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences("sihaiinvest", Context.MODE_PRIVATE);
	}

	/**
	 * 没有保存过时返回""
	 */
	public static String getSharedStringData(Context context, String key) {
		return getSp(context).getString(key, "");
	}

	public static void setSharedStringData(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	/**
	 * Removes every key in that file, not only the login data.
	 */
	public static void clearSet(Context context) {
		getSp(context).edit().clear().commit();
	}
}
