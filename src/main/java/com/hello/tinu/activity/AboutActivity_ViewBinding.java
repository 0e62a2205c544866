/*
 * ButterKnife view binder that fills the three view fields of AboutActivity by resource id, using
 * the window's decor view as the root when no view is given, and clears them again in unbind.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and puts the quoted
    // field description in the error message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", TitleLayout.class);
    target.txt_vername = Utils.findRequiredViewAsType(source, R.id.txt_vername, "field 'txt_vername'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.txt_vername = null;
    target.tv_name = null;
  }
}
