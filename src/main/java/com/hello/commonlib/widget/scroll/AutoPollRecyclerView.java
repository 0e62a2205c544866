/*
 * A posted Runnable scrolls 2 px sideways and posts itself again 16 ms later, about 125 px a
 * second, while running is set and isMatch is clear. Setting isMatch lets the pending run fall
 * through without posting again, so the loop stops on its own.
 */
package com.hello.commonlib.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls by itself, a few pixels a frame, once started. setIsMatch(true)
 * pauses the idle scroll and tells the OnMatchClick listener, which drives the match scroll;
 * setIsMatch(false) resumes the idle scroll.
 */
public class AutoPollRecyclerView extends RecyclerView {
    public static final long DELAY = 16;
    public static final int STEP = 2;

    public interface OnMatchClick {
        void onMatch();
    }

    public boolean running;
    public boolean isMatch;
    public OnMatchClick onMatchClick;
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running && !isMatch) {
                scrollBy(STEP, 0);
                postDelayed(this, DELAY);
            }
        }
    };

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
        // Removing any pending task first stops start from running two loops at once, which would
        // double the speed.
        removeCallbacks(pollTask);
        postDelayed(pollTask, DELAY);
    }

    public void setOnMatchClick(OnMatchClick onMatchClick) {
        this.onMatchClick = onMatchClick;
    }

    public void setIsMatch(boolean match) {
        isMatch = match;
        if (match) {
            // isMatch is already set when the listener runs, so the next idle run sees it and
            // stops.
            if (onMatchClick != null) onMatchClick.onMatch();
        } else if (running) {
            // Resumes only if start was called earlier; a list that was never started stays still.
            start();
        }
    }
}
