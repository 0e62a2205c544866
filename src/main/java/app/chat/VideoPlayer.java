/*
 * Keeps one ExoPlayer at a time behind a singleton and reports its buffering, ready, ended and
 * error events to the caller's VideoStatusListener. play releases any current player, builds a new
 * one for a proxied URL, and stores the caller's type so releaseIfMatch frees the player only for
 * that type. The single playerListener is attached to each new player and forwards events to
 * whichever listener the latest play call stored.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.hello.commonlib.base.BaseApplication;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class VideoPlayer {
    public ExoPlayer player;
    /**
     * Empty when no player is held; set by play and cleared on release.
     */
    public String currentType = "";
    public String proxyUrl;
    /**
     * Replaced on every play call. playerListener dereferences it, so events go to the most recent
     * caller.
     */
    public VideoStatusListener listener;

    public static VideoPlayer instance;

    public static synchronized VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }
    public Player.Listener playerListener=new Player.Listener() {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Only buffering, ready and ended reach the listener; other states are ignored. play sets
            // listener before any player exists.
            switch (playbackState) {
                case Player.STATE_ENDED:
                    Logger.debug("播放结束...");
                    listener.videoStatusEnd();
                    break;
                case Player.STATE_READY:
                    // 加载就绪，可以播放
                    Logger.debug("加载就绪，可以播放");
                    listener.videoStatusReady();
                    break;
                case Player.STATE_BUFFERING:
                    // 缓冲中
                    Logger.debug("缓冲中...");
                    listener.videoStatusLoading();
                    break;
            }

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters parameters) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Any playback error goes straight to the listener; the player itself is not released
            // here.
            listener.videoError();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {

        }
    };

    public final boolean isPlaying() {
        Logger.debug("isPlaying: player = "+player);
        // True only with a player present, its state neither ended nor idle, and play-when-ready set. A
        // paused player reports false.
        return player != null && player.getPlaybackState() != Player.STATE_ENDED &&
                player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }

    public void releaseIfMatch(String type) {
        // currentType holds the type passed to play, so callers pass that same type here. Any other
        // value is a no-op.
        if (!currentType.equals(type)) {
            return;
        }
        if (player != null) {
            Logger.debug("onDestroy: 释放播放器");
            player.stop();
            player.release();
            player = null;
            currentType = "";
        }
    }

    public void play(Context context, PlayerView mPlayerView, String url, boolean mute, boolean loop,String type,VideoStatusListener listener) {
        // The URL is passed through the application's proxy first, and playback uses the rewritten
        // URL.
        proxyUrl = BaseApplication.getProxy(context).getProxyUrl(url);
        this.listener = listener;
        // Passing currentType itself always matches, so any existing player is stopped and
        // released before a new one is built, whatever type the new call uses.
        releaseIfMatch(currentType);
        currentType = type;
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        player.addListener(playerListener);
        mPlayerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // The types match and call use zoom, which keeps the aspect ratio and crops to fill the
        // view. Every other type uses fill, which stretches the video to the view's size.
        mPlayerView.setResizeMode("match".equals(type) || "call".equals(type) ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FILL);
        Uri uri = Uri.parse(proxyUrl);
        // rino is the user agent string the data source sends.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "rino");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
        if (mute) {
            // send volume 0 to every audio renderer
            player.setVolume(0f);
        }
        // With loop set, the single item repeats endlessly. Otherwise playback stops at the end
        // and STATE_ENDED reaches the listener.
        player.setRepeatMode(loop? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        // Prepares the source with the position reset to the start but without resetting the
        // player state.
        player.prepare(mediaSource, true, false);
        // Clips drawing to the view's outline, which by default comes from its background.
        mPlayerView.setClipToOutline(true);
    }

    /**
     * Implemented by the caller. playerListener calls these methods for error, ready, buffering
     * and ended.
     */
    public interface VideoStatusListener{
        void videoError();
        void videoStatusReady();
        void videoStatusLoading();
        void videoStatusEnd();
    }
}
