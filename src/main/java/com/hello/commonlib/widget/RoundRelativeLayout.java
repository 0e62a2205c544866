/*
 * Clips this layout's background and children to a rounded rectangle. draw() first paints a white
 * rounded-rect mask into an offscreen layer. It then draws the normal view content into a nested
 * layer composited with SRC_IN, so content survives only where the mask is opaque. onLayout must
 * run first, because it fills bounds, which both layers and the mask shapes use. leftHalf and
 * rightHalf keep the matching top corner square.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.CommonUtils;

public class RoundRelativeLayout extends RelativeLayout {

    public final RectF bounds = new RectF();
    /**
     * Composites the content layer onto the mask; SRC_IN keeps content pixels only where the mask
     * below has alpha.
     */
    public final Paint xferPaint = new Paint();
    public final Paint layerPaint = new Paint();
    /**
     * Corner radius in the units CommonUtils.dp2px takes; it is converted on every draw, so
     * changes show on the next redraw.
     */
    public float cornerRadius = 12f;
    /**
     * When true, the top-left quarter of bounds is filled into the mask, so that corner is not
     * rounded.
     */
    public boolean leftHalf = false;
    public boolean rightHalf = false;

    public Context context;

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        this.context = context;
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        layerPaint.setAntiAlias(true);
        layerPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draw the rounded mask first, then the content with SRC_IN so it is clipped to the mask
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        // Filling a top quarter keeps that top corner square
        if (leftHalf) {
            // bounds.left is always 0 (see onLayout), so right / 2 is the horizontal midpoint.
            canvas.drawRect(bounds.left, bounds.top, bounds.right / 2, bounds.bottom / 2, layerPaint);
        }
        if (rightHalf) {
            canvas.drawRect((bounds.left + bounds.right) / 2, bounds.top, bounds.right, bounds.bottom / 2, layerPaint);
        }

        canvas.drawRoundRect(bounds, CommonUtils.dp2px(getContext(), cornerRadius), CommonUtils.dp2px(getContext(), cornerRadius), layerPaint);

        // This inner layer receives super.draw, so the whole view content is masked, including
        // background and children.
        canvas.saveLayer(bounds, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The inner restore composites the content onto the mask; the outer restore then writes
        // the masked result to the real canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int w = getWidth();
        final int h = getHeight();
        // Local coordinates starting at 0,0, matching the canvas draw() receives.
        bounds.set(0, 0, w, h);
    }
}
