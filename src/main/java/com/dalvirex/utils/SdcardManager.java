/*
 * Photo helpers: a camera folder path computed once when the class loads, a decoder that downsizes
 * while decoding, and a resolver that turns a gallery Uri into a file path.
 */
package com.dalvirex.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class SdcardManager {
	/**
	 * 拍照保存目录
	 */
	public static final String CameraDCIM = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

	/**
	 * 按宽高缩小读取图片
	 */
	public static Bitmap getBitmapFormSdCard(String path, int w, int h) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Uses the smaller ratio so that neither side drops below the target. For example, a
		// 2000×1000 image for 500×500 gives min(4, 2) = 2. A w or h of 0 throws
		// ArithmeticException.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 相册返回的Uri转为文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		// A file Uri already holds the path; other Uris are looked up in the MediaStore DATA
		// column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		// Returns null when the query gives no cursor or no rows.
		return path;
	}
}
