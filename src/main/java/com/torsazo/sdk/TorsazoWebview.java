/*
 * Activity that hosts one WebView for the SDK pages. It reads the page URL and server address from
 * the launching intent, copies the session cookie from CookieHolder into the WebView's cookie
 * store under that address, and then loads the page. JavaScript runs with SumapaySdkJsInterface
 * exposed as sumapaySdkJs, caching is off with cache and history cleared, and the user agent
 * carries the SDK version.
 */
package com.torsazo.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torsazo.utils.CookieHolder;
import com.torsazo.utils.Constants;

import org.apache.http.cookie.Cookie;

/**
 * 使用WebView载入服务器页面
 */
@SuppressLint("NewApi")
public class TorsazoWebview extends Activity implements Constants
{
	/** 网络加载进度条 */
	ProgressDialog	progressDialog;
	/** WebView控件 */
	WebView			webView;
	private String	url;
	private String	serverAddress;

	
	@SuppressLint({ "NewApi", "JavascriptInterface" })
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(this);
		setContentView(webView);
		// From API 17 on, script can reach only the @JavascriptInterface methods, that is
		// getSDKVersion and getSourceFlag.
		webView.addJavascriptInterface(
				new SumapaySdkJsInterface(),
				"sumapaySdkJs");
		WebSettings webSettings = webView.getSettings();

		webView.requestFocus();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			webSettings.setLoadsImagesAutomatically(true);
		}
		else
		{
			webSettings.setLoadsImagesAutomatically(false);
		}
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new TorsazoWebChromeClient(TorsazoWebview.this));
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setGeolocationEnabled(true);
		webView.setHapticFeedbackEnabled(false);

		// 数据库、地理设置 适应H5的一些方法
		webSettings.setSupportMultipleWindows(true);

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setDatabaseEnabled(true);

		webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAllowFileAccessFromFileURLs(false);

		// File-scheme pages, such as the unzipped local resources, can still load because file
		// access is on, but their scripts can't read other file URLs or other origins.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		// 清空cache
		webView.clearCache(true);
		webView.clearHistory();
		// 设置SDK版本号到WebView里面
		String userAgent = webSettings.getUserAgentString();
		// Uses the same version text as the sdkVersion header PostClient sends and getSDKVersion
		// returns.
		webSettings.setUserAgentString(userAgent + " sdkVersion/andriod_sdk_v1.1.0");
		webView.setOnKeyListener(new WebViewBackKeyListener(TorsazoWebview.this));
		webView.setWebViewClient(new TorsazoWebViewClient(TorsazoWebview.this));

		// 获取传过来的Url
		url = getIntent().getStringExtra("url");
		serverAddress = getIntent().getStringExtra("serverAddress");

		// Cookie同步：将请求得到的会话Cookie写入WebView的CookieManager
		Cookie cookie = CookieHolder.cookie;
		if (cookie != null)
		{
			// Builds a cookie string; for example, name JSESSIONID, value abc, domain d and path /
			// give "JSESSIONID=abc; domain=d; path=/".
			String cookieValue = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain()
					+ "; path=" + cookie.getPath();
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Every existing cookie is removed first, so the held session cookie is the only one
			// left.
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieManager.setCookie(serverAddress, cookieValue);
			CookieSyncManager.getInstance().sync();
		}
		webView.loadUrl(url);

		webView.setOnLongClickListener(new WebViewLongClickBlocker(TorsazoWebview.this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ViewGroup view = (ViewGroup) (getWindow().getDecorView());
		view.removeAllViews();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			progressDialog.dismiss();
			// Back closes the page rather than stepping through the WebView's history.
			finish(); // 关闭页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
