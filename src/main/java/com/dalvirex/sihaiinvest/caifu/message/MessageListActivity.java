/*
 * Lists system messages from /User/sysmsg, ten per page, in a pull-to-refresh list. Pulling down
 * resets currIndex to 1 and reloads; pulling up moves to the next page and appends it. initData
 * and its callbacks share currIndex and list with the adapter, which reads list through getList.
 * Tapping a row greys its text and posts the message id to /User/viewmsg through read.
 */
package com.dalvirex.sihaiinvest.caifu.message;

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
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.MessageResultListBean;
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

public class MessageListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;

	private MAdapter adapter;
	/**
	 * Page number of the next or latest request, starting at 1. The pull handlers change it before
	 * calling initData, and a failed request steps it back.
	 */
	private int currIndex = 1;
	/**
	 * Rows shown by MAdapter; a page-1 result replaces its contents, and later pages are appended.
	 */
	private List<MessageResultListBean.MessageResultBean.MessageBean> list = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongzhi_activity);
		setTitleWithBack("消息");
		initView();
	}
	private void initView(){
		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		// BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
		// onPullUpToRefresh.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		((TextView)nodataView.findViewById(R.id.notitle)).setText("未找到记录");
		listView.setEmptyView(nodataView);
		initData();
	}

	@Override
	public void onClick(View view) {

	}

	private void initData(){
		// page keeps the number this request was sent with, so the failure callback rolls back
		// from that value even if currIndex changed in the meantime.
		final int page = currIndex;
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("page",currIndex);
		paramsMap.put("pagesize",10);
		BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/sysmsg", param, new BaseRequestCallBack(Utils.context) {
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				listView.onRefreshComplete();
				// A failed load of page 3 sets currIndex to 2, so the next pull-up asks for page 3
				// again; a failure on page 1 leaves it as is.
				if (page > 1) {
					currIndex = page - 1;
				}
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					// This reads the current field, not the page snapshot. A page-1 result clears
					// the old rows, so a pull-down replaces them instead of duplicating them.
					if(currIndex == 1){
						getList().clear();
					}
					MessageResultListBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result,MessageResultListBean.class);
					if(basebean.isSuccess()){
						// A null list adds nothing, and the rows already loaded stay.
						if(basebean.getResult().getList() != null) {
							getList().addAll(basebean.getResult().getList());
						}
					} else {
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				} catch (Exception e){
					LLog.e(Utils.context, e);
				} finally {
					// The finally block ends the refresh animation and redraws even after a server
					// error or a parse exception, so the list does not stay in its loading state.
					listView.onRefreshComplete();
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		currIndex = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		currIndex++;
		initData();
	}

	/**
	 * Recreates an empty list if setList was given null, so the adapter and the callbacks can call
	 * it without a null check.
	 */
	public List<MessageResultListBean.MessageResultBean.MessageBean> getList() {
		if(list == null){
			list = new ArrayList<>();
		}
		return list;
	}

	public void setList(
			List<MessageResultListBean.MessageResultBean.MessageBean> list) {
		this.list = list;
	}

	/**
	 * Builds rows straight from getList, so any change to the list appears after
	 * notifyDataSetChanged.
	 */
	class MAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public MAdapter(Context context){
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			view = mInflater.inflate(R.layout.tongzhi_activity_item, null);
			MessageResultListBean.MessageResultBean.MessageBean bean = getList().get(position);
			if(view.getTag() != null){
				bean = (MessageResultListBean.MessageResultBean.MessageBean)view.getTag();
			}
			final TextView title = (TextView)view.findViewById(R.id.title);// :标题,
			final TextView art_time = (TextView)view.findViewById(R.id.art_time);//:发布时间
			title.setText(bean.getTitle());// :标题,
			art_time.setText(""+bean.getSend_time());//:发布时间
			// The tag carries the bound message to the click listener below, which reads it from
			// the clicked view, not from the position.
			view.setTag(bean);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The grey colour marks the row as read on screen at once, before the server
					// call made by read.
					title.setTextColor(0xFFA4A4A4);
					art_time.setTextColor(0xFFA4A4A4);
					MessageResultListBean.MessageResultBean.MessageBean bean = (MessageResultListBean.MessageResultBean.MessageBean)view.getTag();
					read(bean);
				}
			});
			return view;
		}

		@Override
		public int getCount() {
			return getList().size();
		}

		@Override
		public Object getItem(int i) {
			return getList().get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the id.
			return i;
		}
	}


	private void read(final MessageResultListBean.MessageResultBean.MessageBean bean){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("id",bean.getId());
		BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/viewmsg", param, new BaseRequestCallBack(Utils.context) {
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					BaseBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, BaseBean.class);
					// Only a parse failure has an effect here, and it is logged; the parsed result
					// changes nothing on screen.
					basebean.isSuccess();
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				}
			}
		});
	}
}
