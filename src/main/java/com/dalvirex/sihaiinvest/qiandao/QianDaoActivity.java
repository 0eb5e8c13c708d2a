/*
 * Shows how many days the user has signed in and a button for today's sign-in, both filled from
 * the server when the screen opens. initData posts to sign_days and redraws the count, the
 * button's look and its click listener from the reply. A tap calls qiandao, which posts to sign
 * and, on success, runs initData again. Both requests send an empty parameter map. Network
 * failures go to the base callback, and any exception while reading a reply is only logged.
 */
package com.dalvirex.sihaiinvest.qiandao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.QianDaoResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

public class QianDaoActivity extends BaseActivity {
	@ViewInject(R.id.count)
	TextView count;
	@ViewInject(R.id.qiandao)
	TextView qiandao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiandao_activity);
		setTitleWithBack("手机签到");
		initData();
	}
	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(
				Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()+"/User/sign_days",
				param, new BaseRequestCallBack(Utils.context) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							// The raw result is cast to String and parsed with Gson. A malformed
							// reply or a null result object throws here and is caught below.
							QianDaoResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result , QianDaoResultBean.class);
							if (basebean.isSuccess()) {
									// Appending "" turns the count into a String, so setText gets
									// a CharSequence; an int would be read as a string resource
									// id.
									count.setText(basebean.getResult().getCount()+"");
									// Already signed today: the button turns grey and loses the
									// click listener an earlier load attached.
									if(basebean.getResult().isToday()){
										qiandao.setOnClickListener(null);
										qiandao.setBackgroundResource(R.drawable.graybtnbg);
										qiandao.setText("今日已签到");
									}
									else{
										qiandao.setBackgroundResource(R.drawable.redbtn_bg);
										qiandao.setText("马上签到");
										// Each load sets the listener again; a view keeps only
										// one, so repeated loads never stack taps.
										qiandao.setOnClickListener(new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												qiandao();
											}
										});
									}
							} 
							else {
								// The server's message explains the refusal; the views keep their
								// earlier state.
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	
	}
	private void qiandao() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(
				Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL()+"/User/sign",
				param, new BaseRequestCallBack(Utils.context) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result , BaseBean.class);
							if (basebean.isSuccess()) {
								// The screen reloads from the server instead of editing the views
								// locally, so the count and the today flag both come from the same
								// reply.
								initData();
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}
}
