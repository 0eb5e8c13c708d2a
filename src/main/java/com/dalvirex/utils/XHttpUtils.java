/*
 * Sends form POSTs through one shared xUtils HttpUtils, held by a lazily created singleton, and
 * gives it the cookie store in Utils.cookieStore so that every post shares one session.
 */
package com.dalvirex.utils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.impl.client.BasicCookieStore;

public class XHttpUtils {
	private static XHttpUtils instance;
	private HttpUtils httpUtils = new HttpUtils();

	public static synchronized XHttpUtils getInstance() {
		if (instance == null) {
			instance = new XHttpUtils();
		}
		return instance;
	}

	/**
	 * 带会话cookie的POST请求
	 */
	public void doHttpPost(String url, RequestParams params, RequestCallBack<String> callBack) {
		// The store is set again on each call, so if another part of the code nulls it, the next
		// post gets a fresh store and starts a new session.
		if (Utils.cookieStore == null) {
			Utils.cookieStore = new BasicCookieStore();
		}
		httpUtils.configCookieStore(Utils.cookieStore);
		httpUtils.send(HttpMethod.POST, url, params, callBack);
	}
}
