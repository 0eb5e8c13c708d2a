/*
 * HTTP callback for string responses. It logs the request URL on start and the response body on
 * success. On failure it logs the message and, outside production builds, also shows it as a
 * toast. A null context marks the caller as gone: the failure path then does nothing, and a
 * progress update cancels the request through the attached handler.
 */
package com.dalvirex.base;

import android.content.Context;

import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class BaseFragmentRequestCallBack extends RequestCallBack<String> {
	/**
	 * 请求http请求的上下文，如果context为null，那么就认为请求被取消或者fragment被销毁
	 */
    private Context context;
    /**
     * http的请求句柄，用于控制http请求
     */
    private HttpHandler handler = null;

	/**
	 * 创建URL请求的回调方法
	 * @param context 这里就是fragment依赖的context
	 */
    public BaseFragmentRequestCallBack(Context context) {
    	this.context =context;
    }

	@Override
	public void onStart() {
		super.onStart();		
		LLog.v("onStart:"+getRequestUrl());
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		// Cancellation happens only here, during a progress update, and only if setHandler was
		// called earlier. A request with no handler keeps running even when context is null.
		if (context == null && handler != null){
			if( handler.getState() != HttpHandler.State.FAILURE ||
				handler.getState() != HttpHandler.State.SUCCESS ||
				handler.getState() != HttpHandler.State.CANCELLED){
				handler.cancel();
			}
		}
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		// With a null context neither the toast nor the log line runs, so failures after the
		// caller is gone pass silently.
		if (context != null){
			if(!LLog.isProduction){
				WinToast.toast(context,"链接到服务器出错："+msg);
			}
			LLog.v("onFailure："+msg);
		}
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LLog.v("onSuccess："+responseInfo.result);
	}
	
	public HttpHandler getHandler() {
		return handler;
	}
	/**
	 * Returns this so attaching the handler can be chained onto other calls.
	 */
	public BaseFragmentRequestCallBack setHandler(HttpHandler handler) {
		this.handler = handler;
		return this;
	}

}
