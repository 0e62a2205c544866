/*
 * Binds RespectDialog's tv_ok view so that a debounced click calls the dialog's onClick. The view
 * is kept here so unbind can later remove the listener, and a second unbind call throws
 * IllegalStateException.
 */
package com.hello.tinu.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class RespectDialog_ViewBinding implements Unbinder {
  public RespectDialog target;

  public View tvOk;

  @UiThread
  public RespectDialog_ViewBinding(final RespectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_ok is missing from the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOk = view;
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
    RespectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;

    tvOk.setOnClickListener(null);
    tvOk = null;
  }
}
