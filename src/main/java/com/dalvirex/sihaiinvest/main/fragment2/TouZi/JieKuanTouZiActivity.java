/*
 * Investment form for a single loan. onCreate fills read-only labels from the bean passed in the
 * Intent, starts an asynchronous balance fetch, and wires the submit button to a local amount
 * check followed by a POST. getYue, jine and the static touzi are shared with SxbTouZiActivity, so
 * they take views and the activity as arguments instead of reading fields. Both requests parse the
 * raw response string with the shared Gson from Tools and report through Utils.context.
 */
package com.dalvirex.sihaiinvest.main.fragment2.TouZi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.JieKuanResultBean;
import com.dalvirex.bean.UserInfoResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 借款标投资
 */
public class JieKuanTouZiActivity extends BaseActivity {
	@ViewInject(R.id.borrow_name)
	TextView borrow_name;
	@ViewInject(R.id.borrow_interest_rate)
	TextView borrow_interest_rate;
	@ViewInject(R.id.borrow_duration)
	TextView borrow_duration;
	@ViewInject(R.id.need)
	TextView need;
	@ViewInject(R.id.borrow_min)
	TextView borrow_min;
	@ViewInject(R.id.account_money)
	TextView account_money;
	@ViewInject(R.id.money)
	EditText money;
	@ViewInject(R.id.paypass)
	EditText paypass;
	@ViewInject(R.id.submit)
	TextView submit;

	/**
	 * The click listener is attached only after the null check in onCreate, so touzi never reads a
	 * null bean.
	 */
	private JieKuanResultBean.JieKuanResult.JieKuanDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiekuantouzi_activity);
		setTitleWithBack("投资");
		bean = (JieKuanResultBean.JieKuanResult.JieKuanDetailBean) getIntent().getSerializableExtra("bean");
		// The detail screen passes null when tapped before its data has loaded.
		if (bean == null) {
			finish();
			return;
		}
		borrow_name.setText(bean.getBorrow_name());
		borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");
		borrow_duration.setText(bean.getBorrow_duration() + "个月");
		need.setText(bean.getNeed() + "元");
		borrow_min.setText(bean.getBorrow_min() + "元");
		// Runs asynchronously. The label keeps its layout text until a successful response
		// arrives, and keeps it if none does.
		getYue(account_money);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				touzi();
			}
		});
	}

	/**
	 * 账户余额（升鑫宝投资也用）
	 */
	static void getYue(final TextView account_money) {
		BaseRequestParams param = new BaseRequestParams(Utils.context, new HashMap<String, Object>());
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/info", param, new BaseRequestCallBack(Utils.context) {

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// responseInfo.result is cast to String. A malformed body throws inside the
					// try, is only logged, and leaves the label unchanged.
					UserInfoResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, UserInfoResultBean.class);
					if (basebean.isSuccess()) {
						// getResult() can be null even when success is true. The resulting
						// NullPointerException is caught below and logged.
						account_money.setText(basebean.getResult().getAccount_money() + "元");
					} else {
						// The message goes to whichever screen Utils.context points at, which may
						// not be this one if the user has moved on.
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				}
			}
		});
	}

	/**
	 * 输入的投资金额，不是数字时为0
	 */
	static double jine(EditText money) {
		try {
			// For example, "100.5" gives 100.5, while "abc" or an empty field throws
			// NumberFormatException and gives 0.
			return Double.parseDouble(money.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private void touzi() {
		// One test rejects zero, negative amounts and non-numbers, because jine maps unparseable
		// text to 0.
		if (jine(money) <= 0) {
			WinToast.toast(Utils.context, "投资金额必须大于0");
			return;
		}
		touzi(this, "/Invest/invest", bean.getId(), money, paypass);
	}

	/**
	 * 提交投资（升鑫宝投资也用），成功后关闭页面
	 */
	static void touzi(final Activity activity, String path, String id, EditText money, EditText paypass) {
		// Only an empty password is rejected here. The amount is not checked, so each caller
		// validates it before calling.
		if (paypass.getText().toString().equals("")) {
			WinToast.toast(Utils.context, "请输入支付密码");
			return;
		}
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("id", id);
		// Sends the text as typed, not the parsed double; for example, "100.0" is posted as
		// "100.0", not "100".
		paramsMap.put("money", money.getText().toString());
		paramsMap.put("paypass", paypass.getText().toString());
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		// path selects the endpoint: /Invest/invest for loans and /Fund/invest for funds.
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + path, param, new BaseRequestCallBack(Utils.context) {

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, BaseBean.class);
					// The server's message is shown on both success and failure.
					WinToast.toast(Utils.context, basebean.getMsg());
					if (basebean.isSuccess()) {
						// The form closes only on success, so after a failure the user can correct
						// the fields and submit again.
						activity.finish();
					}
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				}
			}
		});
	}
}
