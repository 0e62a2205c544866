/*
 * Connects a BanDialog to its layout by resolving its three required text views into the dialog's
 * fields and routing OK clicks through a debouncing listener to onClick. unbind nulls the fields
 * and detaches the listener, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class BanDialog_ViewBinding implements Unbinder {
  public BanDialog target;

  public View okView;

  @UiThread
  public BanDialog_ViewBinding(BanDialog target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.tv_banned_reason = Utils.findRequiredViewAsType(source, R.id.tv_banned_reason, "field 'tv_banned_reason'", TextView.class);
    // tv_ok is only a click target, not a field, so it is found untyped and kept in okView so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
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
    BanDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_release = null;
    target.tv_banned_reason = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
