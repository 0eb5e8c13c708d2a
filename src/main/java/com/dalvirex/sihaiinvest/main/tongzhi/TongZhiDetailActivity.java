/*
 * Shows one notice in full. It reads the bean passed by the list screen and posts its id to
 * /Article/normal. On success it fills the title, time and web view from the response rather than
 * from the passed bean.
 */
package com.dalvirex.sihaiinvest.main.tongzhi;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.bean.TongZhiDetailBeanResult;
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

import java.util.HashMap;
import java.util.Map;

public class TongZhiDetailActivity extends BaseActivity {

	private TongZhiBean bean;
	@ViewInject(R.id.webview_wangye)
	WebView webview_wangye;
	@ViewInject(R.id.title)
	TextView title;
	@ViewInject(R.id.art_time)
	TextView art_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongzhi_detail_activity);
		setTitleWithBack("通知公告");
		// Without extras bean stays null and no request is sent, since initData reads the id from
		// bean; the screen then stays empty.
		if (getIntent().getExtras() != null) {
			bean = (TongZhiBean) getIntent().getSerializableExtra("bean");
			initData();
		}

		// Loading the URL here and returning true keeps tapped links inside this WebView rather
		// than handing them to another app.
		webview_wangye.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// JavaScript, DOM storage and database are enabled for the article HTML loaded into the
		// view.
		webview_wangye.getSettings().setJavaScriptEnabled(true);
		webview_wangye.getSettings().setRenderPriority(RenderPriority.HIGH);
		webview_wangye.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview_wangye.getSettings().setDomStorageEnabled(true);
		webview_wangye.getSettings().setDatabaseEnabled(true);

	}

	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("id", bean.getId());

		BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Article/normal", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						// Only the base class handling runs; the title, time and page stay empty.
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							TongZhiDetailBeanResult basebean = Tools.getInstance()
									.getGson().fromJson((String) responseInfo.result,
											TongZhiDetailBeanResult.class);
							if (basebean.isSuccess()) {
								title.setText(basebean.getResult().getTitle());
								art_time.setText(""+basebean.getResult().getArt_time());
								// The article HTML is loaded from a string as UTF-8 with a null
								// base URL, so relative links in it have nothing to resolve
								// against.
								webview_wangye.loadDataWithBaseURL(null,basebean.getResult().getArt_content(),"text/html", "utf-8",null);
							} else {
								WinToast.toast(Utils.context,
										basebean.getMsg());
							}
						} catch (Exception e) {
							// A bad answer is only logged; nothing on screen changes.
							LLog.e(Utils.context, e);
						}

					}
				});

	}
}
