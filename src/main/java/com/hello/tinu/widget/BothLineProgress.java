/*
 * A bare View holding one finish callback; the setter and the public field write the same
 * reference, so the last assignment wins and null clears it, and the class itself neither draws
 * nor invokes it.
 */
package com.hello.tinu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The match screen's two-sided progress line. The screen only registers its finish listener and
 * never sets a progress, so the line stays empty.
 */
public class BothLineProgress extends View {

    public interface OnBothLineProgressFinishListener {
        void onFinish();
    }

    public OnBothLineProgressFinishListener listener;

    public BothLineProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBothLineProgressFinishListener(OnBothLineProgressFinishListener listener) {
        this.listener = listener;
    }
}
