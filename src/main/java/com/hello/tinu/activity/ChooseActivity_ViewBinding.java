/*
 * Binds ChooseActivity's list, OK button and title bar to its fields and sends debounced taps on
 * the OK button to the activity's onClick. unbind clears the three fields, detaches the listener,
 * and throws if called a second time.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

public class ChooseActivity_ViewBinding implements Unbinder {
  public ChooseActivity target;

  /**
   * Kept only so unbind can remove the OK button's listener.
   */
  public View tvOkView;

  @UiThread
  public ChooseActivity_ViewBinding(ChooseActivity target) {
    // Searches the activity's whole window content, so it needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseActivity_ViewBinding(final ChooseActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.tv_ok = null;
    target.tl = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
