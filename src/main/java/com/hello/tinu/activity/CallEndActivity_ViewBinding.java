/*
 * Binds the views of a CallEndActivity layout to the activity's fields and sends clicks on nine
 * views to the activity's single onClick. The constructor finds each view by id under a root view.
 * Where the activity keeps a typed field, it casts the view. Each clickable view is also stored in
 * a field here, so that unbind can later remove its listener. Build it only after the activity's
 * layout is set, because each required lookup fails when its id is missing. unbind works once; a
 * second call throws.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.CircleImageViewStroke;
import com.hello.tinu.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class CallEndActivity_ViewBinding implements Unbinder {
  public CallEndActivity target;

  /**
   * These view fields exist only so unbind can reach each clicked view and detach its listener.
   */
  public View tvFollowView;

  public View ivStar1View;

  public View ivStar2View;

  public View ivStar3View;

  public View ivStar4View;

  public View ivStar5View;

  public View ivReportView;

  public View tvConfirmView;

  public View tvCancelView;

  /**
   * Binds against the window's decor view, so the lookups search the activity's whole content
   * tree.
   */
  @UiThread
  public CallEndActivity_ViewBinding(CallEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallEndActivity_ViewBinding(final CallEndActivity target, View source) {
    this.target = target;

    target.ivUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivUserLogo'", CircleImageViewStroke.class);
    View view;
    // One lookup serves both the typed field and the click listener, so the follow view is not
    // searched for twice.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick with the tapped view, which is the only way it
        // can tell follow, stars, report, confirm and cancel apart.
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_call_time = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tv_call_time'", TextView.class);
    target.tv_pay_count = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tv_pay_count'", TextView.class);
    // The five star views are wired the same way as follow: typed field, kept view, and debounced
    // click.
    view = Utils.findRequiredView(source, R.id.iv_star1, "field 'iv_star1' and method 'onClick'");
    target.iv_star1 = Utils.castView(view, R.id.iv_star1, "field 'iv_star1'", ImageView.class);
    ivStar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star2, "field 'iv_star2' and method 'onClick'");
    target.iv_star2 = Utils.castView(view, R.id.iv_star2, "field 'iv_star2'", ImageView.class);
    ivStar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star3, "field 'iv_star3' and method 'onClick'");
    target.iv_star3 = Utils.castView(view, R.id.iv_star3, "field 'iv_star3'", ImageView.class);
    ivStar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star4, "field 'iv_star4' and method 'onClick'");
    target.iv_star4 = Utils.castView(view, R.id.iv_star4, "field 'iv_star4'", ImageView.class);
    ivStar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star5, "field 'iv_star5' and method 'onClick'");
    target.iv_star5 = Utils.castView(view, R.id.iv_star5, "field 'iv_star5'", ImageView.class);
    ivStar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_detail_container, "field 'll_detail_container'", LinearLayout.class);
    // Report, confirm and cancel have no field on the activity; they are looked up only to attach
    // the click handler.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    // Copying target to a local lets the field be cleared at once while the fields can still be
    // reset, and a second call sees null and throws.
    CallEndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so that it holds no views after unbind.
    target.ivUserLogo = null;
    target.tv_follow = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_call_time = null;
    target.tv_pay_count = null;
    target.iv_star1 = null;
    target.iv_star2 = null;
    target.iv_star3 = null;
    target.iv_star4 = null;
    target.iv_star5 = null;
    target.tv_rate = null;
    target.recyclerView = null;
    target.ll_detail_container = null;

    // Each listener is removed because the anonymous listener captures the activity; then the view
    // reference is dropped.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivStar1View.setOnClickListener(null);
    ivStar1View = null;
    ivStar2View.setOnClickListener(null);
    ivStar2View = null;
    ivStar3View.setOnClickListener(null);
    ivStar3View = null;
    ivStar4View.setOnClickListener(null);
    ivStar4View = null;
    ivStar5View.setOnClickListener(null);
    ivStar5View = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
