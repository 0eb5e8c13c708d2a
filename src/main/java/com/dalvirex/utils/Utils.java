/*
 * Mutable static globals shared across all screens: the current Context, the payment signing
 * settings, and the session cookie store.
 */
package com.dalvirex.utils;

import android.content.Context;

import org.apache.http.client.CookieStore;

public class Utils {
	/**
	 * 当前界面
	 */
	public static Context context;
	/**
	 * 丰付商户号
	 */
	public static String mechantCode = "100001";
	/**
	 * 丰付签名密钥
	 */
	public static String miyao = "0123456789abcdef";
	/**
	 * 会话cookie，退出登录时置为null
	 */
	public static CookieStore cookieStore;
}
