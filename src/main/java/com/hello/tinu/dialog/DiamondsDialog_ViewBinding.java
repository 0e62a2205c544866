/*
 * Binds the two count labels of a DiamondsDialog from a root view. Clicks on tv_ok are routed
 * through ButterKnife's debouncing listener to the dialog's onClick. unbind reverses this and may
 * be called only once.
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

public class DiamondsDialog_ViewBinding implements Unbinder {
  public DiamondsDialog target;

  public View tvOkView;

  @UiThread
  public DiamondsDialog_ViewBinding(final DiamondsDialog target, View source) {
    this.target = target;

    View view;
    // Each id is required, so a layout missing tv_diamonds, tv_diamonds2 or tv_ok makes the lookup
    // throw.
    target.tv_diamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tv_diamonds'", TextView.class);
    target.tv_diamonds2 = Utils.findRequiredViewAsType(source, R.id.tv_diamonds2, "field 'tv_diamonds2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    DiamondsDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_diamonds = null;
    target.tv_diamonds2 = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
