/*
 * Connects LoginActivity to its layout. The two-argument constructor fills five view fields and
 * attaches debounced listeners on five views, each routed to the activity's single onClick, which
 * branches on view id. iv_agree is both a field and a click target, so one lookup serves both. The
 * stored view references exist so unbind can detach the listeners after clearing the fields.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View ivAgreeView;

  public View llGooleView;

  public View llFacebookView;

  public View tvEmailView;

  public View ivChooseAreaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups default to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'relativeLayout'", RelativeLayout.class);
    // A required lookup fails with an error naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.iv_agree, "field 'iv_agree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_choose_area = Utils.findRequiredViewAsType(source, R.id.tv_choose_area, "field 'tv_choose_area'", TextView.class);
    target.tv_string = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tv_string'", TextView.class);
    // ll_google is held only so its visibility can be changed; the click listener goes on
    // R.id.ll_goole, a separate id.
    target.ll_google = Utils.findRequiredViewAsType(source, R.id.ll_google, "field 'll_google'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goole, "method 'onClick'");
    llGooleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "method 'onClick'");
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "method 'onClick'");
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_choose_area, "method 'onClick'");
    ivChooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks the binding as released, so a second call throws instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.iv_agree = null;
    target.tv_choose_area = null;
    target.tv_string = null;
    target.ll_google = null;

    // Listeners are detached so these views no longer call into the released activity.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    llGooleView.setOnClickListener(null);
    llGooleView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    ivChooseAreaView.setOnClickListener(null);
    ivChooseAreaView = null;
  }
}
