/*
 * Gives JavaScript in a WebView fixed SDK strings through @JavascriptInterface methods.
 */
package com.torsazo.sdk;

import android.webkit.JavascriptInterface;

import com.torsazo.utils.Constants;

/**
 * sdk 提供给webView中js的调用接口
 */
public class SumapaySdkJsInterface implements Constants
{
	/** 返回SDK的版本号 */
	@JavascriptInterface
	public String getSDKVersion()
	{
		// Hard-coded literal, returned unchanged on every call.
		return "andriod_sdk_v1.1.0";
	}

	/** 返回页面的标记位 */
	@JavascriptInterface
	public String getSourceFlag()
	{
		// Constant flag, returned as a string.
		return "1";
	}
}
