/*
 * Singleton entry point of the payment SDK, used in two steps: initService fetches the init config
 * on a background thread, and startService then opens the payment page or reports an error to the
 * merchant's listener. On a successful download, getUrlFromConfigFile reads initconfig.txt, keeps
 * the requested businesses' entries in businessMap and signals MessageHandler through sdkHandler.
 * Three flags carry the outcome from init to start: downloadConfigFlag for the download,
 * merchantBusinessFlag when no businesses were given, and initFlag when none of them appear in the
 * config.
 */
package com.torsazo.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import com.torsazo.callback.onCallBackListener;
import com.torsazo.utils.ConfigDownloadTask;
import com.torsazo.utils.Constants;
import com.torsazo.utils.LogUtils;
import com.torsazo.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付SDK入口类，简化接口供调用
 */
public class SumaPaySDK implements Constants
{

	public static final String					TAG						= "SumaPaySDK";

	/** 商户订单信息 */
	Map<String, String>							merchantParamMap;

	/** 配置文件中各业务点对应的配置 */
	Map<String, String>							businessMap;

	/** 回调 */
	public static onCallBackListener			listener;

	/** 获取地址后需要进入的页面 */
	String										startservice_parse_errorpage_url;
	/**
	 * getWebViewUrl reads the source flag and the address prefix, and loadingWebViewWithURL passes
	 * serverUrl to the WebView; this class never assigns any of them.
	 */
	String										startservice_parse_sourceFlag;
	String										startservice_parse_serverUrl;
	String										startservice_parse_serverAddressPrefix;

	/** 网络错误 */
	static final int							msgNetworkError			= 0xff01;
	/** 获取地址后需要进入的页面 */
	static final int							msgLoadWebView			= 0xff02;
	static final int							msgLoadErrorPage		= 0xff03;
	/** 下载静态资源包 */
	static final int							msgDownloadBusiness		= 0xff04;
	/**
	 * MessageHandler has no case for this code, so a message carrying it falls into default and
	 * does nothing.
	 */
	static final int							msgInitFinished			= 0xff05;

	/** 服务端返回的页面地址 */
	String										urlFromServer;
	/**
	 * Overwritten by MessageHandler for each business it visits, so it describes only the most
	 * recent entry.
	 */
	static String								businessKey				= null;
	static String								businessValue			= null;
	private static final SumaPaySDK				sdk						= new SumaPaySDK();
	Context										context;
	Activity									activity;
	/**
	 * Built during class initialisation together with the static instance, so it uses the Looper
	 * of the thread that first touches SumaPaySDK.
	 */
	Handler										sdkHandler				= new MessageHandler(SumaPaySDK.this);
	SharedPreferences							sp;
	ProgressDialog								proDialog;
	/** 初始化时传入的业务点 */
	private String[]							business;
	private String								merchantCode;
	private String								urlStr;
	boolean										downloadConfigFlag		= false;
	boolean										initFlag				= false;
	private boolean								merchantBusinessFlag	= false;

	/** 当前支持的业务点 */
	String										supportBusiness			= null;

	/** 构造器 */
	private SumaPaySDK()
	{

	}

	/**
	 * All three flags are cleared together so that a result from an earlier initService can't
	 * steer the next startService.
	 */
	private void clearFlag()
	{
		downloadConfigFlag = false;
		initFlag = false;
		merchantBusinessFlag = false;
	}

	/**
	 * 获得实例
	 * @return this
	 */
	public static SumaPaySDK defaultService()
	{
		return sdk;
	}

