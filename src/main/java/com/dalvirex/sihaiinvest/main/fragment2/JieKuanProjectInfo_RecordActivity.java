/*
 * Shows a paged list of investment records for the project id passed as the "ids" extra. Pulling
 * down reloads page 1 and pulling up requests the next page. initData posts the page, a page size
 * of 10 and the id to /Invest/investRecord. The callback appends each page to the shared list,
 * clearing it first for page 1, and always ends the refresh and notifies MAdapter, which renders
 * rows from getList.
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
import com.dalvirex.bean.ShengXinBaoRecordListResultBean.ShengXinBaoRecordListBean.ShengXinBaoRecordBean;
import com.dalvirex.bean.ShengXinBaoResultBean.ShengXinBaoBean;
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

public class JieKuanProjectInfo_RecordActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {

	private MAdapter adapter;
	@ViewInject(R.id.listView)
	PullToRefreshListView listView;
	private int currIndex=1;
	
	private List<ShengXinBaoRecordBean> list=new ArrayList<ShengXinBaoRecordBean>(); 
	private ShengXinBaoBean bean;
	
	@ViewInject(R.id.record)
	TextView record;
	
	private String ids;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shengxinbao_record_activity);
		setTitleWithBack("记录");
		// The first page is requested only when extras are present; otherwise the list stays empty
		// and the empty view shows.
		if(getIntent().getExtras()!=null){
			ids=getIntent().getExtras().getString("ids");
			initData();
		}
		
		
		
		adapter=new MAdapter(Utils.context);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		
		View nodataView = LayoutInflater.from(this).inflate(R.layout.nodataitem, null);
		TextView notitle=(TextView) nodataView.findViewById(R.id.notitle);
		notitle.setText("未找到符合条件的项目");
		TextView resetquery=(TextView) nodataView.findViewById(R.id.resetquery);
		resetquery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

			}
		});
		listView.setEmptyView(nodataView);
	}
	
	private void initData(){
		
		Map<String,Object> paramsMap = new HashMap<String, Object>();
		// currIndex is the one-based page number. Callers change it before calling, so it names
		// the page being requested.
		paramsMap.put("page", currIndex);
        paramsMap.put("pagesize", 10);
        paramsMap.put("id", ids);
		BaseRequestParams param=new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL()+"/Invest/investRecord", param, new BaseRequestCallBack(Utils.context){

			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
				// Undoes the increment from a failed pull-up. For example, a failed request for
				// page 3 sets currIndex back to 2, so the next pull-up asks for page 3 again; page
				// 1 is never lowered.
				if(currIndex>1){
					currIndex--;
				}
				listView.onRefreshComplete();
			}
			
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				
				try{
					// The list is cleared before the response is parsed, so a page-1 reply that
					// fails to parse still leaves the list empty.
					if(currIndex==1){
						getList().clear();
					}
					ShengXinBaoRecordListResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, ShengXinBaoRecordListResultBean.class);
					if(basebean.isSuccess()){
						// A successful reply with a null list adds nothing, and currIndex stays
						// advanced.
						if(basebean.getResult().getList()!=null){
							getList().addAll(basebean.getResult().getList());
						}
					}else{
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				}catch(Exception e){
					LLog.e(Utils.context, e);
					if(currIndex>1){
						currIndex--;
					}
				}finally{
					// Runs on success, error and exception alike, so the pull indicator stops and
					// the rows are redrawn from the current list.
					listView.onRefreshComplete();
					adapter.notifyDataSetChanged();
				}
			
			}
			
		});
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
	 * Replaces a null list lazily, so after setList(null) the adapter and the callback work on a
	 * new empty list instead of throwing.
	 */
	public List<ShengXinBaoRecordBean> getList() {
		if(list==null){
			list=new ArrayList<ShengXinBaoRecordBean>();
		}
		return list;
	}

	public void setList(List<ShengXinBaoRecordBean> list) {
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
			// Each call inflates a fresh row instead of reusing convertView.
			View view=mInflater.inflate(R.layout.shengxinbao_record_item, null);
			
			ShengXinBaoRecordBean bean=getList().get(position);
			if(view.getTag()!=null){
				bean=(ShengXinBaoRecordBean) view.getTag();
			}
			
			TextView user_name=(TextView)view.findViewById(R.id.user_name);
			user_name.setText(bean.getUser_name());
			
			TextView is_auto=(TextView)view.findViewById(R.id.is_auto);
			// Flag "0" shows manual (手动); any other value shows automatic (自动).
			if(bean.getIs_auto().equals("0")){
				is_auto.setText("手动");
			}else{
				is_auto.setText("自动");
			}
			
			
			TextView add_time=(TextView)view.findViewById(R.id.add_time);
			add_time.setText(Tools.toLocalTime(bean.getAdd_time())+"");
			
			TextView investor_capital=(TextView)view.findViewById(R.id.investor_capital);
			investor_capital.setText(bean.getInvestor_capital()+"");
			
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


}
