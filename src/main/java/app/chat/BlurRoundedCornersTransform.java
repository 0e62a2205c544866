/*
 * Blurs a picture cheaply before rounding its corners. It centre-crops to the target size, shrinks
 * by SCALE, averages each pixel's 5x5 neighbourhood on the small copy, stretches it back with
 * filtering and rounds the corners with the inherited radius. An 800x600 crop becomes 100x75, so
 * the blur visits 7,500 pixels instead of 480,000.
 */
package app.chat;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * RoundedCornersTransform over a blurred picture, for locked videos: the picture is shrunk
 * eightfold, box-blurred and stretched back, which leaves only its colours recognisable.
 */
public class BlurRoundedCornersTransform extends RoundedCornersTransform {
    public static final int SCALE = 8;
    public static final int BLUR_RADIUS = 2;

    public BlurRoundedCornersTransform(int radius) {
        super(radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = Math.max(1, cropped.getWidth() / SCALE);
        int h = Math.max(1, cropped.getHeight() / SCALE);
        // The copy is mutable ARGB_8888, so setPixels below can write into it and every pixel
        // unpacks as four 8-bit channels.
        Bitmap small = Bitmap.createScaledBitmap(cropped, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] blurred = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -BLUR_RADIUS; dy <= BLUR_RADIUS; dy++) {
                    for (int dx = -BLUR_RADIUS; dx <= BLUR_RADIUS; dx++) {
                        // Neighbours past an edge are clamped to the edge pixel, so n always ends
                        // at 25 and edge pixels weigh more: at x = 0, column 0 is counted three
                        // times.
                        int px = Math.min(w - 1, Math.max(0, x + dx));
                        int py = Math.min(h - 1, Math.max(0, y + dy));
                        int c = pixels[py * w + px];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                blurred[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small.setPixels(blurred, 0, w, 0, 0, w, h);
        Bitmap blurredFull = Bitmap.createScaledBitmap(small, cropped.getWidth(), cropped.getHeight(), true);
        return TransformationUtils.roundedCorners(pool, blurredFull, radius);
    }
}
