/*
 * Connects VipActivity's layout to its fields and its click handler. The constructor finds six
 * views by id and casts them, then wires the return and confirm views to onClick through
 * debouncing listeners. unbind clears the fields, removes both listeners and drops the kept views,
 * and a second call throws because target is already null.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity target;

  /**
   * Return view, kept so unbind can remove its click listener.
   */
  public View view7f090288;

  /**
   * Confirm view, kept so unbind can remove its click listener.
   */
  public View view7f090353;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Without an explicit root, views are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_gems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'tv_gems'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.ll_bounds = Utils.findRequiredViewAsType(source, R.id.ll_bounds, "field 'll_bounds'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_return, "method 'onClick'");
    view7f090288 = view;
    // Both views forward a tap to the same onClick, which tells them apart by view id. The
    // debouncing listener keeps closely repeated taps from all being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClick'");
    view7f090353 = view;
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
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_vip = null;
    target.recyclerView = null;
    target.tv_gems = null;
    target.tv_agreement = null;
    target.ll_bounds = null;

    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
  }
}
