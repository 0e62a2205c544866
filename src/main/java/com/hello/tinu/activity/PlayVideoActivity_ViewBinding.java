/*
 * Binds PlayVideoActivity's PlayerView (player_view) and report ImageView (iv_report) from a root
 * view, throwing if either id is missing or has the wrong type. The one-argument constructor uses
 * the window's decor view, so the content view must already be set. No listeners are attached here
 * because the activity wires its own. unbind nulls both fields and throws on a second call.
 */
package com.hello.tinu.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hello.tinu.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    public PlayVideoActivity target;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity playVideoActivity) {
        this(playVideoActivity, playVideoActivity.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity playVideoActivity, View view) {
        this.target = playVideoActivity;
        playVideoActivity.playerView = Utils.findRequiredViewAsType(view, R.id.player_view, "field 'playerView'", PlayerView.class);
        playVideoActivity.iv_report = Utils.findRequiredViewAsType(view, R.id.iv_report, "field 'iv_report'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayVideoActivity playVideoActivity = this.target;
        if (playVideoActivity != null) {
            this.target = null;
            playVideoActivity.playerView = null;
            playVideoActivity.iv_report = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
