/*
 * Edits a user's personal data from the account tab: home and living areas chosen in a three-level
 * pop-up, text fields, sex and avatar. It then checks that a freshly opened screen shows
 * everything again. pick chooses a province, city and district in turn, each list loaded after the
 * one above it. index finds a name in a spinner. A second test fires two province selections back
 * to back and checks that only the last one's cities remain.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.dalvirex.bean.AreaResultListBean.AreaBean;
import com.dalvirex.sihaiinvest.caifu.myinfo.MyInfoEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Personal data from the account tab: areas from the picker, fields, avatar; shown again when reopened. */
public class MyInfoTest extends AppTestBase {

	@Test
	public void savedDataShownWhenReopened() {
		// A newly registered user has no saved areas, so saving first must fail on the missing
		// home area.
		register();
		MyInfoEditActivity info = fromAccount(R.id.myinfo, MyInfoEditActivity.class);
		View v = info.getWindow().getDecorView();
		// The field's tag is set once the screen's data has loaded; saving before that would test
		// nothing.
		waitFor(() -> v.findViewById(R.id.jiguan).getTag() != null);
		assertEquals("请选择籍贯", toastAfter(() -> tap(info, R.id.save)));
		pick(info, R.id.jiguan, "广东省", "深圳市", "福田区");
		// Right after picking, the three names are shown joined without spaces.
		assertEquals("广东省深圳市福田区", text(v, R.id.jiguan));
		pick(info, R.id.jvzhudi, "上海市", "上海市", "徐汇区");
		type(v, R.id.age, "30");
		type(v, R.id.zy, "教师");
		type(v, R.id.info, "喜欢读书");
		((Spinner) v.findViewById(R.id.sex)).setSelection(0);
		assertEquals("保存成功", toastAfter(() -> tap(info, R.id.save)));
		// The chosen image is 43 pixels wide, so a width of 43 proves the avatar shown is the new
		// one.
		SafeTest.photo(info, R.id.tiezi_userheadimage, 43);
		ImageView avatar = info.findViewById(R.id.tiezi_userheadimage);
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 43);
		View again = open(MyInfoEditActivity.class).getWindow().getDecorView();
		// The reopened screen loads its data by request, so its fields are read only once zy is
		// filled.
		waitFor(() -> text(again, R.id.zy).equals("教师"));
		// When reloaded, the areas come back separated by single spaces, unlike right after
		// picking.
		assertEquals("广东省 深圳市 福田区", text(again, R.id.jiguan));
		assertEquals("上海市 上海市 徐汇区", text(again, R.id.jvzhudi));
		assertEquals("30", text(again, R.id.age));
		assertEquals("喜欢读书", text(again, R.id.info));
		// Selection 0 is read back as "男".
		assertEquals("男", ((Spinner) again.findViewById(R.id.sex)).getSelectedItem());
	}

	/** Two provinces chosen before the first one's cities arrive: the city list holds only the last one's. */
	@Test
	public void lateAreaReplyIsDropped() {
		login();
		MyInfoEditActivity info = open(MyInfoEditActivity.class);
		tap(info, R.id.jiguan);
		View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Spinner province = p.findViewById(R.id.addressedit_pop_select_province), city = p.findViewById(R.id.addressedit_pop_select_city);
		// A non-empty district list means the pop-up's first round of loading is done.
		waitFor(() -> ((Spinner) p.findViewById(R.id.addressedit_pop_select_district)).getCount() > 0);
		province.getOnItemSelectedListener().onItemSelected(province, null, index(province, "北京市"), 0);
		// Both selections are made with no idling between them, so the second request goes out
		// before the first reply is handled.
		province.getOnItemSelectedListener().onItemSelected(province, null, index(province, "上海市"), 0);
		waitFor(() -> ((Spinner) p.findViewById(R.id.addressedit_pop_select_district)).getCount() > 0);
		// Only the city of the last province chosen may be listed.
		assertEquals(1, city.getCount());
		assertEquals("上海市", ((AreaBean) city.getItemAtPosition(0)).getName());
	}

	/** Chooses province, city and district in the area pop-up, each list loaded from the one above. */
	private static void pick(MyInfoEditActivity a, int field, String... names) {
		tap(a, field);
		View p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Spinner[] s = { p.findViewById(R.id.addressedit_pop_select_province), p.findViewById(R.id.addressedit_pop_select_city),
				p.findViewById(R.id.addressedit_pop_select_district) };
		for (int i = 0; i < 3; i++) {
			Spinner l = s[i];
			String name = names[i];
			// Waits until the district list is loaded and this level holds the name, since each
			// level is refilled after the selection above it.
			waitFor(() -> s[2].getCount() > 0 && index(l, name) >= 0);
			l.setSelection(index(l, name));
			// Runs the selection's listener, which loads the level below.
			shadowOf(Looper.getMainLooper()).idle();
		}
		p.findViewById(R.id.addressedit_submit).performClick();
	}

	private static int index(Spinner s, String name) {
		for (int i = 0; i < s.getCount(); i++) {
			if (((AreaBean) s.getItemAtPosition(i)).getName().equals(name)) {
				return i;
			}
		}
		// -1 when the name is absent, which keeps the wait in pick going until the list holds it.
		return -1;
	}
}
