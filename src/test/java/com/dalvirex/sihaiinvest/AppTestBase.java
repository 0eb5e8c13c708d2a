package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.TestBaseApplication;
import com.dalvirex.sihaiinvest.register.RegisterActivity;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/**
 * Runs the app under its own Application (TestBaseApplication) against the backend stand-in and
 * drives screens the way a user does: open, type, tap, wait for the answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** Seeded in stubs/seed.json. */
	public static final String PHONE = "13800000001", PASSWORD = "123456";

	protected BackendServer server() {
		return TestBaseApplication.server;
	}

	/** Screens this test created; those still alive are destroyed after it. */
	private final List<Activity> screens = new ArrayList<Activity>();

	@Before
	public void resetSession() {
		Utils.cookieStore = null;
		Urls.HostName = System.getProperty("sihaiinvest.host");
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				screens.add(a);
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	/**
	 * Otherwise their timers, and answers that come late, go on changing views and laying them out
	 * in the next test, where Robolectric has no ActivityThread yet.
	 */
	@After
	public void destroyScreens() {
		for (Activity a : screens) {
			if (!a.isDestroyed()) {
				ReflectionHelpers.callInstanceMethod(a, "performDestroy");
			}
			View decor = a.getWindow().peekDecorView();
			if (decor != null && decor.isAttachedToWindow()) {
				a.getWindowManager().removeViewImmediate(decor);
			}
		}
	}

	/** Runs the action and checks that the screen sent no request (a check it makes itself). */
	protected void sendsNothing(Runnable action) {
		int before = server().getRequestCount();
		action.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("requests sent", before, server().getRequestCount());
	}

	/** Runs the main looper until the condition holds (requests run on real threads). */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the action with the server out of reach (a closed port), as when the network fails. */
	protected static void offline(Runnable action) {
		String host = Urls.HostName;
		Urls.HostName = "http://127.0.0.1:1";
		try {
			action.run();
		} finally {
			Urls.HostName = host;
		}
	}

	protected static <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the screen that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return open(expected, intent);
	}

	protected static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	/** Types into a view of the screen. */
	protected static void type(Activity a, int id, String text) {
		type(a.getWindow().getDecorView(), id, text);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of a view of the screen. */
	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a new toast after the action and returns its text. */
	protected static String toastAfter(Runnable action) {
		final int before = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > before);
		return toast();
	}

	/** Logs in through the login screen, as the app does before any account page. */
	protected static void login(String phone, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login.getWindow().getDecorView(), R.id.phone, phone);
		type(login.getWindow().getDecorView(), R.id.pwd, password);
		tap(login, R.id.submit);
		waitFor(login::isFinishing);
	}

	protected static void login() {
		login(PHONE, PASSWORD);
	}

	protected static boolean loggedIn() {
		return !"".equals(SharedDataUtil.getSharedStringData(RuntimeEnvironment.getApplication(), "phone"));
	}

	/** Opens the main screen on the account tab (Fragment4, radio3). */
	protected static ActivityController<MainActivity> accountTab() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		tap(c.get(), R.id.radio3);
		return c;
	}

	/** Fragment4's own view: the home tab, still in the pager, has a zidongtoubiao too. */
	protected static View accountView(MainActivity main) {
		View v = main.findViewById(R.id.chongzhi);
		while (!(v.getParent() instanceof ViewPager)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Whether the account tab shows the logged-in user. */
	protected static boolean loaded(MainActivity main) {
		return !text(main, R.id.user_name).equals("未登录");
	}

	/** The account tab of the logged-in user, its data loaded. */
	protected static ActivityController<MainActivity> account() {
		ActivityController<MainActivity> c = accountTab();
		waitFor(() -> loaded(c.get()));
		return c;
	}

	/** Taps an entry of the logged-in user's account tab and opens the screen it starts. */
	protected static <T extends Activity> T fromAccount(int entry, Class<T> cls) {
		MainActivity main = account().get();
		tap(main, entry);
		return next(main, cls);
	}

	/** The list of a PullToRefresh list screen. */
	protected static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
	}

	/** The list's own adapter, without the header and footer wrapper. */
	protected static ListAdapter adapter(Activity a) {
		return ((WrapperListAdapter) list(a).getAdapter()).getWrappedAdapter();
	}

	/** Row i as the adapter draws it, once the list has that many rows. */
	protected static View row(Activity a, int i) {
		waitFor(() -> adapter(a).getCount() > i);
		return adapter(a).getView(i, null, list(a));
	}

	/** The text of one view in every row, as the list shows them now (no waiting). */
	protected static List<String> column(Activity a, int id) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < adapter(a).getCount(); i++) {
			l.add(text(adapter(a).getView(i, null, list(a)), id));
		}
		return l;
	}

	/** Runs the action and waits for the list's next answer (each ends in notifyDataSetChanged). */
	protected static void reload(Activity a, Runnable action) {
		boolean[] done = { false };
		DataSetObserver o = new DataSetObserver() {
			@Override
			public void onChanged() {
				done[0] = true;
			}
		};
		adapter(a).registerDataSetObserver(o);
		action.run();
		waitFor(() -> done[0]);
		adapter(a).unregisterDataSetObserver(o);
	}

	/** A phone no one has registered yet: 139 and 8 digits of the clock. */
	protected static String newPhone() {
		return String.format("139%08d", System.nanoTime() % 100000000);
	}

	/** Sends the SMS code, waits for the count-down and enters the code (register and reset screens). */
	protected static void smsCode(Activity a, String phone) {
		type(a, R.id.phone, phone);
		tap(a, R.id.getcode);
		waitFor(() -> text(a, R.id.getcode).equals("(59)秒后重试"));
		type(a, R.id.code, TestBaseApplication.server.getSmsCode(phone));
	}

	/** Fills the register screen for the phone (nickname "u" + phone) and submits it. */
	protected static void register(RegisterActivity reg, String phone, String password) {
		smsCode(reg, phone);
		type(reg, R.id.username, "u" + phone);
		type(reg, R.id.pwd, password);
		tap(reg, R.id.submit);
		waitFor(reg::isFinishing);
	}

	/** Registers a new account through the register screen and logs it in; gives its phone. */
	protected static String register() {
		String phone = newPhone();
		ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
		register(c.get(), phone, PASSWORD);
		c.pause();
		login(phone, PASSWORD);
		return phone;
	}

	/** A pull-up that fails on the network leaves its page to the next one: first page of 10, then more. */
	protected static <T extends Activity & OnRefreshListener2<ListView>> void pullUpAfterFailure(T a) {
		waitFor(() -> adapter(a).getCount() == 10);
		toastAfter(() -> offline(() -> a.onPullUpToRefresh(null)));
		reload(a, () -> a.onPullUpToRefresh(null));
		assertTrue(adapter(a).getCount() > 10);
	}

	/** Invests as the logged-in user through the API the invest screens post to. */
	protected static void invest(String path, String id, String money) {
		Map<String, Object> p = new HashMap<String, Object>();
		p.put("id", id);
		p.put("money", money);
		p.put("paypass", PASSWORD);
		String[] answer = new String[1];
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + path, new BaseRequestParams(Utils.context, p), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> r) {
				answer[0] = r.result;
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				answer[0] = msg;
			}
		});
		waitFor(() -> answer[0] != null);
		assertTrue(answer[0], answer[0].contains("投资成功"));
	}
}
