/*
 * Frame layout that turns a press-and-release on itself into a simple action for an
 * OnActionListener. On release it compares the raw Y with the press position. It reports 1 when
 * the finger moved up more than 80 px and 0 when it moved less than 30 px either way. Moves in
 * between, or downward, report nothing. The event still goes to FrameLayout, whose result is
 * returned unchanged.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopFrameLayout extends FrameLayout {

    public OnActionListener actionListener;
    /**
     * Raw screen Y of the last ACTION_DOWN; -1 before any press.
     */
    public float downY = -1;

    public TopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Raw coordinates, so the result does not change if the layout moves. A press at
                // 500 and a release at 400 give -100, which reports 1.
                float offset = event.getRawY() - downY;
                if (actionListener != null) {
                    // 1: swiped up, 0: tap
                    if (offset < -80) {
                        actionListener.onAction(1);
                    } else if (Math.abs(offset) < 30) {
                        actionListener.onAction(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public TopFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnActionListener {
        void onAction(int action);
    }
}
