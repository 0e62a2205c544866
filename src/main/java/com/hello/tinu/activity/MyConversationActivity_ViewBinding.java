/*
 * Binds the conversation screen's views into fields of MyConversationActivity and routes clicks on
 * five views to its single onClick(View), which must tell them apart by the clicked view. The
 * two-argument constructor does all lookups against a root view and throws if a required id is
 * missing or has the wrong type. The one-argument form uses the activity window's decor view as
 * that root. unbind reverses the work: it nulls the activity's fields, detaches every listener it
 * set and drops its own references, and it may be called only once.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as the sign that bindings were
     * already cleared and throws.
     */
    public MyConversationActivity target;
    /**
     * Views that got a click listener are kept here only so unbind can remove those listeners
     * later; fl_return and iv_close have no activity field, so these references are the only way
     * to reach them.
     */
    public View viewIvHead;
    public View viewTvBuyVip;
    public View viewFlMenu;
    public View viewFlReturn;
    public View viewIvClose;

    @UiThread
    public MyConversationActivity_ViewBinding(MyConversationActivity myConversationActivity) {
        // Requires the activity's content view to be set already, since every lookup searches the
        // decor view tree.
        this(myConversationActivity, myConversationActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyConversationActivity_ViewBinding(final MyConversationActivity myConversationActivity, View view) {
        this.target = myConversationActivity;
        myConversationActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The description string goes into the exception thrown when the id is absent, so it names
        // both the field and the click method that need this view.
        View headView = Utils.findRequiredView(view, R.id.iv_head, "field 'iv_head' and method 'onClick'");
        myConversationActivity.iv_head = Utils.castView(headView, R.id.iv_head, "field 'iv_head'", ImageView.class);
        this.viewIvHead = headView;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous
        // one is still being handled, so a fast double tap reaches onClick once.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myConversationActivity.onClick(v);
            }
        });
        myConversationActivity.tv_message_title = Utils.findRequiredViewAsType(view, R.id.tv_message_title, "field 'tv_message_title'", TextView.class);
        myConversationActivity.tv_desc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        View buyVipView = Utils.findRequiredView(view, R.id.tv_buy_vip, "field 'tv_buy_vip' and method 'onClick'");
        myConversationActivity.tv_buy_vip = Utils.castView(buyVipView, R.id.tv_buy_vip, "field 'tv_buy_vip'", TextView.class);
        this.viewTvBuyVip = buyVipView;
        buyVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myConversationActivity.onClick(v);
            }
        });
        myConversationActivity.tv_system = Utils.findRequiredViewAsType(view, R.id.tv_system, "field 'tv_system'", TextView.class);
        View menuView = Utils.findRequiredView(view, R.id.fl_menu, "field 'fl_menu' and method 'onClick'");
        myConversationActivity.fl_menu = Utils.castView(menuView, R.id.fl_menu, "field 'fl_menu'", FrameLayout.class);
        this.viewFlMenu = menuView;
        menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myConversationActivity.onClick(v);
            }
        });
        myConversationActivity.rl_message_count = Utils.findRequiredViewAsType(view, R.id.rl_message_count, "field 'rl_message_count'", RelativeLayout.class);
        // Only a click handler is wanted here, so the view is fetched without a type cast or field
        // assignment.
        View returnView = Utils.findRequiredView(view, R.id.fl_return, "method 'onClick'");
        this.viewFlReturn = returnView;
        returnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myConversationActivity.onClick(v);
            }
        });
        View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onClick'");
        this.viewIvClose = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                myConversationActivity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyConversationActivity myConversationActivity = this.target;
        if (myConversationActivity != null) {
            this.target = null;
            myConversationActivity.tv_title = null;
            myConversationActivity.iv_head = null;
            myConversationActivity.tv_message_title = null;
            myConversationActivity.tv_desc = null;
            myConversationActivity.tv_buy_vip = null;
            myConversationActivity.tv_system = null;
            myConversationActivity.fl_menu = null;
            myConversationActivity.rl_message_count = null;
            // Listeners are removed before the views are dropped, so the anonymous listeners,
            // which hold the activity, no longer keep it reachable from the view tree.
            this.viewIvHead.setOnClickListener(null);
            this.viewIvHead = null;
            this.viewTvBuyVip.setOnClickListener(null);
            this.viewTvBuyVip = null;
            this.viewFlMenu.setOnClickListener(null);
            this.viewFlMenu = null;
            this.viewFlReturn.setOnClickListener(null);
            this.viewFlReturn = null;
            this.viewIvClose.setOnClickListener(null);
            this.viewIvClose = null;
            return;
        }
        // Reached on a second unbind call, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
