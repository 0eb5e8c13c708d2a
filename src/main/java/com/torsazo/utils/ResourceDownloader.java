package com.torsazo.utils;

import android.content.Context;

import java.io.File;

public final class ResourceDownloader implements Constants{
	/**
	 * <p>
	 * Description:删除目录中未下载完成的同名zip包
	 * </p>
	 * 
	 * @param directory
	 *            下载目录路径
	 * @param zipFileName
	 *            zipFileName
	 */
	static void deleteUnfinishedZip(String directory, String zipFileName) {
		File[] files = new File(directory).listFiles();

		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().equals(zipFileName)) {
				files[i].delete();
				LogUtils.v("SumaPaySDK", "删除未下载完的Zip包成功");
			}
		}
	}

	/**
	 * <p>
	 * Description:开线程下载zip包，并且自动解压<br/>
	 * <br/>
	 * 
	 * </p>
	 * 
	 * @param url
	 *            服务器下载路径
	 * @param directory
	 *            下载目录路径
	 * @param zipFileName
	 *            zip包文件名
	 * @param context
	 *            context上下文
	 * @param businessName
	 *            业务名称
	 */
	public static void startZipDownload(final String url,
			final String directory, final String zipFileName,
			final Context context, final String businessName) {
		new Thread(new ZipDownloadTask(directory, businessName, url,zipFileName,context)).start();
	}
}
