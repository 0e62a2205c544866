// Replacement for uCrop (com.yalantis.ucrop), which is not served: starts UCropActivity for
// REQUEST_CROP with the source and destination URIs and the options, and reads its output URI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_QUALITY, quality);
        }

        public void setMaxBitmapSize(int size) {
            bundle.putInt(EXTRA_MAX_BITMAP_SIZE, size);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_ASPECT_X, x);
            bundle.putFloat(EXTRA_ASPECT_Y, y);
        }

        /**
         * Ignored: the crop is always the fixed centred region, while uCrop lets the user drag a
         * free-size frame.
         */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
