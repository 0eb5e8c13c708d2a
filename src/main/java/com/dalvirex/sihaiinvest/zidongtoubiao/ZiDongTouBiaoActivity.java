/*
 * Overview page for the user's two automatic bidding settings. Each onResume calls initData, which
 * posts to /Auto/auto, stores the reply's result object in the shared result field and then calls
 * initView to render it. initView wires the two edit buttons to EditPuTongActivity with the
 * matching setting and borrow type, and fills each summary and queue-position line. Because the
 * load repeats on every resume, changes saved in EditPuTongActivity show up when the user comes
 * back.
 */
package com.dalvirex.sihaiinvest.zidongtoubiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.AutoSetResultBean;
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

/**
 * 自动投标
 */
public class ZiDongTouBiaoActivity extends BaseActivity {

	@ViewInject(R.id.alert)
	TextView alert;
	@ViewInject(R.id.edit1)
	TextView edit1;
	@ViewInject(R.id.edit2)
	TextView edit2;
	@ViewInject(R.id.ptinfo)
	TextView ptinfo;
	@ViewInject(R.id.ptinfopaiming)
	TextView ptinfopaiming;
	@ViewInject(R.id.sxbinfo)
	TextView sxbinfo;
	@ViewInject(R.id.sxbinfopaiming)
	TextView sxbinfopaiming;
	
	
	/**
	 * Last loaded result; null until the first successful load, and the edit buttons get their
	 * listeners only after that.
	 */
	AutoSetResultBean.AutoSetBean result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zidongtoubiao_activity);
		setTitleWithBack("自动投标");
		
		alert.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent toZiDongTouBiaoAlertActivity = new Intent(
						getDefineContext(),
						ZiDongTouBiaoAlertActivity.class);
				baseStartActivity(toZiDongTouBiaoAlertActivity);
			}
		});
		
	}
	/**
	 * Sends an empty parameter map; a reply not marked successful shows its message and leaves the
	 * screen as it was.
	 */
	private void initData(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Auto/auto", param,
				new BaseRequestCallBack(Utils.context) {

					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							AutoSetResultBean basebean = Tools.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											AutoSetResultBean.class);
							if (basebean.isSuccess()) {
								result = basebean.getResult();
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
	private void initView(){
		edit1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent toEditPuTongActivity = new Intent(
						getDefineContext(),
						EditPuTongActivity.class);
				// Passes the regular setting, possibly null, with borrow type "1"; a null setting
				// makes EditPuTongActivity hide its toggle button.
				toEditPuTongActivity.putExtra("vo", result.getVo()==null?null:result.getVo());
				toEditPuTongActivity.putExtra("borrowtype", "1");
				baseStartActivity(toEditPuTongActivity);
			}
		});
		edit2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent toEditPuTongActivity = new Intent(
						getDefineContext(),
						EditPuTongActivity.class);
				toEditPuTongActivity.putExtra("vo", result.getVot()==null?null:result.getVot());
				// The second setting is paired with borrow type "3", which EditPuTongActivity
				// sends back when saving.
				toEditPuTongActivity.putExtra("borrowtype", "3");
				baseStartActivity(toEditPuTongActivity);
			}
		});
		if(result.getVo()!=null){
			// Builds the summary from the setting's rate, duration range, balance floor, per-bid
			// amount and end time, the last formatted by Tools.toLocalTime.
			String ptinfoText = "最低利率≥ "+result.getVo().getInterest_rate()+"%；借款周期在 "+result.getVo().getDuration_from()+" 月到 "+result.getVo().getDuration_to()+" 月； 账户余额≥ "+result.getVo().getAccount_money()+" 元； 投标每次等于 "+result.getVo().getInvest_money()+" 元； 自动投标设置于 "+Tools.toLocalTime(result.getVo().getEnd_time())+" 自动取消";
			ptinfo.setText(ptinfoText);
			// num is the count of users ahead in the queue; for num "4" the line reads 4 ahead and
			// position 5. It is parsed whenever a setting exists, but shown only when the setting
			// is active.
			int ptpaiming = Integer.parseInt(result.getNum());
			if(result.getVo().getIs_use().equals("1")){
				ptinfopaiming.setText("您的前面还有"+ptpaiming+"位正在排队，您当前是第"+(ptpaiming+1)+"位");
			}else{
				ptinfopaiming.setText("无");
			}
		}else{
			ptinfopaiming.setText("无");
		}
		// Mirrors the block above for the second setting, using tnum for its queue count.
		if(result.getVot()!=null){
			String tptinfoText = "最低利率≥ "+result.getVot().getInterest_rate()+"%；借款周期在 "+result.getVot().getDuration_from()+" 月到 "+result.getVot().getDuration_to()+" 月； 账户余额≥ "+result.getVot().getAccount_money()+" 元； 投标每次等于 "+result.getVot().getInvest_money()+" 元； 自动投标设置于 "+Tools.toLocalTime(result.getVot().getEnd_time())+" 自动取消";
			sxbinfo.setText(tptinfoText);
			int tptpaiming = Integer.parseInt(result.getTnum());
			if(result.getVot().getIs_use().equals("1")){
				sxbinfopaiming.setText("您的前面还有"+tptpaiming+"位正在排队，您当前是第"+(tptpaiming+1)+"位");
			}else{
				sxbinfopaiming.setText("无");
			}
		}else{
			sxbinfopaiming.setText("无");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}
}
