// Stand-in for xUtils 2's HttpUtils, written for this project's callers: sends GET or POST through
// Apache HttpClient 4.5 on a small pool of background threads, keeping cookies in the given store.
// The answer reaches the callback on the main looper as a String (see HttpHandler). Plain http
// only: HttpClient's TLS socket factory cannot load next to android-all's old org.apache.http
// classes (Robolectric), so the connection manager is given the http scheme alone.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.client.CookieStore;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	// Also used by BitmapUtils. Daemon threads, so they never keep a JVM alive.
	static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "xutils-stand-in");
		t.setDaemon(true);
		return t;
	});

	private int timeout = 15000;
	private CookieStore cookieStore;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
		return this;
	}

	public HttpHandler send(HttpMethod method, String url, RequestCallBack<?> callBack) {
		return send(method, url, null, callBack);
	}

	/**
	 * The params become the body of a POST; a GET sends none.
	 */
	public HttpHandler send(HttpMethod method, String url, RequestParams params, RequestCallBack<?> callBack) {
		HttpRequestBase req;
		if (method == HttpMethod.POST) {
			HttpPost post = new HttpPost(url);
			if (params != null) {
				post.setEntity(params.getEntity());
			}
			req = post;
		} else {
			req = new HttpGet(url);
		}
		req.setConfig(RequestConfig.custom().setConnectTimeout(timeout).setSocketTimeout(timeout).build());
		callBack.setRequestUrl(url);
		BasicHttpClientConnectionManager cm = new BasicHttpClientConnectionManager(RegistryBuilder
				.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).build());
		HttpHandler h = new HttpHandler(HttpClients.custom().setConnectionManager(cm).setDefaultCookieStore(cookieStore)
				.build(), req, callBack);
		POOL.execute(h);
		return h;
	}
}
