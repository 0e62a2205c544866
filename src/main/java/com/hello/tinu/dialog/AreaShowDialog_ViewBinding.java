/*
 * Butter Knife binding for AreaShowDialog: the constructor finds the RecyclerView with id
 * recyclerView in the source view and stores it in the dialog's mRecyclerView, failing if that
 * view is missing; unbind clears the field again.
 */
package com.hello.tinu.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hello.tinu.R;

/**
 * Binds the area list of AreaShowDialog.
 */
public class AreaShowDialog_ViewBinding implements Unbinder {
  public AreaShowDialog target;

  @UiThread
  public AreaShowDialog_ViewBinding(AreaShowDialog target, View source) {
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaShowDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
