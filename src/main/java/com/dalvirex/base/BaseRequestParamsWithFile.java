/*
 * Request parameters for file uploads, built on xUtils RequestParams with a UTF-8 charset.
 */
package com.dalvirex.base;

import android.content.Context;

import com.lidroid.xutils.http.RequestParams;

/**
 * 上传文件的请求参数（multipart）
 */
public class BaseRequestParamsWithFile extends RequestParams {

	public BaseRequestParamsWithFile(Context context) {
		super("UTF-8");
	}
}
