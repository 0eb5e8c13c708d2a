/*
 * Checks that the main screen's radio tabs and its ViewPager follow each other both ways. The
 * radios and fragment classes are parallel arrays indexed by page: a tap on radio i must show page
 * i holding an instance of the matching fragment. Moving the pager must check the matching radio.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.dalvirex.sihaiinvest.main.Fragment1;
import com.dalvirex.sihaiinvest.main.Fragment2;
import com.dalvirex.sihaiinvest.main.Fragment3;
import com.dalvirex.sihaiinvest.main.Fragment4;

import org.junit.Test;

/** The main screen's four tabs and their pages. */
public class MainTabsTest extends AppTestBase {

	@Test
	public void tabsAndPagerFollowEachOther() {
		MainActivity main = open(MainActivity.class);
		ViewPager pager = main.findViewById(R.id.main_viewpage);
		RadioGroup tabs = main.findViewById(R.id.radio_group_main);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3};
		Class<?>[] fragments = {Fragment1.class, Fragment2.class, Fragment3.class, Fragment4.class};
		assertEquals(4, pages.getCount());
		assertEquals(R.id.radio0, tabs.getCheckedRadioButtonId());
		// Goes from 3 down to 0 so that every tap moves away from the initially checked radio0
		// until the last one returns to it.
		for (int i = 3; i >= 0; i--) {
			tap(main, radios[i]);
			assertEquals(i, pager.getCurrentItem());
			// Each page must hold an instance of its fragment class, and that fragment must be
			// visible once its tab is tapped.
			assertTrue(fragments[i].isInstance(pages.getItem(i)) && pages.getItem(i).isVisible());
		}
		// The reverse direction: moving the pager directly must check the matching radio.
		pager.setCurrentItem(2);
		assertEquals(R.id.radio2, tabs.getCheckedRadioButtonId());
	}
}
