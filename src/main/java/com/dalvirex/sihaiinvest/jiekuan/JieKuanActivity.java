/*
 * Gathers a quick loan request (amount, name, contact, car and car loan, house and house loan,
 * city, message) and posts all nine fields as strings to the server's borrow save endpoint. The
 * form is sent only when every field is non-empty. A success reply shows a fixed confirmation and
 * closes the screen; any other reply shows the server's message and leaves the form filled for
 * correction.
 */
package com.dalvirex.sihaiinvest.jiekuan;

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
 * 借款
 */
public class JieKuanActivity extends BaseActivity {
	/**
	 * Each EditText is read as raw text, and the map keys sent to the server match these field
	 * names.
	 */
	@ViewInject(R.id.name)
	EditText name;
	@ViewInject(R.id.contact)
	EditText contact;
	@ViewInject(R.id.money)
	EditText money;
	@ViewInject(R.id.car)
	EditText car;
	@ViewInject(R.id.carloan)
	EditText carloan;
	@ViewInject(R.id.house)
	EditText house;
	@ViewInject(R.id.houseloan)
	EditText houseloan;
	@ViewInject(R.id.city)
	EditText city;
	@ViewInject(R.id.msg)
	EditText msg;
	@ViewInject(R.id.submit)
	TextView submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiekuan_add_activity);
		setTitleWithBack("快速借款通道");
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * Any single empty field stops the submit with one generic toast that does not say which field
	 * is missing. The checks are exact empty-string comparisons, so whitespace counts as filled.
	 */
	private void save() {
		if (money.getText().toString().equals("")
				|| name.getText().toString().equals("")
				|| contact.getText().toString().equals("")
				|| car.getText().toString().equals("")
				|| carloan.getText().toString().equals("")
				|| house.getText().toString().equals("")
				|| houseloan.getText().toString().equals("")
				|| city.getText().toString().equals("")
				|| msg.getText().toString().equals("")) {
			WinToast.toast(Utils.context, "填写内容不完整");
			return;
		}
		Map<String, Object> paramsMap = new HashMap<>();
		// Money is sent unparsed: typing abc or 50000 both go through as entered, since the client
		// does no numeric validation.
		paramsMap.put("money", money.getText().toString());
		paramsMap.put("name", name.getText().toString());
		paramsMap.put("contact", contact.getText().toString());
		paramsMap.put("car", car.getText().toString());
		paramsMap.put("carloan", carloan.getText().toString());
		paramsMap.put("house", house.getText().toString());
		paramsMap.put("houseloan", houseloan.getText().toString());
		paramsMap.put("city", city.getText().toString());
		paramsMap.put("msg", msg.getText().toString());
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Borrow/jksave", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						// Parse errors, a non-String body or a null bean from an empty body are
						// caught and only logged, so the user sees no message in that case.
						try {
							BaseBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson((String) responseInfo.result,
											BaseBean.class);
							if (basebean.isSuccess()) {
								WinToast.toast(Utils.context, "提交成功");
								finish();
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}

						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}
}
