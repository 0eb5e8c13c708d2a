/*
 * Lets the user change the payment password with the same flow as the login-password screen: local
 * checks on submit, a post to editPayPass, and closing only on a successful reply. It reuses the
 * login-password layout and switches which of that layout's two notice texts is shown.
 */
package com.dalvirex.sihaiinvest.caifu.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class ChangePayPwdActivity extends BaseActivity {
	
	@ViewInject(R.id.oldpass)
	EditText oldpass;
	@ViewInject(R.id.paypass)
	EditText paypass;
	@ViewInject(R.id.paypass2)
	EditText paypass2;
	@ViewInject(R.id.submit)
	TextView submit;
	@ViewInject(R.id.alertinfo)
	TextView alertinfo;
	@ViewInject(R.id.alertinfo2)
	TextView alertinfo2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeloginpwd_activity);
		setTitleWithBack("修改支付密码");
		
		// The shared layout carries both notices, and hiding alertinfo while showing alertinfo2 is
		// what sets this screen apart from the login-password one. Both calls must come after
		// setContentView, because the views come from that layout.
		alertinfo.setVisibility(View.GONE);
		alertinfo2.setVisibility(View.VISIBLE);
		
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}
	
	private void save() {
		// The rules match the login screen. Emptiness is checked before equality, only the old
		// value and the first new value are tested, and an entry of only spaces counts as
		// non-empty.
		if(oldpass.getText().toString().equals("") || paypass.getText().toString().equals("")){
			WinToast.toast(getDefineContext(), "原始密码和新密码不能为空");
			return;
		}
		if(!paypass.getText().toString().equals(paypass2.getText().toString())){
			WinToast.toast(getDefineContext(), "两次密码输入不一致");
			return;
		}
	
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("oldpass", oldpass.getText().toString());
		// The keys differ from the login request: the new value goes as paypass and paypass2,
		// while the old one still uses oldpass.
		paramsMap.put("paypass", paypass.getText().toString());
		paramsMap.put("paypass2", paypass2.getText().toString());
		
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() +"/User/editPayPass", param, new BaseRequestCallBack(Utils.context) {

			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// A parse error is only logged. A reply whose isSuccess is false shows the
					// server message and keeps the form filled so the user can retry.
					BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, BaseBean.class);
					if (basebean.isSuccess()) {
						WinToast.toast(Utils.context, basebean.getMsg());
						finish();
					} else
						WinToast.toast(Utils.context, basebean.getMsg());
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				}
			}
		});
	}
}
