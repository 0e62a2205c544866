/*
 * Paints a page indicator as horizontal bars centred on x = 0. setupPaint sets the colours, fill
 * style and bar thickness from ShapeIndicator. drawNormal draws one bar per page, and drawSelected
 * draws one more bar shifted by the indicator offset. Both draw methods use the paints
 * ShapeIndicator returns, so setupPaint must have been applied to those paints for the settings to
 * show.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.hello.commonlib.widget.ShapeIndicator;

public class BarIndicatorPainter implements IndicatorPainter {

    public ShapeIndicator mShapeIndicator;

    public BarIndicatorPainter(ShapeIndicator shapeIndicator) {
        this.mShapeIndicator = shapeIndicator;
    }

    @Override
    public void setupPaint(Paint paintSelected, Paint paintNormal) {
        paintSelected.setColor(mShapeIndicator.getSelectedColor());
        paintSelected.setStyle(Paint.Style.FILL);
        // The stroke width is the bar's thickness; for example, a selected radius of 4 gives an
        // 8-pixel-thick bar.
        paintSelected.setStrokeWidth(mShapeIndicator.getSelectedRadius() * 2);

        paintNormal.setColor(mShapeIndicator.getNormalColor());
        paintNormal.setStyle(Paint.Style.FILL);
        paintNormal.setStrokeWidth(mShapeIndicator.getRadius() * 2);
    }

    @Override
    public void drawNormal(Canvas canvas) {
        // This centres the row on 0. With 3 pages and distance 20, cenX is -20, so the bar centres
        // fall at -20, 0 and 20.
        float cenX = - ((mShapeIndicator.getCount() - 1) * 0.5f) * mShapeIndicator.getDistance();
        // Normal bars also use the selected width; with width 10, the first bar spans -25 to -15.
        float startX = cenX - mShapeIndicator.getSelectedWidth() * 0.5f;
        float endX = startX + mShapeIndicator.getSelectedWidth();
        for (int i = 0; i < mShapeIndicator.getCount(); i++) {
            canvas.drawLine(startX + i * mShapeIndicator.getDistance()
                    , 0
                    , endX + i * mShapeIndicator.getDistance()
                    , 0, mShapeIndicator.getPaintNormal());
        }
    }

    @Override
    public void drawSelected(Canvas canvas) {
        // With one page or none, no selected bar is drawn.
        if (mShapeIndicator.getCount() > 1) {
            float cenX = - ((mShapeIndicator.getCount() - 1) * 0.5f) * mShapeIndicator.getDistance();
            float startX = cenX - mShapeIndicator.getSelectedWidth() * 0.5f;
            float endX = startX + mShapeIndicator.getSelectedWidth();
            // The offset is added to the first bar's span, so offset 0 covers page 0 and an offset
            // equal to the distance covers page 1.
            canvas.drawLine(mShapeIndicator.getOffset() + startX, 0, mShapeIndicator.getOffset() + endX, 0, mShapeIndicator.getPaintSelected());
        }
    }
}
