/*
 * Checks the settings screen reached from the account tab: the help page URL, the about title,
 * sending feedback, the service-line call and logging out. Each step taps an entry on
 * SettingActivity and checks the activity it starts. The logout test keeps the MainActivity
 * controller so it can pause and resume the account tab and see its header change.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.dalvirex.sihaiinvest.caifu.set.AboutUsActivity;
import com.dalvirex.sihaiinvest.caifu.set.HelpActivity;
import com.dalvirex.sihaiinvest.caifu.set.SettingActivity;
import com.dalvirex.sihaiinvest.caifu.set.YiJianActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings from the account tab: help, feedback, about, the service line and logging out. */
public class SettingsTest extends AppTestBase {

	@Test
	public void helpFeedbackAboutAndServiceLine() {
		login();
		SettingActivity set = fromAccount(R.id.setimg, SettingActivity.class);
		tap(set, R.id.help);
		WebView web = next(set, HelpActivity.class).findViewById(R.id.webview_wangye);
		// The help screen loads a fixed page into its WebView.
		assertEquals("http://www.company.example/bangzhu/new.html", shadowOf(web).getLastLoadedUrl());
		tap(set, R.id.us);
		assertEquals("关于我们", text(next(set, AboutUsActivity.class).getWindow().getDecorView(), R.id.tv_common_title));
		tap(set, R.id.yijiain);
		YiJianActivity yj = next(set, YiJianActivity.class);
		View v = yj.getWindow().getDecorView();
		type(v, R.id.contact, "13900000000");
		type(v, R.id.msg, "希望增加更多产品");
		assertEquals("提交成功，感谢您的反馈", toastAfter(() -> tap(yj, R.id.submityijian)));
		assertTrue(yj.isFinishing());
		tap(set, R.id.serverphone);
		// On the service-line dialog, the negative button is the one that places the call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work posted by the click before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes to the fixed service number as a tel: URI.
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void emptyFeedbackSendsNothing() {
		YiJianActivity yj = open(YiJianActivity.class);
		type(yj.getWindow().getDecorView(), R.id.msg, "希望增加更多产品");
		// With the contact field left empty, no request is made and the screen stays open.
		sendsNothing(() -> tap(yj, R.id.submityijian));
		assertEquals("请输入联系方式和意见内容", toast());
		assertFalse(yj.isFinishing());
	}

	/** Logging out clears the stored login; back on the account tab every entry sends to login. */
	@Test
	public void logOutSendsEntriesToLogin() {
		login();
		// account() returns the controller, so the test can drive the tab's lifecycle below.
		ActivityController<MainActivity> c = account();
		MainActivity main = c.get();
		tap(main, R.id.setimg);
		SettingActivity set = next(main, SettingActivity.class);
		tap(set, R.id.exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(set::isFinishing);
		assertFalse(loggedIn());
		// Pausing and resuming makes the account tab show the logged-out header.
		c.pause().resume();
		assertEquals("未登录", text(main.getWindow().getDecorView(), R.id.user_name));
		tap(main, R.id.myinfo);
		// next checks that the tap started LoginActivity.
		next(main, LoginActivity.class);
	}
}
