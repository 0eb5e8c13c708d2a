/*
 * Presents the settings menu: rows open the help, feedback and about screens or offer a support
 * call, and the exit text asks for confirmation before logging out. Logout posts a request to the
 * server's logout endpoint. Whatever the outcome, it then drops the shared cookie store, blanks
 * the saved phone and password, and closes this screen. Navigation goes through the base class's
 * start helper, using the context that class supplies.
 */
package com.dalvirex.sihaiinvest.caifu.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/*
 * 设置
 */
public class SettingActivity extends BaseActivity {
	/**
	 * These fields are filled by xUtils view injection from layout ids, and each is used only
	 * after setContentView in onCreate has inflated the layout.
	 */
	@ViewInject(R.id.help)
	LinearLayout help;
	@ViewInject(R.id.yijiain)
	LinearLayout yijiain;
	@ViewInject(R.id.us)
	LinearLayout us;
	@ViewInject(R.id.exit)
	TextView exit;
	@ViewInject(R.id.serverphone)
	LinearLayout serverphone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		setTitleWithBack("设置");
		help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toHelpActivity = new Intent(getDefineContext(),
						HelpActivity.class);
				baseStartActivity(toHelpActivity);
			}
		});
		yijiain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toYiJianActivity = new Intent(getDefineContext(),
						YiJianActivity.class);
				baseStartActivity(toYiJianActivity);
			}
		});
		us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toAboutUsActivity = new Intent(getDefineContext(),
						AboutUsActivity.class);
				baseStartActivity(toAboutUsActivity);

			}
		});
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is cancelable, so tapping outside it or pressing Back dismisses it
				// without logging out; only the positive button reaches logout().
				AlertDialog.Builder alterDialog = new AlertDialog.Builder(
						getDefineContext());
				alterDialog.setMessage("确定退出应用？");
				alterDialog.setCancelable(true);

				alterDialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								SettingActivity.this.logout();
							}
						});
				alterDialog.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alterDialog.show();
			}
		});
		serverphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The negative slot carries the 确定 label and starts the call, while the positive
				// slot carries 取消 and only dismisses. Changing either the labels or the slots
				// changes which button dials.
				new AlertDialog.Builder(SettingActivity.this)
						.setTitle("提示")
						.setMessage("是否拨打客服电话?")
						.setNegativeButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// ACTION_CALL dials directly without showing the dialer,
										// which on Android needs the CALL_PHONE permission;
										// without it startActivity throws a SecurityException.
										Intent intent = new Intent(
												Intent.ACTION_CALL, Uri
												.parse("tel:4000000000"));
										startActivity(intent);

									}
								})
						.setPositiveButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
			}
		});

	}

	/**
	 * Both callbacks clear the same local state, so the user is signed out locally even when the
	 * server request fails. The params map passed in is empty.
	 */
	private void logout() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()
						+ "/Pub/logout",
				param, new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						// Nulling the shared cookie store and blanking the stored phone and
						// password means later requests start with no session and no saved
						// credentials.
						Utils.cookieStore = null;
						SharedDataUtil.setSharedStringData(getDefineContext(),
								"phone", "");
						SharedDataUtil.setSharedStringData(getDefineContext(),
								"password", "");
						finish();
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						Utils.cookieStore = null;
						SharedDataUtil.setSharedStringData(getDefineContext(),
								"phone", "");
						SharedDataUtil.setSharedStringData(getDefineContext(),
								"password", "");
						finish();

					}

				});
	}
}
