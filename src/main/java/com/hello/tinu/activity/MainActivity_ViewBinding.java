/*
 * Binds MainActivity's unread badge, time text, ViewPager and drag view, and gives each of the
 * four tabs a debounced listener that routes to the activity's onClick. The same four tab ids are
 * looked up a second time as RelativeLayouts for main_tabs, and four image ids fill main_images.
 * unbind clears every field and array, detaches the four listeners, and uses the target field to
 * refuse a second call.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.commonlib.widget.CustomDragView;
import com.hello.tinu.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View tabHomeView;

  public View tabMatchView;

  public View tabMessageView;

  public View tabMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, lookups run against the decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.unReadLayout = Utils.findRequiredViewAsType(source, R.id.unReadLayout, "field 'unReadLayout'", FrameLayout.class);
    target.unreadView = Utils.findRequiredViewAsType(source, R.id.unreadView, "field 'unreadView'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", ViewPager.class);
    target.cdv = Utils.findRequiredViewAsType(source, R.id.cdv, "field 'cdv'", CustomDragView.class);
    // Each tab keeps its own view reference here only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tab_home, "method 'onClick'");
    tabHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_match, "method 'onClick'");
    tabMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "method 'onClick'");
    tabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'onClick'");
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both arrays follow the order home, match, message, mine, so index i in main_tabs and
    // main_images refers to the same tab. Each lookup is required and throws if missing, so both
    // arrays hold four entries.
    target.main_tabs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'main_tabs'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_match, "field 'main_tabs'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_message, "field 'main_tabs'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'main_tabs'", RelativeLayout.class));
    target.main_images = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_home, "field 'main_images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_match, "field 'main_images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_message, "field 'main_images'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'main_images'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran; the throw stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unReadLayout = null;
    target.unreadView = null;
    target.tv_time = null;
    target.main_layout = null;
    target.cdv = null;
    // The tab and image arrays are cleared along with the single-view fields, so the activity
    // holds no views after unbinding.
    target.main_tabs = null;
    target.main_images = null;

    // Listeners are removed before the references are dropped, so the tab views cannot call back
    // into the released activity.
    tabHomeView.setOnClickListener(null);
    tabHomeView = null;
    tabMatchView.setOnClickListener(null);
    tabMatchView = null;
    tabMessageView.setOnClickListener(null);
    tabMessageView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
  }
}
