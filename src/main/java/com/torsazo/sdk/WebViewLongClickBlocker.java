/*
 * Consumes every long press on the web view by returning true, so the default long-press
 * behaviour, such as the text selection and copy menu, never appears.
 */
package com.torsazo.sdk;

import android.view.View;

final class WebViewLongClickBlocker implements View.OnLongClickListener {
	/**
	 * <p>
	 * Description:所属的SumavisionWebview页面
	 * </p>
	 */
	final TorsazoWebview webview;

	WebViewLongClickBlocker(TorsazoWebview webview) {
		this.webview = webview;
	}

	
	/**
	 * <p>
   	 * Description:禁止webview的长按弹出复制选项功能
   	 * </p>
   	 * 
   	 * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
	 */
	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
