/*
 * Lists records from the /User/tendout endpoint one page at a time in a pull-to-refresh list,
 * filtered by one of four status strings picked from a drop-down menu under the title. The type
 * field holds the current status and currIndex the page to request. initData reads both, posts
 * them, and merges the reply into the shared list that MAdapter draws. A pull-down resets to page
 * 1 and a pull-up advances the page. A menu choice sets a new status, title and page 1 before
 * reloading. MAdapter picks its row layout by the same type, so each redraw follows whatever
 * status is current.
 */
package com.dalvirex.sihaiinvest.caifu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.MySanBiaoResultListBean;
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

public class MySanBiaoActivity extends BaseActivity implements OnClickListener, OnRefreshListener2<ListView> {

	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private MAdapter adapter;

	@ViewInject(R.id.huikuanjihua)
	TextView huikuanjihua;

	@ViewInject(R.id.tv_common_title)
	TextView tv_common_title;
	private PopupWindow popWindow;

	/**
	 * Page the next initData call asks for. It starts at 1, is reset to 1 by a pull-down and by
	 * every menu choice, and is raised by one on each pull-up.
	 */
	private int currIndex = 1;

	/**
	 * Rows drawn by MAdapter. A page-1 reply replaces its contents and later pages append, so rows
	 * sit in the order their pages arrived.
	 */
	private List<MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean> list = new ArrayList<MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean>();

	/**
	 * Status sent to the server and also the key MAdapter uses to choose a row layout. This file
	 * only sets it to tending, tendbacking, tenddone or tendbreak.
	 */
	private String type = "tending";

	/**
	 * Starts on the tending status with its title, makes a tap on the title open the status menu,
	 * then lets initView issue the first request.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touzi_activity);
		setTitleWithBack("竞标中");
		type = "tending";
		tv_common_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenuPopUpWindow();
			}
		});
		initView();
	}

	/**
	 * The adapter is attached before the first request, so the callback's notifyDataSetChanged has
	 * a view to redraw. Mode.BOTH turns on pull-down (reload) and pull-up (next page), and the
	 * empty view appears while the list holds no rows.
	 */
	private void initView() {
		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		View noDataView = LayoutInflater.from(this).inflate(R.layout.touzi_activity_nodataitem, null);
		listView.setEmptyView(noDataView);
		initData();
	}

