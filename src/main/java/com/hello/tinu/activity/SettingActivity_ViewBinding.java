/*
 * Binds the settings screen's views into a SettingActivity: it looks up a switch and a title bar
 * into the activity's fields and attaches a debounced click listener to eight views, and every
 * listener forwards to the activity's single onClick handler. Each clickable view is also kept in
 * a field of its own so unbind can later detach its listener. The binding is single-use: unbind
 * clears the target, and a second call throws.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View viewDisturb;

  public View viewLanguage;

  public View viewUpdate;

  public View viewAbout;

  public View viewPrivacy;

  public View viewTerm;

  public View viewSignOut;

  public View viewBlacklist;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so this
    // constructor only finds the views after setContentView has installed that layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The switch is both a field binding and a click source, so the same looked-up view fills
    // disturbSwitch and gets a listener; the description string names both uses for the error
    // message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.sw_disturb, "field 'disturbSwitch' and method 'onClick'");
    target.disturbSwitch = Utils.castView(view, R.id.sw_disturb, "field 'disturbSwitch'", Switch.class);
    viewDisturb = view;
    // Every listener calls the same target.onClick, so the activity must tell the clicked views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar is only assigned to a field and gets no listener, so no view field is kept for
    // it and unbind just nulls it.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_language, "method 'onClick'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_term, "method 'onClick'");
    viewTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onClick'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blacklist, "method 'onClick'");
    viewBlacklist = view;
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
    // The target is read into a local and the field is nulled first, so a repeated unbind fails
    // fast with the exception below.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disturbSwitch = null;
    target.titleLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    viewDisturb.setOnClickListener(null);
    viewDisturb = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewTerm.setOnClickListener(null);
    viewTerm = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut = null;
    viewBlacklist.setOnClickListener(null);
    viewBlacklist = null;
  }
}
