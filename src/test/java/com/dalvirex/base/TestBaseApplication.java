package com.dalvirex.base;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import stubserver.BackendServer;

/**
 * Robolectric takes this in place of BaseApplication (its "Test" prefix): before the real start it
 * starts the backend stand-in once (unless -Dsihaiinvest.host names one), points the settings at
 * it and mounts the external storage a device has, where the payment SDK keeps its configuration.
 */
public class TestBaseApplication extends BaseApplication {
	public static BackendServer server;

	@Override
	public void onCreate() {
		if (server == null && System.getProperty("sihaiinvest.host") == null) {
			server = BackendServer.start(0);
			System.setProperty("sihaiinvest.host", "http://127.0.0.1:" + server.getPort());
		}
		if (System.getProperty("torsazo.config.url") == null) {
			System.setProperty("torsazo.config.url", System.getProperty("sihaiinvest.host") + "/sdkServer/download.do");
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
