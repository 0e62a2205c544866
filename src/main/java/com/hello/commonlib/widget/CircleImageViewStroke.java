/*
 * Draws the image through a circular clip and then a white ring on top of it. The clip path is
 * rebuilt on every draw from the current size, while the ring width is fixed at 2 dp when the view
 * is created.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round avatar: the image is clipped to the largest centred circle and ringed by a white stroke.
 */
public class CircleImageViewStroke extends AppCompatImageView {
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();

    public CircleImageViewStroke(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so a 200×120 px view gets a circle of radius 60
        // centred at (100, 60).
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // The save and restore keep the clip to the image alone, so the ring drawn afterwards is
        // not cut off.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        // A stroke is centred on its path, so shrinking the radius by half the width keeps the
        // whole ring inside the circle: with a 4 px width and radius 60 the ring is drawn at 58
        // and spans 56 to 60.
        canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth() / 2, strokePaint);
    }
}
