/*
 * Shows a paged notice list, fetched by a POST to /Article/lists with ten rows per page, in a
 * pull-to-refresh list that loads on both pull-down and pull-up. initData sends currIndex as the
 * page, and its callback clears the shared list when the page is 1, appends the parsed rows, then
 * stops the refresh indicator and redraws. MAdapter reads that same list through getList. Tapping
 * a row opens TongZhiDetailActivity with that row's bean as the "bean" extra.
 */
package com.dalvirex.sihaiinvest.main.tongzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.TongZhiResultListBean;
import com.dalvirex.bean.TongZhiResultListBean.TongZhiResultBean.TongZhiBean;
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

public class TongZhiActivity extends BaseActivity implements OnClickListener,OnRefreshListener2<ListView> {
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	/**
	 * One-based page number sent as "page". Pull-down sets it back to 1 and each pull-up increases
	 * it before the request; a pull-up that fails steps it back.
	 */
	private int currIndex = 1;
	private MAdapter adapter;
	/**
	 * Rows drawn by MAdapter and filled by the request callback; both reach it through getList,
	 * which recreates it if setList stored null.
	 */
	private List<TongZhiBean> list = new ArrayList<TongZhiBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongzhi_activity);
		setTitleWithBack("通知公告");
		initView();
	}

	private void initView() {
		// The adapter and its inflater use the application context from Utils, not this activity.
		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		// BOTH turns on both pull directions: pull-down reloads page 1 and pull-up asks for the
		// next page.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		// The empty view gets its text before it is attached, so an empty list shows that message
		// instead of blank space.
		TextView textView = (TextView) nodataView.findViewById(R.id.notitle);
		textView.setText("未找到记录");
		listView.setEmptyView(nodataView);
		initData();
	}

	/**
	 * Sends one request for the page in currIndex. The callback reads currIndex again to decide
	 * whether to clear, so it must still hold the page that was asked for; after two pull-ups it
	 * is 3 and the returned rows go after the 20 already shown.
	 */
	private void initData() {
		
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("page", currIndex);
		paramsMap.put("pagesize", 10);
		paramsMap.put("id", "9");

		BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Article/lists", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
						// On a network failure the rows already loaded stay as they are, a failed
						// pull-up's page is asked for again by the next one, and the refresh
						// indicator is stopped.
						if(currIndex>1){
							currIndex--;
						}
						listView.onRefreshComplete();
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							// Page 1 is a fresh load, so old rows are dropped only once an answer
							// arrives; a failed pull-down leaves them on screen.
							if(currIndex==1){
								getList().clear();
							}
							TongZhiResultListBean basebean = Tools.getInstance()
									.getGson().fromJson((String) responseInfo.result,
											TongZhiResultListBean.class);
							if (basebean.isSuccess()) {
								// A null list adds nothing; on page 1 the list stays empty and the
								// empty view shows.
								if(basebean.getResult().getList()!=null){
									getList().addAll(basebean.getResult().getList());
								}
							} else {
								// The server's message is toasted, and on page 1 the list has
								// already been cleared.
								WinToast.toast(Utils.context,
										basebean.getMsg());
							}
						} catch (Exception e) {
							// Parse errors step the page back like a network failure, so the next
							// pull-up asks for the same page again.
							LLog.e(Utils.context, e);
							if(currIndex>1){
								currIndex--;
							}
						} finally {
							// Runs for every outcome of a received answer, so the indicator always
							// stops and the clear or append is drawn.
							listView.onRefreshComplete();
							adapter.notifyDataSetChanged();
						}

					}
				});

	}

	@Override
	public void onClick(View v) {
		
	}


	/**
	 * Binds each row of getList to a newly inflated item view showing title and art_time, and
	 * makes the whole row clickable.
	 */
	class MAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;

		public MAdapter(Context context) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = mInflater.inflate(R.layout.tongzhi_activity_item, null);
			TongZhiBean bean = getList().get(position);
			if (view.getTag() != null) {
				bean = (TongZhiBean) view.getTag();
			}

			TextView title = (TextView) view.findViewById(R.id.title);
			TextView art_time = (TextView) view.findViewById(R.id.art_time);

			title.setText(bean.getTitle());
			// Concatenating with "" turns art_time into text whatever its type.
			art_time.setText(""+bean.getArt_time());
			// The tag carries the bean to the click listener, which reads it back from the clicked
			// view instead of capturing the position.
			view.setTag(bean);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					TongZhiBean bean = (TongZhiBean) v.getTag();
					Intent toTongZhiDetailActivity = new Intent(Utils.context,TongZhiDetailActivity.class);
					// TongZhiDetailActivity reads this back with getSerializableExtra under the
					// same "bean" key.
					toTongZhiDetailActivity.putExtra("bean",bean);
					startActivity(toTongZhiDetailActivity);
				}
			});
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
			return position;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Page 1 makes the callback clear the list before adding the answer.
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Increased before the request; both failure paths in initData undo it.
		currIndex++;
		initData();
	}

	public List<TongZhiBean> getList() {
		if(list==null){
			list = new ArrayList<TongZhiBean>();
		}
		return list;
	}

	/**
	 * Replaces the backing list; the adapter shows it only after notifyDataSetChanged.
	 */
	public void setList(List<TongZhiBean> list) {
		this.list = list;
	}
	
}
