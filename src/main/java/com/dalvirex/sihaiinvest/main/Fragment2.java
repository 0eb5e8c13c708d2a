/*
 * Shows a paged, pull-to-refresh list of investment items from the server, with two tabs that pick
 * the list endpoint, rate and duration sorting, and a filter returned by QueryActivity. Every
 * trigger (tab taps, sort taps, the filter result, pull-down and pull-up) updates the shared query
 * fields queryType, orderby, sort, borrow_duration, interest_rate and currIndex, then calls
 * initData. initData posts those fields and fills the shared list, which MAdapter reads. A request
 * counter lets only the latest response touch the list. Tapping a row opens a detail screen chosen
 * by the current queryType.
 */
package com.dalvirex.sihaiinvest.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.TouZiResultListBean;
import com.dalvirex.bean.TouZiResultListBean.TouZiResultBean;
import com.dalvirex.bean.TouZiResultListBean.TouZiResultBean.TouZiResult;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.main.fragment2.JieKuanProjectInfoActivity;
import com.dalvirex.sihaiinvest.main.fragment2.ShengXinBaoProjectInfoActivity;
import com.dalvirex.ui.RoundProgressBar;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Fragment2 extends Fragment implements OnClickListener, OnRefreshListener2<ListView> {

	@ViewInject(R.id.shengxinbao)
	TextView shengxinbao;
	@ViewInject(R.id.jiekuan)
	TextView jiekuan;
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private MAdapter adapter;
	@ViewInject(R.id.topPanel)
	LinearLayout topPanel;
	@ViewInject(R.id.menuquery)
	ImageView menuquery;
	private PopupWindow popWindow;
	@ViewInject(R.id.moren)
	RelativeLayout moren;
	@ViewInject(R.id.lilv)
	RelativeLayout lilv;
	@ViewInject(R.id.qixian)
	RelativeLayout qixian;
	String orderby = "";
	String sort = "";
	/**
	 * One-based page number sent as "page". When it is 1, the next successful response replaces
	 * the list; higher values append to it.
	 */
	private int currIndex = 1;
	/** 最近一次列表请求的序号，较早请求的返回不再处理 */
	private int qingqiuId;
	private List<TouZiResultBean.TouZiResult> list = new ArrayList<TouZiResultListBean.TouZiResultBean.TouZiResult>();;

	/**
	 * 0 selects /Fund/lists and ShengXinBaoProjectInfoActivity; any other value selects
	 * /Invest/lists and JieKuanProjectInfoActivity. It starts at 0.
	 */
	private int queryType;
	private View view;
	/**
	 * Filter values that QueryActivity sets. They stay null until a tab tap, a pull-down or a
	 * filter result assigns them.
	 */
	private String borrow_duration;
	private String interest_rate;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the view inflated on the first call, so list contents and query state outlive
		// re-creation of the fragment's view. It is first detached from its old parent because a
		// view can have only one parent, and injection and initView run only once.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		} else {
			view = inflater.inflate(R.layout.fragment2, container, false);
			ViewUtils.inject(this, view);
			initView();
		}
		return view;
	}

	private void initView() {
		jiekuan.setOnClickListener(this);
		shengxinbao.setOnClickListener(this);
		// 默认
		moren.setOnClickListener(this);
		// 利率
		lilv.setOnClickListener(this);
		// 期限
		qixian.setOnClickListener(this);
		// 特定查询
		menuquery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toQueryActivity = new Intent(getActivity(), QueryActivity.class);
				startActivityForResult(toQueryActivity, 1);
			}
		});
		// listView适配器

		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		// BOTH enables pull-down, which goes to onPullDownToRefresh and reloads page 1, and
		// pull-up, which goes to onPullUpToRefresh and loads the next page.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.nodataitem, null);
		((TextView) view.findViewById(R.id.notitle)).setText("未找到符合条件的项目");
		TextView resetquery = (TextView) view.findViewById(R.id.resetquery);
		resetquery.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		// This view is shown while the adapter reports zero items.
		listView.setEmptyView(view);
		// The first load uses the field defaults: page 1, queryType 0 and empty ordering.
		initData();
	}

	private void initData() {

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);
		paramsMap.put("orderby", orderby);
		paramsMap.put("sort", sort);
		paramsMap.put("borrow_duration", borrow_duration);
		paramsMap.put("interest_rate", interest_rate);
		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		// Each call takes a new sequence number, and both callbacks compare it with qingqiuId. For
		// example, if request 3 is still pending when a sort tap starts request 4, the answer to 3
		// is ignored.
		final int id = ++qingqiuId;
		String urls;
		if (queryType == 0) {// 升鑫宝列表
			urls = Urls.getSERVER_URL() + "/Fund/lists";

		} else {// 借款列表
			urls = Urls.getSERVER_URL() + "/Invest/lists";
		}
		XHttpUtils.getInstance().doHttpPost(urls, param, new BaseRequestCallBack(Utils.context) {
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
				// A stale failure returns without changing currIndex or stopping the indicator,
				// because the newer request now owns both.
				if (id != qingqiuId) {
					return;
				}
				if (currIndex > 1) {// 上拉加载失败，页码退回
					currIndex--;
				}
				listView.onRefreshComplete();
			};

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				if (id != qingqiuId) {
					return;
				}
				try {
					// The list is cleared before parsing, so on page 1 a parse exception or an
					// unsuccessful response leaves it empty.
					if (currIndex == 1) {
						getList().clear();
					}
					TouZiResultListBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, TouZiResultListBean.class);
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
					// Runs even when parsing throws, so the pull indicator always stops and the
					// rows are redrawn from the list.
					listView.onRefreshComplete();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// setCompoundDrawables draws nothing without bounds, so each arrow gets bounds of its
		// minimum size.
		Drawable icon_arrow_up = getResources().getDrawable(R.drawable.icon_arrow_up);
		icon_arrow_up.setBounds(0, 0, icon_arrow_up.getMinimumWidth(), icon_arrow_up.getMinimumHeight());
		Drawable icon_arrow_down = getResources().getDrawable(R.drawable.icon_arrow_down);
		icon_arrow_down.setBounds(0, 0, icon_arrow_down.getMinimumWidth(), icon_arrow_down.getMinimumHeight());
		// 每次点击都会改变排序，先去掉两列的箭头，利率、期限再标出自己的
		((TextView) lilv.getChildAt(0)).setCompoundDrawables(null, null, null, null);
		((TextView) qixian.getChildAt(0)).setCompoundDrawables(null, null, null, null);
		switch (v.getId()) {
		case R.id.shengxinbao:
			jiekuan.setTextColor(Color.WHITE);
			shengxinbao.setTextColor(0xffdc454c);
			topPanel.setBackgroundResource(R.drawable.touzi_top_right);

			borrow_duration = "";// 保存期限查询
			interest_rate = "";// 保存利率查询

			// 当前排序方式 , 和当前排序的顺序
			orderby = "";
			sort = "";
			queryType = 0;
			// A tab switch clears the filter, the ordering and the page, so the chosen endpoint
			// starts from its first unsorted page. Both arrows were already removed above.
			currIndex = 1;
			initData();
			break;
		case R.id.jiekuan:
			jiekuan.setTextColor(0xffdc454c);
			shengxinbao.setTextColor(Color.WHITE);
			topPanel.setBackgroundResource(R.drawable.touzi_top_left);

			borrow_duration = "";// 保存期限查询
			interest_rate = "";// 保存利率查询

			// 当前排序方式 , 和当前排序的顺序
			orderby = "";
			sort = "";

			currIndex = 1;
			queryType = 1;
			initData();
			break;
		case R.id.moren:
			// Clears only the ordering. The filter and queryType stay as they are.
			sort = "";
			orderby = "";
			currIndex = 1;
			initData();
			break;
		case R.id.lilv:
			TextView textViews = (TextView) lilv.getChildAt(0);
			// Only rate/asc flips to desc; any other state becomes asc. Starting from orderby ""
			// the taps give asc, then desc, then asc again. Tapping rate while sorted by duration
			// always starts at asc.
			if (orderby.equals("rate") && sort.equals("asc")) {
				sort = "desc";
				textViews.setCompoundDrawables(null, null, icon_arrow_down, null);
			} else {

				sort = "asc";
				textViews.setCompoundDrawables(null, null, icon_arrow_up, null);
			}
			orderby = "rate";
			currIndex = 1;
			initData();
			break;
		case R.id.qixian:
			TextView textViewsqixian = (TextView) qixian.getChildAt(0);
			// The same toggle as for rate, keyed on "duration".
			if (orderby.equals("duration") && sort.equals("asc")) {// 当前以升序排列
																	// ,切换到降序排列
				sort = "desc";
				textViewsqixian.setCompoundDrawables(null, null, icon_arrow_down, null);
			} else {
				textViewsqixian.setCompoundDrawables(null, null, icon_arrow_up, null);
				sort = "asc";
			}
			orderby = "duration";
			currIndex = 1;
			initData();
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the fragment's list through getList, so rows change only after the list changes and
	 * notifyDataSetChanged is called.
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
			// Inflates a fresh row on each call; convertView is not reused.
			View view = mInflater.inflate(R.layout.fragment2_item, null);
			TouZiResult bean = getList().get(position);

			// 标题
			TextView borrow_name = (TextView) view.findViewById(R.id.borrow_name);
			borrow_name.setText(bean.getBorrow_name());

			// 利率
			TextView borrow_interest_rate = (TextView) view.findViewById(R.id.borrow_interest_rate);
			borrow_interest_rate.setText(bean.getBorrow_interest_rate() + "%");

			// 借款期限
			TextView borrow_duration = (TextView) view.findViewById(R.id.borrow_duration);
			borrow_duration.setText(bean.getBorrow_duration());

			// 总额
			TextView borrow_money = (TextView) view.findViewById(R.id.borrow_money);
			// The amount string is parsed as a float and divided by 10000, so "250000" shows
			// "25.0". A non-numeric string throws NumberFormatException here.
			borrow_money.setText(Float.valueOf(bean.getBorrow_money()).floatValue() / 10000 + "");

			// 投资进度
			TextView progress = (TextView) view.findViewById(R.id.progress);
			progress.setText(bean.getProgress() + "%");
			// 投资进度
			RoundProgressBar progressBar = (RoundProgressBar) view.findViewById(R.id.progressBar);
			// The ring receives the progress truncated to an int, so "66.7" gives 66, while the
			// text above shows "66.7%".
			progressBar.setProgress(Float.valueOf(bean.getProgress()).intValue());
			// The tag carries the row's bean, so the click handler can read the item's id from the
			// clicked view.
			view.setTag(bean);

			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// queryType is read at click time, not when the row was bound.
					if (queryType == 1) {// 借款列表
						TouZiResult bean = (TouZiResult) (v.getTag());
						Intent toTouZiJieKuanProjectInfoActivity = new Intent(Utils.context, JieKuanProjectInfoActivity.class);
						toTouZiJieKuanProjectInfoActivity.putExtra("id", bean.getId());
						startActivity(toTouZiJieKuanProjectInfoActivity);
					} else {// 升鑫宝列表
						TouZiResult bean = (TouZiResult) (v.getTag());
						Intent toTouZi_ShengXinBaoProjectInfoActivity = new Intent(Utils.context, ShengXinBaoProjectInfoActivity.class);
						toTouZi_ShengXinBaoProjectInfoActivity.putExtra("id", bean.getId());
						startActivity(toTouZi_ShengXinBaoProjectInfoActivity);
					}
				}
			});
			return view;
		}
	}

	public List<TouZiResult> getList() {
		// Callers never receive null; when the field is null they get a new empty list that is not
		// stored.
		return list == null ? new ArrayList<TouZiResult>() : list;
	}

	public void setList(List<TouZiResult> list) {
		this.list = list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Request code 1 matches the startActivityForResult call in initView. The filter is
			// applied only when both extras are present, and it keeps the current tab and
			// ordering.
			if (data != null && data.getExtras().getString("borrow_duration") != null && data.getExtras().getString("interest_rate") != null) {
				LLog.v("返回了");
				borrow_duration = data.getExtras().getString("borrow_duration");
				interest_rate = data.getExtras().getString("interest_rate");
				currIndex = 1;
				initData();
			}
			// Logged whether or not a filter was applied.
			LLog.v("返回了");
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down resets the filter, the ordering and the arrows but keeps the current tab.
		borrow_duration = "";// 保存期限查询
		interest_rate = "";// 保存利率查询

		// 当前排序方式 , 和当前排序的顺序
		orderby = "";
		sort = "";
		((TextView) lilv.getChildAt(0)).setCompoundDrawables(null, null, null, null);
		((TextView) qixian.getChildAt(0)).setCompoundDrawables(null, null, null, null);
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before the request is sent; the failure callback moves it back when it
		// is above 1.
		currIndex++;
		initData();
	}
}
