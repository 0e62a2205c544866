/*
 * Binds MatchFragment's views by id and wires four of them to the fragment's onClick through
 * debouncing listeners; unbind nulls every bound field and detaches those listeners. The
 * constructor must run before unbind, and unbind may run only once because it clears target first
 * and throws if target is already null. The four stored View fields let unbind reach the clickable
 * views after the target's fields are cleared.
 */
package com.hello.tinu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hello.commonlib.widget.scroll.AutoPollRecyclerView;
import com.hello.tinu.R;
import com.hello.tinu.widget.BothLineProgress;
import com.youth.banner.Banner;

public class MatchFragment_ViewBinding implements Unbinder {
  public MatchFragment target;

  /**
   * Raw clickable views kept beside the typed fields; each is set in the constructor, then has its
   * listener removed and is cleared in unbind.
   */
  public View tvMatchView;

  public View tvTimeView;

  public View rlVipView;

  public View llCall2View;

  @UiThread
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first looked up as a plain View and then cast to the
    // field's type, so the listener is attached to the same object.
    View view;
    target.ll_match = Utils.findRequiredViewAsType(source, R.id.ll_match, "field 'll_match'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutoPollRecyclerView.class);
    // The description names both the field and onClick, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tv_match' and method 'onClick'");
    target.tv_match = Utils.castView(view, R.id.tv_match, "field 'tv_match'", TextView.class);
    tvMatchView = view;
    // Drops a click that follows too closely after one already handled, otherwise forwards to the
    // fragment's single onClick with the clicked view, which serves all four clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_finding = Utils.findRequiredViewAsType(source, R.id.tv_finding, "field 'tv_finding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.rl_video2 = Utils.findRequiredViewAsType(source, R.id.rl_video2, "field 'rl_video2'", RelativeLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_match2 = Utils.findRequiredViewAsType(source, R.id.iv_match2, "field 'iv_match2'", ImageView.class);
    target.progressPl = Utils.findRequiredViewAsType(source, R.id.progress_pl, "field 'progressPl'", BothLineProgress.class);
    target.ll_matching = Utils.findRequiredViewAsType(source, R.id.ll_matching, "field 'll_matching'", LinearLayout.class);
    target.svga_load = Utils.findRequiredViewAsType(source, R.id.svga_load, "field 'svga_load'", LottieAnimationView.class);
    target.svga_load2 = Utils.findRequiredViewAsType(source, R.id.svga_load2, "field 'svga_load2'", LottieAnimationView.class);
    target.player_view2 = Utils.findRequiredViewAsType(source, R.id.player_view2, "field 'player_view2'", PlayerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_state2 = Utils.findRequiredViewAsType(source, R.id.iv_state2, "field 'iv_state2'", ImageView.class);
    target.preview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview_view'", PreviewView.class);
    // rl_vip and ll_call2 follow the same find, cast, store and listen sequence as tv_match and
    // tv_time.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'onClick'");
    target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call2, "field 'll_call2' and method 'onClick'");
    target.ll_call2 = Utils.castView(view, R.id.ll_call2, "field 'll_call2'", LinearLayout.class);
    llCall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_anchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'iv_anchor'", ImageView.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw here rather than touch the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_match = null;
    target.banner = null;
    target.recyclerView = null;
    target.tv_match = null;
    target.tv_num = null;
    target.tv_finding = null;
    target.tv_time = null;
    target.tv_balance = null;
    target.rl_video2 = null;
    target.rl_video = null;
    target.iv_match2 = null;
    target.progressPl = null;
    target.ll_matching = null;
    target.svga_load = null;
    target.svga_load2 = null;
    target.player_view2 = null;
    target.tv_name = null;
    target.iv_state2 = null;
    target.preview_view = null;
    target.rl_vip = null;
    target.ll_call2 = null;
    target.iv_anchor = null;
    target.fl_video = null;
    target.rl = null;

    // The stored views, not the target fields nulled above, are used to drop the listeners, which
    // hold the fragment through the captured final target.
    tvMatchView.setOnClickListener(null);
    tvMatchView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llCall2View.setOnClickListener(null);
    llCall2View = null;
  }
}
