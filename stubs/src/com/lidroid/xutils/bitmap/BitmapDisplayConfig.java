// Stand-in for xUtils 2's BitmapDisplayConfig: the bitmap format BitmapUtils decoded with.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
	private final Bitmap.Config bitmapConfig;

	public BitmapDisplayConfig(Bitmap.Config bitmapConfig) {
		this.bitmapConfig = bitmapConfig;
	}

	public Bitmap.Config getBitmapConfig() {
		return bitmapConfig;
	}
}
