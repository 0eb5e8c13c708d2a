/*
 * Registers a user from a phone number, SMS code, nickname, password and optional referral.
 * getSMSCode posts the phone to sms_send, and on success starts a one-second countdown that locks
 * the code button. submit checks the nickname and code, posts them to sms_check, and only on
 * success chains to submit2, which posts the account to regist. On success it hands the phone and
 * password back to the calling screen with result code 1 and closes. The countdown runs on a Timer
 * thread and reaches the views through handler; daojishi and timer are shared by setTimerTask, the
 * handler and onDestroy.
 */
package com.dalvirex.sihaiinvest.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.sihaiinvest.LoginActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
	@ViewInject(R.id.getcode)
	TextView getcode;
	@ViewInject(R.id.username)
	EditText username;
	@ViewInject(R.id.code)
	EditText code;
	@ViewInject(R.id.showpwd)
	ImageView showpwd;
	@ViewInject(R.id.pwd)
	EditText pwd;
	@ViewInject(R.id.recommend)
	EditText recommend;
	@ViewInject(R.id.phone)
	TextView phone;
	@ViewInject(R.id.submit)
	Button submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		setTitleWithBack("注册");
		showpwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// show starts false, matching a masked field, and each tap flips it.
				if(show){
					show = false;
					// Masking needs the text class together with the password variation.
					pwd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				else{
					show = true;
					pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});
		getcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getSMSCode();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}
	private boolean show = false;
	/**
	 * 校验验证码是否正确
	 */
	private void submit() {
		// Only the nickname and code fields are checked here before the request.
		if(username.getText().toString().equals("")){
			WinToast.toast(getDefineContext(), "请输入昵称");
			return;
		}
		if(code.getText().toString().equals("")){
			WinToast.toast(getDefineContext(), "请输入验证码");
			return ;
		}
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone.getText().toString());
		paramsMap.put("code", code.getText().toString());
		BaseRequestParams param = new BaseRequestParams(
				getDefineContext(), paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()+"/Pub/sms_check",
				param, new BaseRequestCallBack(this) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result , BaseBean.class);
							if (basebean.isSuccess()) {
								WinToast.toast(getDefineContext(), basebean.getMsg());
								// Registration is sent only after the server accepts the code, so
								// both requests run in this order.
								submit2();
							} else {
								WinToast.toast(getDefineContext(), basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(getDefineContext(), e);
						}
					}
				});
	
	}
	/**
	 * 注册
	 */
	private void submit2() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone.getText().toString());
		paramsMap.put("username",username.getText().toString());
		paramsMap.put("password",pwd.getText().toString());
		// The single password field fills both password parameters.
		paramsMap.put("password2",pwd.getText().toString());
		paramsMap.put("recommend", recommend.getText().toString());
		BaseRequestParams param = new BaseRequestParams(
				getDefineContext(), paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()+"/Pub/regist",
				param, new BaseRequestCallBack(this) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result , BaseBean.class);
							if (basebean.isSuccess()) {
								WinToast.toast(getDefineContext(), basebean.getMsg());
								Intent toLoginActivity = new Intent(RegisterActivity.this,LoginActivity.class);
								toLoginActivity.putExtra("phone", phone.getText().toString());
								toLoginActivity.putExtra("password", pwd.getText().toString());
								// The Intent only carries the extras back to the caller's result
								// handler with code 1. LoginActivity is not started from here.
								RegisterActivity.this.setResult(1, toLoginActivity);
								finish();
							} else {
								WinToast.toast(getDefineContext(), basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(getDefineContext(), e);
						}
					}
				});
	}
	/**
	 * 获取验证码
	 */
	private void getSMSCode() {
		// In production the phone must be non-empty and exactly 11 characters. Otherwise only
		// non-empty is required. For example, "1380013" (7 characters) is rejected in production
		// and sent in other builds.
		if (LLog.isProduction) {
			if (phone.getText().toString().equals("") || phone.getText().toString().length() != 11) {
				WinToast.toast(getDefineContext(), "请输入正确的手机号码");
				return;
			}
		} else {
			if (phone.getText().toString().equals("")) {
				WinToast.toast(getDefineContext(), "请输入正确的手机号码");
				return;
			}
		}
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone.getText().toString());
		BaseRequestParams param = new BaseRequestParams(
				getDefineContext(), paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()+"/Pub/sms_send",
				param, new BaseRequestCallBack(this) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result , BaseBean.class);
							if (basebean.isSuccess()) {
								WinToast.toast(getDefineContext(), basebean.getMsg());
								// The countdown starts only after the server confirms the SMS was
								// sent.
								setTimerTask();
							} else {
								WinToast.toast(getDefineContext(), basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(getDefineContext(), e);
						}
					}
				});
	}
	/**
	 * Seconds left before the code button works again. It goes back to 60 once the countdown ends.
	 */
	private int daojishi = 60;
	private Timer timer;

	public void setTimerTask() {
		// Cancelling the old timer keeps two timers from both decrementing daojishi.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// The first tick comes after 500 ms, then one every 1000 ms. run executes on the Timer's
		// thread, so it only posts a message.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}, 500, 1000);
	}

	/**
	 * The handler binds to the looper of the thread that builds the activity, the main thread, so
	 * handleMessage may change views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Trace: from 60, ticks 1 to 60 show (59) down to (0) with the button locked. Tick
				// 61 sees 0, restores the button, stops the timer and resets the count.
				if (daojishi <= 0) {
					getcode.setText("获取验证码");
					getcode.setClickable(true);
					getcode.setFocusable(true);
					
					// The handler only receives these messages from the timer that setTimerTask
					// set up, so the timer is non-null here.
					timer.cancel();
					daojishi = 60;
				} else {
					daojishi--;
					getcode.setText("(" + daojishi + ")秒后重试");
					getcode.setClickable(false);
					getcode.setFocusable(false);
					
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ticks go on while the screen is paused, so the count stays right when the user comes
		// back; they stop with the screen. At 0 the timer is left running, because its next tick
		// cancels it and restores the button.
		if (daojishi != 0) {
			if (timer != null)
				timer.cancel();
		}
	}
}
