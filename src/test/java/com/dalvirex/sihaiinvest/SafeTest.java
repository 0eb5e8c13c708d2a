/*
 * Covers the security centre: identity with a photo upload and payment, the phone shown, changes
 * to the login and pay passwords, and the local checks that stop empty or mismatched input. photo
 * stands in for the camera: it picks the first item of the screen's chooser, writes a PNG to the
 * file the screen asked for and delivers RESULT_OK. Each test first registers or logs in, then
 * reaches the screens from the account tab or opens them directly.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.dalvirex.sihaiinvest.caifu.safe.ChangeLoginPwdActivity;
import com.dalvirex.sihaiinvest.caifu.safe.ChangePayPwdActivity;
import com.dalvirex.sihaiinvest.caifu.safe.PhoneCheckActivity;
import com.dalvirex.sihaiinvest.caifu.safe.SafeActivity;
import com.dalvirex.sihaiinvest.caifu.safe.ShenFenActivity;
import com.dalvirex.utils.SharedDataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** The security centre: identity, phone, login and pay password. */
public class SafeTest extends AppTestBase {

	/** Takes a small picture with the screen's camera choice and hands it back as the camera would. */
	static void photo(Activity a, int view, int width) {
		tap(a, view);
		// Item 0 of the chooser is the camera choice that the intent check below expects.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The image goes to the path given in EXTRA_OUTPUT, because the screen reads the picture
		// from that file; hence the null result intent below.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			// The width comes from the caller and the height is fixed at 29 pixels; PNG is
			// lossless, so Android ignores the quality value of 100.
			Bitmap.createBitmap(width, 29, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Identity: a photo uploads, the data is saved (the ID number kept out of the payment log), the payment SDK answers unpaid and the screen asks for its status again. */
	@Test
	public void identityGoesThroughPayment() {
		register();
		SafeActivity safe = fromAccount(R.id.safe, SafeActivity.class);
		tap(safe, R.id.shenfenyanzheng);
		ShenFenActivity id = next(safe, ShenFenActivity.class);
		View v = id.getWindow().getDecorView();
		waitFor(() -> v.findViewById(R.id.save).getVisibility() == View.VISIBLE);
		// A freshly registered account has no real name yet.
		assertEquals("", text(v, R.id.realname));
		assertEquals("上传成功", toastAfter(() -> photo(id, R.id.idcardUpimg, 41)));
		type(v, R.id.realname, "王五");
		type(v, R.id.idcard, "11010119900101123X");
		// The request count is taken before saving, so the wait below can require exactly two more
		// requests.
		int n = server().getRequestCount();
		tap(id, R.id.save);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		Dialog pay = ShadowDialog.getLatestDialog();
		waitFor(() -> !pay.isShowing() && server().getRequestCount() == n + 2);
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("sihaiinvest")) {
			// No log line tagged "sihaiinvest" that starts with "丰付" may contain the ID number.
			assertFalse(log.msg, log.msg.startsWith("丰付") && log.msg.contains("11010119900101123X"));
		}
		// A new screen must show the saved name and number, loaded again after the save.
		View again = open(ShenFenActivity.class).getWindow().getDecorView();
		waitFor(() -> text(again, R.id.realname).equals("王五"));
		assertEquals("11010119900101123X", text(again, R.id.idcard));
	}

	/** The phone shown, a wrong old password answered by the server, then the new passwords hold. */
	@Test
	public void phoneAndPasswords() {
		String phone = register();
		SafeActivity safe = fromAccount(R.id.safe, SafeActivity.class);
		tap(safe, R.id.shoujiyanzheng);
		assertEquals(phone, text(next(safe, PhoneCheckActivity.class).getWindow().getDecorView(), R.id.phone));
		tap(safe, R.id.changeLoginPwd);
		Activity login = next(safe, ChangeLoginPwdActivity.class);
		// A wrong old password passes the local checks, so the rejection comes from the server's
		// answer.
		assertEquals("原密码错误", change(login, "000000", "654321"));
		assertEquals("修改成功", change(login, PASSWORD, "654321"));
		assertTrue(login.isFinishing());
		tap(safe, R.id.changePayPwd);
		Activity pay = next(safe, ChangePayPwdActivity.class);
		assertEquals("修改成功", change(pay, PASSWORD, "888888"));
		assertTrue(pay.isFinishing());
		// On a freshly opened screen, the old pay password no longer passes.
		assertEquals("原密码错误", change(open(ChangePayPwdActivity.class), PASSWORD, "777777"));
		// The stored phone is blanked, so the login below starts without it.
		SharedDataUtil.setSharedStringData(RuntimeEnvironment.getApplication(), "phone", "");
		login(phone, "654321");
		assertTrue(loggedIn());
	}

	/** Empty and mismatched fields: each screen's toast, nothing sent. */
	@Test
	public void emptyOrMismatchedFieldsSendNothing() {
		login();
		ShenFenActivity id = open(ShenFenActivity.class);
		waitFor(() -> id.findViewById(R.id.save).getVisibility() == View.VISIBLE);
		// The name field is cleared in case the screen has filled it in.
		type(id.getWindow().getDecorView(), R.id.realname, "");
		sendsNothing(() -> tap(id, R.id.save));
		assertEquals("姓名和身份证号不能为空", toast());
		// Both password screens share these field ids and messages, and the empty check fires
		// before the mismatch check.
		for (Class<? extends Activity> cls : Arrays.asList(ChangeLoginPwdActivity.class, ChangePayPwdActivity.class)) {
			Activity a = open(cls);
			sendsNothing(() -> tap(a, R.id.submit));
			assertEquals("原始密码和新密码不能为空", toast());
			type(a.getWindow().getDecorView(), R.id.oldpass, PASSWORD);
			type(a.getWindow().getDecorView(), R.id.paypass, "654321");
			// The two new passwords differ only in the last digit, so only the mismatch rule can
			// stop the submit.
			type(a.getWindow().getDecorView(), R.id.paypass2, "654320");
			sendsNothing(() -> tap(a, R.id.submit));
			assertEquals("两次密码输入不一致", toast());
		}
	}

	/**
	 * Types the new password twice and identically, so the outcome depends only on the old
	 * password; it returns the toast shown after submit.
	 */
	private static String change(Activity a, String old, String pass) {
		View v = a.getWindow().getDecorView();
		type(v, R.id.oldpass, old);
		type(v, R.id.paypass, pass);
		type(v, R.id.paypass2, pass);
		return toastAfter(() -> tap(a, R.id.submit));
	}
}
