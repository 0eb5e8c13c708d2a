/*
 * Displays the phone number saved in shared data under the key "phone", below a title bar with a
 * back button.
 */
package com.dalvirex.sihaiinvest.caifu.safe;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.utils.SharedDataUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 手机验证：显示账户绑定的手机号
 */
public class PhoneCheckActivity extends BaseActivity {
	@ViewInject(R.id.phone)
	TextView phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonecheck_activity);
		setTitleWithBack("手机验证");
		// The value is read at each creation, so a number saved later shows the next time the
		// screen opens.
		phone.setText(SharedDataUtil.getSharedStringData(this, "phone"));
	}
}
