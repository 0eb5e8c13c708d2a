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
	 * @param apkPath
	 *            下载目录路径
	 * @param version
	 *            版本号
	 * @param context
	 *            context上下文
	 * @param zipFileName
	 *            zipFileName
	 */
	public static void startZipDownload(final String url,
			final String apkPath, final String version,
			final Context context, final String zipFileName) {
		new Thread(new ZipDownloadTask(apkPath, zipFileName, url,version,context)).start();
	}
}
