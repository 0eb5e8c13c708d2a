/*
 * Fetches the SDK's initial configuration. It POSTs the merchant code, a comma-joined list of
 * business names and the environment flag as a GBK form, with the SDK version in a header. On HTTP
 * 200 the body is written to a fixed file in the directory StorageUtils picks, and then the
 * listener's onFinish is called. Any other status or exception reaches onError. Streams are closed
 * in finally whatever the outcome.
 */
package com.torsazo.utils;

import android.content.Context;

import com.torsazo.callback.HttpCallbackListener;
import com.torsazo.http.HttpClientFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 下载config可运行类
 */
public final class ConfigDownloadTask implements Runnable {
	/**
	 * <p>
	 * Description:通过与business回调,返回结果
	 * </p>
	 */
	final private HttpCallbackListener listener;
	/**
	 * SDK获取初始化配置的服务路径
	 */
	final private String serverUrl;
	/**
	 * <p>
	 * Description:商户号
	 * </p>
	 */
	final private String merchantCode;
	/**
	 * <p>
	 * Description: 业务名称列表
	 * </p>
	 */
	final private String[] bizNames;
	/**
	 * <p>
	 * Description: 环境标识:[0:测试环境,1:正式环境]
	 * </p>
	 */
	final private String envFlag;
	/**
	 * <p>
	 * Description: 上下文，取应用自己的存储目录
	 * </p>
	 */
	final private Context context;

	/**
	 * 构造函数
	 * 
	 * @param serverUrl
	 * @param merchantCode
	 * @param bizNames
	 * @param envFlag
	 * @param listener
	 * @param context
	 */
	public ConfigDownloadTask(String serverUrl, String merchantCode,
			String[] bizNames, String envFlag, HttpCallbackListener listener, Context context) {
		// Only stores the arguments; no work happens until run() executes on a thread.
		this.serverUrl = serverUrl;
		this.merchantCode = merchantCode;
		this.bizNames = bizNames;
		this.envFlag = envFlag;
		this.listener = listener;
		this.context = context;

	}

	/**
	 * 执行线程
	 */
	@Override
	public final void run() {

		// 创建临时接收文件的文件夹
		InputStream inputStream = null;
		// External storage if mounted, otherwise the app's files directory; resolved before the
		// request.
		String torsazoDirPath = StorageUtils.getTorsazoDir(context);
		OutputStream outputStream = null;
		HttpPost httpRequest = new HttpPost(serverUrl);
		// The server receives the SDK version as a request header, not as a form field.
		httpRequest.setHeader("sdkVersion", Constants.SDK_VERSION_ANDROID);
		try {

			List<NameValuePair> parmList = new ArrayList<NameValuePair>();
			parmList.add(new BasicNameValuePair(Constants.MERCHANT_CODE, merchantCode));// 商户号

			if (bizNames == null || bizNames.equals("")) {
				parmList.add(new BasicNameValuePair("bizName", ""));// 业务名称
			} else {
				// 解析集合,转为sdk所要求的参数格式
				String parameterJsonStr = Arrays.toString(bizNames);
				// Example: {"pay","refund"} becomes "[pay, refund]" through Arrays.toString, and
				// stripping brackets and spaces gives "pay,refund". Spaces inside a name are
				// removed as well.
				parameterJsonStr = parameterJsonStr.replace("[", "");
				parameterJsonStr = parameterJsonStr.replace("]", "");
				parameterJsonStr = parameterJsonStr.replace(" ", "");

				parmList.add(new BasicNameValuePair("bizName",parameterJsonStr));// 业务名称
			}
			parmList.add(new BasicNameValuePair("envFlag", envFlag));// 环境标识:[0:测试环境,1:正式环境]
			// The form is encoded as GBK, and the reply is decoded as GBK too.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parmList,
					"gbk");
			httpRequest.setEntity(entity);
			HttpResponse httpResponse = HttpClientFactory.getHttpClient().execute(httpRequest);
			int responseResultCode = httpResponse.getStatusLine()
					.getStatusCode();
			// Only 200 counts as success; other codes throw an IOException, so they reach onError
			// in the catch below.
			if (responseResultCode == HttpStatus.SC_OK) {// 请求响应返回成功的结果
				// 将响应内容简单写入到内存
				String resulet = null;
				resulet = EntityUtils.toString(httpResponse.getEntity(), "gbk");
				// The whole body is held in memory and then copied into the file.
				inputStream = new ByteArrayInputStream(resulet.getBytes());

				// 创建临时文件的目录
				File documentFile = new File(torsazoDirPath);
				// mkdir creates only the last directory level; if the directory cannot exist,
				// opening the file below throws and the error goes to onError.
				documentFile.mkdir();
				// 创建接收文件的临时file
				// 下载存放路径
				String dir = torsazoDirPath + File.separator
						+ Constants.DOWNLOAD_CONFIG_FILE_NAME;
				File file = new File(dir);
				// Opening the FileOutputStream truncates an existing config file, so each download
				// replaces the previous one.
				file.createNewFile();
				outputStream = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				// onFinish is called only after the whole body has been written.
				if (listener != null) {
					listener.onFinish("配置文件下载成功");
					LogUtils.v("SumaPaySDK", "下载配置文件成功");
				}
			} else {
				LogUtils.v("SumaPaySDK", "下载配置文件失败" + responseResultCode);
				// For example, a 404 gives a message ending in 404, which is passed to onError.
				throw new IOException("下载配置文件失败" + responseResultCode);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Without a listener, failures are only printed.
			if (listener != null) {
				listener.onError(e);
				LogUtils.v("SumaPaySDK", "下载配置文件失败");
			}
		} finally {
			// Closing the output stream flushes the file; close failures are printed and ignored.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