	/**
	 * Posts status, page and pagesize 10, so page 3 asks for rows 21 to 30. The reply comes back
	 * later, and is merged by the page and status it asked for: a reply for a status that is no
	 * longer shown is dropped.
	 */
	private void initData() {
		// Copies taken at send time, because a menu choice or another pull can change type and
		// currIndex before the reply comes back; both callbacks compare against these copies.
		final int page = currIndex;
		final String status = type;
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("status", type);
		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/tendout", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						// On failure the refresh indicator stops and the list and the adapter stay
						// as they were. A failed pull-up steps the page back, so the next pull-up
						// asks for the same page again.
						listView.onRefreshComplete();
						// For example, if page 3 fails, currIndex goes back to 2 and the next
						// pull-up raises it to 3 again. A failed page 1, or a failure for a status
						// already replaced, leaves currIndex alone.
						if (page > 1 && status.equals(type)) {
							currIndex = page - 1;
						}
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						// Returning here skips the finally block as well, so a stale reply neither
						// clears rows nor stops the indicator; the callback of the newer request
						// does both.
						if (!status.equals(type)) {
							return;
						}
						try {
							// Rows are cleared before the body is parsed. A page-1 reply that
							// throws or reports failure therefore leaves the list empty rather
							// than showing the previous status's rows.
							if (page == 1) {
								getList().clear();
							}
							MySanBiaoResultListBean basebean = Tools.getInstance().getGson()
									.fromJson((String) responseInfo.result, MySanBiaoResultListBean.class);
							if (basebean.isSuccess()) {
								// A success with a null list adds nothing. A null result throws,
								// and the exception is logged in the catch block below.
								if (basebean.getResult().getList() != null) {
									getList().addAll(basebean.getResult().getList());
								}
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						} finally {
							// This runs after both the normal path and a caught exception, so the
							// indicator stops and the adapter redraws whatever the list now holds.
							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * Builds a new popup on every title tap and stores it in popWindow, which onClick later
	 * dismisses. The background drawable with outside-touchable lets a tap outside close it, and
	 * all four entries report to this activity's onClick.
	 */
	private void showMenuPopUpWindow() {
		View menuView = LayoutInflater.from(Utils.context).inflate(R.layout.mysanbiao_activity_pop, null, false);
		popWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setFocusable(true);
		popWindow.showAsDropDown(tv_common_title);
		TextView touzitype1 = (TextView) menuView.findViewById(R.id.touzitype1);
		touzitype1.setOnClickListener(this);
		TextView touzitype2 = (TextView) menuView.findViewById(R.id.touzitype2);
		touzitype2.setOnClickListener(this);
		TextView touzitype3 = (TextView) menuView.findViewById(R.id.touzitype3);
		touzitype3.setOnClickListener(this);
		TextView touzitype4 = (TextView) menuView.findViewById(R.id.touzitype4);
		touzitype4.setOnClickListener(this);
	}

	/**
	 * Each entry sets type, the matching title and page 1, dismisses the popup, then reloads. type
	 * has to change before initData because the request and both callbacks read it. Picking the
	 * status already shown still reloads from page 1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.touzitype1:
			type = "tendbacking";
			setTitleWithBack("回收中");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype2:
			type = "tenddone";
			setTitleWithBack("已回收");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype3:
			type = "tending";
			setTitleWithBack("竞标中");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		case R.id.touzitype4:
			type = "tendbreak";
			setTitleWithBack("逾期的");
			currIndex = 1;
			popWindow.dismiss();
			initData();
			break;
		}
	}

	/**
	 * Reads count and items straight from getList(), so after notifyDataSetChanged it reflects
	 * each clear and addAll made by the callbacks.
	 */
	class MAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;

		public MAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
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

		/**
		 * Inflates a new row on each call instead of reusing convertView, using one of four
		 * layouts chosen by the current type, and fills only the fields that layout has.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean bean = getList().get(position);
			if (type.equals("tendbacking")) {
				convertView = mInflater.inflate(R.layout.mysanbiao_activity_item1, null);
				if (convertView.getTag() != null) {
					bean = (MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean) convertView.getTag();
				}
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				// Appending "" turns the value into text; a null value shows as "null".
				borrow_id.setText(bean.getBorrow_id() + "");
				TextView borrow_user = (TextView) convertView.findViewById(R.id.borrow_user);
				borrow_user.setText(bean.getBorrow_user() + "");
				TextView investor_capital = (TextView) convertView.findViewById(R.id.investor_capital);
				investor_capital.setText(bean.getInvestor_capital() + "");
				// 回收 带 利息

				TextView receive_interest = (TextView) convertView.findViewById(R.id.receive_interest);
				try {
					// Adds the amounts as decimals, so "1000.00" and "50.25" show "1050.25". If
					// either value is empty or null, the exception is swallowed and the field
					// stays blank.
					receive_interest.setText(new BigDecimal(bean.getReceive_capital())
							.add(new BigDecimal(bean.getReceive_interest())) + "");
				} catch (Exception e) {
				}

				TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
				borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "");
				TextView back = (TextView) convertView.findViewById(R.id.back);
				// Joins back, total and repaymnet_time with slashes, so 2, 12 and a time value
				// show as "2/12/" followed by that value.
				back.setText(bean.getBack() + "/" + bean.getTotal() + "/" + bean.getRepaymnet_time());
				TextView invest_time = (TextView) convertView.findViewById(R.id.invest_time);
				invest_time.setText(Tools.toLocalTime(bean.getInvest_time()) + "");
			} else if (type.equals("tenddone")) {
				convertView = mInflater.inflate(R.layout.mysanbiao_activity_item2, null);
				if (convertView.getTag() != null) {
					bean = (MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean) convertView.getTag();
				}
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id() + "");
				TextView borrow_user = (TextView) convertView.findViewById(R.id.borrow_user);
				borrow_user.setText(bean.getBorrow_user() + "");
				TextView invest_time = (TextView) convertView.findViewById(R.id.invest_time);
				invest_time.setText(Tools.toLocalTime(bean.getInvest_time()) + "");
				TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
				borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "");

				TextView receive_capital = (TextView) convertView.findViewById(R.id.receive_capital);
				receive_capital.setText(bean.getReceive_capital() + "");

				TextView receive_interest = (TextView) convertView.findViewById(R.id.receive_interest);
				receive_interest.setText(bean.getReceive_interest() + "");

				TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
				borrow_duration.setText(bean.getBorrow_duration() + "");

			} else if (type.equals("tending")) {
				convertView = mInflater.inflate(R.layout.mysanbiao_activity_item3, null);
				if (convertView.getTag() != null) {
					bean = (MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean) convertView.getTag();
				}
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id() + "");
				TextView borrow_user = (TextView) convertView.findViewById(R.id.borrow_user);
				borrow_user.setText(bean.getBorrow_user() + "");
				TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
				borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "");
				TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
				borrow_duration.setText(bean.getBorrow_duration() + "");
				TextView investor_capital = (TextView) convertView.findViewById(R.id.investor_capital);
				investor_capital.setText(bean.getInvestor_capital() + "");

				TextView investor_interest = (TextView) convertView.findViewById(R.id.investor_interest);
				try {
					// Principal plus interest as decimals, so "500.00" and "25.50" show "525.50".
					// An empty or null value leaves the field blank.
					investor_interest.setText(new BigDecimal(bean.getInvestor_capital())
							.add(new BigDecimal(bean.getInvestor_interest())) + "");
				} catch (Exception e) {
				}

				TextView invest_time = (TextView) convertView.findViewById(R.id.invest_time);
				invest_time.setText(Tools.toLocalTime(bean.getInvest_time()) + "");
			} else if (type.equals("tendbreak")) {
				convertView = mInflater.inflate(R.layout.mysanbiao_activity_item4, null);
				if (convertView.getTag() != null) {
					bean = (MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean) convertView.getTag();
				}
				TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
				borrow_id.setText(bean.getBorrow_id() + "");
				TextView borrow_user = (TextView) convertView.findViewById(R.id.borrow_user);
				borrow_user.setText(bean.getBorrow_user() + "");

				TextView total = (TextView) convertView.findViewById(R.id.total);
				// Shows sort_order over total, so 3 and 12 show "3/12".
				total.setText(bean.getSort_order() + "/" + bean.getTotal());
				TextView breakday = (TextView) convertView.findViewById(R.id.breakday);
				breakday.setText(bean.getBreakday() + "");
				TextView capital = (TextView) convertView.findViewById(R.id.capital);
				capital.setText(bean.getCapital() + "");
				TextView interest = (TextView) convertView.findViewById(R.id.interest);
				interest.setText(bean.getInterest() + "");

			}

			convertView.setTag(bean);
			return convertView;
		}

	}

	/**
	 * Creates an empty list again if setList stored null, so callers of this method never get
	 * null.
	 */
	public List<MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean> getList() {
		if (list == null) {
			list = new ArrayList<MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean>();
		}
		return list;
	}

	/**
	 * Replaces the list the adapter reads; the view only changes after notifyDataSetChanged.
	 */
	public void setList(List<MySanBiaoResultListBean.MySanBiaoListBean.MySanBiaoBean> list) {
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Going back to page 1 makes the reply clear the list before it adds rows, instead of
		// appending them.
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-up asks for the following page, and its rows are appended in the success
		// callback. A failure steps the page back.
		currIndex++;
		initData();
	}
}
