/*
 * Invests in a loan and in the fund through the invest buttons of their detail screens, and checks
 * the numbers shown before and after. The detail screens come from DetailTest's loan and fund
 * helpers. invest taps a button and returns the screen it starts. balance reads the account money
 * once it is shown. submit types an amount and a pay password, taps submit and returns the toast.
 * After each success the detail screen is opened again, so the figures compared are freshly
 * loaded.
 */
package com.dalvirex.sihaiinvest;

import static com.dalvirex.sihaiinvest.DetailTest.fund;
import static com.dalvirex.sihaiinvest.DetailTest.loan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfo_RecordActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfo_RecordActivity;
import com.dalvirex.sihaiinvest.main.fragment2.TouZi.JieKuanTouZiActivity;
import com.dalvirex.sihaiinvest.main.fragment2.TouZi.SxbTouZiActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Investing in a loan and in the fund from the invest button of their detail screens. */
public class InvestTest extends AppTestBase {
	private static final BigDecimal HUNDRED = new BigDecimal(100);

	/**
	 * Taps the invest button of a detail screen and returns the activity of the given class that
	 * it started.
	 */
	private static <T extends Activity> T invest(Activity detail, int button, Class<T> cls) {
		tap(detail, button);
		return next(detail, cls);
	}

	private static BigDecimal balance(Activity a) {
		// Waits for a non-empty text first, because new BigDecimal on an empty string throws
		// NumberFormatException.
		waitFor(() -> text(a, R.id.account_money).length() > 0);
		return num(text(a, R.id.account_money));
	}

	private static BigDecimal num(String text) {
		// Keeps only digits and dots, so "￥1,234.50" becomes 1234.50. A minus sign is dropped too.
		return new BigDecimal(text.replaceAll("[^0-9.]", ""));
	}

	private static String submit(Activity a, String money, String paypass) {
		type(a.getWindow().getDecorView(), R.id.money, money);
		type(a.getWindow().getDecorView(), R.id.paypass, paypass);
		// Returns the toast shown after the tap, which is how each outcome is read.
		return toastAfter(() -> tap(a, R.id.submit));
	}

	@Test
	public void investInLoan() {
		login();
		JieKuanProjectInfoActivity d = loan("1");
		// Captured before investing, so they can be compared after the detail screen is reopened.
		BigDecimal need = num(text(d, R.id.need)), progress = num(text(d, R.id.progress));
		JieKuanTouZiActivity a = invest(d, R.id.jiekuantouzi, JieKuanTouZiActivity.class);
		assertEquals("汽修店设备周转借款", text(a, R.id.borrow_name));
		BigDecimal bal = balance(a);
		assertEquals("投资成功", submit(a, "100", PASSWORD));
		// A successful investment closes the invest screen.
		assertTrue(a.isFinishing());
		d = loan("1");
		// The remaining need drops by exactly the 100 invested.
		assertEquals(need.subtract(HUNDRED), num(text(d, R.id.need)));
		// Progress is only checked to grow, since its exact step depends on the loan's total.
		assertTrue(num(text(d, R.id.progress)).compareTo(progress) > 0);
		assertEquals(bal.subtract(HUNDRED), balance(invest(d, R.id.jiekuantouzi, JieKuanTouZiActivity.class)));
		tap(d, R.id.record);
		// Row 0 of the record list is expected to be the investment just made.
		View r = row(next(d, JieKuanProjectInfo_RecordActivity.class), 0);
		assertEquals("zhangsan", text(r, R.id.user_name));
		assertEquals("100", text(r, R.id.investor_capital));
	}

	@Test
	public void investInFund() {
		login();
		ShengXinBaoProjectInfoActivity d = fund("1");
		BigDecimal need = num(text(d, R.id.need)), out = num(text(d, R.id.transfer_out));
		SxbTouZiActivity a = invest(d, R.id.toSxbTouZi, SxbTouZiActivity.class);
		BigDecimal bal = balance(a);
		assertEquals("投资成功", submit(a, "200", PASSWORD));
		assertTrue(a.isFinishing());
		d = fund("1");
		// The fund's need counts units of 100: investing 200 lowers it by 200 / 100 = 2, while
		// transfer_out and the balance move by the full 200.
		assertEquals(need.subtract(new BigDecimal(2)), num(text(d, R.id.need)));
		assertEquals(out.add(HUNDRED).add(HUNDRED), num(text(d, R.id.transfer_out)));
		assertEquals(bal.subtract(HUNDRED).subtract(HUNDRED), balance(invest(d, R.id.toSxbTouZi, SxbTouZiActivity.class)));
		tap(d, R.id.record);
		View r = row(next(d, ShengXinBaoProjectInfo_RecordActivity.class), 0);
		assertEquals("zhangsan", text(r, R.id.user_name));
		assertEquals("200", text(r, R.id.investor_capital));
	}

	/** Bad amounts and no pay password send nothing; a wrong pay password gets the server's message and the screen stays. */
	@Test
	public void loanInvestChecks() {
		login();
		JieKuanTouZiActivity a = invest(loan("1"), R.id.jiekuantouzi, JieKuanTouZiActivity.class);
		balance(a);
		// Empty, zero and negative amounts all get the same toast, and sendsNothing checks that
		// none of them reaches the server.
		for (String m : new String[] { "", "0", "-5" }) {
			sendsNothing(() -> assertEquals("投资金额必须大于0", submit(a, m, PASSWORD)));
		}
		sendsNothing(() -> assertEquals("请输入支付密码", submit(a, "100", "")));
		// A wrong pay password passes the local checks, so this message comes back from the
		// server.
		assertEquals("支付密码错误", submit(a, "100", "654321"));
		assertFalse(a.isFinishing());
	}

	/** Amounts off the unit and no pay password send nothing; more than the balance gets the server's message. */
	@Test
	public void fundInvestChecks() {
		login();
		SxbTouZiActivity a = invest(fund("1"), R.id.toSxbTouZi, SxbTouZiActivity.class);
		// Rounds the balance down to hundreds and adds one more hundred, giving the smallest
		// multiple of 100 above it: 1234.56 gives 12, then 13, then 1300. The amount passes the
		// unit check, so only the balance check can fail.
		BigDecimal over = balance(a).divide(HUNDRED, 0, RoundingMode.DOWN).add(BigDecimal.ONE).multiply(HUNDRED);
		for (String m : new String[] { "", "0", "150" }) {
			// 150 is not a multiple of 100, so it gets the same toast as empty and zero.
			sendsNothing(() -> assertEquals("投资金额须为100元的整数倍", submit(a, m, PASSWORD)));
		}
		sendsNothing(() -> assertEquals("请输入支付密码", submit(a, "100", "")));
		assertEquals("账户余额不足，请先充值", submit(a, over.toPlainString(), PASSWORD));
		assertFalse(a.isFinishing());
	}

	/** The invest button checks no login: the invest screen opens and the server refuses the logged-out user. */
	@Test
	public void loggedOutInvestIsRefused() {
		JieKuanProjectInfoActivity d = loan("1");
		String need = text(d, R.id.need);
		JieKuanTouZiActivity a = invest(d, R.id.jiekuantouzi, JieKuanTouZiActivity.class);
		// The refusal already shows as a toast when the invest screen opens, before anything is
		// submitted.
		waitFor(() -> "请先登录".equals(toast()));
		assertEquals("请先登录", submit(a, "100", PASSWORD));
		assertFalse(a.isFinishing());
		// Reopening the loan shows the same need, so the refused investment changed nothing.
		assertEquals(need, text(loan("1"), R.id.need));
	}
}
