/*
 * Opens the notice list from the home tab's bell and checks its titles, then either opens one
 * notice or pulls the list down and up. notices is the shared entry: it waits for the list and
 * asserts the three expected titles in order before returning the screen.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dalvirex.sihaiinvest.main.tongzhi.TongZhiActivity;
import com.dalvirex.sihaiinvest.main.tongzhi.TongZhiDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The notices from the home tab's bell, and a notice opened by tapping its row. */
public class NoticeTest extends AppTestBase {
	/**
	 * The titles in the order the list must show them.
	 */
	static final List<String> TITLES = Arrays.asList("升鑫宝2期上线公告", "系统维护公告", "关于春节期间提现到账时间的通知");

	private TongZhiActivity notices() {
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.tongzhi);
		TongZhiActivity a = next(main, TongZhiActivity.class);
		waitFor(() -> adapter(a).getCount() > 0);
		assertEquals(TITLES, column(a, R.id.title));
		return a;
	}

	@Test
	public void tappedNoticeShowsItsPage() {
		TongZhiActivity a = notices();
		// Row 1 is the second title, "系统维护公告", which the detail screen must then show.
		row(a, 1).performClick();
		TongZhiDetailActivity d = next(a, TongZhiDetailActivity.class);
		View v = d.getWindow().getDecorView();
		waitFor(() -> text(v, R.id.title).length() > 0);
		assertEquals("系统维护公告", text(v, R.id.title));
		// The time must read as yyyy-MM-dd HH:mm, for example 2020-01-31 09:05.
		assertTrue(text(v, R.id.art_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		// The body goes into the WebView through loadDataWithBaseURL, so its data is checked for
		// the notice's text.
		assertTrue(shadowOf((WebView) d.findViewById(R.id.webview_wangye)).getLastLoadDataWithBaseURL().data.contains("系统维护"));
	}

	/** Pull-down reloads page 1 in place; pull-up adds page 2 (empty here) after the rows. */
	@Test
	public void pullDownReplacesAndPullUpAppends() {
		TongZhiActivity a = notices();
		// A pull-down reloads page 1 and must leave the same three titles, not six.
		reload(a, () -> a.onPullDownToRefresh(null));
		assertEquals(TITLES, column(a, R.id.title));
		// Page 2 is empty, so the pull-up must leave the list unchanged.
		reload(a, () -> a.onPullUpToRefresh(null));
		assertEquals(TITLES, column(a, R.id.title));
	}
}
