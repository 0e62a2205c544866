/*
 * Wires a FreeCoinsActivity to its layout. The constructor looks up two required views and writes
 * them into the activity's fields, then puts a debounced listener on the button that passes clicks
 * to the activity's onClick. unbind undoes all of this, and the target field is the marker of
 * whether the binding is still live.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

/**
 * Binds FreeCoinsActivity's title, rule text and the btn click handler. unbind() may run only
 * once; a second call throws.
 */
public class FreeCoinsActivity_ViewBinding implements Unbinder {
  public FreeCoinsActivity target;

  public View btnView;

  @UiThread
  public FreeCoinsActivity_ViewBinding(FreeCoinsActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeCoinsActivity_ViewBinding(final FreeCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", TitleLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCoinsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tv_rule = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
