/*
 * Shows a two-column loan filter. It loads an interest-rate map and a borrow-duration map from the
 * server, turns each entry into one list row, and shows them in two ListViews through MAdapter.
 * Tapping a row copies its label into querytext1 or yuetext1 and its key into that view's tag,
 * then highlights the row. Submit returns both keys as extras with result code 1, and cancel
 * finishes without setting a result.
 */
package com.dalvirex.sihaiinvest.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.SearchMapResultBean;
import com.dalvirex.sihaiinvest.MainActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QueryActivity extends BaseActivity {

	@ViewInject(R.id.cancel)
	private TextView cancel;
	@ViewInject(R.id.submit)
	private TextView submit;
	@ViewInject(R.id.lv1listview)
	private ListView lv1listview;
	@ViewInject(R.id.yue1listview)
	private ListView yue1listview;
	private MAdapter adapter;
	/**
	 * querytext1 and yuetext1 hold the current selection: the text is the shown label and the tag
	 * is the key sent back on submit.
	 */
	@ViewInject(R.id.querytext1)
	private TextView querytext1;
	@ViewInject(R.id.yuetext1)
	private TextView yuetext1;
	
	List<String> list = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_activity);
		setTitleWithBack("筛选");
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent toFragment2 = new Intent(QueryActivity.this,MainActivity.class);
				
				// A null tag means nothing was picked in that list, so an empty string is sent
				// instead.
				toFragment2.putExtra("borrow_duration",yuetext1.getTag()==null?"":yuetext1.getTag().toString()); //借款时长ID
				toFragment2.putExtra("interest_rate",querytext1.getTag()==null?"":querytext1.getTag().toString()); //年率ID
				// The intent is not started; it only carries the extras back to the caller through
				// the activity result.
				setResult(1, toFragment2);
				finish();
			}
		});
		initData();
	}
	/**
	 * The request sends an empty parameter map; on failure or a parse error both lists stay empty
	 * and nothing can be selected.
	 */
	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		final BaseRequestParams param = new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Fund/searchMap", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							SearchMapResultBean basebean = Tools.getInstance().getGson()
									.fromJson((String) responseInfo.result,SearchMapResultBean.class);
							if (basebean.isSuccess()) {
								initView(basebean.getResult());
							}else{
								WinToast.toast(Utils.context,basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}
	/**
	 * Each map entry becomes a one-entry HashMap so a row keeps its key and label together; an
	 * entry k→v gives a row that shows v and carries k as its tag.
	 */
	private void initView(SearchMapResultBean.SearchMapBean result) {
		List<HashMap<String, String>> list1 = new ArrayList<HashMap<String,String>>();
		List<HashMap<String, String>> list2 = new ArrayList<HashMap<String,String>>();
		// A null map leaves its list empty, so that ListView shows no rows.
		if(result.getInterest_rate()!=null){
			for (Iterator<String> iterator = result.getInterest_rate().keySet().iterator(); iterator.hasNext();) {
				final String key = iterator.next();
				final String value = result.getInterest_rate().get(key);
				HashMap<String, String> t = new HashMap<String, String>();
				t.put(key, value);
				list1.add(t);
			}
		}
		
		if(result.getBorrow_duration()!=null){
			for (Iterator<String> iterator_duration = result.getBorrow_duration().keySet().iterator(); iterator_duration.hasNext();) {
				final String key = iterator_duration.next();
				final String value = result.getBorrow_duration().get(key);
				HashMap<String, String> t = new HashMap<String, String>();
				t.put(key, value);
				list2.add(t);
			}
		}
		// Type 1 routes row taps to the rate selection; any other type, here 2, routes them to the
		// duration selection.
		MAdapter adapter1 = new MAdapter(this, list1, 1);
		lv1listview.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();
		MAdapter adapter2 = new MAdapter(this, list2, 2);
		yue1listview.setAdapter(adapter2);
		adapter2.notifyDataSetChanged();
	}
	class MAdapter extends BaseAdapter{
		private Context context;
		private List<HashMap<String, String>> list;
		private LayoutInflater mInflater;
		private int type;
		public MAdapter(Context context,List<HashMap<String, String>> list,int type){
			this.context = context;
			this.list = list;
			this.type = type;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			// A new row is inflated on every call, so each row gets its own click listener and
			// starts with the layout's default background.
			convertView = mInflater.inflate(R.layout.query_activity_item, null);
				if(list!=null){
			
					HashMap<String, String> map = list.get(position);
					Iterator<String> keySetIterator_duration = map.keySet().iterator();
					TextView info = (TextView) convertView.findViewById(R.id.info);
					// Rows from initView hold exactly one entry; with more entries, the last one
					// iterated would set the text and tag.
					for (Iterator<String> iterator_duration = keySetIterator_duration; iterator_duration.hasNext();) {
						final String key = iterator_duration.next();
						final String value = map.get(key);
						info.setText(""+value);
						info.setTag(""+key);
					}
					convertView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							TextView info = (TextView) v.findViewById(R.id.info);
							ListView tagView = null;
							if(type == 1){
								tagView = lv1listview;
								querytext1.setText(info.getText().toString());
								querytext1.setTag(info.getTag());
							}else{
								tagView = yue1listview;
								yuetext1.setText(info.getText().toString());
								yuetext1.setTag(info.getTag());
							}
							// Only rows currently attached to the ListView are reset; 0x0fffffff
							// is white at alpha 0x0f, about 6% opacity.
							for(int j=0;j<tagView.getChildCount();j++){
								tagView.getChildAt(j).setBackgroundColor(0x0fffffff);
							}
							// After clearing the others, the tapped row alone gets the frame
							// background, marking the single selection in that list.
							v.setBackgroundResource(R.drawable.kuang);
							
						}
					});
				}
			return convertView;
		}
		@Override
		public int getCount() {
			// initView always passes a non-null list, so this size call does not need getView's
			// null check.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
