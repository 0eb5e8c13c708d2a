/*
 * HTTP callback for string responses that logs the request URL on start and the body on success.
 * When the context is null, a progress update cancels the request through the handler attached
 * with setHandler. On failure it prints the stack trace and logs the message. A toast is added
 * only when a context exists and the build is not production.
 */
package com.dalvirex.base;

import android.content.Context;

import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class BaseRequestCallBack extends RequestCallBack<String> {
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
    public BaseRequestCallBack(Context context) {
    	this.context =context;
    }

	@Override
	public void onStart() {
		super.onStart();
		LLog.v("请求"+":"+getRequestUrl());
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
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
		// The stack trace and log run even when context is null; only the toast needs a context,
		// which is checked just below.
		e.printStackTrace();
		LLog.v("onFailure："+msg);
		if(context != null && !LLog.isProduction) {
			WinToast.toast(context,"链接到服务器出错："+msg);
		}
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		LLog.v("返回："+responseInfo.result);
	}
	public HttpHandler getHandler() {
		return handler;
	}
	/**
	 * Returns this so the call can be chained; without it, onLoading has no handler and cannot
	 * cancel.
	 */
	public BaseRequestCallBack setHandler(HttpHandler handler) {
		this.handler = handler;
		return this;
	}

}
