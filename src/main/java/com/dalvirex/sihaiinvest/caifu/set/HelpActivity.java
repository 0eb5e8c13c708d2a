/*
 * Hosts the help page in an embedded WebView. The view loads one fixed remote page with
 * JavaScript, DOM storage, database storage and zoom turned on, and keeps every link the page
 * follows inside the same view.
 */
package com.dalvirex.sihaiinvest.caifu.set;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.sihaiinvest.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HelpActivity extends BaseActivity {
    @ViewInject( R.id.webview_wangye)
    WebView webview_wangye;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.help_activity);
        setTitleWithBack("帮助");

        // Loading the tapped URL into this view and returning true keeps navigation inside the app
        // instead of handing links to an external browser.
        webview_wangye.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webview_wangye.getSettings().setJavaScriptEnabled(true);

        webview_wangye.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        // LOAD_DEFAULT uses cached responses while they are valid and fetches from the network
        // otherwise.
        webview_wangye.getSettings().setCacheMode( WebSettings.LOAD_DEFAULT);
        // 使用localStorage则必须打开
        webview_wangye.getSettings().setDomStorageEnabled(true);
        webview_wangye.getSettings().setDatabaseEnabled( true);
        webview_wangye.loadUrl("http://www.company.example/bangzhu/new.html");
        webview_wangye.getSettings().setSupportZoom(true);
        webview_wangye.getSettings().setBuiltInZoomControls(true);
    }
}
