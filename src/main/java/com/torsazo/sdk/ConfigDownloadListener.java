/*
 * Records the result of the config download on the SDK. Failure clears downloadConfigFlag; success
 * sets it and then parses the downloaded file.
 */
package com.torsazo.sdk;

import com.torsazo.callback.HttpCallbackListener;

/**
 * 下载配置文件回调函数
 */
final class ConfigDownloadListener implements HttpCallbackListener
{
	/** 所属的SDK实例 */
	final SumaPaySDK	sdk;

	/**
	 * @param sumaPaySDK
	 */
	ConfigDownloadListener(SumaPaySDK sumaPaySDK)
	{
		super();
		sdk = sumaPaySDK;
	}

	@Override
	public final void onError(Exception e)
	{
		sdk.downloadConfigFlag = false;
	}

	@Override
	public final void onFinish(String response)
	{
		sdk.downloadConfigFlag = true;
		// The flag is set before parsing, so startService treats the download as done even if
		// parsing fails.
		sdk.getUrlFromConfigFile();
	}
}
