/*
 * Follows one auto-bid setting through its life: the rules page, a save refused for lack of an
 * amount, a full save with an end date, switching it on (when the summary shows a place in the
 * queue), and switching it off again. After each change the summary screen is paused and resumed
 * so it fetches again, then the test waits for its text.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalvirex.sihaiinvest.zidongtoubiao.EditPuTongActivity;
import com.dalvirex.sihaiinvest.zidongtoubiao.ZiDongTouBiaoActivity;
import com.dalvirex.sihaiinvest.zidongtoubiao.ZiDongTouBiaoAlertActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Auto-bid from the home tab: its rules, saving a setting, switching it on and off. */
public class AutoBidTest extends AppTestBase {

	@Test
	public void saveThenSwitchOnAndOff() {
		login();
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.zidongtoubiao);
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(ZiDongTouBiaoActivity.class.getName(), i.getComponent().getClassName());
		ActivityController<ZiDongTouBiaoActivity> c = Robolectric.buildActivity(ZiDongTouBiaoActivity.class, i).setup();
		ZiDongTouBiaoActivity auto = c.get();
		View v = auto.getWindow().getDecorView();
		tap(auto, R.id.alert);
		assertTrue(text(next(auto, ZiDongTouBiaoAlertActivity.class).getWindow().getDecorView(), R.id.alertinfo).startsWith("1. 启用自动投标后"));
		// Taps edit1 only once it has a click listener; a tap before that would start no screen
		// for next to find.
		waitFor(() -> v.findViewById(R.id.edit1).hasOnClickListeners());
		EditPuTongActivity edit = edit(auto);
		View e = edit.getWindow().getDecorView();
		// A setting not yet saved shows the save button but hides the enable button.
		assertEquals(View.GONE, e.findViewById(R.id.submit).getVisibility());
		assertEquals("请输入正确的每次投标金额", toastAfter(() -> tap(edit, R.id.save)));
		assertFalse(edit.isFinishing());
		type(e, R.id.invest_money, "200");
		type(e, R.id.min_invest, "100");
		type(e, R.id.interest_rate, "10");
		type(e, R.id.duration_from, "1");
		type(e, R.id.duration_to, "6");
		type(e, R.id.account_money, "1000");
		tap(edit, R.id.end_time);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 11 is December and the end date becomes 2099-12-31.
		d.updateDate(2099, 11, 31);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("保存成功", toastAfter(() -> tap(edit, R.id.save)));
		assertTrue(edit.isFinishing());
		c.pause().resume();
		waitFor(() -> !text(v, R.id.ptinfo).equals("未设置"));
		// The saved values come back in the summary, with the chosen day extended to 23:59.
		assertEquals("最低利率≥ 10%；借款周期在 1 月到 6 月； 账户余额≥ 1000 元； 投标每次等于 200 元； 自动投标设置于 2099-12-31 23:59 自动取消", text(v, R.id.ptinfo));
		assertEquals("无", text(v, R.id.ptinfopaiming));
		assertEquals("无", text(v, R.id.sxbinfopaiming));
		EditPuTongActivity on = edit(auto);
		assertEquals("2099-12-31", text(on.getWindow().getDecorView(), R.id.end_time));
		assertEquals("启用当前设置", text(on.getWindow().getDecorView(), R.id.submit));
		assertEquals("自动投标已启用", toastAfter(() -> tap(on, R.id.submit)));
		c.pause().resume();
		waitFor(() -> !text(v, R.id.ptinfopaiming).equals("无"));
		Matcher m = Pattern.compile("您的前面还有(\\d+)位正在排队，您当前是第(\\d+)位").matcher(text(v, R.id.ptinfopaiming));
		assertTrue(m.matches());
		// The queue text must agree with itself: with n people ahead, the user is number n + 1.
		assertEquals(Integer.parseInt(m.group(1)) + 1, Integer.parseInt(m.group(2)));
		EditPuTongActivity off = edit(auto);
		assertEquals("停用当前设置", text(off.getWindow().getDecorView(), R.id.submit));
		// Once the setting is enabled, the edit screen offers only the stop button and hides save.
		assertEquals(View.GONE, off.findViewById(R.id.save).getVisibility());
		assertEquals("自动投标已停用", toastAfter(() -> tap(off, R.id.submit)));
		c.pause().resume();
		waitFor(() -> text(v, R.id.ptinfopaiming).equals("无"));
	}

	/**
	 * Taps the summary's edit entry and opens the EditPuTongActivity it started.
	 */
	private static EditPuTongActivity edit(ZiDongTouBiaoActivity auto) {
		tap(auto, R.id.edit1);
		return next(auto, EditPuTongActivity.class);
	}
}
