/*
 * Shows the static about-us screen: it inflates the about layout and sets the titled back bar,
 * with no other logic.
 */
package com.dalvirex.sihaiinvest.caifu.set;

import android.os.Bundle;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.R;

/*
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		setTitleWithBack("关于我们");
	}
}
