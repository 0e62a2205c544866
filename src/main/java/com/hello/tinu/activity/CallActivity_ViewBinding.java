/*
 * Looks up the call screen's views inside a CallActivity's layout, stores them in the activity's
 * fields, and routes taps on eleven of them to the activity's single onClick method. The
 * constructor does every lookup in one pass, so it may only run once the activity's content view
 * is in place. Each clickable view is also kept in a field of this class so that unbind can later
 * detach its listener. Once unbind has run, the activity's view fields are null again, and a
 * second unbind throws.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hello.commonlib.widget.CircleImageViewStroke;
import com.hello.commonlib.widget.FreeView;
import com.hello.commonlib.widget.ShapeIndicator;
import com.hello.tinu.R;
import com.superluo.textbannerlibrary.TextBannerView;

/**
 * Implements ButterKnife's Unbinder: the constructor binds the views, and unbind undoes that
 * exactly once.
 */
public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  public CallActivity target;

  /**
   * The eleven views below are kept only so unbind can remove their click listeners; the remote
   * refuse-call view has no activity field at all, so this class holds its only reference.
   */
  public View remoteVideoContainerView;
  public View remoteAnswerCallView;
  public View localVideoContainerView;
  public View hangUpView;
  public View giftContainerView;
  public View chargeView;
  public View changeCameraView;
  public View muteView;
  public View chargeDiamondsView;
  public View choseGiftView;
  public View remoteRefuseCallView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be present in
   * the activity's inflated content.
   */
  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    // Delegates to the two-argument constructor, which does all the work; call it only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id; a missing id or a view of the wrong type
   * fails the whole bind instead of leaving a field null.
   */
  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds ButterKnife's error message when the id is not found; it
    // names both the field and the onClick method the view serves.
    view = Utils.findRequiredView(source, R.id.remote_video_container, "field 'remoteVideoViewContainer' and method 'onClick'");
    // The cast is checked against FrameLayout, so a layout that changes this view's type fails
    // here, not later in the activity.
    target.remoteVideoViewContainer = Utils.castView(view, R.id.remote_video_container, "field 'remoteVideoViewContainer'", FrameLayout.class);
    remoteVideoContainerView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a fast double tap produces one onClick rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same target.onClick, which must branch on the
        // view's id to tell them apart.
        target.onClick(v);
      }
    });
    // Views that are only displayed, not clicked, are found and cast in one call and are not kept
    // in this class.
    target.rlRemoteContainer = Utils.findRequiredViewAsType(source, R.id.rl_remote_container, "field 'rlRemoteContainer'", RelativeLayout.class);
    target.ivRemoteUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_remote_user_logo, "field 'ivRemoteUserLogo'", CircleImageViewStroke.class);
    target.tvRemoteUserName = Utils.findRequiredViewAsType(source, R.id.tv_remote_user_name, "field 'tvRemoteUserName'", TextView.class);
    target.tvRemoteChargePrice = Utils.findRequiredViewAsType(source, R.id.tv_remote_charge_price, "field 'tvRemoteChargePrice'", TextView.class);
    // Answer and refuse buttons for an incoming call are both bound here; the answer button is a
    // Lottie animation view so it can play an animation.
    view = Utils.findRequiredView(source, R.id.iv_remote_answer_call, "field 'ivRemoteAnswerCall' and method 'onClick'");
    target.ivRemoteAnswerCall = Utils.castView(view, R.id.iv_remote_answer_call, "field 'ivRemoteAnswerCall'", LottieAnimationView.class);
    remoteAnswerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.local_video_container, "field 'localVideoViewContainer' and method 'onClick'");
    // The local preview container is cast to FreeView rather than a plain layout; its click still
    // goes to onClick like the others.
    target.localVideoViewContainer = Utils.castView(view, R.id.local_video_container, "field 'localVideoViewContainer'", FreeView.class);
    localVideoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'llTimeContainer'", LinearLayout.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_answer_time = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tv_answer_time'", TextView.class);
    // The hang-up button keeps its activity field as well as its click handler, so the activity
    // can change it directly as well as react to taps.
    view = Utils.findRequiredView(source, R.id.iv_video_chat_hang_up, "field 'ivVideoChatHangUp' and method 'onClick'");
    target.ivVideoChatHangUp = Utils.castView(view, R.id.iv_video_chat_hang_up, "field 'ivVideoChatHangUp'", ImageView.class);
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWarnSet = Utils.findRequiredViewAsType(source, R.id.ll_warn_set, "field 'llWarnSet'", LinearLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
    target.llCountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.ivGiftMenu = Utils.findRequiredViewAsType(source, R.id.iv_gift_menu, "field 'ivGiftMenu'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift_container, "field 'rlGiftContainer' and method 'onClick'");
    target.rlGiftContainer = Utils.castView(view, R.id.rl_gift_container, "field 'rlGiftContainer'", RelativeLayout.class);
    giftContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGiftShowContainer = Utils.findRequiredViewAsType(source, R.id.ll_gift_show_container, "field 'llGiftShowContainer'", LinearLayout.class);
    target.big_gift_view = Utils.findRequiredViewAsType(source, R.id.big_gift_view, "field 'big_gift_view'", LottieAnimationView.class);
    target.vpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager.class);
    // The waiting text is a TextBannerView, so the activity must use that widget's API rather than
    // plain TextView calls on it.
    target.tvWaitingText = Utils.findRequiredViewAsType(source, R.id.tv_waiting_text, "field 'tvWaitingText'", TextBannerView.class);
    target.indicatorCircle = Utils.findRequiredViewAsType(source, R.id.indicator_circle, "field 'indicatorCircle'", ShapeIndicator.class);
    // Even the charge text view is clickable and stored in chargeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tv_charge' and method 'onClick'");
    target.tv_charge = Utils.castView(view, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set_container, "field 'llSet'", LinearLayout.class);
    target.ll_chose_gift = Utils.findRequiredViewAsType(source, R.id.ll_chose_gift, "field 'll_chose_gift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_change_camera, "field 'fl_change_camera' and method 'onClick'");
    target.fl_change_camera = Utils.castView(view, R.id.fl_change_camera, "field 'fl_change_camera'", FrameLayout.class);
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mute, "field 'fl_mute' and method 'onClick'");
    target.fl_mute = Utils.castView(view, R.id.fl_mute, "field 'fl_mute'", FrameLayout.class);
    muteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_charge_diamonds, "field 'fl_charge_diamonds' and method 'onClick'");
    target.fl_charge_diamonds = Utils.castView(view, R.id.fl_charge_diamonds, "field 'fl_charge_diamonds'", FrameLayout.class);
    chargeDiamondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_chose_gift, "field 'fl_chose_gift' and method 'onClick'");
    target.fl_chose_gift = Utils.castView(view, R.id.fl_chose_gift, "field 'fl_chose_gift'", FrameLayout.class);
    choseGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.iv_go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_go'", ImageView.class);
    // Binds only a click handler for the refuse button; its description names no field because the
    // activity has none for this view.
    view = Utils.findRequiredView(source, R.id.iv_remote_refuse_call, "method 'onClick'");
    remoteRefuseCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: it clears the activity's view fields and then detaches the click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the activity's fields can still
    // be nulled below.
    CallActivity target = this.target;
    // Calling unbind twice is an error, not a no-op; callers must track whether they have already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, the binding counts as
    // released.
    this.target = null;

    // Nulling every field bound in the constructor stops the activity from holding onto the
    // detached view tree after unbind.
    target.remoteVideoViewContainer = null;
    target.rlRemoteContainer = null;
    target.ivRemoteUserLogo = null;
    target.tvRemoteUserName = null;
    target.tvRemoteChargePrice = null;
    target.ivRemoteAnswerCall = null;
    target.ivMute = null;
    target.localVideoViewContainer = null;
    target.llTimeContainer = null;
    target.tvHostName = null;
    target.tvTime = null;
    target.tv_answer_time = null;
    target.ivVideoChatHangUp = null;
    target.llWarnSet = null;
    target.tvWarn = null;
    target.llCountdown = null;
    target.tvCountdown = null;
    target.ivGiftMenu = null;
    target.rlGiftContainer = null;
    target.llGiftShowContainer = null;
    target.big_gift_view = null;
    target.vpGift = null;
    target.tvWaitingText = null;
    target.indicatorCircle = null;
    target.tv_charge = null;
    target.tv_balance = null;
    target.llPrice = null;
    target.llSet = null;
    target.ll_chose_gift = null;
    target.fl_change_camera = null;
    target.fl_mute = null;
    target.fl_charge_diamonds = null;
    target.fl_chose_gift = null;
    target.tv_free = null;
    target.iv_go = null;

    // Each listener captures the target activity, so it is removed from its view before the
    // reference is dropped; these fields are never null here, because the constructor sets all
    // eleven or fails.
    remoteVideoContainerView.setOnClickListener(null);
    remoteVideoContainerView = null;
    remoteAnswerCallView.setOnClickListener(null);
    remoteAnswerCallView = null;
    localVideoContainerView.setOnClickListener(null);
    localVideoContainerView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
    giftContainerView.setOnClickListener(null);
    giftContainerView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    muteView.setOnClickListener(null);
    muteView = null;
    chargeDiamondsView.setOnClickListener(null);
    chargeDiamondsView = null;
    choseGiftView.setOnClickListener(null);
    choseGiftView = null;
    remoteRefuseCallView.setOnClickListener(null);
    remoteRefuseCallView = null;
  }
}
