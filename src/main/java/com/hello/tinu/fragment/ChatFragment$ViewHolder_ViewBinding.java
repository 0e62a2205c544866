/*
 * Fills the six view fields of a ChatFragment row holder from its item view, throwing if any id is
 * missing or has the wrong widget type. unbind sets those fields back to null. No click listeners
 * are attached here, because the holder sets its own in onBindViewHolder. unbind works once, and a
 * repeat call throws IllegalStateException.
 */
package com.hello.tinu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class ChatFragment$ViewHolder_ViewBinding implements Unbinder {
  public ChatFragment.ViewHolder target;

  @UiThread
  public ChatFragment$ViewHolder_ViewBinding(ChatFragment.ViewHolder target, View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes a second unbind fail the check above.
    this.target = null;

    target.iv_avatar = null;
    target.iv_state = null;
    target.iv_call = null;
    target.tv_name = null;
    target.iv_age = null;
    target.tv_age = null;
  }
}
