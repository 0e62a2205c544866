/*
 * Binds the three TextViews of a top-up record row into the fields of
 * TopUpRecordActivity.ViewHolder, and clears them again on unbind.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class TopUpRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  public TopUpRecordActivity.ViewHolder target;

  @UiThread
  public TopUpRecordActivity$ViewHolder_ViewBinding(TopUpRecordActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpRecordActivity.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_time = null;
    target.tv_price = null;
  }
}
