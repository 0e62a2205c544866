// Stand-in for RongCloud IM (io.rong.imkit.picture.entity): one picked picture or video.
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final long duration;
    private final boolean original;

    public LocalMedia(String path, String mimeType, long duration, boolean original) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.original = original;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    /** Milliseconds, for a video. */
    public long getDuration() {
        return duration;
    }

    public boolean isOriginal() {
        return original;
    }
}
