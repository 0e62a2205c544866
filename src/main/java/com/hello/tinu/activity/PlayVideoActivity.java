/*
 * Plays the video at the INTENT_DATA URL full screen through the shared VideoPlayer under the tag
 * "video_play", with a loading indicator tied to the player's loading and ready callbacks. A
 * report button appears only when INTENT_ANCHOR_ID is present, and a ReportVideoEvent on RxBus
 * closes the screen. Lifting a finger on the player view releases the player and finishes;
 * onDestroy releases it too and drops the RxBus subscription. onPause and onResume flip
 * playWhenReady to pause and resume playback.
 */
package com.hello.tinu.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.event.ReportVideoEvent;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.R;
import com.hello.tinu.utils.ReportUtils;

import app.common.CommonUtils;
import com.google.android.exoplayer2.ExoPlayer;
import app.chat.Logger;
import app.chat.RxBus;
import app.chat.VideoPlayer;

public class PlayVideoActivity extends BaseActivity {
    public int anchorId;
    public String anchorName;
    @BindView(R.id.iv_report)
    public ImageView iv_report;
    @BindView(R.id.player_view)
    public PlayerView playerView;
    public String url;

    @Override
    public void initListener() {
        super.initListener();
        // Must stay paired with the unsubscribe by event class in onDestroy, since the lambda
        // holds this activity.
        RxBus.getInstance().subscribe(ReportVideoEvent.class, reportVideoEvent -> finish());
    }

    @Override
    public void initView() {
        super.initView();
        this.url = getIntent().getStringExtra("INTENT_DATA");
        this.anchorId = getIntent().getIntExtra("INTENT_ANCHOR_ID", -1);
        this.anchorName = getIntent().getStringExtra("INTENT_ANCHOR_NAME");
        // -1 is the default when the extra is missing, so an anchor id of -1 means no report
        // button is shown.
        if (this.anchorId != -1) {
            this.iv_report.setVisibility(View.VISIBLE);
            this.iv_report.setOnClickListener(view -> ReportUtils.startReport(this, new GMode(), anchorId, anchorName));
        }
        VideoPlayer.getInstance().play(this, this.playerView, this.url, false, true, "video_play", new VideoPlayer.VideoStatusListener() {
            @Override
            public void videoError() {
            }

            @Override
            public void videoStatusEnd() {
            }

            @Override
            public void videoStatusLoading() {
                CommonUtils.showLoading(PlayVideoActivity.this);
            }

            @Override
            public void videoStatusReady() {
                CommonUtils.dismissLoading();
            }
        });
        this.playerView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The same tag passed to play must be given here. The touch is not consumed, and
                // finishing later runs onDestroy, which calls releaseIfMatch again with the same
                // tag.
                VideoPlayer.getInstance().releaseIfMatch("video_play");
                finish();
                return false;
            }
            return false;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayer.getInstance().releaseIfMatch("video_play");
        RxBus.getInstance().unsubscribe(ReportVideoEvent.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayer videoPlayer = VideoPlayer.getInstance();
        if (videoPlayer.isPlaying()) {
            Logger.debug("\u6682\u505c\u64ad\u653e");
            // Toggle playWhenReady to pause
            ExoPlayer player = videoPlayer.player;
            // Flips the flag rather than setting it, so pausing relies on it being true whenever
            // isPlaying reports playback.
            boolean playWhenReady = !player.getPlayWhenReady();
            player.setPlayWhenReady(playWhenReady);
            videoPlayer.player.getPlaybackState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayer videoPlayer = VideoPlayer.getInstance();
        // The null check covers a resume before the player has been created; as in onPause,
        // playWhenReady is flipped.
        if (!videoPlayer.isPlaying() && videoPlayer.player != null) {
            Logger.debug("startPlayer: \u5f00\u59cb\u64ad\u653e");
            // Toggle playWhenReady to resume
            ExoPlayer player = videoPlayer.player;
            boolean playWhenReady = !player.getPlayWhenReady();
            player.setPlayWhenReady(playWhenReady);
            videoPlayer.player.getPlaybackState();
        }
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_play_video);
    }
}
