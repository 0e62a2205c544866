// Stand-in for RongCloud IM (io.rong.imkit.picture): the picture picker. The kit's own gallery is
// not built: forResult opens the system picker (ACTION_GET_CONTENT, several items when more than
// one may be picked, videos too unless images only), and obtainMultipleResult reads the uris it
// returns. Span count, gif and orientation options of the gallery are kept but unused; videos
// longer than the duration limit are dropped; none is "original".
package io.rong.imkit.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static int lastDurationLimit;
    private final Activity activity;
    private int mimeType;
    private int maxSelectNum = 9;
    private int videoDurationLimit;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /**
     * The engine is ignored in this stub; the kit's picker uses it to load the thumbnails of its
     * own gallery.
     */
    public PictureSelector loadImageEngine(GlideKitImageEngine engine) {
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    /** Seconds; 0 for no limit. */
    public PictureSelector videoDurationLimit(int seconds) {
        videoDurationLimit = seconds;
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelector imageSpanCount(int count) {
        return this;
    }

    public PictureSelector isGif(boolean gif) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        lastDurationLimit = videoDurationLimit;
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        Context context = IMCenter.getInstance().getContext();
        for (Uri uri : uris) {
            String type = context == null ? null : context.getContentResolver().getType(uri);
            if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (type == null) type = URLConnection.guessContentTypeFromName(uri.toString());
            if (type == null) type = "application/octet-stream";
            long duration = type.startsWith("video") ? videoDuration(context, uri) : 0;
            if (lastDurationLimit > 0 && duration > lastDurationLimit * 1000L) continue;
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            result.add(new LocalMedia(path, type, duration, false));
        }
        return result;
    }

    private static long videoDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
