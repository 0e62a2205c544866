/*
 * Bridge object for a WebView page: JavaScript calling goBack finishes the held activity, and with
 * no activity set the call does nothing.
 */
package com.hello.tinu.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class AndroidtoJs {
    public Activity activity;

    public AndroidtoJs(Activity activity) {
        this.activity = activity;
    }

    //定义JS需要调用的方法
    //被JS调用的方法必须加入@JavascriptInterface注解
    @JavascriptInterface
    public void goBack() {
        if (activity != null) {
            activity.finish();
        }
    }
}
