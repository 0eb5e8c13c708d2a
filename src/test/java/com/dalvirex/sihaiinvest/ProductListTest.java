/*
 * Drives the second tab of MainActivity, the loan and fund lists, and checks what the list shows
 * by building each row from its adapter. openTab fills the shared fields main, tab and list, and
 * it registers an observer that counts adapter changes in loads. load runs an action and waits
 * until that count grows, so every step that fetches data goes through it; otherwise a test could
 * read the list before the answer arrives. column and row read rows straight from the unwrapped
 * adapter, so rows off screen are read too. Each test calls openTab first, because every helper
 * depends on the fields it sets.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.dalvirex.sihaiinvest.main.Fragment2;
import com.dalvirex.sihaiinvest.main.QueryActivity;
import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfoActivity;
import com.dalvirex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The fund and loan lists (Fragment2) with paging, sorting and the filter of QueryActivity. */
public class ProductListTest extends AppTestBase {
	private MainActivity main;
	private Fragment2 tab;
	private ListView list;
	/**
	 * Count of onChanged calls from the list's adapter since openTab registered the observer; it
	 * only grows, and load compares it against a value taken before the action.
	 */
	private int loads;

	@Test
	public void pagesAppendReplaceAndRowsOpenTheirDetail() {
		openTab();
		List<String> first = column(R.id.borrow_name);
		assertEquals(10, first.size());
		load(() -> tab.onPullUpToRefresh(null));
		assertTrue(column(R.id.borrow_name).size() > 10);
		// A pull-up appends: the first ten rows keep their order and the next page follows them.
		assertEquals(first, column(R.id.borrow_name).subList(0, 10));
		load(() -> tab.onPullDownToRefresh(null));
		// A pull-down replaces the list with page 1, so the appended rows are gone.
		assertEquals(first, column(R.id.borrow_name));
		row(0).performClick();
		JieKuanProjectInfoActivity loan = next(main, JieKuanProjectInfoActivity.class);
		// The detail screen fills in after its own request, so the name is polled instead of
		// asserted at once.
		waitFor(() -> first.get(0).equals(text(loan.getWindow().getDecorView(), R.id.borrow_name)));
		// The loan list is made longer first, so the exact three-row result below shows that the
		// fund list replaces it rather than appending to it.
		load(() -> tab.onPullUpToRefresh(null));
		load(() -> tap(main, R.id.shengxinbao));
		assertEquals(Arrays.asList("升鑫宝2期", "升鑫宝1期", "升鑫宝新手专享"), column(R.id.borrow_name));
		row(0).performClick();
		// The detail gets the row's own id and not its position: the first fund row carries "2".
		assertEquals("2", next(main, ShengXinBaoProjectInfoActivity.class).getIntent().getStringExtra("id"));
	}

	/** Each sort starts ascending (arrow up) and a second tap turns it descending (arrow down). */
	@Test
	public void rateAndDurationSortsToggleAscThenDesc() {
		openTab();
		// Each pair is a sort header's id and the row column that header orders.
		for (int[] sort : new int[][] {{R.id.lilv, R.id.borrow_interest_rate}, {R.id.qixian, R.id.borrow_duration}}) {
			// dir is 1 on the first tap, which expects ascending, then -1 on the second tap of the
			// same header, which expects descending.
			for (int dir = 1; dir >= -1; dir -= 2) {
				load(() -> tap(main, sort[0]));
				// The arrow is the right-hand compound drawable (index 2) of the header's first
				// child TextView.
				TextView label = (TextView) ((ViewGroup) main.findViewById(sort[0])).getChildAt(0);
				assertEquals(dir > 0 ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down, shadowOf(label.getCompoundDrawables()[2]).getCreatedFromResId());
				List<String> shown = column(sort[1]);
				for (int i = 1; i < shown.size(); i++) {
					// Multiplying by dir lets one check cover both directions: 8 then 10 compares
					// as 1, which passes for dir 1 and fails for dir -1.
					assertTrue(shown.toString(), dir * Float.compare(number(shown.get(i)), number(shown.get(i - 1))) >= 0);
				}
				// The strict check between the two ends keeps an all-equal column from passing as
				// sorted; ascending from 8% to 12% gives 4 > 0.
				assertTrue(dir * (number(shown.get(shown.size() - 1)) - number(shown.get(0))) > 0);
			}
		}
	}

