/*
 * Manages page events for the payment web screen. A progress dialog is shown at each page start
 * and dismissed at page finish. Load errors are reported to the merchant listener, and then the
 * screen closes. SSL errors cancel the load. URLs whose part after the first "//" starts with
 * business_close or normal_close act as a result channel: the text after the next "/" goes to the
 * listener and the screen finishes instead of loading.
 */
package com.torsazo.sdk;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsazo.utils.LogUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class TorsazoWebViewClient extends WebViewClient {
	/**
	 * <p>
	 * Description:所属的SumavisionWebview页面
	 * </p>
	 */
	final TorsazoWebview webview;

	/**
	 * Holds the screen whose progressDialog, webView and finish() the callbacks use.
	 */
	TorsazoWebViewClient(TorsazoWebview webview) {
		this.webview = webview;
	}

	/**
	 * <p>
   	 * Description://页面完成后取消加载动画
   	 * </p>
   	 * 
   	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	// 页面完成后取消加载动画
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Dismisses the dialog created in onPageStarted, then switches automatic image loading on
		// if it was off, so images load once the page is done.
		webview.progressDialog.dismiss();
		if (!webview.webView.getSettings().getLoadsImagesAutomatically()) {
			webview.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}

	/**
	 * <p>
 	 * Description://页面开始时显示加载动画
 	 * </p>
 	 * 
 	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	// 页面开始时显示加载动画
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Dismisses a dialog left by an earlier start, such as one from a redirect, so dialogs do
		// not stack.
		if (webview.progressDialog != null) {
			webview.progressDialog.dismiss();
		}
		// An indeterminate dialog, replaced at every page start and dismissed in onPageFinished.
		webview.progressDialog = ProgressDialog.show(webview, "提示", "努力加载中,请稍候...",
				true);
	}

	/**
	 * <p>
 	 * Description://加载URL失败时通知商户并关闭页面
 	 * </p>
 	 * 
 	 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
	 */
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// Any load error ends the payment flow: the listener receives result "1" and the screen
		// closes.
		JSONObject object = new JSONObject();
		try {
			object.put("msg", "无法加载页面");
			object.put("result", "1");
			SumaPaySDK.listener.receiveDataFromPayment(object
					.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		webview.finish();
	}

	/**
	 * <p>
 	 * Description://SSL证书有误时取消加载
 	 * </p>
 	 * 
 	 * @see android.webkit.WebViewClient#onReceivedSslError(android.webkit.WebView, android.webkit.SslErrorHandler, android.net.http.SslError)
	 */
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling the handler stops loading the page whose certificate failed.
		handler.cancel();
	}

	/**
	 * <p>
 	 * Description://拦截内部信息
 	 * </p>
 	 * 
 	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		String[] redirect_parts = URLDecoder.decode(url).split("//", 2);
		// 按照//号分割之后，取得后一部分字符串" "内容
		String redirect_url = redirect_parts[redirect_parts.length - 1];
		String[] content_parts = redirect_url.split("/", 2);
		// The content is empty when nothing follows the marker.
		String redirect_url_content = content_parts.length > 1 ? content_parts[1] : "";
		// Both close markers are handled alike: the content is passed to the listener and the
		// screen finishes.
		if (redirect_url.startsWith("business_close")) {
			SumaPaySDK.listener
					.receiveDataFromPayment(redirect_url_content);
			webview.finish();
		} else if (redirect_url.startsWith("normal_close")) {
			// 将内容返回给商户
			SumaPaySDK.listener
					.receiveDataFromPayment(redirect_url_content);
			webview.finish();
		} else {
			LogUtils.v("webView拦截里面的urlSumaPaySDK",
					URLDecoder.decode(url));
			// Other URLs keep the default behaviour, which lets the WebView load them itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
		// Returning true stops the WebView from loading the close URL.
		return true;
	}
}
