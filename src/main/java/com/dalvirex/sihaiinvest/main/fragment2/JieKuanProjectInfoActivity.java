/*
 * Loads one borrowing project by the "id" extra and shows its loan terms, borrower profile,
 * uploaded images and a live countdown. onCreate resets the progress ring. Only when extras exist
 * does it call initData and set two click handlers: one opens the investment record list with the
 * same id, and the other opens the invest screen with the loaded bean. initData posts to
 * /Invest/detail, and a successful response fills bean and mBean and calls initView. A Timer
 * thread sends a message each second to the Handler, which decrements timeout and redraws the
 * text; onDestroy cancels the Timer.
 */
package com.dalvirex.sihaiinvest.main.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.JieKuanResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.main.fragment2.TouZi.JieKuanTouZiActivity;
import com.dalvirex.ui.RoundProgressBar;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.CustomBitmapLoadCallBack;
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
import java.util.Timer;
import java.util.TimerTask;

public class JieKuanProjectInfoActivity extends BaseActivity{

	@ViewInject(R.id.borrow_name)
    TextView borrow_name ;
    @ViewInject(R.id.borrow_use)
    TextView borrow_use ;
    @ViewInject(R.id.borrow_interest_rate)
    TextView borrow_interest_rate ;
    @ViewInject(R.id.borrow_duration)
    TextView borrow_duration ;
    @ViewInject(R.id.borrow_money)
    TextView borrow_money ;
    @ViewInject(R.id.repayment_type)
    TextView repayment_type ;
    @ViewInject(R.id.need)
    TextView need ;
    @ViewInject(R.id.lefttime)
    TextView lefttime ;
    @ViewInject(R.id.borrow_min)
    TextView borrow_min ;
    @ViewInject(R.id.progress)
    TextView progress ;
    @ViewInject(R.id.sex)
    TextView sex ;
    @ViewInject(R.id.age)
    TextView age ;
    @ViewInject(R.id.marry)
    TextView marry ;
    @ViewInject(R.id.education)
    TextView education ;
    @ViewInject(R.id.zy)
    TextView zy ;
    @ViewInject(R.id.fin_monthin)
    TextView fin_monthin ;
    @ViewInject(R.id.location)
    TextView location ;
    @ViewInject(R.id.fin_car)
    TextView fin_car ;
    @ViewInject(R.id.borrow_info)
    TextView borrow_info ;
	@ViewInject(R.id.updata)
    Gallery updata ;
	private String id;
    
	@ViewInject(R.id.record)
    TextView record ;
	
	@ViewInject(R.id.jiekuantouzi)
	Button jiekuantouzi;
	
	@ViewInject(R.id.roundProgressBar2)
	RoundProgressBar roundProgressBar2;
	
