/*
 * Hosts the main screen, where four fragments built once in onCreate are paged by a ViewPager. A
 * radio group of tabs is kept in step with the pager in both directions. Checking a tab moves the
 * pager to the matching page, and swiping to a page checks the tab at that position through
 * ViewPagerListener. MenuAdapter serves pages straight from fragmentList, so the order in which
 * fragments are added is the page order, and it must match the order of the radio buttons inside
 * the group.
 */
package com.dalvirex.sihaiinvest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.dalvirex.base.BaseFragmentActivity;
import com.dalvirex.sihaiinvest.main.Fragment1;
import com.dalvirex.sihaiinvest.main.Fragment2;
import com.dalvirex.sihaiinvest.main.Fragment3;
import com.dalvirex.sihaiinvest.main.Fragment4;
import com.dalvirex.utils.LLog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity {
    @ViewInject(R.id.main_viewpage)
    private ViewPager main_viewpage;
    @ViewInject(R.id.radio_group_main)
    private RadioGroup radio_group_main;
    /**
     * Page order is insertion order. The list is filled in onCreate before initView sets the
     * adapter, which reads its size as the page count.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The update manager is registered only when LLog flags a production build.
        if (LLog.isProduction) {
            PgyUpdateManager.register(this);
        }

        Fragment1 fragment1 = new Fragment1();
        fragmentList.add(fragment1);

        Fragment2 fragment2 = new Fragment2();
        fragmentList.add(fragment2);

        Fragment3 fragment3 = new Fragment3();
        fragmentList.add(fragment3);

        Fragment4 fragment4 = new Fragment4();
        fragmentList.add(fragment4);

        initView();
    }

    private void initView() {
        main_viewpage.setAdapter(new MenuAdapter(getSupportFragmentManager()));
        main_viewpage.setOnPageChangeListener(new ViewPagerListener());
        radio_group_main.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0 when checkedId matches none of the four tabs, so the first button is the
                // fallback.
                int index = 0;
                switch (checkedId) {
                    case R.id.radio0:
                        main_viewpage.setCurrentItem(0);
                        index = 0;
                        break;
                    case R.id.radio1:
                        main_viewpage.setCurrentItem(1);
                        index = 1;
                        break;
                    case R.id.radio2:
                        main_viewpage.setCurrentItem(2);
                        index = 2;
                        break;
                    case R.id.radio3:
                        main_viewpage.setCurrentItem(3);
                        index = 3;
                        break;
                }
                // Finds the tab by child position, which relies on the group's children being the
                // four radio buttons in page order. Calling performClick on a radio button that is
                // already checked leaves the selection as it is.
                RadioButton rButton = (RadioButton) radio_group_main.getChildAt(index);
                rButton.performClick();
            }
        });
        // Clicking the first tab at start checks it. That runs the listener above and shows page
        // 0.
        RadioButton rButton = (RadioButton) radio_group_main.getChildAt(0);
        rButton.performClick();
    }

    class ViewPagerListener implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Swiping to page n checks child n of the group. That fires onCheckedChanged, whose
         * setCurrentItem targets the page already shown.
         */
        @Override
        public void onPageSelected(int arg0) {
            ((RadioButton) radio_group_main.getChildAt(arg0)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    class MenuAdapter extends FragmentPagerAdapter {

        public MenuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one. FragmentPagerAdapter asks for
            // it only when the FragmentManager holds no fragment for that position yet.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
