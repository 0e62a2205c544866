/*
 * Binds EditActivity's title bar, text field and notice text to its fields, searching the
 * activity's window or a given root view. No click listeners are set here, because the activity
 * wires its own Save handler. unbind clears the three fields and throws IllegalStateException on a
 * second call, since target is null after the first.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

public class EditActivity_ViewBinding implements Unbinder {
  public EditActivity target;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    // Each required lookup fails with the quoted field name when its id is missing from the
    // layout.
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.et = null;
    target.tv_notice = null;
  }
}
