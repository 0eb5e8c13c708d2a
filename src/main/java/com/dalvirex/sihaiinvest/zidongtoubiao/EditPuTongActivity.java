/*
 * Form for creating or editing one automatic bidding setting and for switching it on or off.
 * onCreate reads the optional setting object and borrow type from the intent, and initView fills
 * the form from that setting. Two buttons post to the server: save sends the whole form, and
 * submit toggles whether the setting is active. Both requests close the screen on success,
 * returning to the screen that opened it; ZiDongTouBiaoActivity reloads its data in onResume.
 */
package com.dalvirex.sihaiinvest.zidongtoubiao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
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

public class EditPuTongActivity extends BaseActivity {
	@ViewInject(R.id.submit)
	TextView submit;
	@ViewInject(R.id.save)
	TextView save;
	@ViewInject(R.id.invest_money)
	EditText invest_money;
	@ViewInject(R.id.min_invest)
	EditText min_invest;
	@ViewInject(R.id.account_money)
	EditText account_money;
	@ViewInject(R.id.interest_rate)
	EditText interest_rate;
	@ViewInject(R.id.duration_from)
	EditText duration_from;
	@ViewInject(R.id.duration_to)
	EditText duration_to;
	@ViewInject(R.id.end_time)
	Button end_time;
	/**
	 * Existing setting passed by the caller; null means there is nothing to toggle yet.
	 */
	private AutoSetResultBean.AutoSetBean.Vo vo;
	/**
	 * Borrow type sent with save. Callers pass "1" for the regular setting and "3" for the second
	 * kind; this default of "1" applies only when the intent has no extras.
	 */
	private String borrowtype = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zidongtoubiao_edit_activity);
		setTitleWithBack("自动投标设置");
		if(getIntent().getExtras()!=null){
			vo = (AutoSetResultBean.AutoSetBean.Vo) getIntent().getExtras().getSerializable("vo");
			borrowtype = getIntent().getExtras().getString("borrowtype");
		}
		initView();
		// Without an existing setting the enable/disable request has no id to send, so the toggle
		// button is hidden.
		if(vo==null){
			submit.setVisibility(View.GONE);
		}
		
		submit.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startOrstop();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				sava();
			}
		});
		
	}
	/**
	 * Sends the form to /Auto/saveLong. The two duration fields are joined into one loancycle
	 * value, so 3 and 12 become "3,12". The date is sent as the text shown on the end-time button.
	 * A successful reply resets the button state and closes the screen; otherwise the server
	 * message is shown and the form stays open.
	 */
	private void sava() {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("tendAmount", invest_money.getText().toString());
			paramsMap.put("mininvest", min_invest.getText().toString());
			paramsMap.put("interest", interest_rate.getText().toString());
			paramsMap.put("loancycle", duration_from.getText().toString()+","+duration_to.getText().toString());
			paramsMap.put("miniamount", account_money.getText().toString());
			paramsMap.put("expireddate", end_time.getText().toString());
			paramsMap.put("borrowtype", borrowtype);
			BaseRequestParams param = new BaseRequestParams(Utils.context,
					paramsMap);
			XHttpUtils.getInstance().doHttpPost(
					Urls.getSERVER_URL() + "/Auto/saveLong", param,
					new BaseRequestCallBack(Utils.context) {

						@Override
						public void onFailure(HttpException e, String msg) {
							super.onFailure(e, msg);
						}

						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							super.onSuccess(responseInfo);
							try {
								BaseBean basebean = Tools.getInstance()
										.getGson()
										.fromJson(
												(String) responseInfo.result,
												BaseBean.class);
								if (basebean.isSuccess()) {									
									submit.setBackgroundResource(R.drawable.redbtn_bg);
									submit.setText("启用当前设置");
									save.setVisibility(View.VISIBLE);
									WinToast.toast(Utils.context, basebean.getMsg());
									finish();
								} else {
									WinToast.toast(Utils.context, basebean.getMsg());
								}
							} catch (Exception e) {
								LLog.e(Utils.context, e);
							}
						}
					});
		
	}
	/**
	 * Sets the default look first (redbtn_bg enable button, save visible), then overrides it when
	 * a setting was passed. An active setting (is_use "1") gets the codebg disable label and hides
	 * save, so it can only be stopped, not edited.
	 */
	private void initView() {
		end_time.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Tools.showDataPicker(getDefineContext(),(Button)v);
			}
		});
		submit.setBackgroundResource(R.drawable.redbtn_bg);
		submit.setText("启用当前设置");
		save.setVisibility(View.VISIBLE);
		if(vo!=null){
			if(vo.getIs_use().equals("1")){
				submit.setBackgroundResource(R.drawable.codebg);
				submit.setText("停用当前设置");
				save.setVisibility(View.GONE);
			}else{
				submit.setBackgroundResource(R.drawable.redbtn_bg);
				submit.setText("启用当前设置");
				save.setVisibility(View.VISIBLE);
			}
			invest_money.setText(vo.getInvest_money());
			min_invest.setText(vo.getMin_invest());
			interest_rate.setText(vo.getInterest_rate());
			duration_from.setText(vo.getDuration_from());
			duration_to.setText(vo.getDuration_to());
			account_money.setText(vo.getAccount_money());	
			end_time.setText(Tools.toLocalTime2(vo.getEnd_time()));						
		}
	}
	/**
	 * Requires vo to be non-null, which onCreate ensures by hiding this button otherwise. Sends
	 * the setting id with the opposite state: an active setting (is_use "1") is sent s "0", an
	 * inactive one s "1".
	 */
	private void startOrstop() {
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("aid", vo.getId());
			if(vo.getIs_use().equals("1")){
				paramsMap.put("s", "0");				
			}else{
				paramsMap.put("s", "1");
			}
			
			BaseRequestParams param = new BaseRequestParams(Utils.context,
					paramsMap);
			XHttpUtils.getInstance().doHttpPost(
					Urls.getSERVER_URL() + "/Auto/setupAuto", param,
					new BaseRequestCallBack(Utils.context) {

						@Override
						public void onFailure(HttpException e, String msg) {
							super.onFailure(e, msg);
						}

						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							super.onSuccess(responseInfo);
							try {
								BaseBean basebean = Tools.getInstance()
										.getGson()
										.fromJson(
												(String) responseInfo.result,
												BaseBean.class);
								if (basebean.isSuccess()) {									
									
									WinToast.toast(Utils.context, basebean.getMsg());
									finish();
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
