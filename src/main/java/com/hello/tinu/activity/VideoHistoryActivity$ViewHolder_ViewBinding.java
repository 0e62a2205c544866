/*
 * Binds the eight image and text views of one call-history row to the holder's public fields, and
 * clears them again. The constructor looks up each view by its id inside the row view and casts
 * it. unbind nulls those fields, and a second call throws because target is already null.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class VideoHistoryActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets this to null, which marks the binding as released.
   */
  public VideoHistoryActivity.ViewHolder target;

  @UiThread
  public VideoHistoryActivity$ViewHolder_ViewBinding(VideoHistoryActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_call_time = Utils.findRequiredViewAsType(source, R.id.tv_call_time, "field 'tv_call_time'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryActivity.ViewHolder target = this.target;
    // The first unbind leaves target null, so a repeated call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.iv_state = null;
    target.tv_name = null;
    target.iv_age = null;
    target.tv_age = null;
    target.tv_call_time = null;
    target.tv_time = null;
    target.iv_call = null;
  }
}
