/*
 * Registers the crash reporter and initialises the payment SDK once when the process starts. The
 * SDK is kept in a static field so any screen can reach it. exitApp clears the stored shared data
 * and asks the ActivityManager to restart this package; any exception thrown on that path is
 * caught and ignored.
 */
package com.dalvirex.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.utils.Utils;
import com.pgyersdk.crash.PgyCrashManager;
import com.torsazo.sdk.SumaPaySDK;

public class BaseApplication extends Application {

	public static SumaPaySDK ffSdk;
	/**
	 * Business codes passed to the payment SDK when it is initialised.
	 */
	private String[] business = { "p2pMobile", "quickpayMobile" };
	
	@Override
	public void onCreate() {
		super.onCreate();
		//注册应用蒲公英
		PgyCrashManager.register(this);
		//初始化支付SDK
		ffSdk = SumaPaySDK.defaultService();
		ffSdk.initService(this, Utils.mechantCode, business, "0");
	}

	public void exitApp(Context ctx, boolean isBackground) {
		try {
			SharedDataUtil.clearSet(BaseApplication.this);
			ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			manager.restartPackage(ctx.getPackageName());
		} catch (Exception e) {
		}
	}

}
