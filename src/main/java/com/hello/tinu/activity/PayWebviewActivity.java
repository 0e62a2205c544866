/*
 * Shows a payment page in a WebView with JavaScript, DOM storage and a JavaScript bridge named
 * "app", starting from the URL in the INTENT_WEB_URL extra. Navigation stays in the WebView only
 * for http or https links on that start URL's host; other links go out as intents to other apps.
 * When the user backs out, the order from the INTENT_DATA extra is checked through CheckOrderUtils
 * before the screen closes. BaseApplication.isCalling is held true from initView until onDestroy.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.tinu.R;
import com.hello.tinu.utils.AndroidtoJs;
import com.hello.tinu.utils.CheckOrderUtils;

import app.common.CommonUtils;

public class PayWebviewActivity extends BaseActivity {
    public long orderId;
    @BindView(R.id.web_view)
    public WebView webView;

    /**
     * Every back press comes here, so the WebView's page history is never walked back and the
     * screen always closes after the check.
     */
    private void backPage() {
        CheckOrderUtils.checkOrder(this.orderId, true);
        finish();
    }

    @Override
    public void initData() {
        // The loading indicator shown here is dismissed only in onPageFinished.
        CommonUtils.showLoading(this);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(new AndroidtoJs(this), "app");
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                CommonUtils.dismissLoading();
                // Runs after every finished page; each script hides one element by id, and if that
                // id is absent the script fails inside the page without affecting the app.
                PayWebviewActivity.this.webView.loadUrl("javascript:(function() { document.getElementById('builogo').style.display='none';})()");
                PayWebviewActivity.this.webView.loadUrl("javascript:(function() { document.getElementById('buiname').style.display='none';})()");
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning false lets the WebView load the request itself.
                if (str == null) {
                    return false;
                }
                try {
                    // Non-web schemes, and pages of other sites than the payment page's, are
                    // handed to other apps: only the payment site runs with the app bridge
                    if (!str.startsWith("http://") && !str.startsWith("https://")
                            || !Uri.parse(str).getHost().equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("INTENT_WEB_URL")).getHost())) {
                        Intent intent;
                        // An intent: URI is parsed into an Intent, category BROWSABLE is added,
                        // and component and selector are cleared, so it resolves only through
                        // intent filters and not to a named component.
                        if (str.startsWith("intent://")) {
                            intent = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } else {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        }
                        PayWebviewActivity.this.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Any failure, such as no app to handle the link or an unparsable URI, drops
                    // the navigation silently by reporting it as handled.
                    return true;
                }
                // Same-host web links are loaded explicitly and true is returned, so they stay in
                // this WebView.
                webView.loadUrl(str);
                return true;
            }
        });
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // Hardware acceleration
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        String stringExtra = getIntent().getStringExtra("INTENT_WEB_URL");
        // Defaults to 0 when the extra is missing, and that 0 is passed to checkOrder unchanged.
        this.orderId = getIntent().getLongExtra("INTENT_DATA", 0L);
        this.webView.loadUrl(stringExtra);
    }

    @Override
    public void initView() {
        super.initView();
        BaseApplication.isCalling = true;
        initTopMsgView(true);
    }

    @Override
    public void onBackPressed() {
        backPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.webView.destroy();
        BaseApplication.isCalling = false;
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_pay_webview);
    }
}
