package com.dalvirex.sihaiinvest;

import android.view.View;

import com.dalvirex.sihaiinvest.caifu.message.MessageListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The messages from the account tab; tapping an unread one marks it read. */
public class MessageTest extends AppTestBase {

	/** The newest message is unread (seeded, or sent by an investment); the account tab's count drops by one. */
	@Test
	public void tappingMessageMarksItRead() {
		login();
		ActivityController<MainActivity> c = account();
		MainActivity main = c.get();
		View v = main.getWindow().getDecorView();
		String left = String.valueOf(Integer.parseInt(text(v, R.id.unread)) - 1);
		row(fromAccount(R.id.message, MessageListActivity.class), 0).performClick();
		waitFor(() -> {
			c.pause().resume();
			waitFor(() -> loaded(main));
			return text(v, R.id.unread).equals(left);
		});
	}
}
