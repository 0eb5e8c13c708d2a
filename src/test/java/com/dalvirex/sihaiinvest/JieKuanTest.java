/*
 * Submits the quick loan form reached from the radio2 tab, and checks that leaving any single
 * field empty is refused locally. fill types a value into every field in FIELDS except the one to
 * skip, so a test can blank exactly one field at a time.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvirex.sihaiinvest.jiekuan.JieKuanActivity;

import org.junit.Test;

/** The quick loan application opened from Fragment3 (tab radio2). */
public class JieKuanTest extends AppTestBase {
	/**
	 * Every field the form needs; emptyFieldSendsNothing blanks each of them in turn.
	 */
	private static final int[] FIELDS = { R.id.name, R.id.contact, R.id.money, R.id.car, R.id.carloan, R.id.house,
			R.id.houseloan, R.id.city, R.id.msg };

	private static void fill(JieKuanActivity a, int skip) {
		for (int id : FIELDS) {
			// The skipped field is left empty; money gets 50000, contact a phone number, and every
			// other field "无". Android resource ids are never 0, so a skip of 0 fills every field.
			type(a.getWindow().getDecorView(), id, id == skip ? "" : id == R.id.money ? "50000" : id == R.id.contact ? "13900001111" : "无");
		}
	}

	@Test
	public void applyFromTab() {
		MainActivity main = open(MainActivity.class);
		tap(main, R.id.radio2);
		tap(main, R.id.toJieKuan);
		JieKuanActivity a = next(main, JieKuanActivity.class);
		// A skip of 0 fills every field.
		fill(a, 0);
		assertEquals("提交成功", toastAfter(() -> tap(a, R.id.submit)));
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyFieldSendsNothing() {
		JieKuanActivity a = open(JieKuanActivity.class);
		for (int id : FIELDS) {
			// Each pass refills every field and blanks only the current one, so each refusal is
			// caused by a single field.
			fill(a, id);
			sendsNothing(() -> assertEquals("填写内容不完整", toastAfter(() -> tap(a, R.id.submit))));
		}
	}
}
