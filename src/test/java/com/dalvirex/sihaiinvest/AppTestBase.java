package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.base.TestBaseApplication;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

	@Before
	public void resetSession() {
		Utils.cookieStore = null;
		Urls.HostName = System.getProperty("sihaiinvest.host");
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

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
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
}
