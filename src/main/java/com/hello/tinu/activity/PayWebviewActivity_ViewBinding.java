/*
 * Looks up the WebView with id web_view under a root view and stores it in
 * PayWebviewActivity.webView, failing fast if it is missing or not a WebView. The one-argument
 * form searches the window's decor view. unbind clears that field and may run only once.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class PayWebviewActivity_ViewBinding implements Unbinder {
    public PayWebviewActivity target;

    @UiThread
    public PayWebviewActivity_ViewBinding(PayWebviewActivity payWebviewActivity) {
        this(payWebviewActivity, payWebviewActivity.getWindow().getDecorView());
    }

    @UiThread
    public PayWebviewActivity_ViewBinding(PayWebviewActivity payWebviewActivity, View view) {
        this.target = payWebviewActivity;
        payWebviewActivity.webView = Utils.findRequiredViewAsType(view, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayWebviewActivity payWebviewActivity = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (payWebviewActivity != null) {
            this.target = null;
            payWebviewActivity.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
