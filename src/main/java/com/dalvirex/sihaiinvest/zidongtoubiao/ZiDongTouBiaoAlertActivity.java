/*
 * Static help screen. onCreate only inflates the layout and sets a title bar with a back button;
 * the screen holds no state and makes no requests.
 */
package com.dalvirex.sihaiinvest.zidongtoubiao;

import android.os.Bundle;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.R;

/**
 * 自动投标规则说明（文字在布局里）
 */
public class ZiDongTouBiaoAlertActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zidongtoubiao_alert_activity);
		setTitleWithBack("自动投标说明");
	}
}
