/*
 * Binds PayErrorDialog's tip text and OK control, and releases them again on unbind. The
 * one-argument constructor searches the dialog's window decor view, and clicks on the OK view are
 * debounced before they reach PayErrorDialog.onClick. unbind works only once: it nulls the target
 * and tv_tips and removes the OK listener.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class PayErrorDialog_ViewBinding implements Unbinder {
    public PayErrorDialog target;

    public View element_ll_ok;

    @UiThread
    public PayErrorDialog_ViewBinding(PayErrorDialog target) {
        // The window's decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayErrorDialog_ViewBinding(final PayErrorDialog target, View source) {
        this.target = target;

        View view;
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
        element_ll_ok = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayErrorDialog target = this.target;
        // A repeated unbind throws here instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_tips = null;

        element_ll_ok.setOnClickListener(null);
        this.element_ll_ok = null;
    }
}
