/*
 * getSmallBitmap works in three steps: a bounds-only decode sets the sample factor, the EXIF
 * orientation picks a rotation, and the result is re-encoded as JPEG at quality 80 over the same
 * path. The rewritten file carries no EXIF data.
 */
package com.dalvirex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前把照片缩小、按拍摄方向转正，压缩后写回原文件
 */
public class ImageRotateCompressTools {

	public static Bitmap getSmallBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For example, a 3000×4000 image gives max(6, 5) = 6. The decoder may round this down to a
		// power of two.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth / 480, options.outHeight / 800));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// If the file cannot be decoded, the method returns before anything is written, leaving
		// the file untouched.
		if (bitmap == null) {
			return null;
		}
		int degree = 0;
		// Any other orientation value, including the flipped ones, leaves degree at 0.
		switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degree = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degree = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degree = 270;
			break;
		}
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		// Replaces the file at path with the downsized, rotated image.
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		return bitmap;
	}
}
