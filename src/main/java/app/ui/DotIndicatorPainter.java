/*
 * Paints a page indicator as dots: one normal dot per page, centred on x = 0, plus one selected
 * dot moved by the indicator offset. Both paints get fill style and a fixed stroke width of 5, and
 * drawing uses the paints ShapeIndicator returns.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hello.commonlib.widget.ShapeIndicator;

public class DotIndicatorPainter implements IndicatorPainter {

    public ShapeIndicator mShapeIndicator;

    public DotIndicatorPainter(ShapeIndicator shapeIndicator) {
        this.mShapeIndicator = shapeIndicator;
    }

    @Override
    public void setupPaint(Paint paintSelected, Paint paintNormal) {
        paintSelected.setColor(mShapeIndicator.getSelectedColor());
        paintSelected.setStyle(Paint.Style.FILL);
        paintSelected.setStrokeWidth(5);

        paintNormal.setColor(mShapeIndicator.getNormalColor());
        paintNormal.setStyle(Paint.Style.FILL);
        paintNormal.setStrokeWidth(5);
    }

    @Override
    public void drawNormal(Canvas canvas) {
        int count = mShapeIndicator.getCount();
        // With 4 pages and distance 30, cenX is -45, giving dots at -45, -15, 15 and 45.
        float cenX = - ((count - 1) * 0.5f) * mShapeIndicator.getDistance();
        for (int i = 0; i < count; i++) {
            float x = i * mShapeIndicator.getDistance() + cenX;
            canvas.drawCircle(x, 0, mShapeIndicator.getRadius(), mShapeIndicator.getPaintNormal());
        }
    }

    @Override
    public void drawSelected(Canvas canvas) {
        int count = mShapeIndicator.getCount();
        // A single page draws no selected dot.
        if (count > 1) {
            float cenX = - ((count - 1) * 0.5f) * mShapeIndicator.getDistance();
            // The offset is measured from the first dot; with cenX -45 and offset 30, the selected
            // dot sits at -15, over the second dot and with the same radius.
            float dotX = cenX + mShapeIndicator.getOffset();
            canvas.drawCircle(dotX, 0, mShapeIndicator.getRadius(), mShapeIndicator.getPaintSelected());
        }
    }
}
