/*
 * Strategy for drawing a page indicator: it sets up the selected and normal paints, and draws the
 * normal marks and the selected mark separately.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IndicatorPainter {
    void setupPaint(Paint paintSelected, Paint paintNormal);

    void drawNormal(Canvas canvas);

    void drawSelected(Canvas canvas);
}
