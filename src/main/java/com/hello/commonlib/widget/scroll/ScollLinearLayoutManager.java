/*
 * Every smooth scroll builds a LinearSmoothScroller whose time per pixel is the default divided by
 * speed. Values below 1 slow the scroll and values above 1 speed it up. speed is read while the
 * scroller computes, so a new value applies from the next scroll.
 */
package com.hello.commonlib.widget.scroll;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls run at an adjustable speed: setSpeedSlow(0.5f) makes
 * them take twice as long.
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {
    public float speed = 1f;

    public ScollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedSlow(float speed) {
        this.speed = speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // E.g. speed 0.25 makes each pixel take four times the default time.
                return super.calculateSpeedPerPixel(displayMetrics) / speed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
