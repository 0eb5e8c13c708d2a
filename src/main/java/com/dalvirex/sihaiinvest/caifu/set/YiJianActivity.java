/*
 * Collects feedback (name, contact, message) and posts it to the server's user info endpoint. On a
 * success reply it toasts the server's message and closes; otherwise it toasts the message and
 * stays open for another try.
 */
package com.dalvirex.sihaiinvest.caifu.set;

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

/*
 * 意见反馈
 */
public class YiJianActivity extends BaseActivity {
	@ViewInject(R.id.submityijian)
	TextView submityijian;
	@ViewInject(R.id.name)
	EditText name;
	@ViewInject(R.id.contact)
	EditText contact;
	@ViewInject(R.id.msg)
	EditText msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijian_activity);
		setTitleWithBack("意见反馈");
		submityijian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tijiao();
			}
		});
	}

	/**
	 * Only contact and message are required; name may be empty and is still sent. The check
	 * compares with the empty string exactly, so input of only spaces passes and is submitted.
	 */
	private void tijiao() {
		if (contact.getText().toString().equals("")
				|| msg.getText().toString().equals("")) {
			WinToast.makeText(getDefineContext(), "请输入联系方式和意见内容");
			return;
		}
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("name", name.getText().toString());
		paramsMap.put("contact", contact.getText().toString());
		paramsMap.put("msg", msg.getText().toString());
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/User/info", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						// The raw response body is parsed as a BaseBean. A non-String result, bad
						// JSON or a null bean from an empty body throws and is only logged, which
						// leaves the screen open with no toast.
						try {
							BaseBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson((String) responseInfo.result,
											BaseBean.class);
							// isSuccess decides whether the screen closes; the server's message is
							// shown in both branches.
							if (basebean.isSuccess()) {
								WinToast.toast(Utils.context,
										basebean.getMsg());
								finish();
							} else {
								WinToast.toast(Utils.context,
										basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}
}
