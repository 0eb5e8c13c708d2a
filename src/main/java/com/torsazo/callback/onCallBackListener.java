package com.torsazo.callback;

/**
 * onCallBackListener 支付结果回调
 */
public interface onCallBackListener
{

	/**
	 * 支付SDK返回结果
	 * @param result
	 */
	public void receiveDataFromPayment(String result);

}
