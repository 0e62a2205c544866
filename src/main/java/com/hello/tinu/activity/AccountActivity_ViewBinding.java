/*
 * ButterKnife binder for AccountActivity. It fills eleven view fields by id and hooks tv_money,
 * iv_list and fl_return to the activity's onClick through DebouncingOnClickListener, which drops
 * fast repeat taps. The three clicked views are kept in fields so unbind can remove their
 * listeners after clearing the view fields.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  /**
   * Kept only so unbind can detach each anonymous listener, because those listeners hold the
   * activity.
   */
  public View moneyView;
  public View listView;
  public View returnView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_account = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rl_account'", RelativeLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_minute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tv_minute'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    // tv_money is both a bound field and a click target, so it is found as a plain View, cast to
    // TextView and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'onClick'");
    target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_diamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tv_diamonds'", TextView.class);
    target.tv_price_rate = Utils.findRequiredViewAsType(source, R.id.tv_price_rate, "field 'tv_price_rate'", TextView.class);
    target.rl_first_pay = Utils.findRequiredViewAsType(source, R.id.rl_first_pay, "field 'rl_first_pay'", RelativeLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_list, "method 'onClick'");
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_return, "method 'onClick'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_account = null;
    target.tv_balance = null;
    target.tv_hour = null;
    target.tv_minute = null;
    target.tv_second = null;
    target.tv_money = null;
    target.tv_diamonds = null;
    target.tv_price_rate = null;
    target.rl_first_pay = null;
    target.sv = null;

    // Removing the listeners breaks the link from the views to the activity held by each anonymous
    // listener.
    moneyView.setOnClickListener(null);
    moneyView = null;
    listView.setOnClickListener(null);
    listView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
