/*
 * Drives the home tab of MainActivity under Robolectric: the ad carousel and the hot-loan pager
 * with their rows of dots, the carousel's pause and restart across the activity lifecycle, the
 * line chart checked against the server's own daychart answer, and the entry buttons that start
 * other screens. Each test opens its own MainActivity. The hot pager gets its adapter only after
 * its data arrives, so tests wait for that before reading it. The opens helper asserts on the next
 * started activity after one tap, so its calls are checked in the order they are made.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.tongzhi.TongZhiActivity;
import com.dalvirex.sihaiinvest.paiming.PaiMingActivity;
import com.dalvirex.sihaiinvest.qiandao.QianDaoActivity;
import com.dalvirex.sihaiinvest.zidongtoubiao.ZiDongTouBiaoActivity;
import com.dalvirex.utils.Urls;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.URL;

/** The home tab (Fragment1). */
public class HomeTest extends AppTestBase {

	@Test
	public void carouselDotsAndHotLoanOpensItsDetail() {
		MainActivity main = open(MainActivity.class);
		ViewPager ads = main.findViewById(R.id.viewpager_top), hot = main.findViewById(R.id.viewpager_top_hot);
		ViewGroup dots = main.findViewById(R.id.ll_point), hotDots = main.findViewById(R.id.ll_point_hot);
		// The ad carousel has a fixed three pages, which is why the dot loop below runs to 3.
		assertEquals(3, ads.getAdapter().getCount());
		ads.setCurrentItem(2);
		for (int i = 0; i < 3; i++) {
			// A disabled dot marks the current page: with item 2 selected, dots 0 and 1 must be
			// enabled and dot 2 disabled.
			assertEquals(i != 2, dots.getChildAt(i).isEnabled());
		}
		// The hot pager's adapter is null until its loans are loaded, so counting pages or dots
		// before this would fail.
		waitFor(() -> hot.getAdapter() != null);
		// One dot per hot page, however many loans the server returns.
		assertEquals(hot.getAdapter().getCount(), hotDots.getChildCount());
		hot.setCurrentItem(0);
		// The name is read before the click so the detail screen opened next can be matched to the
		// tapped loan.
		String name = text(hot.getChildAt(0), R.id.borrow_name);
		hot.getChildAt(0).performClick();
		JieKuanProjectInfoActivity detail = next(main, JieKuanProjectInfoActivity.class);
		// The detail screen fills its name only after its own request, so the check repeats until
		// the names match.
		waitFor(() -> name.equals(text(detail.getWindow().getDecorView(), R.id.borrow_name)));
	}

	/** Each pager moves only its own dots. */
	@Test
	public void adAndHotPagersKeepTheirOwnDots() {
		MainActivity main = open(MainActivity.class);
		ViewPager ads = main.findViewById(R.id.viewpager_top), hot = main.findViewById(R.id.viewpager_top_hot);
		ViewGroup dots = main.findViewById(R.id.ll_point), hotDots = main.findViewById(R.id.ll_point_hot);
		waitFor(() -> hot.getAdapter() != null);
		ads.setCurrentItem(2);
		// Picks a page other than the current one so the pager really moves: from 1 it goes to 0,
		// from anything else to 1.
		hot.setCurrentItem(hot.getCurrentItem() == 1 ? 0 : 1);
		for (int i = 0; i < 3; i++) {
			assertEquals(i != 2, dots.getChildAt(i).isEnabled());
		}
		for (int i = 0; i < hotDots.getChildCount(); i++) {
			// The disabled hot dot must follow the hot pager's current item, untouched by the ad
			// pager's move to 2.
			assertEquals(i != hot.getCurrentItem(), hotDots.getChildAt(i).isEnabled());
		}
	}

	/** Another screen pauses the carousel; coming back turns it again. */
	@Test
	public void carouselTurnsAgainAfterReturning() {
		// A controller is used instead of open so the lifecycle can be stepped by hand.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		ViewPager ads = c.get().findViewById(R.id.viewpager_top);
		c.pause().stop();
		// Runs whatever the pause posted to the main looper before the position is recorded, so a
		// queued page turn cannot move the pager afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		int at = ads.getCurrentItem();
		c.restart().start().resume();
		// The item can only change after the restart if the carousel has started turning again.
		waitFor(() -> ads.getCurrentItem() != at);
	}

	/** The answer's last two rows are the day's and the totals: the chart plots only the rows before them. */
	@Test
	public void chartTakesDayAndTotalRowsOffTheEnd() throws Exception {
		MainActivity main = open(MainActivity.class);
		LineChart chart = main.findViewById(R.id.lineChart);
		// The chart has no x values until its request is answered.
		waitFor(() -> !chart.getData().getXVals().isEmpty());
		JsonArray rows;
		// Fetches the same daychart answer straight from the server so the expected values come
		// from live data, not constants.
		try (InputStreamReader in = new InputStreamReader(new URL(Urls.getSERVER_URL() + "/TV/index?command=daychart").openStream(), "UTF-8")) {
			rows = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("result");
		}
		int n = rows.size();
		// The last row carries the totals and the one before it the day's figures; neither is a
		// chart point.
		JsonObject day = rows.get(n - 2).getAsJsonObject(), total = rows.get(n - 1).getAsJsonObject();
		// With n rows the chart holds n - 2 points; nine rows give seven points.
		assertEquals(n - 2, chart.getData().getDataSets().get(0).getYVals().size());
		// Row n - 3 is the last plotted row, and its x label is its month with two spaces
		// appended.
		assertEquals(rows.get(n - 3).getAsJsonObject().get("month").getAsString() + "  ", chart.getData().getXVals().get(n - 3));
		assertEquals(day.get("invest").getAsString(), text(main.getWindow().getDecorView(), R.id.ritongji));
		assertEquals(total.get("invest").getAsString(), text(main.getWindow().getDecorView(), R.id.alltouzi));
		assertEquals(total.get("money").getAsString(), text(main.getWindow().getDecorView(), R.id.allzhuanqu));
	}

	/** Ranking and notices open for anyone; auto-bid and sign-in send a logged-out user to log in. */
	@Test
	public void entriesOpenTheirScreensAutoBidAndSignInNeedLogin() {
		MainActivity main = open(MainActivity.class);
		opens(main, R.id.meiripaiming, PaiMingActivity.class);
		opens(main, R.id.tongzhi, TongZhiActivity.class);
		// While logged out, auto-bid and sign-in both lead to LoginActivity.
		opens(main, R.id.zidongtoubiao, LoginActivity.class);
		opens(main, R.id.shoujiqiandao, LoginActivity.class);
		login();
		// After login() the same two buttons reach their own screens.
		opens(main, R.id.zidongtoubiao, ZiDongTouBiaoActivity.class);
		opens(main, R.id.shoujiqiandao, QianDaoActivity.class);
	}

	/**
	 * Taps the view and checks the class of the activity it started; each call consumes one
	 * started activity.
	 */
	private static void opens(Activity main, int id, Class<?> screen) {
		tap(main, id);
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
