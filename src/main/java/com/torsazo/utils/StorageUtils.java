/*
 * Chooses the local directory for SDK files: a torsazo folder on external storage when it is
 * mounted, otherwise one under the app's internal files directory.
 */
package com.torsazo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils implements Constants{
	/**
	 * 判断sd卡是否存在，根据判断选择应用缓存目录还是sd缓存目录
	 * 
	 * @return sumavision目录路径
	 */
	public static String getTorsazoDir(Context context) {
		// Only MEDIA_MOUNTED counts, so read-only or removed storage falls back to internal
		// storage.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		String torsazoDirPath;

		if (sdCardExist) {
			torsazoDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "torsazo";

		} else {
			torsazoDirPath = context.getFilesDir().getPath()
					+ File.separator + "torsazo";

		}
		// The path is only built here; callers must create the directory themselves.
		return torsazoDirPath;
	}

}