	/** The picks of QueryActivity come back through onActivityResult and replace the list with its page 1. */
	@Test
	public void filterFromQueryReloadsPageOne() {
		openTab();
		// Page 2 is loaded first, so unfiltered rows left behind by an append would fail the check
		// below.
		load(() -> tab.onPullUpToRefresh(null));
		tap(main, R.id.menuquery);
		QueryActivity query = next(main, QueryActivity.class);
		ListView rates = query.findViewById(R.id.lv1listview), months = query.findViewById(R.id.yue1listview);
		// The options arrive asynchronously, so picking waits until the rate list has an adapter.
		waitFor(() -> rates.getAdapter() != null);
		pick(rates, "12%及以上");
		pick(months, "4-6个月");
		tap(query, R.id.submit);
		assertTrue(query.isFinishing());
		// Robolectric does not deliver results by itself; this hands the finished QueryActivity's
		// code and intent to MainActivity, and load waits for the list to change.
		load(() -> shadowOf(main).receiveResult(query.getIntent(), shadowOf(query).getResultCode(), shadowOf(query).getResultIntent()));
		List<String> shown = column(R.id.borrow_name), rate = column(R.id.borrow_interest_rate), month = column(R.id.borrow_duration);
		assertFalse(shown.isEmpty());
		for (int i = 0; i < shown.size(); i++) {
			// The picks mean a rate of at least 12 and a duration of 4 to 6; number strips the %,
			// so "12%" gives 12.
			assertTrue(shown.get(i), number(rate.get(i)) >= 12 && number(month.get(i)) >= 4 && number(month.get(i)) <= 6);
		}
	}

	/** A page that failed to load is asked for again by the next pull-up. */
	@Test
	public void failedPageIsLoadedByTheNextPullUp() {
		openTab();
		// The offline pull-up ends in a toast and leaves page 1. The online pull-up after it must
		// still append rows.
		toastAfter(() -> offline(() -> tab.onPullUpToRefresh(null)));
		load(() -> tab.onPullUpToRefresh(null));
		assertTrue(column(R.id.borrow_name).size() > 10);
	}

	/** A pull-up answered only after the user switched to the fund list leaves the fund list alone. */
	@Test
	public void lateAnswerOfTheOldListIsDropped() {
		openTab();
		CountDownLatch go = new CountDownLatch(1);
		// Any request that asks this store for cookies blocks until the latch opens, which holds
		// the loan pull-up's answer back.
		Utils.cookieStore = new BasicCookieStore() {
			@Override
			public List<Cookie> getCookies() {
				try {
					go.await();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				return super.getCookies();
			}
		};
		tab.onPullUpToRefresh(null);
		// Reset at once so that the fund request that follows is not held by the latch.
		Utils.cookieStore = null;
		load(() -> tap(main, R.id.shengxinbao));
		List<String> funds = column(R.id.borrow_name);
		// Answers are counted before the release, so the wait below ends only after the held loan
		// answer has come in.
		long answers = answers();
		go.countDown();
		waitFor(() -> answers() > answers);
		assertEquals(funds, column(R.id.borrow_name));
	}

	/** Answers delivered so far (BaseRequestCallBack logs each one). */
	private static long answers() {
		// Counts every logged answer so far, so callers compare a count before and after an action
		// rather than expecting a fixed number.
		return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("返回：")).count();
	}

	/** The main screen's second tab, switched to the loan list (page 1). */
	private void openTab() {
		main = open(MainActivity.class);
		tap(main, R.id.radio1);
		// Item 1 of the pager adapter is the fragment behind the second tab.
		tab = (Fragment2) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.main_viewpage)).getAdapter()).getItem(1);
		// The pull-to-refresh widget wraps the real ListView, and rows are read from that inner
		// list.
		list = ((PullToRefreshListView) tab.getView().findViewById(R.id.listView)).getRefreshableView();
		// The observer goes on the wrapped adapter, because list.getAdapter() returns a wrapper
		// around it.
		rows().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				loads++;
			}
		});
		// The default list must show before the switch, so that the following load counts the
		// change made by the switch itself.
		waitFor(() -> rows().getCount() > 0);
		load(() -> tap(main, R.id.jiekuan));
	}

	private void load(Runnable action) {
		int before = loads;
		action.run();
		// If the action causes no adapter change, this wait cannot succeed.
		waitFor(() -> loads > before);
	}

	private ListAdapter rows() {
		// Unwrapping means positions count data rows only, without header or footer views.
		return ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private View row(int i) {
		// A fresh view with no recycled convertView is built for any position, even one off
		// screen.
		return rows().getView(i, null, list);
	}

	private List<String> column(int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows().getCount(); i++) {
			texts.add(text(row(i), id));
		}
		return texts;
	}

	private static float number(String text) {
		// "12.5%" gives 12.5; text without a number throws NumberFormatException.
		return Float.parseFloat(text.replace("%", ""));
	}

	private static void pick(ListView options, String label) {
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			View option = options.getAdapter().getView(i, null, options);
			// Every option whose label matches is clicked; if none matches, nothing is clicked and
			// the test goes on.
			if (text(option, R.id.info).equals(label)) {
				option.performClick();
			}
		}
	}
}
