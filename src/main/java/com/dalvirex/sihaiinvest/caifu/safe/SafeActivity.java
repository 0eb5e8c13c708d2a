/*
 * Shows the security hub, where four rows open the identity-verification, phone-check,
 * login-password and payment-password screens. An icon shows the identity-verification status,
 * which comes from a post to Verify/idcard. That request is made when the activity is created and
 * again each time it restarts, so the icon can pick up changes made on the child screens.
 */
package com.dalvirex.sihaiinvest.caifu.safe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.ShenFenStatusResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全中心
 */
public class SafeActivity extends BaseActivity {
	@ViewInject(R.id.changeLoginPwd)
	LinearLayout changeLoginPwd;
	@ViewInject(R.id.shoujiyanzheng)
	LinearLayout shoujiyanzheng;
	@ViewInject(R.id.changePayPwd)
	LinearLayout changePayPwd;
	@ViewInject(R.id.shenfenyanzheng)
	LinearLayout shenfenyanzheng;
	/**
	 * The icon starts with the image the layout gives it, and the code here only ever switches it
	 * to the verified image, never back.
	 */
	@ViewInject(R.id.shenfenStatus)
	ImageView shenfenStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.safe_activity);
		setTitleWithBack("安全中心");
		// The image loader uses the same placeholder while loading and after a failure. It decodes
		// bitmaps as RGB_565, which takes two bytes per pixel instead of the four of ARGB_8888.
		bitmapUtils = new BitmapUtils(Utils.context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_loading);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

		shenfenyanzheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toShenFenActivity = new Intent(getDefineContext(), ShenFenActivity.class);
				baseStartActivity(toShenFenActivity);
			}
		});
		// The status is requested here and again in onRestart, so the icon is refreshed after
		// returning from ShenFenActivity.
		getidcard();
		shoujiyanzheng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toPhoneCheckActivity = new Intent(getDefineContext(), PhoneCheckActivity.class);
				baseStartActivity(toPhoneCheckActivity);
			}
		});
		changeLoginPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toChangeLoginPwdActivity = new Intent(getDefineContext(), ChangeLoginPwdActivity.class);
				baseStartActivity(toChangeLoginPwdActivity);
			}
		});
		changePayPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toChangePayPwdActivity = new Intent(getDefineContext(), ChangePayPwdActivity.class);
				baseStartActivity(toChangePayPwdActivity);
			}
		});
	}

	/**
	 * onRestart runs when this stopped activity comes back to the front, such as after a child
	 * screen closes, while onCreate covers the first showing. Re-requesting here lets the icon
	 * reflect a verification done meanwhile.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		getidcard();
	}

	/**
	 * 获取身份认证信息
	 */
	private void getidcard() {
		String urlString = "/Verify/idcard";
		// The parameter map is left empty, so the endpoint is queried without any fields from this
		// screen.
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + urlString, param, new BaseRequestCallBack(Utils.context) {

			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// The reply is parsed into ShenFenStatusResultBean. A missing result or status
					// makes the chained calls throw, which the catch logs without touching the
					// icon.
					ShenFenStatusResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, ShenFenStatusResultBean.class);
					if (basebean.isSuccess()) {

						// Only the exact status string 已认证 swaps in the verified image, and any
						// other status leaves the icon as it is. Since nothing resets the icon, a
						// later reply without that status will not undo an earlier swap.
						if (basebean.getResult().getStatus().equals("已认证")) {
							shenfenStatus.setImageResource(R.drawable.caifutempicon6yes);
						}
					} else
						WinToast.toast(Utils.context, basebean.getMsg());
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				}
			}
		});
	}
}
