/*
 * Drives the login, register and reset-password screens as a user would, checking what each one
 * stores, toasts and sends to the backend. Registration goes through the login screen so that its
 * result is handed back to LoginActivity, which then finishes just as after a login. The reset
 * test registers its own phone, so the changed password touches no seeded account.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.widget.TextView;

import com.dalvirex.sihaiinvest.register.RegisterActivity;
import com.dalvirex.utils.SharedDataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Log in, register, reset password. */
public class AuthTest extends AppTestBase {

	/**
	 * Reads a value the app saved through SharedDataUtil, such as the phone and password stored on
	 * login.
	 */
	private static String stored(String key) {
		return SharedDataUtil.getSharedStringData(RuntimeEnvironment.getApplication(), key);
	}

	/** Registers a fresh phone from the login screen, which then logs it in. */
	private String register(LoginActivity login) {
		tap(login, R.id.register);
		RegisterActivity reg = next(login, RegisterActivity.class);
		String phone = newPhone();
		register(reg, phone, "pw" + phone);
		// Hands the register screen's result code and intent to the login screen by hand; the
		// waitFor below expects the login screen to finish in response.
		shadowOf(login).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
		waitFor(login::isFinishing);
		return phone;
	}

	@Test
	public void logIn() {
		LoginActivity login = open(LoginActivity.class);
		TextView pwd = login.findViewById(R.id.pwd);
		tap(login, R.id.showpwd);
		// Each tap on showpwd toggles the field between the visible and the masked password input
		// type.
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
		tap(login, R.id.showpwd);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
		tap(login, R.id.register);
		next(login, RegisterActivity.class);
		tap(login, R.id.wangjimima);
		next(login, WangJiMiMaActivity.class);
		type(login, R.id.phone, PHONE);
		type(login, R.id.pwd, PASSWORD);
		tap(login, R.id.submit);
		waitFor(login::isFinishing);
		assertEquals(PHONE + PASSWORD, stored("phone") + stored("password"));
	}

	/** Empty fields toast and send nothing; a wrong password gets the server's message. */
	@Test
	public void loginChecks() {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.phone, PHONE);
		// With only the phone typed, the tap must toast and leave the server's request count
		// unchanged.
		sendsNothing(() -> assertEquals("请输入手机号和密码登录", toastAfter(() -> tap(login, R.id.submit))));
		type(login, R.id.pwd, "wrong");
		assertEquals("手机号或密码错误", toastAfter(() -> tap(login, R.id.submit)));
		assertFalse(login.isFinishing() || loggedIn());
	}

	@Test
	public void registerLogsIn() {
		String phone = register(open(LoginActivity.class));
		assertEquals(phone + "pw" + phone, stored("phone") + stored("password"));
	}

	/** Register: no phone, nickname or code toasts and sends nothing; a wrong code gets the server's message. */
	@Test
	public void registerChecks() {
		RegisterActivity reg = open(RegisterActivity.class);
		sendsNothing(() -> assertEquals("请输入正确的手机号码", toastAfter(() -> tap(reg, R.id.getcode))));
		type(reg, R.id.phone, "13900000000");
		sendsNothing(() -> assertEquals("请输入昵称", toastAfter(() -> tap(reg, R.id.submit))));
		type(reg, R.id.username, "nobody");
		sendsNothing(() -> assertEquals("请输入验证码", toastAfter(() -> tap(reg, R.id.submit))));
		type(reg, R.id.code, "0000000");
		// Unlike the earlier checks, this tap reaches the server, and the server's wrong-code
		// message is what gets toasted.
		assertEquals("验证码错误", toastAfter(() -> tap(reg, R.id.submit)));
		assertFalse(reg.isFinishing());
	}

	/** The seconds the get-code button counts down from, 60 when it is not counting. */
	private static int count(RegisterActivity reg) {
		// Strips everything but digits, so a label like (57)秒后重试 gives 57, and a label with no
		// digits gives 60.
		String digits = text(reg, R.id.getcode).replaceAll("\\D", "");
		return digits.isEmpty() ? 60 : Integer.parseInt(digits);
	}

	/** Two taps before the first code arrives: one count-down, a second a step, going on after the screen is left and shown again. */
	@Test
	public void getCodeCountsDownOnceAndOnAfterLeaving() {
		ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
		RegisterActivity reg = c.get();
		type(reg, R.id.phone, newPhone());
		// Two clicks before the looper runs at all; the count must still drop by one step per
		// second, not two.
		reg.findViewById(R.id.getcode).performClick();
		reg.findViewById(R.id.getcode).performClick();
		waitFor(() -> count(reg) < 60);
		long start = System.currentTimeMillis();
		waitFor(() -> count(reg) <= 57);
		// Going from the first drop below 60 down to 57 takes at least two one-second ticks. A
		// doubled timer ticking twice a second would get there in about one second, so the
		// 1.5-second bound catches it.
		assertTrue(System.currentTimeMillis() - start > 1500);
		int left = count(reg);
		// Leaving the screen and showing it again must not stop the count-down.
		c.pause().stop().restart().resume();
		waitFor(() -> count(reg) < left);
	}

	@Test
	public void resetPasswordThenNewOneLogsIn() {
		String phone = register(open(LoginActivity.class));
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.wangjimima);
		WangJiMiMaActivity reset = next(login, WangJiMiMaActivity.class);
		smsCode(reset, phone);
		type(reset, R.id.pwd, "new" + phone);
		assertEquals("密码重置成功", toastAfter(() -> tap(reset, R.id.submit)));
		assertTrue(reset.isFinishing());
		// Logging in with the new password proves the reset reached the server.
		login(phone, "new" + phone);
		assertEquals("new" + phone, stored("password"));
	}
}
