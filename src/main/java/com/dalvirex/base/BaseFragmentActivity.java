/*
 * Base for screens that host fragments. It records the screen in the static Utils.context on
 * create and on resume, and injects annotated views whenever a layout is set.
 */
package com.dalvirex.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.dalvirex.utils.Utils;
import com.lidroid.xutils.ViewUtils;

/**
 * 带Fragment界面的基类，同BaseActivity。Fragment发起的startActivityForResult的结果由FragmentActivity
 * 交回该Fragment的onActivityResult。
 */
public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Shared helpers such as WinToast calls use this field, so it must point at the visible
		// screen.
		Utils.context = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection must run after super.setContentView, because the annotated views exist only
		// once the layout is inflated.
		ViewUtils.inject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again here because another screen may have replaced the shared context while this
		// one was hidden.
		Utils.context = this;
	}
}
