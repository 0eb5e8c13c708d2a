/*
 * Checks the daily ranking, reached from the home tab, against a real investment. The test reads
 * one user's current total, invests 100 in fund 1 through SxbTouZiActivity, and refreshes until
 * that total has grown by exactly 100. It then checks that positions read 1, 2, … in order, that
 * amounts never rise down the list, and that a pull-up shows the same names again.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalvirex.bean.ShengXinBaoResultBean.ShengXinBaoBean;
import com.dalvirex.sihaiinvest.main.fragment2.TouZi.SxbTouZiActivity;
import com.dalvirex.sihaiinvest.paiming.PaiMingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/** Today's investors ranked by amount, from the home tab's ranking entry. */
public class RankingTest extends AppTestBase {

	/**
	 * Drops the first character of the amount text before parsing. A user who is not listed counts
	 * as zero, so a first investment still gives the expected sum.
	 */
	private static BigDecimal amount(PaiMingActivity a, String user) {
		int i = column(a, R.id.user_name).indexOf(user);
		return i < 0 ? BigDecimal.ZERO : new BigDecimal(column(a, R.id.investor_capital).get(i).substring(1));
	}

	@Test
	public void investmentTodayAddsToTheRanking() {
		login();
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.meiripaiming);
		PaiMingActivity a = next(main, PaiMingActivity.class);
		reload(a, () -> a.onPullDownToRefresh(null));
		// The expected total is fixed before investing, so the refresh below must add exactly 100.
		BigDecimal expected = amount(a, "zhangsan").add(new BigDecimal(100));

		ShengXinBaoBean fund = new ShengXinBaoBean();
		fund.setId("1");
		fund.setPer_transfer("100");
		// The fund bean is built by hand with id "1" and a per-transfer amount of 100, so the test
		// does not have to open the fund list.
		SxbTouZiActivity invest = open(SxbTouZiActivity.class, new Intent(RuntimeEnvironment.getApplication(), SxbTouZiActivity.class).putExtra("bean", fund));
		View v = invest.getWindow().getDecorView();
		type(v, R.id.money, "100");
		type(v, R.id.paypass, PASSWORD);
		assertEquals("投资成功", toastAfter(() -> tap(invest, R.id.submit)));

		a.onPullDownToRefresh(null);
		// The total is polled, because the refreshed list may arrive after onPullDownToRefresh
		// returns.
		waitFor(() -> amount(a, "zhangsan").equals(expected));
		List<String> amounts = column(a, R.id.investor_capital);
		for (int i = 0; i < amounts.size(); i++) {
			assertEquals(i + 1 + "", column(a, R.id.positiontext).get(i));
			// compareTo compares BigDecimal values, so amounts such as "100.00" and "100" count as
			// equal.
			assertTrue(i == 0 || new BigDecimal(amounts.get(i - 1).substring(1)).compareTo(new BigDecimal(amounts.get(i).substring(1))) >= 0);
		}
		// The day list is one page: a pull-up shows it again, each investor once.
		List<String> names = column(a, R.id.user_name);
		reload(a, () -> a.onPullUpToRefresh(null));
		assertEquals(names, column(a, R.id.user_name));
	}
}
