/*
 * Binds the avatar image, the unblock icon and the name text of a blacklist row to the holder's
 * fields by resource id, and clears those fields again on unbind. The constructor looks up each
 * view under the given source view and throws if a view is absent or of the wrong type.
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

public class BlacklistActivity$ViewHolder_ViewBinding implements Unbinder {
  public BlacklistActivity.ViewHolder target;

  @UiThread
  public BlacklistActivity$ViewHolder_ViewBinding(BlacklistActivity.ViewHolder target, View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_un_blacklist = Utils.findRequiredViewAsType(source, R.id.iv_un_blacklist, "field 'iv_un_blacklist'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity.ViewHolder target = this.target;
    // A second unbind finds no target and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.iv_un_blacklist = null;
    target.tv_name = null;
  }
}
