/*
 * Builds the account page. On first creation it inflates and injects the layout, configures the
 * avatar image loader and wires the click handlers, then keeps that view for later recreations. On
 * every resume initData clears the loaded profile, shows placeholder values, requests the
 * identity-verification status and, when both a phone and a password are stored, requests the user
 * profile. A successful profile response fills the totals, balance, name, avatar, unread badge and
 * level, and sets userinfo. Every click handler reads userinfo at click time and sends the user to
 * the login screen while it is null.
 */
package com.dalvirex.sihaiinvest.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.base.BaseApplication;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.bean.ShenFenStatusResultBean;
import com.dalvirex.bean.UserInfoResultBean;
import com.dalvirex.sihaiinvest.LoginActivity;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.caifu.ChongZhiActiity;
import com.dalvirex.sihaiinvest.caifu.MyJieKuanActivity;
import com.dalvirex.sihaiinvest.caifu.MySanBiaoActivity;
import com.dalvirex.sihaiinvest.caifu.MyTouZiActivity;
import com.dalvirex.sihaiinvest.caifu.TiXianDetailActivity;
import com.dalvirex.sihaiinvest.caifu.message.MessageListActivity;
import com.dalvirex.sihaiinvest.caifu.myinfo.MyInfoEditActivity;
import com.dalvirex.sihaiinvest.caifu.safe.SafeActivity;
import com.dalvirex.sihaiinvest.caifu.set.SettingActivity;
import com.dalvirex.sihaiinvest.zidongtoubiao.ZiDongTouBiaoActivity;
import com.dalvirex.ui.CircleImageView;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.CustomBitmapLoadCallBack;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class Fragment4 extends Fragment{

	/**
	 * Cached root view, kept across onCreateView calls so injection, image-loader setup and
	 * listeners run only once per fragment instance.
	 */
	private View view;

	@ViewInject(R.id.user_name)
	 TextView user_name;
	
	@ViewInject(R.id.user_leve)
	 TextView user_leve;
	
	@ViewInject(R.id.chongzhi)
	private TextView chongzhi;
	
	@ViewInject(R.id.tixian)
	private TextView tixian;
	
	@ViewInject(R.id.sanbiao)
	private LinearLayout sanbiao;
	
	@ViewInject(R.id.zidongtoubiao)
	private LinearLayout zidongtoubiao;
	
	@ViewInject(R.id.wodetouzi)
	private LinearLayout wodetouzi;
	
	@ViewInject(R.id.myjiekuan)
	private LinearLayout myjiekuan;
	
	@ViewInject(R.id.mycard)
	private LinearLayout mycard;
	
	@ViewInject(R.id.myinfo)
	private LinearLayout myinfo;
	
	@ViewInject(R.id.setimg)
	private ImageView setimg;
	
	@ViewInject(R.id.message)
	private ImageView message;
	
	@ViewInject(R.id.account_money)
	private TextView account_money;
	
	@ViewInject(R.id.tiezi_userheadimage)
	CircleImageView tiezi_userheadimage;
	
	@ViewInject(R.id.unread)
	TextView unread;
	
	@ViewInject(R.id.shenfenStatus)
	ImageView shenfenStatus;
	
	@ViewInject(R.id.safe)
	LinearLayout safe;
	@ViewInject(R.id.leiji_shengxinbao)
	TextView leiji_shengxinbao;
	
	@ViewInject(R.id.leiji_sanbiao)
	TextView leiji_sanbiao;
	
	@ViewInject(R.id.leiji_wodejiekuan)
	TextView leiji_wodejiekuan;
	private BitmapUtils bitmapUtils;
	/**
	 * Profile from the last successful info response; null means logged out for every click
	 * handler, and initData clears it on each resume.
	 */
	private UserInfoResultBean.UserInfoBean userinfo;
	private BaseApplication baseApplication;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reusing the cached view: it must be detached from its previous parent before it is
		// returned, or adding it to the new container fails because a view can have only one
		// parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				// removeAllViews detaches every child of that old parent, not only this view.
				parent.removeAllViews();
			}
		} else {
			view = inflater.inflate(R.layout.fragment4, container, false);
			ViewUtils.inject(this, view);
			// Both the loading and the failure placeholder use the same drawable, so a failed
			// avatar load looks like one still in progress.
			bitmapUtils = new BitmapUtils(Utils.context);
			bitmapUtils.configDefaultLoadingImage(R.drawable.ico_loading);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_loading);
			// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha
			// channel, which halves avatar memory.
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			initView();
			baseApplication = (BaseApplication) getActivity().getApplication();
		}
		return view;
	}
	private void initView() {
		// Each gated handler follows the same rule: with userinfo null it opens login, otherwise
		// it opens its own screen.
		chongzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 充值
				if(userinfo==null){
					tologin();
				}else{
					Intent toChongZhiActivity = new Intent(getActivity(),ChongZhiActiity.class);
					startActivity(toChongZhiActivity);
				}
			}
		});
		tixian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 提现
				if(userinfo==null){
					tologin();
				}else{
					Intent toTiXianDetailActivity = new Intent(getActivity(),TiXianDetailActivity.class);
					startActivity(toTiXianDetailActivity);
				}
			}
		});
		wodetouzi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 我的投资
				if(userinfo==null){
					tologin();
				}else{
					Intent toTouZiActivity = new Intent(getActivity(),MyTouZiActivity.class);
					startActivity(toTouZiActivity);
				}
			}
		});
		myjiekuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 我的借款
				if(userinfo==null){
					tologin();
				}else{
					Intent toMyJieKuanActivity = new Intent(getActivity(),MyJieKuanActivity.class);
					startActivity(toMyJieKuanActivity);
				}
			}
		});
		sanbiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 我的散标
				if(userinfo==null){
					tologin();
				}else{
					Intent toMySanBiaoActivity = new Intent(getActivity(),MySanBiaoActivity.class);
					startActivity(toMySanBiaoActivity);
				}
			}
		});
		zidongtoubiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 自动投标
				if(userinfo==null){
					tologin();
				}else{
					Intent toZiDongTouBiaoActivity = new Intent(getActivity(),ZiDongTouBiaoActivity.class);
					startActivity(toZiDongTouBiaoActivity);
				}
			}
		});
		setimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 设置
				if(userinfo==null){
					tologin();
				}else{
					Intent toSettingActivity = new Intent(getActivity(),SettingActivity.class);
					startActivity(toSettingActivity);
				}
			}
		});
		myinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 个人资料
				if(userinfo==null){
					tologin();
				}else{
					Intent toMyInfoDetailActivity = new Intent(getActivity(),MyInfoEditActivity.class);
					startActivity(toMyInfoDetailActivity);
				}
			}
		});
		message.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 消息
				if(userinfo==null){
					tologin();
				}else{
					Intent toMessageListActivity = new Intent(getActivity(),MessageListActivity.class);
					startActivity(toMessageListActivity);
				}
			}
		});
		safe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(userinfo==null){
					tologin();
				}else{
					// 安全认证
					Intent toSafeActivity = new Intent(getActivity(),SafeActivity.class);
					startActivity(toSafeActivity);
				}
			}
		});
		// Only the logged-out case is handled here; with a profile loaded the click starts
		// nothing.
		mycard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(userinfo==null){
					tologin();
				}
			}
		});
	}
	private void tologin() {
		Intent toLoginActivity = new Intent(getActivity(),LoginActivity.class);
		startActivity(toLoginActivity);
	}
	/**
	 * Both requests are sent without waiting for each other, so their callbacks can arrive in
	 * either order.
	 */
	private void initData() {
		// 获取实名信息
		getidcard();
		
		// 获取个人信息
		userinfo = null;
		// Placeholders are shown and userinfo is cleared before the request, so stale values never
		// stay on screen while the response is pending.
		setDefineData();
		// If either stored value is empty, no request is sent, the placeholders stay and every
		// gated click leads to login.
		if(!SharedDataUtil.getSharedStringData(getActivity(), "phone").equals("")
				&&!SharedDataUtil.getSharedStringData(getActivity(), "password").equals("")){
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			final BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
			XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/info", param,
					new BaseRequestCallBack(Utils.context) {
						@Override
						public void onFailure(HttpException e, String msg) {
							super.onFailure(e, msg);
							// On a network failure userinfo stays null because it was cleared
							// before the request.
							setDefineData();
						}

						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							super.onSuccess(responseInfo);
							try {
								UserInfoResultBean basebean = Tools.getInstance().getGson()
										.fromJson((String) responseInfo.result,UserInfoResultBean.class);
								if (basebean.isSuccess()) {
									// The id and user name are written to shared storage so other
									// screens can read them later.
									SharedDataUtil.setSharedStringData(Utils.context,"id", basebean.getResult().getId());
									SharedDataUtil.setSharedStringData(Utils.context,"user_name", basebean.getResult().getUser_name());
									leiji_shengxinbao.setText("累计："+basebean.getResult().getT_ljtz()+"元");
									leiji_sanbiao.setText("累计："+basebean.getResult().getP_ljtz()+"元");
									leiji_wodejiekuan.setText("累计："+basebean.getResult().getJrje()+"元");
									// userinfo is set before the remaining views are filled; if a
									// later line throws, the catch block resets it to null and
									// restores the placeholders.
									userinfo =  basebean.getResult();
									unread.setText(""+basebean.getResult().getUnread());
									// The badge was hidden by setDefineData, so it becomes visible
									// only for a count other than "0"; for example "3" shows the
									// badge and "0" keeps it hidden.
									if(!basebean.getResult().getUnread().equals("0")){
										unread.setVisibility(View.VISIBLE);
									}
									account_money.setText("￥"+basebean.getResult().getAccount_money()+"");
									user_name.setText(""+basebean.getResult().getUser_name());
									// The avatar field holds a path that is appended to
									// Urls.HostName to form the full image address.
									bitmapUtils.display(tiezi_userheadimage, Urls.HostName+basebean.getResult().getAvatar(), new CustomBitmapLoadCallBack(tiezi_userheadimage));
									// Only the level value "1" gets the VIP label; any other value
									// gets the regular-member label.
									if(basebean.getResult().getUser_leve().equals("1")){
										user_leve.setText("vip会员");
									}else{
										user_leve.setText("普通会员");
									}
								}else{
									// The server reported failure: its message is shown, and the
									// placeholders and null userinfo from before the request
									// remain.
									WinToast.toast(Utils.context,basebean.getMsg());
								}
							} catch (Exception e) {
								userinfo = null;
								setDefineData();
								LLog.e(Utils.context, e);
							}
						}
					});
				} 
	}
			
			/**
			 * Logged-out state: zero totals and balance, an empty level, the not-logged-in name,
			 * and a zero, hidden unread badge.
			 */
			private void setDefineData() {
				leiji_shengxinbao.setText("累计："+0+"元");
				leiji_sanbiao.setText("累计："+0+"元");
				leiji_wodejiekuan.setText("累计："+0+"元");
				user_leve.setText("");
				user_name.setText("未登录");
				account_money.setText("￥0.00");
				unread.setText("0");
				unread.setVisibility(View.GONE);
			}
	/**
	 * Runs every time the fragment becomes visible again, for example when returning from the
	 * login screen, so the profile is refreshed each time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		initData();
	}
	/**
	 * Only the exact status literal 已认证 changes the icon; no line here resets it, so within this
	 * view's lifetime the verified icon stays once set.
	 */
	private void getidcard() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		final BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Verify/idcard", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							ShenFenStatusResultBean basebean = Tools.getInstance().getGson()
									.fromJson((String) responseInfo.result,ShenFenStatusResultBean.class);
							if (basebean.isSuccess()) {
								if(basebean.getResult().getStatus().equals("已认证")){
									
									shenfenStatus.setImageResource(R.drawable.caifutempicon6yes);
								}
							}else{
								// Any exception, including a malformed body or a null status, is
								// only logged and the icon is left as it is.
								WinToast.toast(Utils.context,basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}
	

}
