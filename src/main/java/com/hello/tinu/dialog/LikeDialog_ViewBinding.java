/*
 * Connects LikeDialog to its inflated layout and later tears that link down. The constructor looks
 * up each of the five star views, stores it both in the dialog's field and in this object's own
 * element field, and attaches a debouncing click listener that forwards to LikeDialog.onClick. The
 * submit button gets a listener but no dialog field. unbind may run only once: it clears the
 * target, nulls the dialog's star fields, and removes every listener so the views no longer call
 * into the dialog.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class LikeDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public LikeDialog target;

    /**
     * These references are kept apart from the dialog's fields so that unbind can still remove the
     * listeners after those fields are nulled.
     */
    public View element_iv_star2;
    public View element_iv_star3;
    public View element_iv_star4;
    public View element_iv_star5;
    public View element_iv_star1;
    public View element_bt_submit;

    @UiThread
    public LikeDialog_ViewBinding(final LikeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_star1, "field 'iv_star1' and method 'onClick'");
        // castView checks that the found view really is an ImageView before it is assigned to the
        // dialog.
        target.iv_star1 = Utils.castView(view, R.id.iv_star1, "field 'iv_star1'", ImageView.class);
        element_iv_star1 = view;
        // The debouncing listener ignores clicks that arrive too soon after a handled one, so a
        // quick double tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star2, "field 'iv_star2' and method 'onClick'");
        target.iv_star2 = Utils.castView(view, R.id.iv_star2, "field 'iv_star2'", ImageView.class);
        element_iv_star2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star3, "field 'iv_star3' and method 'onClick'");
        target.iv_star3 = Utils.castView(view, R.id.iv_star3, "field 'iv_star3'", ImageView.class);
        element_iv_star3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star4, "field 'iv_star4' and method 'onClick'");
        target.iv_star4 = Utils.castView(view, R.id.iv_star4, "field 'iv_star4'", ImageView.class);
        element_iv_star4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_star5, "field 'iv_star5' and method 'onClick'");
        target.iv_star5 = Utils.castView(view, R.id.iv_star5, "field 'iv_star5'", ImageView.class);
        element_iv_star5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Submit is bound only for its click handler, so LikeDialog has no field for it and only
        // element_bt_submit holds the view.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
        element_bt_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeDialog target = this.target;
        // A repeated call throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared first, so any later unbind call fails the check above.
        this.target = null;

        target.iv_star1 = null;
        target.iv_star2 = null;
        target.iv_star3 = null;
        target.iv_star4 = null;
        target.iv_star5 = null;

        // Removing each listener drops the anonymous listener's captured reference to the dialog.
        element_iv_star1.setOnClickListener(null);
        this.element_iv_star1 = null;
        element_iv_star2.setOnClickListener(null);
        this.element_iv_star2 = null;
        element_iv_star3.setOnClickListener(null);
        this.element_iv_star3 = null;
        element_iv_star4.setOnClickListener(null);
        this.element_iv_star4 = null;
        element_iv_star5.setOnClickListener(null);
        this.element_iv_star5 = null;
        element_bt_submit.setOnClickListener(null);
        this.element_bt_submit = null;
    }
}
