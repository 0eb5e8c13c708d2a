/*
 * Fund investment form modeled on JieKuanTouZiActivity. It shows the fund's labels, reuses that
 * class's static getYue to load the balance, and on submit checks that the amount is a positive
 * multiple of per_transfer. It then calls the shared touzi with the /Fund/invest path, which
 * checks the password and closes the screen on success.
 */
package com.dalvirex.sihaiinvest.main.fragment2.TouZi;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.bean.ShengXinBaoResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 基金投资
 */
public class SxbTouZiActivity extends BaseActivity {
	@ViewInject(R.id.borrow_name)
	TextView borrow_name;
	@ViewInject(R.id.borrow_interest_rate)
	TextView borrow_interest_rate;
	@ViewInject(R.id.borrow_duration)
	TextView borrow_duration;
	@ViewInject(R.id.need)
	TextView need;
	@ViewInject(R.id.per_transfer)
	TextView per_transfer;
	@ViewInject(R.id.account_money)
	TextView account_money;
	@ViewInject(R.id.money)
	EditText money;
	@ViewInject(R.id.paypass)
	EditText paypass;
	@ViewInject(R.id.submit)
	TextView submit;

	/**
	 * The click listener is set only after the null check, so touzi always has a bean.
	 */
	private ShengXinBaoResultBean.ShengXinBaoBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sxbtouzi_activity);
		setTitleWithBack("投资");
		bean = (ShengXinBaoResultBean.ShengXinBaoBean) getIntent().getSerializableExtra("bean");
		// The detail screen passes null when tapped before its data has loaded.
		if (bean == null) {
			finish();
			return;
		}
		borrow_name.setText(bean.getBorrow_name());
		borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");
		borrow_duration.setText(bean.getBorrow_duration() + "个月");
		// Unlike the loan form, need is labeled in shares (份), not yuan.
		need.setText(bean.getNeed() + "份");
		per_transfer.setText("加入金额" + bean.getPer_transfer() + "元起，并以" + bean.getPer_transfer() + "元的倍数递增");
		JieKuanTouZiActivity.getYue(account_money);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				touzi();
			}
		});
	}

	private void touzi() {
		// jine returns 0 for unparseable text, so the m <= 0 test catches it. If per_transfer is
		// not numeric, Double.parseDouble throws. If per_transfer is 0, the remainder is NaN,
		// which never equals 0, so every amount is rejected.
		double m = JieKuanTouZiActivity.jine(money);
		// per_transfer is the unit price: with 100, only 100, 200, 300... pass.
		if (m <= 0 || m % Double.parseDouble(bean.getPer_transfer()) != 0) {
			WinToast.toast(Utils.context, "投资金额须为" + bean.getPer_transfer() + "元的整数倍");
			return;
		}
		// The shared touzi then rejects only an empty password before posting the amount text as
		// typed.
		JieKuanTouZiActivity.touzi(this, "/Fund/invest", bean.getId(), money, paypass);
	}
}
