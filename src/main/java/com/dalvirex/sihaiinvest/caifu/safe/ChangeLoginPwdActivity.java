/*
 * Lets the user change the login password by checking the three fields locally when submit is
 * tapped, posting them to the server's editPass endpoint, and closing the screen only when the
 * JSON reply reports success. The injected fields are read only inside the click handler, after
 * onCreate has set the layout.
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
 * 修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {
	
	@ViewInject(R.id.oldpass)
	EditText oldpass;
	@ViewInject(R.id.paypass)
	EditText paypass;
	@ViewInject(R.id.paypass2)
	EditText paypass2;
	@ViewInject(R.id.submit)
	TextView submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeloginpwd_activity);
		setTitleWithBack("修改登录密码");
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}
	
	private void save() {
		// Only the old password and the first new password are tested for emptiness. The second
		// copy cannot be empty past the next check, because it must equal a non-empty first entry.
		// Input made only of spaces does not count as empty here.
		if(oldpass.getText().toString().equals("") || paypass.getText().toString().equals("")){
			WinToast.toast(getDefineContext(), "原始密码和新密码不能为空");
			return;
		}
		if(!paypass.getText().toString().equals(paypass2.getText().toString())){
			WinToast.toast(getDefineContext(), "两次密码输入不一致");
			return;
		}

		// The server receives both new-password copies, under the keys password and password2,
		// alongside oldpass.
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("oldpass", oldpass.getText().toString());
		paramsMap.put("password", paypass.getText().toString());
		paramsMap.put("password2", paypass2.getText().toString());
		
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/editPass", param, new BaseRequestCallBack(Utils.context) {

			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// The reply body is parsed as a string into BaseBean. A malformed body throws
					// and lands in the catch, which logs it without any toast. On an unsuccessful
					// reply the server's message is shown and the screen stays open for another
					// try.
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
