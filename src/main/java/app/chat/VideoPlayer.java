package app.chat;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hello.commonlib.base.BaseApplication;

import e.h.b.c.a0;
import e.h.b.c.d0;
import e.h.b.c.e0;
import e.h.b.c.e_2;
import e.h.b.c.g_2;
import e.h.b.c.h_2;
import e.h.b.c.w;
import e.h.b.c.z;
import e.h.b.c.j0.c_2;
import e.h.b.c.o0.f_2;
import e.h.b.c.q0.k_2;

public class VideoPlayer {
    public d0 player;
    public String currentUrl = "";
    public String proxyUrl;
    public VideoStatusListener listener;

    /**
     * Created lazily under the class lock and kept for the process. The player itself is rebuilt
     * on every play.
     */
    public static VideoPlayer instance;

    public static synchronized VideoPlayer getInstance() {
        if (instance == null) {
            instance = new VideoPlayer();
        }
        return instance;
    }
    /**
     * This one object is registered on every player that play creates. It forwards to whichever
     * listener the latest play call set.
     */
    public e.h.b.c.y.b_2 playerListener=new e.h.b.c.y.b_2() {
        @Override
        public void i(e0 timeline, Object manifest, int reason) {

        }

        @Override
        public void d(e.h.b.c.m0.w trackGroups, f_2 selections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            // Only states 2, 3 and 4 reach the listener; other states are ignored. play sets
            // listener before any player exists.
            switch (playbackState) {
                case 4:
                    Logger.debug("播放结束...");
                    listener.videoStatusEnd();
                    break;
                case 3:
                    // 加载就绪，可以播放
                    Logger.debug("加载就绪，可以播放");
                    listener.videoStatusReady();
                    break;
                case 2:
                    // 缓冲中
                    Logger.debug("缓冲中...");
                    listener.videoStatusLoading();
                    break;
            }

        }

        @Override
        public void f(w parameters) {

        }

        @Override
        public void h(h_2 error) {
            // Forwards to the current listener without any detail of the failure.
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

        @Override
        public void onSeekProcessed() {

        }
    };

    public final boolean isPlaying() {
        Logger.debug("isPlaying: player = "+player);
        // True only with a player present, its state neither 4 nor 1, and play-when-ready set. A
        // paused player reports false.
        return player != null && player.getPlaybackState() != 4 &&
                player.getPlaybackState() != 1 && player.getPlayWhenReady();
    }

    public void releaseIfMatch(String url) {
        // currentUrl holds the type passed to play, not the media url, so callers pass that same
        // type here. Any other value is a no-op.
        if (!currentUrl.equals(url)) {
            return;
        }
        if (player != null) {
            Logger.debug("onDestroy: 释放播放器");
            player.stop(false);
            player.release();
            player = null;
            // Cleared so a second call with the same value does nothing.
            currentUrl = "";
        }
    }

    public void play(Context context, PlayerView mPlayerView, String url, boolean mute, boolean loop,String type,VideoStatusListener listener) {
        // The player loads this proxied address, not url itself.
        proxyUrl = BaseApplication.getProxy(context).c(url);
        this.listener = listener;
        currentUrl = type;
        g_2 renderersFactory = new g_2(context);
        e.h.b.c.o0.b_2 trackSelector = new e.h.b.c.o0.b_2();
        e_2 loadControl = new e_2();
        player = new d0(renderersFactory, trackSelector, loadControl, null);
        player.b.c(playerListener);
        mPlayerView.setPlayer(player);
        player.b.setPlayWhenReady(true);
        // resize mode 4 = zoom, 3 = fill
        mPlayerView.setResizeMode("match".equals(type) || "call".equals(type) ? 4 : 3);
        Uri uri = Uri.parse(proxyUrl);
        k_2 dataSourceFactory = new k_2(context, "rino");
        c_2 extractorsFactory = new c_2();
        e.h.b.c.m0.e_2 mediaSource = new e.h.b.c.m0.e_2(uri, dataSourceFactory, extractorsFactory, -1,
                null, 1048576, null, null);
        // Muting is sent before the media source is prepared below, and affects only this new
        // player.
        if (mute) {
            d0 exoPlayer = player;
            // send volume 0 to every audio renderer
            for (a0 renderer : exoPlayer.a) {
                if (renderer.getTrackType() == 1)  {
                    z message = exoPlayer.b.d(renderer);
                    e.a.a.y.e_2.N(!message.j);
                    message.d = 2;
                    Float volume = 0.0F;
                    e.a.a.y.e_2.N(!message.j);
                    message.e_4 = volume;
                    message.b();
                }
            }
        }
        // loop selects repeat mode 2; otherwise 0.
        player.b.setRepeatMode(loop? 2 : 0);
        player.b(mediaSource, true, false);
        mPlayerView.setClipToOutline(true);
    }

    public interface VideoStatusListener{
        void videoError();
        void videoStatusReady();
        void videoStatusLoading();
        void videoStatusEnd();
    }
}
