package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.dalvirex.sihaiinvest.caifu.MyJieKuanActivity;
import com.dalvirex.sihaiinvest.caifu.MySanBiaoActivity;
import com.dalvirex.sihaiinvest.caifu.MyTouZiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The user's fund investments, bids and loans by status, opened from the account tab. */
public class MyListsTest extends AppTestBase {

	/** Picks a status from the title's pop-up menu and waits for its page 1. */
	static void status(Activity a, int item, String title) {
		tap(a, R.id.tv_common_title);
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		reload(a, () -> p.getContentView().findViewById(item).performClick());
		assertEquals(title, text(a.getWindow().getDecorView(), R.id.tv_common_title));
	}

	/** Also: 回收中 rows await principal and interest (待收本息), 已回收 rows got it (已收本息). */
	@Test
	public void fundInvestmentsByStatus() {
		login();
		MyTouZiActivity a = fromAccount(R.id.wodetouzi, MyTouZiActivity.class);
		waitFor(() -> adapter(a).getCount() > 0);
		assertFalse(column(a, R.id.borrow_id).contains("3"));
		assertEquals("待收本息", text(row(a, 0), R.id.benxiname));
		status(a, R.id.touzitype2, "已回收");
		assertEquals(Arrays.asList("3"), column(a, R.id.borrow_id));
		assertEquals("已收本息", text(row(a, 0), R.id.benxiname));
	}

	@Test
	public void bidsByStatus() {
		login();
		MySanBiaoActivity a = fromAccount(R.id.sanbiao, MySanBiaoActivity.class);
		waitFor(() -> adapter(a).getCount() > 0);
		assertTrue(column(a, R.id.borrow_id).contains("1"));
		status(a, R.id.touzitype1, "回收中");
		assertEquals(Arrays.asList("4"), column(a, R.id.borrow_id));
		status(a, R.id.touzitype2, "已回收");
		assertEquals(Arrays.asList("5"), column(a, R.id.borrow_id));
		status(a, R.id.touzitype4, "逾期的");
		assertEquals(Arrays.asList("6"), column(a, R.id.borrow_id));
		status(a, R.id.touzitype3, "竞标中");
		assertFalse(column(a, R.id.borrow_id).contains("6"));
	}

	@Test
	public void loansByStatus() {
		login();
		MyJieKuanActivity a = fromAccount(R.id.myjiekuan, MyJieKuanActivity.class);
		waitFor(() -> adapter(a).getCount() > 0);
		assertEquals(Arrays.asList("门店经营周转"), column(a, R.id.borrow_name));
		status(a, R.id.touzitype2, "偿还中的借款");
		assertEquals(Arrays.asList("8"), column(a, R.id.borrow_id));
		status(a, R.id.touzitype3, "逾期的借款");
		assertEquals(0, adapter(a).getCount());
		status(a, R.id.touzitype4, "失败的借款");
		assertEquals(Arrays.asList("流标"), column(a, R.id.status));
		status(a, R.id.touzitype5, "已还清的借款");
		assertEquals(0, adapter(a).getCount());
	}

	/** A 发标中 row handed a recycled view of another loan shows its own loan. */
	@Test
	public void recycledBorrowingRowShowsItsOwnLoan() {
		login();
		MyJieKuanActivity a = open(MyJieKuanActivity.class);
		waitFor(() -> adapter(a).getCount() > 0);
		status(a, R.id.touzitype2, "偿还中的借款");
		View recycled = row(a, 0);
		status(a, R.id.touzitype1, "发标中的借款");
		View v = adapter(a).getView(0, recycled, list(a));
		assertEquals("3", text(v, R.id.borrow_id));
		assertEquals("门店经营周转", text(v, R.id.borrow_name));
	}

	/** Amounts with cents are summed: bids 竞标中 and 回收中, the fund list's 本息 and 已还清 loans. */
	@Test
	public void amountsWithCentsAreSummed() {
		login();
		MySanBiaoActivity s = fromAccount(R.id.sanbiao, MySanBiaoActivity.class);
		waitFor(() -> adapter(s).getCount() > 0);
		assertEquals("5300.5", text(row(s, column(s, R.id.investor_capital).indexOf("5000.5")), R.id.investor_interest));
		status(s, R.id.touzitype1, "回收中");
		assertEquals("45.83", text(row(s, 0), R.id.receive_interest));
		View r = row(open(MyTouZiActivity.class), 0);
		assertEquals(text(r, R.id.investor_interest) + ".00", text(r, R.id.invest_fee));
		login("13800000002", PASSWORD);
		MyJieKuanActivity j = open(MyJieKuanActivity.class);
		waitFor(() -> adapter(j).getCount() > 0);
		status(j, R.id.touzitype5, "已还清的借款");
		assertEquals("25177.50", text(row(j, column(j, R.id.borrow_id).indexOf("12")), R.id.borrow_interest));
	}

	/** A pull-up that fails on the network leaves its page to the next pull-up (fund list and bids). */
	@Test
	public void pageOfFailedPullUpComesWithTheNext() {
		login("13800000002", PASSWORD);
		for (int i = 0; i < 11; i++) {
			invest("/Fund/invest", "1", "100");
			invest("/Invest/invest", "3", "500");
		}
		pullUpAfterFailure(open(MyTouZiActivity.class));
		pullUpAfterFailure(open(MySanBiaoActivity.class));
	}
}