	/**
	 * 读取已下载的initconfig.txt文件内容
	 */
	private String getDownloadInitText()
	{
		// Reads the same file as getUrlFromConfigFile. It returns null when the file is missing or
		// unreadable, and startService then sends no callback.
		File initC = new File(StorageUtils.getTorsazoDir(context) + File.separator + "initconfig.txt");
		String textFromResponse = null;
		try
		{
			textFromResponse = getTextFromInputStream(new FileInputStream(initC));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return textFromResponse;
	}

	/**
	 * 将输入流转换成文本
	 * @param inputStream
	 *            输入流
	 * @return 返回字符串
	 * @throws IOException
	 *             异常
	 */
	private String getTextFromInputStream(InputStream inputStream) throws IOException
	{
		// Reads 1 KB chunks until read returns -1 and decodes the whole buffer at once as UTF-8,
		// so multi-byte characters split across chunks still decode correctly.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1)
		{
			outputStream.write(buffer, 0, len);
		}
		inputStream.close();
		outputStream.close();
		byte[] result = outputStream.toByteArray();
		return new String(result, "utf-8");
	}

	/**
	 * 使用配置文件中的需要的业务点，去解析配置文件，得到所有业务点的url地址.
	 * (可以属性文件内可以写入多个业务点)
	 */
	final void getUrlFromConfigFile()
	{
		JSONObject json;
		File initC = new File(StorageUtils.getTorsazoDir(context) + File.separator + "initconfig.txt");
		try
		{
			String textFromResponse = getTextFromInputStream(new FileInputStream(initC));
			// Any read or parse error is only printed and sends no message, so startService then
			// finds neither merchantBusinessFlag nor initFlag set.
			json = new JSONObject(textFromResponse);
			// 获取SDK版本号
			if (json.has("sdkVersion"))
			{
				json.getString("sdkVersion");
			}

			businessMap = new HashMap<String, String>();
			if (business != null)
			{
				for (int i = 0; i < business.length; i++)
				{
					// Businesses missing from the config are skipped; for example, asking for pay
					// and refund when the file has only pay gives a one-entry map.
					if (json.has(business[i]))
					{
						businessMap.put(business[i], json.getString(business[i]));
					}
				}
				// Sent even when the map is empty, so MessageHandler chooses between downloading
				// resources and setting initFlag.
				sdkHandler.sendEmptyMessage(msgDownloadBusiness);
			}
			else
			{
				// A null business array makes startService report the config's error field.
				merchantBusinessFlag = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 根据初始化或者配置文件中获取的地址，拼出首页 或者 错误页面的地址
	 * @param url
	 * @return 页面地址，商户信息为空时返回null
	 */
	final String getWebViewUrl(String url)
	{
		// Returns null when no merchant parameters have been supplied by startService.
		if (merchantParamMap != null && !merchantParamMap.equals(""))
		{
			// 从服务端返回的地址，进入到首页，或者进入到错误页面
			if (startservice_parse_sourceFlag.endsWith("1"))
			{
				return startservice_parse_serverAddressPrefix + url;
			}
			else
			{
				if (sp.getBoolean("upzipFlag_" + supportBusiness, false))
				{
					// The url is appended straight after the business folder name, so it needs a
					// leading path separator.
					return "file:///" + StorageUtils.getTorsazoDir(context) + File.separator
							+ supportBusiness + url;
				}
				else
				{
					return startservice_parse_serverAddressPrefix + url;
				}
			}
		}
		return null;
	}

	/**
	 * 判断网络状态 (不能辨别网络错误的种类，但是断开了网络是没问题的)
	 * @return true - 网络有连接 false - 没有网络连接
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netinfo = connMgr.getAllNetworkInfo();
		if (netinfo != null)
		{
			for (int i = 0; i < netinfo.length; i++)
			{
				if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 证书可用性检查，当前总是返回null
	 */
	private Boolean isTheSSLCertificateCanBeUsed()
	{
		return null;
	}

	/**
	 * 加载网页
	 * @param URL
	 *            需要访问的网址
	 */
	final void loadingWebViewWithURL(String URL)
	{
		if (URL.contains("errorPage.html"))
		{
			// The flag is appended with & rather than ?, so the error page URL must already carry
			// a query string.
			URL += "&sourceFlag=1";
		}
		Intent intent = new Intent(context, TorsazoWebview.class);
		intent.putExtra("url", URL);
		// TorsazoWebview stores the held session cookie under this address.
		intent.putExtra("serverAddress", startservice_parse_serverUrl);
		activity.startActivity(intent);
	}

	private void uploadData(Map<String, String> merchantParamMap)
	{

	}

	/**
	 * 获取SDK版本号
	 * @return
	 */
	public String getSDKVersion()
	{
		return "andriod_sdk_v1.1.0";
	}

	/**
	 * 初始化SDK(异步),传入多个String业务数组，执行第一次配置项的下载
	 * @param context
	 *            调用：上下文
	 * @param merchantCode
	 *            商户编号
	 * @param business
	 *            业务点
	 * @param dataEnv
	 *            数据环境
	 */
	public void initService(Context context, String merchantCode, String[] business, String dataEnv)
	{
		// The download is asynchronous, so a startService that runs before it finishes sees
		// downloadConfigFlag false and reports a download failure.
		clearFlag();
		this.context = context;
		this.merchantCode = merchantCode;
		this.business = business;
		if (isNetworkAvailable())
		{
			// 网络已连接
			ConfigDownloadListener configDownloadListener = new ConfigDownloadListener(SumaPaySDK.this);
			// The torsazo.config.url system property overrides the built-in config address.
			Runnable connServerRun = new ConfigDownloadTask(System.getProperty("torsazo.config.url", "https://pay-api.example/sdkServer/download.do"),
					merchantCode, business, dataEnv, configDownloadListener, context);
			new Thread(connServerRun).start();
		}
		else
		{
			// 网络未连接
			sdkHandler.sendEmptyMessage(msgNetworkError);
		}
	}

	/**
	 * 处理商户app端传过来的数据
	 * @param merchantParamMap
	 *            在商户APP中的Map<String, String>集合
	 * @param context
	 *            支付上下文
	 */
	public void startService(Map<String, String> merchantParamMap, Context context, Activity activity,
			onCallBackListener listener)
	{
		this.activity = activity;
		this.context = context;
		SumaPaySDK.listener = listener;
		this.merchantParamMap = merchantParamMap;
		LogUtils.v(TAG, "商户app输入的信息：" + merchantParamMap.toString());
		// A false flag covers both a failed download and one still in progress.
		if (downloadConfigFlag)
		{
			if (merchantBusinessFlag)
			{
				// 获取配置文件中的错误信息
				String textFromResponse = getDownloadInitText();
				// An empty or unreadable config file produces no callback in this branch.
				if (textFromResponse != null && !textFromResponse.equals(""))
				{
					try
					{
						JSONObject json = new JSONObject(textFromResponse);
						JSONObject upStatus = new JSONObject();
						// json.get throws when the config has no error key, and the callback is
						// then skipped; result "1" marks failure in every message this method
						// sends.
						upStatus.put("msg", json.get("error"));
						upStatus.put("result", "1");
						listener.receiveDataFromPayment(upStatus.toString());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				// 如果上次初始化业务点都不支持
				if (initFlag)
				{
					// 获取配置文件中的错误信息
					String textFromResponse = getDownloadInitText();
					if (textFromResponse != null && !textFromResponse.equals(""))
					{
						try
						{
							JSONObject json = new JSONObject(textFromResponse);
							JSONObject upStatus = new JSONObject();
							upStatus.put("msg", json.get("error"));
							upStatus.put("result", "1");
							listener.receiveDataFromPayment(upStatus.toString());
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
				{
					// 如果业务可用
					if (isNetworkAvailable())
					{
						// ProgressDialog.show and Toast need a thread with a Looper, normally the
						// UI thread, so startService is expected to run there.
						proDialog = ProgressDialog.show(context, "提示", "努力加载中,请稍候...", true);
						PaymentRequestThread paymentRequestThread = new PaymentRequestThread(SumaPaySDK.this);
						// 网络已连接
						paymentRequestThread.start();
					}
					else
					{
						// 网络未连接
						Toast.makeText(context, "网络连接错误,请检查网络!", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		else
		{
			// 配置文件下载失败
			JSONObject upStatus = new JSONObject();
			try
			{
				upStatus.put("msg", "下载配置文件失败");
				upStatus.put("result", "1");
				listener.receiveDataFromPayment(upStatus.toString());
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
