/*
 * Opens loan and fund detail screens by id against the seeded backend data and checks their
 * fields, images, count-down and investment record lists. detail waits until borrow_name has text,
 * the sign that the detail answer has arrived, before any assertion runs. Record screens are
 * reached by tapping record and opening the screen it started. The last test first adds nine
 * investments, so that fund 1's records run past a first page of 10.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfo_RecordActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfo_RecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Loan and fund detail (opened by the product lists) and their investment records. */
public class DetailTest extends AppTestBase {

	/**
	 * Starts cls with the id extra and blocks until the loaded name is shown, so callers always
	 * read filled-in views.
	 */
	static <T extends Activity> T detail(Class<T> cls, String id) {
		T a = open(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("id", id));
		waitFor(() -> text(a, R.id.borrow_name).length() > 0);
		return a;
	}

	static JieKuanProjectInfoActivity loan(String id) {
		return detail(JieKuanProjectInfoActivity.class, id);
	}

	static ShengXinBaoProjectInfoActivity fund(String id) {
		return detail(ShengXinBaoProjectInfoActivity.class, id);
	}

	@Test
	public void loanDetailShowsLoanBorrowerImagesAndRecords() {
		JieKuanProjectInfoActivity a = loan("1");
		assertEquals("汽修店设备周转借款", text(a, R.id.borrow_name));
		assertEquals("12%", text(a, R.id.borrow_interest_rate));
		assertEquals("6个月", text(a, R.id.borrow_duration));
		assertEquals("200000元", text(a, R.id.borrow_money));
		assertEquals("100元", text(a, R.id.borrow_min));
		assertEquals("每月还息,到期还本", text(a, R.id.repayment_type));
		assertEquals("8000元", text(a, R.id.fin_monthin));
		assertEquals("北京市 北京市 海淀区", text(a, R.id.location));
		Gallery g = a.findViewById(R.id.updata);
		assertEquals(2, g.getAdapter().getCount());
		ImageView img = (ImageView) g.getAdapter().getView(1, null, g);
		// The image arrives later; the test waits for a bitmap 320 pixels wide in the gallery's
		// second item.
		waitFor(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 320);
		JieKuanProjectInfoActivity done = loan("5");
		// Loan 5 is finished, so its invest button is hidden.
		assertEquals(View.GONE, done.findViewById(R.id.jiekuantouzi).getVisibility());
		tap(done, R.id.record);
		View r = row(next(done, JieKuanProjectInfo_RecordActivity.class), 0);
		assertEquals("zhangsan", text(r, R.id.user_name));
		assertEquals("自动", text(r, R.id.is_auto));
		assertEquals("2000", text(r, R.id.investor_capital));
		assertTrue(text(r, R.id.add_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	/** The remaining seconds shown as days, hours, minutes, seconds and counted down; an ended loan reads finished. */
	@Test
	public void countDown() {
		JieKuanProjectInfoActivity a = loan("2");
		long left = seconds(text(a, R.id.lefttime));
		// Loan 2 ends between five and six days from now, so 5 * 86400 < left <= 6 * 86400.
		assertTrue(left + "", left <= 6 * 86400 && left > 5 * 86400);
		waitFor(() -> seconds(text(a, R.id.lefttime)) != left);
		// The first change must be exactly one second down, not a jump or a reset.
		assertEquals(left - 1, seconds(text(a, R.id.lefttime)));
		assertEquals("已完成", text(loan("5"), R.id.lefttime));
	}

	/** A loan detail that is left stops counting down. */
	@Test
	public void leftLoanDetailStopsCounting() {
		ActivityController<JieKuanProjectInfoActivity> c = Robolectric.buildActivity(JieKuanProjectInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), JieKuanProjectInfoActivity.class).putExtra("id", "2")).setup();
		waitFor(() -> text(c.get(), R.id.lefttime).startsWith("剩余时间"));
		// Reads the label after destroying the screen; 1.5 seconds later the label must be
		// unchanged, showing the timer stopped along with the screen.
		String left = text(c.pause().stop().destroy().get(), R.id.lefttime);
		long end = System.currentTimeMillis() + 1500;
		// waitFor serves as a sleep here because it keeps idling the main looper, where any timer
		// still running would update the label.
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(left, text(c.get(), R.id.lefttime));
	}

	private static long seconds(String text) {
		Matcher m = Pattern.compile("剩余时间：(\\d+)天(\\d+)时(\\d+)分(\\d+)秒").matcher(text);
		assertTrue(text, m.matches());
		long h = Long.parseLong(m.group(2)), min = Long.parseLong(m.group(3)), s = Long.parseLong(m.group(4));
		// The range checks make sure the label carries over into larger units instead of showing,
		// say, 25 hours.
		assertTrue(text, h < 24 && min < 60 && s < 60);
		// For example, 5天23时59分58秒 gives 5*86400 + 23*3600 + 59*60 + 58 = 518398 seconds.
		return Long.parseLong(m.group(1)) * 86400 + h * 3600 + min * 60 + s;
	}

	@Test
	public void fundDetailShowsRulesAndRecords() {
		ShengXinBaoProjectInfoActivity a = fund("3");
		assertEquals("12%", text(a, R.id.borrow_interest_rate));
		assertEquals("1个月", text(a, R.id.borrow_duration));
		assertEquals("100000元", text(a, R.id.transfer_out));
		assertEquals("加入金额100元起，并以100元的倍数递增", text(a, R.id.per_transfers));
		assertEquals("1000", text(a, R.id.borrow_max));
		// Fund 3's join button, toSxbTouZi, is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.toSxbTouZi).getVisibility());
		tap(a, R.id.record);
		View r = row(next(a, ShengXinBaoProjectInfo_RecordActivity.class), 0);
		assertEquals("zhangsan", text(r, R.id.user_name));
		assertEquals("500", text(r, R.id.investor_capital));
	}

	/** A records page whose pull-up failed on the network comes with the next pull-up. */
	@Test
	public void fundRecordsPageFailedOnceComesNextTime() {
		login();
		// Nine investments of 100 in fund 1 as the logged-in user, so its records run past the
		// first page of 10.
		for (int i = 0; i < 9; i++) {
			invest("/Fund/invest", "1", "100");
		}
		// The records screen takes the fund under the ids extra, unlike the detail screens, which
		// take id.
		pullUpAfterFailure(open(ShengXinBaoProjectInfo_RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShengXinBaoProjectInfo_RecordActivity.class).putExtra("ids", "1")));
	}
}
