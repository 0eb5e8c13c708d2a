/*
 * Shows the detail page of one fund project. onCreate takes the project id from the launching
 * intent, and initData posts it to /Fund/detail. The success callback parses the JSON reply, keeps
 * the result in bean and calls initView to fill the labels and the progress ring. The record label
 * opens the investment-record list with the same id under the key "ids". The invest button hands
 * the loaded bean to SxbTouZiActivity.
 */
package com.dalvirex.sihaiinvest.main.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.ShengXinBaoResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.main.fragment2.TouZi.SxbTouZiActivity;
import com.dalvirex.ui.RoundProgressBar;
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

public class ShengXinBaoProjectInfoActivity extends BaseActivity {

	/**
	 * Project id read from the "id" intent extra; it is sent as the request parameter and
	 * forwarded to the record screen.
	 */
	private String id;
	@ViewInject(R.id.toSxbTouZi)
	Button toSxbTouZi;
	@ViewInject(R.id.roundProgressBar2)
	RoundProgressBar roundProgressBar2;

	@ViewInject(R.id.borrow_interest_rate)
	TextView borrow_interest_rate;
	@ViewInject(R.id.progress)
	TextView progress;
	@ViewInject(R.id.borrow_money)
	TextView borrow_money;
	@ViewInject(R.id.borrow_duration)
	TextView borrow_duration;
	@ViewInject(R.id.add_time)
	TextView add_time;
	@ViewInject(R.id.per_transfer)
	TextView per_transfer;
	@ViewInject(R.id.need)
	TextView need;
	@ViewInject(R.id.transfer_out)
	TextView transfer_out;
	@ViewInject(R.id.borrow_name)
	TextView borrow_name;
	@ViewInject(R.id.borrow_breif)
	TextView borrow_breif;

	/**
	 * Detail result set by the success callback; it stays null until a successful reply is parsed,
	 * so the invest button passes null if tapped earlier.
	 */
	private ShengXinBaoResultBean.ShengXinBaoBean bean;

	@ViewInject(R.id.borrow_max)
	TextView borrow_max;
	@ViewInject(R.id.record)
	TextView record;
	
	@ViewInject(R.id.per_transfers)
	TextView per_transfers;
	
	@ViewInject(R.id.borrow_durations)
	TextView borrow_durations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectinfo_activity);
		setTitleWithBack("投资详情");

		// Without extras no request is made and neither click listener is attached, so the labels
		// stay unfilled and the buttons do nothing.
		if (getIntent().getExtras() != null) {
			id = getIntent().getExtras().getString("id");
			initData();
			record.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent toTouZi_ShengXinBaoProjectInfo_RecordActivity = new Intent(
							getDefineContext(),
							ShengXinBaoProjectInfo_RecordActivity.class);
					// The record screen reads this value under the key "ids", not "id".
					toTouZi_ShengXinBaoProjectInfo_RecordActivity.putExtra(
							"ids", id);
					startActivity(toTouZi_ShengXinBaoProjectInfo_RecordActivity);
				}
			});

			toSxbTouZi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent toSxbTouZiActivity = new Intent(
							getDefineContext(), SxbTouZiActivity.class);
					toSxbTouZiActivity.putExtra("bean", bean);
					baseStartActivity(toSxbTouZiActivity);
				}
			});
		}
	}

	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		paramsMap.put("id", id);

		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);

		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Fund/detail", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							// 处理json转换
							ShengXinBaoResultBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											com.dalvirex.bean.ShengXinBaoResultBean.class);

							// A reply flagged unsuccessful leaves bean unchanged and shows the
							// server message instead; a parse error, or any exception thrown
							// inside initView, is only logged.
							if (basebean.isSuccess()) {
								bean = basebean.getResult();
								initView();
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}

	private void initView() {

		borrow_duration.setText((bean.getBorrow_duration())+"个月");
		borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");
		progress.setText(bean.getProgress() + "%");
		borrow_money.setText(bean.getBorrow_money() + "元");
		// Progress arrives as a string and is truncated toward zero: "99.6" gives 99 and keeps the
		// invest button visible, while "100" or "100.0" gives 100 and hides it.
		roundProgressBar2.setProgress(Float.valueOf(bean.getProgress())
				.intValue());

		if (roundProgressBar2.getProgress() == 100) {
			toSxbTouZi.setVisibility(View.GONE);
		}

		add_time.setText("发布时间：" + Tools.toLocalTime(bean.getAdd_time()));
		per_transfer.setText(bean.getPer_transfer() + "元");
		need.setText(bean.getNeed() + "份");
		transfer_out.setText(bean.getTransfer_out() + "元");
		borrow_name.setText(bean.getBorrow_name() + "");
		borrow_breif.setText(bean.getBorrow_breif() + "");
		per_transfers.setText("加入金额"+bean.getPer_transfer()+"元起，并以"+bean.getPer_transfer()+"元的倍数递增");
		// Both values must be plain integer strings; "100.00" would throw NumberFormatException,
		// which the try in onSuccess catches and logs, leaving the limit and the second duration
		// label unset.
		int max=Integer.parseInt(bean.getBorrow_max());
		int fer=Integer.parseInt(bean.getPer_transfer());
		// The limit shown is a count of units times the unit amount: max 5 with per_transfer 100
		// shows 500, while zero or a negative count shows no limit.
		if(max>0){
			borrow_max.setText((max*fer)+"");
		}else{
			borrow_max.setText("无限制");
		}
		
		borrow_durations.setText(bean.getBorrow_duration() + "个月");
	}
}
