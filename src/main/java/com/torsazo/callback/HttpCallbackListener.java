package com.torsazo.callback;

/**
 * HttpCallbackListener 下载配置文件的回调函数
 */
public interface HttpCallbackListener
{

	/**
	 * 下载成功回调
	 * @param response
	 */
	public void onFinish(String response);

	/**
	 * 下载异常回调
	 * @param e
	 */
	public void onError(Exception e);

}
