/*
 * Wires HomeFragment's bound fields and its onClick handler to views found in the given layout
 * root, and clears them again in unbind. Each lookup is required and fails with an exception if
 * the id is missing or the view has the wrong type.
 */
package com.hello.tinu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Holds the ll_area view so unbind can detach its click listener.
   */
  public View view7f09033d;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ll_home = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    target.home_frame = Utils.findRequiredViewAsType(source, R.id.home_frame, "field 'home_frame'", FrameLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view7f09033d = view;
    // Debouncing drops further clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_home = null;
    target.home_frame = null;
    target.tv_area = null;

    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
  }
}
