/*
 * Shows one notice. It takes the notice passed in the intent extra "bean", fetches its full
 * article from /Article/normal by id, and fills the title, the time and a WebView with the
 * returned HTML. onCreate configures the WebView to enable JavaScript, DOM storage and database
 * storage, and to keep clicked links inside itself.
 */
package com.dalvirex.sihaiinvest.caifu.message;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.TongZhiDetailBeanResult;
import com.dalvirex.bean.TongZhiResultListBean;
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

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {

	/**
	 * Notice handed over from the list screen; only its id is used, to ask the server for the full
	 * text.
	 */
	private TongZhiResultListBean.TongZhiResultBean.TongZhiBean bean;

	@ViewInject(R.id.title)
	TextView title;// :标题,
	@ViewInject(R.id.art_time)
	TextView art_time;//:发布时间
	@ViewInject(R.id.webview_wangye)
	WebView webview_wangye;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongzhi_detail_activity);
		setTitleWithBack("通知公告");
		// Without extras no request is made, and the screen stays empty apart from its title.
		if(getIntent().getExtras() != null){
			bean = (TongZhiResultListBean.TongZhiResultBean.TongZhiBean)getIntent().getSerializableExtra("bean");
			initData();
		}

		webview_wangye.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL in the same view and returning true keeps followed links inside
				// this screen instead of handing them to another app.
				view.loadUrl(url);
				return true;
			}
		});
		webview_wangye.getSettings().setJavaScriptEnabled(true);
		webview_wangye.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 根据cache-control决定是否从网络上取数据。
		webview_wangye.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// 设置可以支持localStorage
		webview_wangye.getSettings().setDomStorageEnabled(true);
		// 设置可以使用数据库存储
		webview_wangye.getSettings().setDatabaseEnabled(true);

	}

	private void initData(){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("id",bean.getId());
		BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Article/normal", param, new BaseRequestCallBack(Utils.context) {
			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				super.onSuccess(responseInfo);
				try {
					TongZhiDetailBeanResult basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result,TongZhiDetailBeanResult.class);
					if(basebean.isSuccess()){
						title.setText(basebean.getResult().getTitle());// :标题,
						// Concatenating with an empty string turns the time value, whatever its
						// type, into text.
						art_time.setText(""+basebean.getResult().getArt_time());//:发布时间
						// A null base URL means the HTML is shown without a page address, so
						// relative links and images in the article have nothing to resolve
						// against.
						webview_wangye.loadDataWithBaseURL(null, basebean.getResult().getArt_content(), "text/html", "utf-8", null);
					} else {
						WinToast.toast(Utils.context, basebean.getMsg());
					}
				} catch (Exception e){
					LLog.e(Utils.context, e);
				}
			}
		});
	}

}
