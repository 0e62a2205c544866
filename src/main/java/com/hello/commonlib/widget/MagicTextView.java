/*
 * Draws the text twice on each frame: first as a thick black stroke, then filled in the view's own
 * colour over it, so only a black rim around each glyph remains visible.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn with a dark outline under its fill colour, readable over video (the gift counter).
 */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The configured colour is read before it is replaced by black and put back for the second
        // pass; read any later, it would already be black. The stroke is 3 dp, e.g. 9 px at
        // density 3.
        int fill = getCurrentTextColor();
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setTextColor(Color.BLACK);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(fill);
        super.onDraw(canvas);
    }
}
