/*
 * Binds PictureActivity's ImageView with id image and makes a click on ll_img call its no-argument
 * onClick, through a debounced listener that drops rapid repeat taps. Lookups search the given
 * root view, or the window's decor view in the one-argument form, and throw if an id is missing.
 * unbind clears the field, removes the listener and throws if called twice.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hello.tinu.R;

public class PictureActivity_ViewBinding implements Unbinder {
    public PictureActivity target;
    /**
     * Kept only so unbind can remove the listener, because the activity has no field for this
     * view.
     */
    public View viewLlImg;

    @UiThread
    public PictureActivity_ViewBinding(PictureActivity pictureActivity) {
        this(pictureActivity, pictureActivity.getWindow().getDecorView());
    }

    @UiThread
    public PictureActivity_ViewBinding(final PictureActivity pictureActivity, View view) {
        this.target = pictureActivity;
        pictureActivity.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView.class);
        View imgLayout = Utils.findRequiredView(view, R.id.ll_img, "method 'onClick'");
        this.viewLlImg = imgLayout;
        imgLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                pictureActivity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureActivity pictureActivity = this.target;
        if (pictureActivity != null) {
            this.target = null;
            pictureActivity.imageView = null;
            this.viewLlImg.setOnClickListener(null);
            this.viewLlImg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
