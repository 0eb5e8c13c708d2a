/*
 * Handler built with the no-argument constructor, so it runs on the Looper of the thread that
 * creates it. It turns SumaPaySDK's message codes into UI work: a toast for network errors,
 * opening the WebView on the server page or the error page, and starting static-resource
 * downloads. For msgDownloadBusiness it walks businessMap and parses each business's JSON. It
 * starts a zip download when the business uses local resources and either the last unzip did not
 * succeed or the stored version differs from staticResVersion.
 */
package com.torsazo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torsazo.utils.LogUtils;
import com.torsazo.utils.ResourceDownloader;
import com.torsazo.utils.StorageUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageHandler.java - SDK控件接受消息
 */
final class MessageHandler extends Handler
{
	/** 所属的SDK实例 */
	final SumaPaySDK	sdk;

	/**
	 * @param sumaPaySDK
	 */
	MessageHandler(SumaPaySDK sumaPaySDK)
	{
		super();
		sdk = sumaPaySDK;
	}

	@Override
	public final void handleMessage(Message msg)
	{

		switch (msg.what)
		{
		// 网络无连接
			case SumaPaySDK.msgNetworkError :
				Toast.makeText(sdk.context, "网络连接错误,请查看网络", Toast.LENGTH_SHORT).show();
				break;
			// 进入首页
			case SumaPaySDK.msgLoadWebView :
				sdk.loadingWebViewWithURL(sdk.getWebViewUrl(sdk.urlFromServer));
				break;
			// 进入错误页面
			case SumaPaySDK.msgLoadErrorPage :
				sdk.loadingWebViewWithURL(sdk.getWebViewUrl(sdk.startservice_parse_errorpage_url));
				break;
			// 下载各业务的静态资源包
			case SumaPaySDK.msgDownloadBusiness :
				// An empty map means none of the requested businesses were in the config. Setting
				// initFlag makes startService report the config's error instead of starting a
				// payment.
				if (sdk.businessMap.size() > 0)
				{
					for (Map.Entry<String, String> entry : sdk.businessMap.entrySet())
					{
						// 该业务名及其配置
						SumaPaySDK.businessKey = entry.getKey();
						// These are static fields shared by the whole SDK, so after the loop they
						// hold the last entry in HashMap iteration order.
						SumaPaySDK.businessValue = entry.getValue();
						// 检查该业务的web应用是否需要下载静态资源
						try
						{
							JSONObject json = new JSONObject(SumaPaySDK.businessValue);
							// getString throws when any of the three keys is missing; only that
							// business is skipped, and the loop moves on to the next.
							String static_source_url = json.getString("static_source_url");
							String sourceFlag = json.getString("sourceFlag");
							String staticResVersion = json.getString("staticResVersion");
							LogUtils.v(SumaPaySDK.TAG, SumaPaySDK.businessKey);
							// Only businesses with sourceFlag "0" and a non-empty URL get local
							// resources. The upzipFlag_ key read below is the one getWebViewUrl
							// checks before serving local pages.
							if (SumaPaySDK.businessKey != null && "0".equals(sourceFlag)
									&& !static_source_url.equals("") && static_source_url != null)
							{
								// 静态资源的SharedPreferences
								sdk.sp = sdk.context.getSharedPreferences("staticResource", Context.MODE_PRIVATE);
								// 当前业务存储的版本值
								String staticVersion = sdk.sp.getString("staticVersion_" + SumaPaySDK.businessKey,
										null);
								// 判断下载的静态资源文件解压是否成功
								boolean upzipFlag = sdk.sp
										.getBoolean("upzipFlag_" + SumaPaySDK.businessKey, false);

								sdk.sp.edit();

								// 解压未成功或者静态资源的版本不一致的情况下去下载
								if (!upzipFlag || !staticResVersion.equals(staticVersion))
								{
									// For example, stored version "3" with upzipFlag true and
									// config version "3" skips the download, while config version
									// "4" or a false flag starts it. A missing stored version is
									// null and never equal, so the first run always downloads. The
									// file is named after the business, so a key pay gives
									// pay.zip.
									String zipName = SumaPaySDK.businessKey + ".zip";
									// 开启zip下载
									ResourceDownloader.startZipDownload(static_source_url, StorageUtils.getTorsazoDir(sdk.context),
											zipName, sdk.context, SumaPaySDK.businessKey);
									LogUtils.v(SumaPaySDK.TAG, "downloadZip====start");
								}
							}
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					sdk.initFlag = true;
				}
				break;
			default :
				break;
		}
	}
}
