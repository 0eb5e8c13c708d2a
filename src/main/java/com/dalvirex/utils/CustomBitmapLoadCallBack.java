/*
 * xUtils bitmap callback that writes the result into the ImageView given to its constructor rather
 * than the container the loader passes. On failure, it shows the drawable the loader supplies.
 */
package com.dalvirex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 图片加载完成后显示到控件上
 */
public class CustomBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {
	/**
	 * Kept separately, so the image lands in this view even if the loader reports a different
	 * container.
	 */
	private ImageView view;

	public CustomBitmapLoadCallBack(ImageView view) {
		this.view = view;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		view.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		view.setImageDrawable(drawable);
	}
}
