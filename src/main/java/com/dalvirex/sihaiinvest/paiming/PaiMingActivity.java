/*
 * Shows a daily ranking list fetched by a GET to /TV/?command=daylist. It uses a plain xUtils
 * HttpUtils with a 2000 ms timeout and sends no page parameters. Both pull directions reset
 * currIndex to 1 and reload, so each answer replaces the whole list. The adapter numbers rows from
 * 1 by position and shows the user name and a currency-marked amount.
 */
package com.dalvirex.sihaiinvest.paiming;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.base.BaseActivity;
import com.dalvirex.bean.PaiMingResultBean;
import com.dalvirex.bean.PaiMingResultBean.PaiMingBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class PaiMingActivity extends BaseActivity implements OnRefreshListener2<ListView> {
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	/**
	 * Set to 1 at start and by both pulls and never raised, so the callback always clears before
	 * adding.
	 */
	private int currIndex = 1;

	private MAdapter adapter;
	private List<PaiMingBean> list = new ArrayList<PaiMingBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paiming_activity);
		setTitleWithBack("每日排名");
		adapter = new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		initData();
	}

	private void initData() {
		// A new client per request; configTimeout takes milliseconds, so a slow answer fails after
		// two seconds and reaches onFailure.
		HttpUtils http = new HttpUtils();
		http.configTimeout(2000);
		// The command travels in the query string; no page or size is sent.
		http.send(HttpMethod.GET, Urls.getSERVER_URL() + "/TV/?command=daylist",new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String msg) {
				// Old rows stay, no message is shown, and only the refresh indicator stops.
				listView.onRefreshComplete();
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				try {
					if(currIndex==1){
						getList().clear();
					}
					PaiMingResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result,PaiMingResultBean.class);
					if (basebean.isSuccess()) {
						// The result here is the row list itself; a null result leaves the cleared
						// list empty.
						if(basebean.getResult()!=null){
							getList().addAll(basebean.getResult());
						}
					} else {
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				} catch (Exception e) {
					LLog.e(Utils.context, e);
				} finally {
					// Stops the indicator and redraws after every received answer, including parse
					// failures.
					listView.onRefreshComplete();
					adapter.notifyDataSetChanged();
				}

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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a fresh row and binds it from the bean at this position.
			View view = mInflater.inflate(R.layout.paiming_activity_item, null);
			PaiMingBean bean = getList().get(position);
			if (view.getTag() != null) {
				bean = (PaiMingBean) view.getTag();
			}

			TextView positiontext = (TextView) view.findViewById(R.id.positiontext);
			// The rank is the position plus one, so it follows the server's order; the first row
			// shows 1.
			positiontext.setText(""+(position+1));
			
			TextView user_name = (TextView) view.findViewById(R.id.user_name);
			user_name.setText(bean.getUser_name());

			TextView investor_capital = (TextView) view.findViewById(R.id.investor_capital);
			// The amount is appended to a currency sign as text, whatever its type.
			investor_capital.setText("￥"+bean.getInvestor_capital());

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
			return position;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currIndex=1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The day list comes whole in one answer, so a pull-up reloads it rather than appending it.
		currIndex=1;
		initData();
	}

	/**
	 * Recreates the list if setList stored null, so the adapter and the callback never get null.
	 */
	public List<PaiMingBean> getList() {
		if(list==null){
			list = new ArrayList<PaiMingBean>();
		}
		return list;
	}

	public void setList(List<PaiMingBean> list) {
		this.list = list;
	}
}
