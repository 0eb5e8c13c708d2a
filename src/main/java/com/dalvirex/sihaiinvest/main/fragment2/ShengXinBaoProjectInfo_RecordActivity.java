/*
 * Lists the investment records of one fund project ten at a time, with pull-to-refresh paging. The
 * project id arrives under the "ids" extra. currIndex holds the page being requested: pulling down
 * resets it to 1, pulling up advances it, and each change calls initData, which posts page,
 * pagesize and id to /Fund/investRecord. Replies accumulate in list, which MAdapter reads to build
 * the rows; the first page replaces the list and later pages append to it.
 */
package com.dalvirex.sihaiinvest.main.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.ShengXinBaoRecordListResultBean;
import com.dalvirex.bean.ShengXinBaoResultBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShengXinBaoProjectInfo_RecordActivity extends BaseActivity
		implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.record)
	TextView record;

	@ViewInject(R.id.listView)
	PullToRefreshListView listView;

	private ShengXinBaoResultBean.ShengXinBaoBean bean;

	private MAdapter adapter;

	private String ids;

	/**
	 * 1-based page number of the most recent request; it is stepped back after a failed later page
	 * so the next pull-up asks for that page again.
	 */
	private int currIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shengxinbao_record_activity);
		setTitleWithBack("记录");

		// Without extras no first page is requested and the list starts empty, showing the empty
		// view; pulls still send requests, though ids stays null.
		if (getIntent().getExtras() != null) {
			ids = getIntent().getExtras().getString("ids");

			initData();
		}

		adapter = new MAdapter(Utils.context);

		listView.setAdapter(adapter);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		View noDataView = LayoutInflater.from(this).inflate(
				R.layout.nodataitem, null);
		((TextView) noDataView.findViewById(R.id.notitle))
				.setText("未找到符合条件的项目");
		TextView resetquery = (TextView) noDataView
				.findViewById(R.id.resetquery);
		resetquery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Shown whenever the adapter reports zero rows, for example before the first reply arrives
		// or when page 1 comes back empty.
		listView.setEmptyView(noDataView);

	}

	@Override
	public void onClick(View v) {

	}

	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();

		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);

		paramsMap.put("id", ids);

		BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);

		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Fund/investRecord", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
						// On failure the list is left unchanged, a failed pull-up's page is asked
						// for again by the next one, and the refresh indicator stops.
						if (currIndex > 1) {
							currIndex--;
						}
						listView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {

							// The list is cleared before the reply is parsed, so a page-1 reply
							// that fails to parse or is flagged unsuccessful leaves the list empty
							// rather than stale.
							if (currIndex == 1) {
								getList().clear();
							}

							// 处理json转换
							ShengXinBaoRecordListResultBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											ShengXinBaoRecordListResultBean.class);

							if (basebean.isSuccess()) {
								// A successful reply without a list adds nothing, and currIndex is
								// not stepped back, so the next pull-up asks for the page after
								// it.
								if (basebean.getResult().getList() != null) {
									getList().addAll(
											basebean.getResult().getList());
								}
							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
							// Example: pulling up from page 3 requests page 4; if that reply
							// cannot be parsed, currIndex returns to 3, so the next pull-up
							// requests page 4 again.
							if (currIndex > 1) {
								currIndex--;
							}
						} finally {
							// Runs on every outcome of onSuccess, including exceptions, so the
							// refresh indicator stops and the rows are redrawn from the current
							// list.
							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新时从第一页重新加载
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载下一页
		currIndex++;
		initData();
	}

	private List<ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean> list = new ArrayList<ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean>();

	/**
	 * Recreates an empty list if setList was given null, so the adapter and the callback never get
	 * a null list.
	 */
	public List<ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean> getList() {
		if (list == null) {
			list = new ArrayList<ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean>();
		}
		return list;
	}

	public void setList(
			List<ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean> list) {
		this.list = list;
	}

	class MAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private Context context;

		public MAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// A new row is inflated for every position and convertView is not reused; the row's
			// bean comes from the shared list at that position.
			View view = mInflater.inflate(
					R.layout.shengxinbao_record_item, null);
			ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean bean = getList().get(position);
			
			if(view.getTag()!=null){
				bean=(ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean) view.getTag();
			}

			TextView user_name = (TextView) view.findViewById(R.id.user_name);
			user_name.setText(bean.getUser_name());

			TextView is_auto = (TextView) view.findViewById(R.id.is_auto);

			// An is_auto value of "0" marks a manual investment; any other value is shown as
			// automatic.
			if (bean.getIs_auto().equals("0")) {
				is_auto.setText("手动");
			} else {
				is_auto.setText("自动");
			}

			TextView add_time = (TextView) view.findViewById(R.id.add_time);
			add_time.setText(Tools.toLocalTime(bean.getAdd_time()) + "");

			TextView investor_capital = (TextView) view
					.findViewById(R.id.investor_capital);
			investor_capital.setText(bean.getInvestor_capital() + "");

			view.setTag(bean);
			
			return view;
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
			// Rows have no stable ids, so the position itself serves as the id.
			return position;
		}
	}
}
