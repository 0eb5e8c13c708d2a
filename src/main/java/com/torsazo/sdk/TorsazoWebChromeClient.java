/*
 * A WebChromeClient that only keeps the TorsazoWebview it belongs to and overrides nothing.
 */
package com.torsazo.sdk;

import android.webkit.WebChromeClient;

final class TorsazoWebChromeClient extends WebChromeClient {
	/**
	 * <p>
	 * Description:所属的TorsazoWebview页面
	 * </p>
	 */
	final TorsazoWebview webview;

	TorsazoWebChromeClient(TorsazoWebview webview) {
		this.webview = webview;
	}
}
