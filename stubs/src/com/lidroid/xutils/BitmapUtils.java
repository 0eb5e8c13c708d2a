// Stand-in for xUtils 2's BitmapUtils, written for this project's callers: display() shows the
// loading image, fetches and decodes the image on a background thread, then calls the callback on
// the main looper (onLoadFailed gets the load-failed image). There is no cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtils {
	private final Context context;
	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	public <T extends View> void display(T container, String uri, BitmapLoadCallBack<T> callBack) {
		if (loadingImage != 0 && container instanceof ImageView) {
			((ImageView) container).setImageResource(loadingImage);
		}
		BitmapDisplayConfig config = new BitmapDisplayConfig(bitmapConfig);
		Handler main = new Handler(Looper.getMainLooper());
		HttpUtils.POOL.execute(() -> {
			Bitmap bitmap = null;
			try {
				URLConnection c = new URL(uri).openConnection();
				c.setConnectTimeout(15000);
				c.setReadTimeout(15000);
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inPreferredConfig = config.getBitmapConfig();
				try (InputStream in = c.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(in, null, o);
				}
			} catch (Exception e) {
				// bitmap stays null: reported as a failure below
			}
			Bitmap b = bitmap;
			main.post(() -> {
				if (b != null) {
					callBack.onLoadCompleted(container, uri, b, config, BitmapLoadFrom.URI);
				} else {
					callBack.onLoadFailed(container, uri, loadFailedImage == 0 ? null : context.getResources().getDrawable(loadFailedImage));
				}
			});
		});
	}
}
