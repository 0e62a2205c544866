/*
 * Connects an AnchorDialog to its inflated layout. The constructor looks up each required view by
 * id, casts it into the dialog's public fields, and routes clicks on the price and close views to
 * the dialog's onClick through debouncing listeners. A lookup throws, using the quoted
 * description, if the view is absent. unbind reverses the wiring once by nulling the fields and
 * listeners, and throws if called again.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hello.tinu.R;

public class AnchorDialog_ViewBinding implements Unbinder {
  public AnchorDialog target;

  /**
   * Kept so unbind can detach the click listener from this same view instance.
   */
  public View tvPriceView;

  public View ivCloseView;

  @UiThread
  public AnchorDialog_ViewBinding(AnchorDialog target, View source) {
    this.target = target;

    View view;
    target.lv_avatar = Utils.findRequiredViewAsType(source, R.id.lv_avatar, "field 'lv_avatar'", LottieAnimationView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_price is both a field and a click target, so it is found untyped, kept, and then cast,
    // rather than fetched with the single typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    tvPriceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the dialog's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_diamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tv_diamond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    AnchorDialog target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_avatar = null;
    target.tv_time = null;
    target.tv_price = null;
    target.tv_sale = null;
    target.tv_diamond = null;

    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
