/*
 * Shows a three-image swipeable welcome gallery on first launch, then hands off to MainActivity.
 * initViewPager builds one ImageView per drawable in imageSourceId and gives the list to the
 * ViewPager adapter. onPageSelected keeps currentIndex in step with the visible page. The click
 * and drag handlers use the current page to decide whether to move forward or leave.
 * toMainActivity stores the "isInstall" flag that StartUpActivity checks, so the gallery is
 * skipped next time.
 */
package com.dalvirex.sihaiinvest.startup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvirex.adapter.ViewPagerAdapter;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.MainActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.SharedDataUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 首次开启APP画廊
 */
public class InstallGalleryActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	// =========控件Start========//
	/**
	 * 轮播控件
	 */
	@ViewInject(R.id.viewpager_image)
	private ViewPager mViewpager;
	
	
	
	
	// =========控件End========//

	/**
	 * 适配器
	 */
	private ViewPagerAdapter mVpAdapter;
	/**
	 * 图集
	 */
	private ArrayList<View> mVpViews;
	
	/**
	 * Index of the page last reported by onPageSelected; it starts at 0, matching the first page
	 * set in initViewPager.
	 */
	private int currentIndex;

	/**
	 * 图片资源id
	 */
	private int[] imageSourceId = new int[] { R.drawable.start_up1, R.drawable.start_up2,
			R.drawable.start_up3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_gallery);
		
		initViewPager();
		

	}

	/**
	 * Writes "1" under "isInstall" before starting MainActivity and finishing, so later launches
	 * take the non-gallery branch in StartUpActivity.
	 */
	private void toMainActivity(){
		//是否首次安装
		SharedDataUtil.setSharedStringData(this, "isInstall", "1");
		

		Intent intent = new Intent(this, MainActivity.class);
		baseStartActivity(intent);
		
		finish();
	}
	

	

	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		// ====初始化===//
		// 初始化图片集合
		mVpViews = new ArrayList<View>();
		// 初始化轮播图适配器
		mVpAdapter = new ViewPagerAdapter(mVpViews);
		// 设置轮播图布局参数
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// 生成图集
		for (int i = 0; i < imageSourceId.length; i++) {
			// 创建ImageView对象
			ImageView iv = new ImageView(InstallGalleryActivity.this);
			iv.setLayoutParams(mParams);
			iv.setBackgroundResource(imageSourceId[i]);
			iv.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// A tap moves forward one page, except on the last page (index 2 for three
					// images), where it leaves the gallery.
					if(currentIndex ==imageSourceId.length-1){
						toMainActivity();						
					}else{
						mViewpager.setCurrentItem(currentIndex+1);
					}
					
				}});
			// 将创建的Imageview增加进ViewPager的图集中
			mVpViews.add(iv);
		}
		// 将轮播图适配器加入ViewPager
		mViewpager.setAdapter(mVpAdapter);
		// 设置ViewPager监听器
		mViewpager.setOnPageChangeListener(this);
		// 设置第一页为选择状态
		mViewpager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		LLog.v("--:"+arg0+" / "+imageSourceId.length);
		// A drag that starts on the last page counts as swiping past the end, so the gallery
		// closes instead of scrolling.
		if(arg0==ViewPager.SCROLL_STATE_DRAGGING){
			if(mViewpager.getCurrentItem() ==imageSourceId.length-1){
				toMainActivity();
			}
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		currentIndex = index;
	}

}
