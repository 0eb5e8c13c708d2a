/*
 * Screen that shows the automatic bidding settings layout under a back-enabled title; initView
 * binds nothing.
 */
package com.dalvirex.sihaiinvest.zidongtoubiao;

import android.os.Bundle;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.R;

public class AddZiDongTouBiaoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zidongtoubiao_add_activity);
		setTitleWithBack("自动投标设置");
		initView();
		
	}
	private void initView() {
	}
}
