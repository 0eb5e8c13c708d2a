package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dalvirex.sihaiinvest.qiandao.QianDaoActivity;

import org.junit.Test;

/** The daily sign-in from the home tab; once signed, the grey button signs in no more that day. */
public class SignInTest extends AppTestBase {

	@Test
	public void signInOnceADay() {
		login();
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.shoujiqiandao);
		QianDaoActivity a = next(main, QianDaoActivity.class);
		View v = a.getWindow().getDecorView();
		waitFor(() -> text(v, R.id.qiandao).equals("马上签到"));
		String days = String.valueOf(Integer.parseInt(text(v, R.id.count)) + 1);
		tap(a, R.id.qiandao);
		waitFor(() -> text(v, R.id.qiandao).equals("今日已签到"));
		assertEquals(days, text(v, R.id.count));
		sendsNothing(() -> tap(a, R.id.qiandao));
		assertEquals(days, text(v, R.id.count));
	}
}
