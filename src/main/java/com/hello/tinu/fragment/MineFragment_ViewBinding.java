/*
 * ButterKnife view binding for MineFragment. The constructor looks up each required view in source
 * and assigns it to a fragment field or, for click targets, to a local holder field. unbind
 * reverses both steps. Both run on the UI thread.
 */
package com.hello.tinu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

/**
 * Binds seven views, plus eight click targets that all go to MineFragment.onClick. The click views
 * are kept so unbind can detach their listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  /**
   * Holders for the eight click views; unbind needs them because MineFragment has no fields for
   * these views.
   */
  public View ivEditView;
  public View rlStoreView;
  public View cvVipView;
  public View cvAccountView;
  public View cvSettingView;
  public View ivCustomerView;
  public View cvAtView;
  public View cvHistoryView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // One local is reused for each click view: it is looked up, stored in its holder, then given a
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so binding fails at once rather than leaving null fields.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_vip_avatar = Utils.findRequiredViewAsType(source, R.id.iv_vip_avatar, "field 'iv_vip_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    // Click views are found with findRequiredView, untyped, since only setOnClickListener is
    // needed; the description string names the method they feed.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    // DebouncingOnClickListener forwards only through doClick. The handler uses the constructor's
    // target parameter, so it keeps working after this.target is cleared, until unbind detaches
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "method 'onClick'");
    rlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of the eight click blocks follows the same find, store and listen pattern; a new click
    // id in MineFragment.onClick also needs a block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.cv_vip, "method 'onClick'");
    cvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_account, "method 'onClick'");
    cvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_setting, "method 'onClick'");
    cvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer, "method 'onClick'");
    ivCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_at, "method 'onClick'");
    cvAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_history, "method 'onClick'");
    cvHistoryView = view;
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
    MineFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.iv_vip_avatar = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_balance = null;
    target.tv_vip = null;
    target.ll_mine = null;

    // Listeners are detached before the holders are nulled; each holder is dereferenced here, so
    // the constructor must have filled all eight.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    rlStoreView.setOnClickListener(null);
    rlStoreView = null;
    cvVipView.setOnClickListener(null);
    cvVipView = null;
    cvAccountView.setOnClickListener(null);
    cvAccountView = null;
    cvSettingView.setOnClickListener(null);
    cvSettingView = null;
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
    cvAtView.setOnClickListener(null);
    cvAtView = null;
    cvHistoryView.setOnClickListener(null);
    cvHistoryView = null;
  }
}