	private JieKuanResultBean.JieKuanResult.JieKuanDetailBean bean;
	private JieKuanResultBean.JieKuanResult.MemberinfoDetailBean mBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiekuanprojectinfo_activity);
		setTitleWithBack("借款详情");
		//reset progress until the details are loaded
		roundProgressBar2.setProgress(0);
		// Without extras no request is sent and neither button gets a listener, so the screen
		// keeps its layout defaults.
		if(getIntent().getExtras()!=null){
			id=this.getIntent().getExtras().getString("id");
			initData();
			
			record.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent toJieKuanProjectInfo_RecordActivity=new Intent(getDefineContext(),JieKuanProjectInfo_RecordActivity.class);
					toJieKuanProjectInfo_RecordActivity.putExtra("ids", id);
					startActivity(toJieKuanProjectInfo_RecordActivity);
					
				}
			});
			
			jiekuantouzi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent toJieKuanTouZiActivity=new Intent(getDefineContext(),JieKuanTouZiActivity.class);
					// bean stays null until the detail response has been handled, so a tap before
					// then forwards a null extra.
					toJieKuanTouZiActivity.putExtra("bean", bean);
					baseStartActivity(toJieKuanTouZiActivity);
				}
			});
		}
		
		
	}
	
	private void initData(){
		
		Map<String,Object> paramsMap = new HashMap<String, Object>();
    	paramsMap.put("id", id);
    	BaseRequestParams param=new BaseRequestParams(Utils.context, paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL()+"/Invest/detail", param, new BaseRequestCallBack(Utils.context){

			@Override
			public void onFailure(HttpException e, String msg) {
				super.onFailure(e, msg);
				
			}
			
			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				
				try{
					// initView runs inside this try, so a parse failure, a null field or an
					// unparsable lefttime is logged by the catch below instead of crashing. Views
					// already set before the failure keep their new text.
					JieKuanResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, JieKuanResultBean.class);
					if(basebean.isSuccess()){
						bean=basebean.getResult().getBorrowinfo();
						mBean=basebean.getResult().getMemberinfo();
						initView();
					}else{
						// A response with success false shows its message and leaves bean, mBean
						// and the views unchanged.
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				
				}catch(Exception e){
					LLog.e(Utils.context, e);
				}
			
			}
		});
	}
	
	private void initView(){
		
		borrow_name.setText(bean.getBorrow_name());
		borrow_use.setText(bean.getBorrow_use());
		borrow_interest_rate.setText(bean.getBorrow_interest_rate()+"%");
		borrow_duration.setText(bean.getBorrow_duration()+"个月");
		
		progress.setText(bean.getProgress()+"%");
		// The progress string is parsed as a float and truncated, so "99.8" gives 99. The invest
		// button is therefore hidden only when the bar reports exactly 100.
		roundProgressBar2.setProgress(Float.valueOf(bean.getProgress()).intValue());
		
		if(roundProgressBar2.getProgress()==100){
			jiekuantouzi.setVisibility(View.GONE);
		}
		
		borrow_money.setText(bean.getBorrow_money()+"元");
		repayment_type.setText(bean.getRepayment_type()+"");
		need.setText(bean.getNeed()+"");
		// lefttime is a count of seconds. Null or empty leaves the field untouched, zero or
		// negative shows the finished text, and a positive value starts the countdown.
		if(bean.getLefttime()!=null&&!bean.getLefttime().equals("")){
			int lefttimes=Integer.parseInt(bean.getLefttime());
			if(lefttimes<=0){
				lefttime.setText("已完成");
			}else{
				// timeout must be set before changeTime and setTimerTask, since the first render
				// and every later tick both read it.
				timeout=lefttimes;
				changeTime();//初始化时间
				setTimerTask();//开启定时刷新
			}
		}
		
		
		borrow_min.setText(bean.getBorrow_min()+"元");
		
		sex.setText(mBean.getSex());
		age.setText(mBean.getAge()+"");
		marry.setText(mBean.getMarry()+"");
		education.setText(mBean.getEducation()+"");
		zy.setText(mBean.getZy()+"");
		fin_monthin.setText(mBean.getFin_monthin()+"元");
		location.setText(mBean.getLocation()+"");
		fin_car.setText(mBean.getFin_car()+"");
		borrow_info.setText(bean.getBorrow_info()+"");
		
		
		// A null image list keeps the earlier empty list, and no adapter is attached to the
		// gallery.
		imageList=bean.getUpdata();
		if(imageList!=null){
			MAdapter adapter=new MAdapter(this);
			updata.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
    
    private List<HashMap<String, String>> imageList=new ArrayList<HashMap<String,String>>();
    
    public class MAdapter extends BaseAdapter{
		private Context context;
		private LayoutInflater mInflater;
		public MAdapter(Context context) {
			super();
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ImageView imageView=new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(convertViewParams);
			
			// Each image URL is HostName, a slash and the item's "img" value. A new ImageView is
			// built on every call instead of reusing convertView.
			bitmapUtils.display(imageView, Urls.HostName+"/"+imageList.get(position).get("img"), new CustomBitmapLoadCallBack(imageView));
			
			return imageView;
		}

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return imageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
	}
    /**
     * Width wraps the image and height fills the gallery; FIT_XY then stretches the bitmap to that
     * box.
     */
    Gallery.LayoutParams convertViewParams = new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT );
    
    
	private Timer timer;
	
	/**
	 * Remaining seconds. initView and the handler write it on the main thread, and changeTime
	 * reads it.
	 */
	int timeout ;

	/**
	 * Created in a field initializer, so it runs on the main thread, which the Timer thread cannot
	 * use for views. Each message with what 1 counts down one second.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				// Once timeout reaches zero the finished text is shown. The Timer keeps firing,
				// and each later tick rewrites the same text.
				if(timeout==0){
					lefttime.setText("已完成");
				}else{
					timeout--;
					changeTime();
				}
			}
		};
	};
	/**
	 * Splits timeout seconds into days, hours, minutes and seconds by integer division. For
	 * example, 90061 gives 1天1时1分1秒: 90061/3600=25, 25/24=1 day, 25%24=1 hour, 90061/60=1501 and
	 * 1501%60=1 minute, 90061%60=1 second.
	 */
	private void changeTime(){
		String day=timeout/3600/24+"天";
		String h=timeout/3600%24+"时";
		String f=timeout/60%60+"分";
		String s=timeout%60+"秒";
		
		lefttime.setText("剩余时间："+day+h+f+s);
	}
	/**
	 * The first tick comes after 1000 ms, then one every 1000 ms. Each call makes a new Timer, and
	 * the field keeps only the latest one for onDestroy to cancel.
	 */
	public void setTimerTask(){
		timer=new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				Message msg=handler.obtainMessage();
				msg.what=1;
				handler.sendMessage(msg);
			}
		}, 1000,1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks after the activity is gone. timer stays null when no
		// countdown was started.
		if(timer!=null){
			timer.cancel();
		}
	}
}
