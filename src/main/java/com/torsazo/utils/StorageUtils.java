package com.torsazo.utils;

import android.os.Environment;

import java.io.File;

public final class StorageUtils implements Constants{
	/**
	 * 判断sd卡是否存在，根据判断选择应用缓存目录还是sd缓存目录
	 * 
	 * @return sumavision目录路径
	 */
	public static String getTorsazoDir() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		String torsazoDirPath;

		if (sdCardExist) {
			torsazoDirPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "torsazo";

		} else {
			torsazoDirPath = Environment.getDataDirectory().getPath()
					+ File.separator + "torsazo";

		}
		return torsazoDirPath;
	}

}
