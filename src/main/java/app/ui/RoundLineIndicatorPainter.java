/*
 * Paints a page indicator with a dot for every page and a rounded line for the selected page. The
 * marks are centred on x = 0, and the line is shifted by the indicator offset.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hello.commonlib.widget.ShapeIndicator;

public class RoundLineIndicatorPainter implements IndicatorPainter {

    public ShapeIndicator mShapeIndicator;

    public RoundLineIndicatorPainter(ShapeIndicator shapeIndicator) {
        this.mShapeIndicator = shapeIndicator;
    }

    @Override
    public void setupPaint(Paint paintSelected, Paint paintNormal) {
        paintSelected.setColor(mShapeIndicator.getSelectedColor());
        paintSelected.setStyle(Paint.Style.FILL);
        // The line is as thick as a dot is wide, and the round caps extend each end by the radius,
        // so the selected mark looks like a pill.
        paintSelected.setStrokeWidth(mShapeIndicator.getRadius() * 2);
        paintSelected.setStrokeCap(Paint.Cap.ROUND);

        paintNormal.setColor(mShapeIndicator.getNormalColor());
        paintNormal.setStrokeWidth(5);
    }

    @Override
    public void drawNormal(Canvas canvas) {
        int count = mShapeIndicator.getCount();
        float cenX = - ((count - 1) * 0.5f) * mShapeIndicator.getDistance();
        for (int i = 0; i < count; i++) {
            float x = i * mShapeIndicator.getDistance() + cenX;
            canvas.drawCircle(x, 0, mShapeIndicator.getRadius(), mShapeIndicator.getPaintNormal());
        }
    }

    @Override
    public void drawSelected(Canvas canvas) {
        int count = mShapeIndicator.getCount();
        // A single page draws no selected line.
        if (count > 1) {
            float cenX = - ((count - 1) * 0.5f) * mShapeIndicator.getDistance();
            // This centres the line on the offset position; cenX -30, offset 20 and selected width
            // 16 give a line from -18 to -2.
            float roundLineX = cenX + mShapeIndicator.getOffset() - mShapeIndicator.getSelectedWidth() * 0.5f;
            canvas.drawLine(roundLineX, 0, roundLineX + mShapeIndicator.getSelectedWidth(), 0, mShapeIndicator.getPaintSelected());
        }
    }
}
