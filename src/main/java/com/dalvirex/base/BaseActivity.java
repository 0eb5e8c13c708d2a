/*
 * Base screen that other activities extend to share setup. onCreate hides the soft keyboard and
 * stores the activity in the static Utils.context, and onResume stores it again so the field
 * points at whichever subclass came to the front last. The overridden setContentView must run
 * before any helper that uses bitmapUtils, mInflater or nodataView, because it creates them.
 * Navigation helpers set intent flags before starting the next screen. One progress dialog,
 * created on first use, is shown and hidden through onLoading and onLoadComplete.
 */
package com.dalvirex.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvirex.sihaiinvest.R;
import com.dalvirex.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;

public class BaseActivity extends Activity {
	private BaseApplication baseApplication;
    private PopupWindow popWindow;
    private ImageView iv_common_main;
    /**
     * Created on first use in changeDialogState and then reused, so repeated onLoading calls show
     * one dialog rather than stacking new ones.
     */
    private AlertDialog progressDialog;
	/**
	 * This and the next two fields stay null until setContentView runs. nodataView is inflated
	 * without a parent, so a caller has to add it to a container before it appears.
	 */
	public  LayoutInflater mInflater;
	public BitmapUtils bitmapUtils;
	public View nodataView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Static handle read by utility code. It is set here and again in onResume so that
		// returning to this screen points it back at the visible activity.
		Utils.context = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after super.setContentView because injection looks up annotated views in the
		// content that was just inflated.
		ViewUtils.inject(this);
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_loading);
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888. This halves the memory
		// of decoded images but drops transparency.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		mInflater =LayoutInflater.from(this);
		nodataView=mInflater.inflate(R.layout.nodataitem, null);
	}
	/**
	 * Each title-bar view is looked up and changed only when the layout contains it, so layouts
	 * without the common bar are left alone. When the back arrow exists, it is made visible and
	 * closes this screen.
	 */
	public void setTitleWithBack(String menuTile){
		if(findViewById(R.id.tv_common_title)!=null){
			TextView titleTv=(TextView)findViewById(R.id.tv_common_title);
			titleTv.setText(menuTile);
		}
		if(findViewById(R.id.iv_common_back)!=null){
			ImageView backIv=(ImageView)findViewById(R.id.iv_common_back);
			backIv.setVisibility(View.VISIBLE);
			backIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}


	public void baseStartActivity(Intent intent) {
		// setFlags replaces any flags already on the intent. SINGLE_TOP reuses the target if it is
		// already on top of the stack instead of creating a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void baseStartActivityWithClearStack(Intent intent) {
		// CLEAR_TOP removes the activities above an existing instance of the target, and finish()
		// removes this screen too, so pressing back does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}


	public void onLoadComplete() {
		changeDialogState(null, false /* enabled */);
	}


	public void onLoading(String message) {
		changeDialogState(message, true /* enabled */);
	}

	public void onLoading() {
		changeDialogState("加载中...", true /* enabled */);
	}

	/**
	 * A null or empty message keeps the previous text. For example, onLoading() sets the default
	 * loading text, and a later onLoading("") shows the dialog with that same text. A show request
	 * is skipped while the dialog is already visible, and enabled false dismisses it.
	 */
	protected void changeDialogState(String message, boolean enabled) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		if (message != null && !"".equals(message)) {
			progressDialog.setMessage(message);
		}
		if (enabled && !progressDialog.isShowing()) {
			progressDialog.show();
		} else if (!enabled) {
			progressDialog.dismiss();
		}
	}

	public BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}

	public Context getDefineContext() {
		return BaseActivity.this;
	}


	@Override
	protected void onResume() {
		super.onResume();
		Utils.context = this;
	}

}
