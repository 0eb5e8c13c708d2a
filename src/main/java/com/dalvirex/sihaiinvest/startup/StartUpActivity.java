/*
 * Splash screen that fades its layout in over two seconds and then routes the user. noUpdate waits
 * the same two seconds and reads the "isInstall" flag loaded in onCreate. A first-time user goes
 * to InstallGalleryActivity; a returning user with stored credentials goes through login, and
 * anyone else goes straight to MainActivity. login posts the stored phone and password and picks
 * the next screen from the reply, keeping or clearing the stored credentials as it goes.
 */
package com.dalvirex.sihaiinvest.startup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.sihaiinvest.LoginActivity;
import com.dalvirex.sihaiinvest.MainActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页
 */
public class StartUpActivity extends BaseActivity {
	private LinearLayout layout;
	//是否首次安装
	private String isInstall;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.start_up);

		// Read once here; the delayed task in noUpdate relies on this field being set before it
		// runs.
		isInstall = SharedDataUtil.getSharedStringData(this, "isInstall");
		
		layout = (LinearLayout) findViewById(R.id.ll_splash);

		AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
		aa.setDuration(2000);
		layout.startAnimation(aa);

		noUpdate();
	}

	/**
	 * 无版本更新进入主界面
	 */
	public void noUpdate() {
		// The two-second delay matches the fade animation length, so the route change happens once
		// the fade ends.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				Intent intent = new Intent();
				if("1".equals(isInstall)){
					String phone = SharedDataUtil.getSharedStringData(StartUpActivity.this, "phone");
					String password = SharedDataUtil.getSharedStringData(StartUpActivity.this, "password");
					
					// Login is attempted unless the stored phone equals the empty string or the
					// password is null; otherwise the user enters MainActivity without logging in.
					if(!"".equals(phone)&&password!=null){
						login(phone,password);
					}else{
						intent.setClass(StartUpActivity.this, MainActivity.class);

						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
					
				}else{
					intent.setClass(StartUpActivity.this, InstallGalleryActivity.class);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
				


			}
		}, 2000);
	}
	/**
	 * Posts to /Pub/login. A network failure, or any exception while handling the reply, leads to
	 * LoginActivity. A reply marked successful stores the credentials again and opens
	 * MainActivity. A reply marked unsuccessful blanks both stored values, shows the server
	 * message and still opens MainActivity.
	 */
	private void login(final String phone,final String password) {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone);
		paramsMap.put("password", password);
		BaseRequestParams param = new BaseRequestParams(getDefineContext(),
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/login",
				param, new BaseRequestCallBack(this) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
						Intent intent = new Intent();
						intent.setClass(StartUpActivity.this, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools.getInstance().getGson()
									.fromJson((String) responseInfo.result, BaseBean.class);
							if (basebean.isSuccess()) {
								SharedDataUtil.setSharedStringData(getDefineContext(),
										"phone",phone);
								SharedDataUtil.setSharedStringData(getDefineContext(),
										"password",password);
								Intent toMainActivity = new Intent(
										StartUpActivity.this, MainActivity.class);

								startActivity(toMainActivity);
								finish();
							} else {
								SharedDataUtil.setSharedStringData(getDefineContext(),
										"phone","");
								SharedDataUtil.setSharedStringData(getDefineContext(),
										"password","");
								WinToast.toast(getDefineContext(), basebean.getMsg());
								Intent intent = new Intent();
								intent.setClass(StartUpActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							}

						} catch (Exception e) {
							LLog.e(getDefineContext(), e);
							// Sends parse errors down the same path as network failures, so the
							// user ends on LoginActivity.
							onFailure(new HttpException(e), e.getMessage());
						}
					}
				});
	}
}
