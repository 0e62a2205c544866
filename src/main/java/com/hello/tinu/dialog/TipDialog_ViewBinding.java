/*
 * Binds TipDialog's title text and its yes and no buttons. The title goes straight into the
 * dialog's tv_title field, while both buttons get debounced listeners that call the dialog's one
 * onClick. The buttons are kept here so unbind can detach their listeners, and unbind works once
 * and throws if called again.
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

public class TipDialog_ViewBinding implements Unbinder {
  public TipDialog target;

  public View tvYes;

  public View tvNo;

  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_title is missing or is not a TextView, so the dialog can set its title without
    // a null check.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    tvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    tvNo = view;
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
    TipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    tvYes.setOnClickListener(null);
    tvYes = null;
    tvNo.setOnClickListener(null);
    tvNo = null;
  }
}
