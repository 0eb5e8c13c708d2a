/*
 * Turns the back key on the payment web view into history navigation, and leaves the key unhandled
 * when there is no earlier page.
 */
package com.torsazo.sdk;

import android.view.KeyEvent;
import android.view.View;

final class WebViewBackKeyListener implements View.OnKeyListener {
	/**
	 * <p>
	 * Description:所属的SumavisionWebview页面
	 * </p>
	 */
	final TorsazoWebview webview;

	WebViewBackKeyListener(TorsazoWebview webview) {
		this.webview = webview;
	}

	/**
	 * <p>
	 * Description:WebView的监听:响应返回键，网页可后退时后退
	 * </p>
	 * 
	 * @see android.view.View.OnKeyListener#onKey(android.view.View, int,
	 *      android.view.KeyEvent)
	 */
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is acted on, so one press goes back one page rather than once on down and
		// again on up.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		// 是否触发按键为back键或者回退键
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.webView.canGoBack()) {
			webview.webView.goBack();
			// true consumes the key; false lets the screen handle back as it normally would.
			return true;
		} else {
			return false;
		}
	}
}
