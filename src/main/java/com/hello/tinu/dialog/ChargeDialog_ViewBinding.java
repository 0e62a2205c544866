/*
 * Connects a ChargeDialog to the views under a given root view. The constructor fills the six
 * bound fields by id and wires six clickable views to the dialog's onClick, and unbind undoes
 * both. Each click goes through ButterKnife's DebouncingOnClickListener, which ignores rapid
 * repeat clicks. The views carrying listeners are kept in fields so unbind can detach them.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class ChargeDialog_ViewBinding implements Unbinder {
  public ChargeDialog target;

  public View payBtnView;

  public View payBtn2View;

  public View closeView;

  public View rlView;

  public View llContentView;

  public View topView;

  /**
   * Every lookup is required: if any of the ten ids is missing from the layout, ButterKnife's
   * Utils throws, and the quoted field or method names go into the message.
   */
  @UiThread
  public ChargeDialog_ViewBinding(final ChargeDialog target, View source) {
    this.target = target;

    View view;
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
    target.tv_diamond2 = Utils.findRequiredViewAsType(source, R.id.tv_diamond2, "field 'tv_diamond2'", TextView.class);
    // pay_btn is both a field and a click target, so it is looked up once, cast for the field and
    // kept in payBtnView for the listener.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn2, "field 'pay_btn2' and method 'onClick'");
    target.pay_btn2 = Utils.castView(view, R.id.pay_btn2, "field 'pay_btn2'", Button.class);
    payBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    // iv_close, rl, ll_content and iv_top are only click targets; no dialog field receives them.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl, "method 'onClick'");
    rlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClick'");
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'onClick'");
    topView = view;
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
    ChargeDialog target = this.target;
    // A second unbind throws, because the first call clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the bound views.
    target.tv_diamond = null;
    target.tv_diamond2 = null;
    target.pay_btn = null;
    target.pay_btn2 = null;
    target.rl1 = null;
    target.rl2 = null;

    // Removing each listener breaks the link from the view back to the dialog captured by the
    // anonymous listener.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    payBtn2View.setOnClickListener(null);
    payBtn2View = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    llContentView.setOnClickListener(null);
    llContentView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
