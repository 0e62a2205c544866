/*
 * Binds the three text views of an account-detail list row to the holder's fields by resource id,
 * and clears those fields again on unbind. The constructor looks up each view under the given
 * source view and throws if a view is absent or of the wrong type.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class AccountDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  public AccountDetailsActivity.ViewHolder target;

  @UiThread
  public AccountDetailsActivity$ViewHolder_ViewBinding(AccountDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsActivity.ViewHolder target = this.target;
    // A second unbind finds no target and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_price = null;
  }
}
