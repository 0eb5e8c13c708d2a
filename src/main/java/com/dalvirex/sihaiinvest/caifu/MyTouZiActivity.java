/*
 * Lists records from the /User/fundout endpoint one page at a time in a pull-to-refresh list, for
 * one of two statuses chosen from a drop-down under the title. The menu listeners, the refresh
 * callbacks and initData share type and currIndex. initData posts them and merges the reply into
 * the list that MAdapter draws. A pull-down reloads page 1, a pull-up fetches the next page, and a
 * menu choice sets a new status and title, then reloads from page 1.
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
import com.dalvirex.bean.SXBTouZiResultListBean;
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

public class MyTouZiActivity extends BaseActivity implements OnRefreshListener2<ListView> {

	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private MAdapter adapter;

	@ViewInject(R.id.huikuanjihua)
	TextView huikuanjihua;

	@ViewInject(R.id.tv_common_title)
	TextView tv_common_title;
	private PopupWindow popWindow;

	/**
	 * Page to request next. It is reset to 1 by a pull-down and by each menu choice, and raised by
	 * one on a pull-up.
	 */
	private int currIndex = 1;

	/**
	 * Rows drawn by MAdapter. A page-1 reply replaces them and later pages append.
	 */
	private List<SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean> list = new ArrayList<SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean>();

	/**
	 * Status posted to the server. The menu here sets only tendbacking or tenddone, and MAdapter
	 * reads it to pick a label.
	 */
	private String type = "tendbacking";

	/**
	 * Starts on tendbacking with its title and makes a tap on the title open the status menu
	 * before the first load.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touzi_activity);
		setTitleWithBack("回收中");
		type = "tendbacking";
		tv_common_title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenuPopUpWindow();
			}
		});
		initView();
	}

	/**
	 * Attaches the adapter before initData, so the success callback's redraw has a view. Mode.BOTH
	 * turns on both pull directions.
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
	 * Posts status, page and pagesize 10. The reply is merged into the list by the page it asked
	 * for, and dropped if its status is no longer shown.
	 */
	private void initData() {
		// Copied at send time because type and currIndex can change while the request is in
		// flight.
		final int page = currIndex;
		final String status = type;
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("status", type);
		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/fundout", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
						// On failure the indicator stops and the rows stay. A failed pull-up steps
						// the page back, so the next pull-up asks for the same page again.
						listView.onRefreshComplete();
						// For example, a failed page 2 sets currIndex back to 1, so the next
						// pull-up asks for page 2 again. Page 1, or a status no longer shown, is
						// left alone.
						if (page > 1 && status.equals(type)) {
							currIndex = page - 1;
						}
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						// Returns before the try, so the finally block does not run and a stale
						// reply leaves the rows and the indicator to the newer request.
						if (!status.equals(type)) {
							return;
						}
						try {
							// Rows are cleared before parsing, so a page-1 reply that throws or
							// reports failure leaves the list empty.
							if (page == 1) {
								getList().clear();
							}
							SXBTouZiResultListBean basebean = Tools.getInstance().getGson()
									.fromJson((String) responseInfo.result, SXBTouZiResultListBean.class);
							if (basebean.isSuccess()) {
								if (basebean.getResult().getList() != null) {
									getList().addAll(basebean.getResult().getList());
								}
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						} finally {
							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	/**
	 * A new popup is built on each tap and kept in popWindow for the entry listeners to dismiss.
	 * The background drawable with outside-touchable lets a tap outside close it.
	 */
	private void showMenuPopUpWindow() {
		View menuView = LayoutInflater.from(Utils.context).inflate(R.layout.touzi_activity_pop, null, false);
		popWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setFocusable(true);
		popWindow.showAsDropDown(tv_common_title);
		TextView touzitype1 = (TextView) menuView.findViewById(R.id.touzitype1);
		// Sets type before initData, because the request and its callbacks read it; the title and
		// page 1 follow the chosen status.
		touzitype1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "tendbacking";
				setTitleWithBack("回收中");
				currIndex = 1;
				popWindow.dismiss();
				initData();
			}
		});
		TextView touzitype2 = (TextView) menuView.findViewById(R.id.touzitype2);
		touzitype2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "tenddone";
				setTitleWithBack("已回收");
				currIndex = 1;
				popWindow.dismiss();
				initData();
			}
		});
	}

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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call with one layout for both statuses, and takes the
			// bean from getList() at this position.
			convertView = mInflater.inflate(R.layout.touzi_activity_item, null);
			SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean bean = getList().get(position);
			if (convertView.getTag() != null) {
				bean = (SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean) convertView.getTag();
			}

			TextView benxiname = (TextView) convertView.findViewById(R.id.benxiname);
			// The label reads 待收本息 only for tendbacking, and 已收本息 for every other type.
			if (type.equals("tendbacking")) {
				benxiname.setText("待收本息");
			} else {
				benxiname.setText("已收本息");
			}

			TextView borrow_id = (TextView) convertView.findViewById(R.id.borrow_id);
			borrow_id.setText(bean.getBorrow_id() + "");
			TextView borrow_user = (TextView) convertView.findViewById(R.id.borrow_user);
			borrow_user.setText(bean.getBorrow_name() + "");

			TextView investor_interest = (TextView) convertView.findViewById(R.id.investor_interest);

			investor_interest.setText(bean.getInvestor_interest() + "");

			TextView invest_fee = (TextView) convertView.findViewById(R.id.invest_fee);
			try {
				// Adds interest and fee as decimals, so "80.50" and "5.00" show "85.50". If either
				// value is empty or null, the exception is swallowed and invest_fee keeps the
				// text from the freshly inflated layout.
				invest_fee.setText(new BigDecimal(bean.getInvestor_interest())
						.add(new BigDecimal(bean.getInvest_fee())) + "");
			} catch (Exception e) {
			}
			TextView borrow_interest_rate = (TextView) convertView.findViewById(R.id.borrow_interest_rate);
			// Adds units to the raw values, so a rate of 12 and a duration of 6 show "12%" and
			// "6个月".
			borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");
			TextView borrow_duration = (TextView) convertView.findViewById(R.id.borrow_duration);
			borrow_duration.setText(bean.getBorrow_duration() + "个月");

			TextView add_time = (TextView) convertView.findViewById(R.id.add_time);
			add_time.setText(Tools.toLocalTime2(bean.getAdd_time()));

			convertView.setTag(bean);
			return convertView;
		}

	}

	/**
	 * Creates an empty list again if setList stored null, so callers of this method never get
	 * null.
	 */
	public List<SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean> getList() {
		if (list == null) {
			list = new ArrayList<SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean>();
		}
		return list;
	}

	public void setList(List<SXBTouZiResultListBean.SXBTouZiResultBean.SXBTouZiBean> list) {
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Going back to page 1 makes the reply replace the rows rather than append them.
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-up requests the next page, and its rows are appended on success. A failure
		// steps the page back.
		currIndex++;
		initData();
	}
}
