/*
 * Connects a ReportDialog to its inflated layout. The constructor looks up five views and stores
 * them in the dialog's own fields. It then finds six clickable views and sends each one's
 * debounced click to the dialog's single onClick method. The clickable views are kept in this
 * object's fields so unbind can detach their listeners later. unbind clears both kinds of
 * reference, and calling it a second time throws.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class ReportDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public ReportDialog target;

  /**
   * Held only so unbind can remove the click listener; the dialog itself receives just the clicked
   * View.
   */
  public View llReason1;

  public View llReason2;

  public View llReason3;

  public View llReason4;

  public View tvYes;

  public View tvNo;

  @UiThread
  public ReportDialog_ViewBinding(final ReportDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view or has a different widget type,
    // so a layout that drops one of these ids fails at binding time.
    target.iv_reason1 = Utils.findRequiredViewAsType(source, R.id.iv_reason1, "field 'iv_reason1'", ImageView.class);
    target.iv_reason2 = Utils.findRequiredViewAsType(source, R.id.iv_reason2, "field 'iv_reason2'", ImageView.class);
    target.iv_reason3 = Utils.findRequiredViewAsType(source, R.id.iv_reason3, "field 'iv_reason3'", ImageView.class);
    target.iv_reason4 = Utils.findRequiredViewAsType(source, R.id.iv_reason4, "field 'iv_reason4'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason1, "method 'onClick'");
    llReason1 = view;
    // All six listeners call the same target.onClick, so the dialog must tell the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason2, "method 'onClick'");
    llReason2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason3, "method 'onClick'");
    llReason3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason4, "method 'onClick'");
    llReason4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
    tvYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    tvNo = view;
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
    ReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_reason1 = null;
    target.iv_reason2 = null;
    target.iv_reason3 = null;
    target.iv_reason4 = null;
    target.tv_name = null;

    llReason1.setOnClickListener(null);
    llReason1 = null;
    llReason2.setOnClickListener(null);
    llReason2 = null;
    llReason3.setOnClickListener(null);
    llReason3 = null;
    llReason4.setOnClickListener(null);
    llReason4 = null;
    tvYes.setOnClickListener(null);
    tvYes = null;
    tvNo.setOnClickListener(null);
    tvNo = null;
  }
}
