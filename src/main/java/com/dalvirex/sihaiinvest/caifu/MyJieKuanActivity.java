/*
 * Lists the user's loans in one of five states, ten rows per page. The type field holds the
 * selected state. The title popup changes type and restarts at page 1, pull-down reloads page 1,
 * and pull-up requests the next page; all three go through initData, which fills the shared list
 * that the inner adapter reads. The adapter picks its row layout and fields from the current type,
 * so the rows it draws depend on both type and list. A response that arrives after the user
 * switched to another state is dropped.
 */
package com.dalvirex.sihaiinvest.caifu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.MyJieKuanResultListBean;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyJieKuanActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	@ViewInject(R.id.listView)PullToRefreshListView listView;
	@ViewInject(R.id.tv_common_title)TextView tv_common_title;
	/**
	 * Created anew on each title tap; onClick dismisses it, and onClick is only wired to views
	 * inside the popup.
	 */
	private PopupWindow popWindow;
	/**
	 * 1-based page number of the most recently requested page.
	 */
	private int currIndex = 1;
	private MAdapter adapter ;
	private List<MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean> list = new ArrayList<MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean>();
	/**
	 * Status sent to the server and also the key the adapter uses to choose a row layout; onClick
	 * sets it to one of five values.
	 */
	private String type = "borrowing";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myjiekuan_activity);
		setTitleWithBack("发标中的借款");
		initView();
	}
	
	private void initView() {
		tv_common_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenuPopUpWindow();
			}
		});
		
		
		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		// BOTH turns on both pull directions, so onPullDownToRefresh and onPullUpToRefresh can
		// each fire.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		
		View noDataView = LayoutInflater.from(this).inflate(R.layout.touzi_activity_nodataitem, null);
		// Shown in place of the list whenever the adapter reports zero rows.
		listView.setEmptyView(noDataView);
		
		initData();
	}
	
	private void initData() {
		// Page and status are captured when the request is made, so the callback can compare them
		// with the fields, which may change while the request is in flight.
		final int page = currIndex;
		final String status = type;
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("status", type);
		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/borrowin", param, new BaseRequestCallBack(Utils.context) {
			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
				listView.onRefreshComplete();
				// Rolls the page back so the next pull-up asks for the same page again. Example: a
				// pull-up moves currIndex from 2 to 3, page 3 fails, currIndex returns to 2, and
				// the next pull-up retries 3. A failed page 1 or a switched state leaves currIndex
				// alone.
				if (page > 1 && status.equals(type)) {
					currIndex = page - 1;
				}
			}
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				// The user picked another state after this request went out; its rows must not be
				// mixed into the new state's list.
				if (!status.equals(type)) {
					return;
				}
				try {
					// Page 1 replaces the rows and later pages append. The clear runs before
					// parsing, so if page 1 fails to parse, the list ends up empty.
					if (page == 1) {
						getList().clear();
					}
					MyJieKuanResultListBean basebean = Tools.getInstance().getGson()
							.fromJson((String) responseInfo.result, MyJieKuanResultListBean.class);
					if (basebean.isSuccess()) {
						// A null list adds nothing (e.g. past the last page), but currIndex keeps
						// its advanced value.
						if (basebean.getResult().getList() != null) {
							getList().addAll(basebean.getResult().getList());
						}
					} else {
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				} finally {
					// Runs even when parsing throws, so the pull indicator always stops and the
					// view redraws from the list.
					listView.onRefreshComplete();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * Builds a full-width popup under the title. The background drawable together with
	 * outside-touchable lets a touch outside dismiss it, and focusable lets it take key input. Its
	 * five entries route to this activity's onClick.
	 */
	private void showMenuPopUpWindow() {
		View popWindowView = LayoutInflater.from(Utils.context).inflate(R.layout.myjiekuan_activity_pop,
				null, false);
		popWindow = new PopupWindow(popWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setFocusable(true);

		popWindow.showAsDropDown(tv_common_title);

		TextView touzitype1 = (TextView) popWindowView.findViewById(R.id.touzitype1);
		touzitype1.setOnClickListener(this);
		
		TextView touzitype2 = (TextView) popWindowView.findViewById(R.id.touzitype2);
		touzitype2.setOnClickListener(this);
		
		TextView touzitype3 = (TextView) popWindowView.findViewById(R.id.touzitype3);
		touzitype3.setOnClickListener(this);
		
		TextView touzitype4 = (TextView) popWindowView.findViewById(R.id.touzitype4);
		touzitype4.setOnClickListener(this);
		
		TextView touzitype5 = (TextView) popWindowView.findViewById(R.id.touzitype5);
		touzitype5.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// Each case sets type before initData, because initData reads type for the request and for
		// its staleness check. Each case then resets the page to 1 and closes the popup.
		switch (v.getId()) {
		case R.id.touzitype1:
			type = "borrowing";
			setTitleWithBack("发标中的借款");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype2:
			type = "borrowpaying";
			setTitleWithBack("偿还中的借款");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype3:
			type = "borrowbreak";
			setTitleWithBack("逾期的借款");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype4:
			type = "borrowfail";
			setTitleWithBack("失败的借款");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype5:
			type = "borrowdone";
			setTitleWithBack("已还清的借款");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Starts over from page 1; initData clears the list once that page arrives.
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances the page before requesting it; initData undoes this if the request fails.
		currIndex++;
		initData();
	}
	
	/**
	 * Recreates the list if setList(null) was called, so callers never get null.
	 */
	public List<MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean> getList() {
		if (list == null) {
			list = new ArrayList<MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean>();
		}
		return list;
	}

	public void setList(List<MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean> list) {
		this.list = list;
	}
	
	
	
	/**
	 * Reads the outer list and type on every call, so notifyDataSetChanged is enough to redraw
	 * after either changes.
	 */
	class MAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;

		public MAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return getList().size();
		}

		@Override
		public Object getItem(int position) {
			return getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyJieKuanResultListBean.MyJieKuanResultBean.MyJieKuanBean bean = getList().get(position);
			if (type.equals("borrowing")) {
				convertView = mInflater.inflate(R.layout.myjiekuan_activity_item1, null);
				//banhao
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id());
				//biaoname
				TextView borrow_name = (TextView) convertView.findViewById(R.id.borrow_name);
				borrow_name.setText(bean.getBorrow_name());
				//huankuanfangshi
				TextView repayment_type = (TextView) convertView.findViewById(R.id.repayment_type);
				repayment_type.setText(bean.getRepayment_type());
				//jiekuanjine
				TextView borrow_money = (TextView) convertView.findViewById(R.id.borrow_money);
				// Money gets a "元" suffix and progress a "%" suffix; the text comes straight from
				// the bean.
				borrow_money.setText(bean.getBorrow_money() + "元");
				//tojindu
				TextView progress = (TextView) convertView.findViewById(R.id.progress);
				progress.setText(bean.getProgress() + "%");
				//nianhuashouyi
				TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
				borrow_interest_rate.setText(bean.getBorrow_interest_rate());
				//add_time
				TextView add_time = (TextView) convertView.findViewById(R.id.add_time);
				add_time.setText(Tools.toLocalTime(bean.getAdd_time()));
				
			} else if (type.equals("borrowpaying")) {
				convertView = mInflater.inflate(R.layout.myjiekuan_activity_item2, null);
				//banhao
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id());
				//biaoname
				TextView borrow_name = (TextView) convertView.findViewById(R.id.borrow_name);
				borrow_name.setText(bean.getBorrow_name());
				//huankuanfangshi
				TextView repayment_type = (TextView) convertView.findViewById(R.id.repayment_type);
				repayment_type.setText(bean.getRepayment_type());
				//jiekuanjine
				TextView borrow_money = (TextView) convertView.findViewById(R.id.borrow_money);
				borrow_money.setText(bean.getBorrow_money() + "元");
				//huankuanjine
				TextView repayment_money = (TextView) convertView.findViewById(R.id.repayment_money);
				repayment_money.setText(bean.getRepayment_money() + "元");
				//jiekuanqixian
				TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
				borrow_duration.setText(bean.getBorrow_duration());
				//zuihouhuankuanri
				TextView repayment_time = (TextView) convertView.findViewById(R.id.repayment_time);
				repayment_time.setText(Tools.toLocalTime(bean.getRepayment_time()));
				
			} else if (type.equals("borrowbreak")) {
				convertView = mInflater.inflate(R.layout.myjiekuan_activity_item3, null);
				//banhao
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id());
				//mustpay
				TextView allneed= (TextView) convertView.findViewById(R.id.allneed);
				// Amounts in the overdue layout are prefixed with "￥" instead of suffixed with
				// "元".
				allneed.setText("￥"+bean.getAllneed());
				//shengyubenjin
				TextView capital = (TextView) convertView.findViewById(R.id.capital);
				capital.setText("￥"+bean.getCapital());
				//shengyulixi
				TextView interest = (TextView) convertView.findViewById(R.id.interest);
				interest.setText("￥"+bean.getInterest());
				//yuqitianshu
				TextView breakday = (TextView) convertView.findViewById(R.id.breakday);
				breakday.setText(""+bean.getBreakday());
				//total
				TextView total = (TextView) convertView.findViewById(R.id.total);
				// Shown as sort_order over total, e.g. 3 and 12 give "3/12".
				total.setText(bean.getSort_order()+"/"+bean.getTotal());
				//deadline
				TextView deadline = (TextView) convertView.findViewById(R.id.deadline);
				deadline.setText(Tools.toLocalTime(bean.getDeadline()));
				
				
			} else if (type.equals("borrowfail")) {
				convertView = mInflater.inflate(R.layout.myjiekuan_activity_item4, null);
				//banhao
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id());
				
				//huankuanfangshi
				TextView repayment_type = (TextView) convertView.findViewById(R.id.repayment_type);
				repayment_type.setText(bean.getRepayment_type());
				//jiekuanjine
				TextView borrow_money = (TextView) convertView.findViewById(R.id.borrow_money);
				borrow_money.setText(bean.getBorrow_money() + "元");
				//cuowuyuanying
				TextView status = (TextView) convertView.findViewById(R.id.status);
				status.setText(bean.getStatus());
				//nianhuashouyi
				TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
				borrow_interest_rate.setText(bean.getBorrow_interest_rate());
				//add_time
				TextView add_time = (TextView) convertView.findViewById(R.id.add_time);
				add_time.setText(Tools.toLocalTime(bean.getAdd_time()));
				
			} else if (type.equals("borrowdone")) {
				convertView = mInflater.inflate(R.layout.myjiekuan_activity_item5, null);
				//banhao
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id());
				
				//huankuanfangshi
				TextView repayment_type = (TextView) convertView.findViewById(R.id.repayment_type);
				repayment_type.setText(bean.getRepayment_type());
				//jiekuanjine
				TextView borrow_money = (TextView) convertView.findViewById(R.id.borrow_money);
				borrow_money.setText(bean.getBorrow_money() + "元");
				//qixian
				TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
				borrow_duration.setText(bean.getBorrow_duration());
				//xianghuanben
				TextView borrow_interest= (TextView) convertView.findViewById(R.id.borrow_interest);
				// BigDecimal adds the two decimal strings exactly, e.g. "1000" plus "56.25" gives
				// "1056.25". A null or unparsable value throws, and the field keeps the layout's
				// text.
				try {
					borrow_interest.setText(new BigDecimal(bean.getBorrow_money()).add(new BigDecimal(bean.getBorrow_interest()))+"");
				} catch (Exception e) {
				}
				//add_time
				TextView add_time = (TextView) convertView.findViewById(R.id.add_time);
				add_time.setText(Tools.toLocalTime(bean.getAdd_time()));
				
			}
			
			
			
			// Each row view carries its bean as its tag.
			convertView.setTag(bean);
			return convertView;
		}
	}
}
