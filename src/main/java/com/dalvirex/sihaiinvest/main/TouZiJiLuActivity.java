/*
 * Shows a pull-to-refresh list of investment records with an empty-state message. onCreate
 * inflates the layout and calls initView, which wires MAdapter, enables pulling at both ends, sets
 * the empty view and calls initData. Each pull resets or advances currIndex and calls initData
 * again. MAdapter takes its row count and items from getList, so whatever list setList installs is
 * what the rows reflect.
 */
package com.dalvirex.sihaiinvest.main;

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
import com.dalvirex.sihaiinvest.FinishRefresh;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TouZiJiLuActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private MAdapter adapter;
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private int currIndex=1;
	
	
	/**
	 * Rows come only from this list, and nothing in this class adds to it, so items appear only
	 * through setList or by adding to the list that getList returns.
	 */
	private List list=new ArrayList(); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touzijilu_activity);
		setTitleWithBack("投资记录");
		initView();
	}
	
	private void initView(){
		adapter=new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		// BOTH enables pull-down and pull-up, so each gesture reaches onPullDownToRefresh or
		// onPullUpToRefresh below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		TextView notitle=(TextView) nodataView.findViewById(R.id.notitle);
		notitle.setText("未找到投资记录");
		listView.setEmptyView(nodataView);
		initData();
	}
	
	private void initData(){
		adapter.notifyDataSetChanged();
		new FinishRefresh(listView).execute();
	}
	@Override
	public void onClick(View v) {

	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currIndex=1;
		initData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currIndex++;
		initData();
	}
	
	

	/**
	 * Replaces a null list lazily, so after setList(null) the adapter sees an empty list instead
	 * of throwing.
	 */
	public List getList() {
		if(list==null){
			list=new ArrayList();
		}
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}



	class MAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater mInflater;
		public MAdapter(Context context) {
			super();
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and neither convertView nor position is used, so
			// each row shows the layout's default content.
			View view=mInflater.inflate(R.layout.touzijilu_activity_item, null);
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


}
