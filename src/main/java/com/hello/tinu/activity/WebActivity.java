/*
 * Shows one web page in a full-screen web view, taking the page URL and an optional title from the
 * launching intent. The title bar is made visible only when a title is passed, and its back button
 * finishes the screen. The page loads with caching off and JavaScript on.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.title)
    public TitleLayout titleLayout;
    @BindView(R.id.webview)
    public WebView webview;

    public String title;
    public String url;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("INTENT_DATA");
        url = getIntent().getStringExtra("INTENT_WEB_URL");
        // With no title extra, the title bar keeps the visibility set in its layout.
        if (title != null) {
            titleLayout.setTitle(title);
            titleLayout.setVisibility(View.VISIBLE);
        }

        titleLayout.setBackOnClickListener((View v) -> {
            finish();
        });

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不缓存
        webview.getSettings().setJavaScriptEnabled(true);//支持js
        webview.loadUrl(url);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page's scripts and timers stop with the destroyed web view; the reference is
        // cleared after super.onDestroy has run.
        webview.destroy();
        webview = null;
    }

}
