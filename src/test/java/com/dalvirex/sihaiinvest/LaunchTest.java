/*
 * Starts the app as the launcher does, under the app's Application, and follows where the splash
 * screen leads after 2 s. A first install goes to the gallery. Stored credentials go to
 * MainActivity or LoginActivity depending on the login answer. store writes the install flag and
 * credentials into shared data before the launch. Tests that point Urls.HostName at an unreachable
 * port or at an empty local server do so before launching. print and collect dump the visible text
 * of a screen.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvirex.sihaiinvest.startup.InstallGalleryActivity;
import com.dalvirex.sihaiinvest.startup.StartUpActivity;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.utils.Urls;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.Duration;

/** The launcher's splash, the first-install gallery, and the stored login. */
public class LaunchTest extends AppTestBase {

	/** The manifest's launcher under the app's Application, then 2 s of splash. */
	private Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// Resolves the launcher intent from the manifest instead of naming the activity, so the
		// test follows the manifest's choice.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(StartUpActivity.class, launcher).setup().get();
		assertEquals(StartUpActivity.class.getName(), launcher.getComponent().getClassName());
		// Advances the main looper's clock 2 seconds so the splash's delayed work runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return splash;
	}

	/** The README's start command runs this: it prints the screens that come up. */
	@Test
	public void startApp() {
		Activity splash = launch();
		System.out.println("Server: " + Urls.HostName);
		print(splash);
		print(next(splash, InstallGalleryActivity.class));
	}

	@Test
	public void firstInstallShowsGalleryThenMain() {
		InstallGalleryActivity gallery = next(launch(), InstallGalleryActivity.class);
		ViewPager pager = gallery.findViewById(R.id.viewpager_image);
		assertEquals(3, pager.getAdapter().getCount());
		for (int page = 0; page < 3; page++) {
			// Clicks the current first child three times. Afterwards the pager must sit on its
			// last page, 2, and MainActivity must have been started.
			pager.getChildAt(0).performClick();
			// Runs the work posted by each click before the next one.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, pager.getCurrentItem());
		next(gallery, MainActivity.class);
		// The gallery sets isInstall to "1"; store sets the same flag so the stored-login tests
		// skip the gallery.
		assertEquals("1", SharedDataUtil.getSharedStringData(gallery, "isInstall"));
	}

	@Test
	public void storedLoginOpensMain() {
		store(PHONE, PASSWORD);
		Activity splash = launch();
		waitFor(splash::isFinishing);
		next(splash, MainActivity.class);
		assertTrue(loggedIn());
	}

	@Test
	public void refusedStoredLoginIsClearedAndOpensMain() {
		// The server refuses this password; the splash still opens MainActivity, and the user is
		// not logged in.
		store(PHONE, "wrong");
		Activity splash = launch();
		waitFor(splash::isFinishing);
		next(splash, MainActivity.class);
		assertFalse(loggedIn());
	}

	@Test
	public void failedLoginRequestOpensLogin() {
		store(PHONE, PASSWORD);
		// Nothing listens on port 1 of the loopback, so the login request fails outright.
		Urls.HostName = "http://127.0.0.1:1";
		Activity splash = launch();
		waitFor(splash::isFinishing);
		next(splash, LoginActivity.class);
	}

	/** An answer that is no JSON (here an empty body) is a failed login too. */
	@Test
	public void unreadableLoginAnswerOpensLogin() throws Exception {
		// Port 0 makes the system choose a free port, which is read back below.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			// A length of -1 tells HttpServer the response has no body, so the app gets a 200
			// answer that is not JSON.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		empty.start();
		try {
			store(PHONE, PASSWORD);
			Urls.HostName = "http://127.0.0.1:" + empty.getAddress().getPort();
			Activity splash = launch();
			waitFor(splash::isFinishing);
			next(splash, LoginActivity.class);
		} finally {
			// Stops the server even when an assertion fails.
			empty.stop(0);
		}
	}

	private static void store(String phone, String password) {
		Context app = RuntimeEnvironment.getApplication();
		SharedDataUtil.setSharedStringData(app, "isInstall", "1");
		SharedDataUtil.setSharedStringData(app, "phone", phone);
		SharedDataUtil.setSharedStringData(app, "password", password);
	}

	private static void print(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		System.out.println("Screen: " + a.getClass().getName() + "\nText:" + sb);
	}

	private static void collect(View v, StringBuilder sb) {
		// Invisible views are skipped together with everything under them.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only text views with text are printed, each as " [text]".
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
