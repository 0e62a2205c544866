// Replacement for uCrop's crop screen: with no crop frame to drag, it cuts the centred region of
// the requested aspect ratio (the whole image without one) from the source, scaled to fit
// within the maximum bitmap size, writes it as JPEG at the requested quality to the destination
// URI and returns RESULT_OK, or UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source = decode(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), in.getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0));
            int w = source.getWidth(), h = source.getHeight();
            float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
            if (ax > 0 && ay > 0) {
                if (w * ay > h * ax) w = Math.round(h * ax / ay);
                else h = Math.round(w * ay / ax);
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, in.getIntExtra(UCrop.EXTRA_QUALITY, 90), out);
            }
            // Only the output URI is returned; uCrop's result also carries the crop aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        opts.inJustDecodeBounds = false;
        // With no max size set, the image is decoded at full size, while uCrop picks a limit
        // suited to the device.
        opts.inSampleSize = 1;
        while (maxSize > 0 && Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > maxSize) opts.inSampleSize *= 2;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            if (bitmap == null) throw new IOException("Cannot decode " + uri);
            return bitmap;
        }
    }
}
