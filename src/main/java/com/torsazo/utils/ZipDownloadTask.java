/*
 * Downloads a resource zip with a POST and streams it to directory/zipFileName. It then calls
 * ZipUtils.unzip with a file named zipFileName under the storage directory, and records a static
 * version string in the staticResource preferences. Before downloading, it runs the leftover-file
 * cleanup with the business name. On any exception it stores false under upzipFlag_ plus the
 * business name. Responses other than 200 are only logged.
 */
package com.torsazo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsazo.http.HttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;

/**
 * <p>
 * Description:下载资源zip包并解压的线程任务
 * </p>
 */
final class ZipDownloadTask implements Runnable {

	// 下载存放路径
	private final String directory;
	/**
	 * Used in the flag key upzipFlag_<businessName>, and also passed to the cleanup and to
	 * ZipUtils.
	 */
	private final String businessName;
	private final String url;
	private final String zipFileName;
	private final Context context;

	/**
	 * Only stores the arguments; the work happens in run().
	 */
	ZipDownloadTask(String directory, String businessName, String url, String zipFileName,Context context) {
		super();
		this.directory = directory;
		this.businessName = businessName;
		this.url = url;
		this.zipFileName = zipFileName;
		this.context = context;
	}

	@Override
	public void run() {

		InputStream inputStream = null;
		OutputStream outputStream = null;
		// 在下载之前删除未下载完成的资源
		ResourceDownloader.deleteUnfinishedZip(directory, businessName);
		HttpPost httpRequest = new HttpPost(url);
		try {
			// 获取HttpResponse实例
			HttpResponse httpResponse = HttpClientFactory.getHttpClient().execute(httpRequest);
			int responseResultCode = httpResponse.getStatusLine()
					.getStatusCode();
			// 判断是否请求成功
			if (responseResultCode == HttpStatus.SC_OK) {
				// 获得响应信息
				inputStream = httpResponse.getEntity().getContent();
				// 创建文件
				File file = new File(directory + "/" + zipFileName);
				outputStream = new FileOutputStream(file);
				// The entity streams to disk in 8 KB chunks instead of being held in memory.
				byte[] buffer = new byte[8192];
				int nZipFileLen = 0;
				while ((nZipFileLen = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, nZipFileLen);
				}
				LogUtils.v("SumaPaySDK", "下载Zip===" + zipFileName +  "包成功");
				String zipPath = zipFileName + ".zip";
				String destPathString = StorageUtils.getTorsazoDir(context)
						+ File.separator + zipFileName;// 解压到哪里
				File unzipFile = new File(destPathString);
				LogUtils.v("SumaPaySDK解压路径====", unzipFile+"=="+StorageUtils.getTorsazoDir(context)+"==="+context+"===="+zipFileName+"===upzipFlag_"+businessName);
				ZipUtils
						.unzip(
								unzipFile,
								StorageUtils.getTorsazoDir(context),
								context,businessName,
								"upzipFlag_"+businessName);
				// 存储version的sharedpreferences。
				SharedPreferences sharedPreferences = context.getSharedPreferences("staticResource",
						Context.MODE_PRIVATE);
				// Example: zipFileName "payRes" stores staticVersion = "staticResVersion_payRes".
				// It is written only after the download and the unzip call finish without an
				// exception.
				sharedPreferences.edit().putString("staticVersion", "staticResVersion_"+zipFileName).commit();
			} else {
				// A non-200 response writes no file and leaves the flag unchanged.
				LogUtils.v("SumaPaySDK", "下载Zip包失败" + responseResultCode);
			}
		} catch (Exception e) {
			// 资源下载失败
			e.printStackTrace();
			// 资源下载失败的标志
			// 获取SharedPreferences的编辑器
			SharedPreferences sharedPreferences = context.getSharedPreferences("staticResource", Context.MODE_PRIVATE);
			// Failure marker: for example, businessName "pay" sets upzipFlag_pay to false; commit
			// writes synchronously on this worker thread.
			sharedPreferences.edit().putBoolean("upzipFlag_"+businessName,false).commit();
		} finally {
			// Closing the output stream flushes the zip file; close failures are printed and
			// ignored.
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
