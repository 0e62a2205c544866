/*
 * Binds ModeDialog's views and click handlers and later releases them. The constructor assigns the
 * time text and the background frame to the dialog's fields. It then wires the frame, yes and no
 * views to ModeDialog.onClick through debouncing listeners, keeping each clickable view in its own
 * element field. unbind may run only once: it clears the target, nulls the dialog's two fields and
 * removes all three listeners.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class ModeDialog_ViewBinding implements Unbinder {
    public ModeDialog target;

    public View element_fl_dialog;
    public View element_tv_yes;
    public View element_tv_no;

    @UiThread
    public ModeDialog_ViewBinding(final ModeDialog target, View source) {
        this.target = target;

        View view;
        // tv_time has no click handler, so it is found and type-checked in a single call and gets
        // no element field.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // The frame is both a dialog field and a click target, so it is found once, cast, and then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.fl_dialog, "field 'fl_dialog' and method 'onClick'");
        target.fl_dialog = Utils.castView(view, R.id.fl_dialog, "field 'fl_dialog'", FrameLayout.class);
        element_fl_dialog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Yes and no exist only as click targets, and the dialog holds no fields for them.
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onClick'");
        element_tv_yes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
        element_tv_no = view;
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
        ModeDialog target = this.target;
        // A second unbind fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_time = null;
        target.fl_dialog = null;

        // Listeners are removed through the element fields, which still hold the views after the
        // dialog's own fields are cleared.
        element_fl_dialog.setOnClickListener(null);
        this.element_fl_dialog = null;
        element_tv_yes.setOnClickListener(null);
        this.element_tv_yes = null;
        element_tv_no.setOnClickListener(null);
        this.element_tv_no = null;
    }
}
