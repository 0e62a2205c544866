/*
 * Binds a FreeCoinsDialog's two text views and sends clicks on tv_ok, rl and ll to its onClick
 * through ButterKnife's debouncing listener. unbind clears the fields and detaches the listeners,
 * and the clickable views are kept in fields so it can reach them.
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

public class FreeCoinsDialog_ViewBinding implements Unbinder {
  public FreeCoinsDialog target;

  public View tvOkView;

  public View rlView;

  public View llView;

  /**
   * Uses the dialog's decor view as the root, so it must run after setContentView or the required
   * lookups throw.
   */
  @UiThread
  public FreeCoinsDialog_ViewBinding(FreeCoinsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All five ids are required; a missing one throws, and the quoted field or method name goes into
   * the message.
   */
  @UiThread
  public FreeCoinsDialog_ViewBinding(final FreeCoinsDialog target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    view = Utils.findRequiredView(source, R.id.ll, "method 'onClick'");
    llView = view;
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
    FreeCoinsDialog target = this.target;
    // A second unbind throws, because the first one clears target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;

    // Detaching each listener removes the view's link back to the dialog captured by the anonymous
    // listener.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlView.setOnClickListener(null);
    rlView = null;
    llView.setOnClickListener(null);
    llView = null;
  }
}
