/*
 * Draws page marks for a ViewPager and slides the selected mark as pages scroll. The indicatorType
 * attribute picks an IndicatorPainter: 0 for bar, 1 for dot, 2 for round line, and bar for any
 * other value. onDraw moves the origin to the view centre and has the painter draw the normal
 * marks and then the selected one. The painter reads this view's state through the getters. A
 * page-change listener turns pager callbacks into a pixel offset through updateOffset, which
 * invalidates the view. setViewPager or attachViewPager must set count before callbacks arrive,
 * because positions are reduced modulo count.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hello.commonlib.R;

import app.ui.BarIndicatorPainter;
import app.ui.DotIndicatorPainter;
import app.ui.IndicatorPainter;
import app.ui.RoundLineIndicatorPainter;

public class ShapeIndicator extends View {
    @ColorInt
    public int selectedColor = Color.YELLOW;
    @ColorInt
    public int normalColor = Color.BLUE;
    public int count = 1;
    public float radius = 8;
    public float selectedRadius = 8;
    public float selectedWidth = 40;

    /**
     * 1 means distance is recomputed from the view width in onSizeChanged; any other value keeps
     * the attribute or the default of 60.
     */
    public int distanceType = 1;
    public float distance = 60;

    public int indicatorType = 0;

    public boolean showAnimation = true;
    /**
     * Horizontal position of the selected mark in pixels, relative to the first mark; only
     * updateOffset writes it.
     */
    public float offset;

    /**
     * Set in onSizeChanged and used to centre drawing; it stays 0 until the first size pass.
     */
    public int viewWidth;
    public int viewHeight;

    public IndicatorPainter drawer;
    public Paint paintSelected;
    public Paint paintNormal;

    public ShapeIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeIndicator);
        selectedColor = typedArray.getColor(R.styleable.ShapeIndicator_si_selectedColor, selectedColor);
        normalColor = typedArray.getColor(R.styleable.ShapeIndicator_si_normalColor, normalColor);
        radius = typedArray.getDimension(R.styleable.ShapeIndicator_si_radius, radius);
        // Without its own attribute, the selected radius copies the already resolved radius, so
        // both marks match by default.
        if (typedArray.hasValue(R.styleable.ShapeIndicator_si_selected_radius)) {
            selectedRadius = typedArray.getDimension(R.styleable.ShapeIndicator_si_selected_radius, selectedRadius);
        } else {
            selectedRadius = radius;
        }
        selectedWidth = typedArray.getDimension(R.styleable.ShapeIndicator_si_selectedWidth, selectedWidth);
        distanceType = typedArray.getInt(R.styleable.ShapeIndicator_si_distanceType, distanceType);
        distance = typedArray.getDimension(R.styleable.ShapeIndicator_si_distance, distance);
        indicatorType = typedArray.getInt(R.styleable.ShapeIndicator_si_indicatorType, indicatorType);
        showAnimation = typedArray.getBoolean(R.styleable.ShapeIndicator_si_showAnimation, showAnimation);

        typedArray.recycle();


        // 以下是传值画图
        switch (indicatorType) {
            case 0:
                drawer = new BarIndicatorPainter(this);
                break;
            case 1:
                drawer = new DotIndicatorPainter(this);
                break;
            case 2:
                drawer = new RoundLineIndicatorPainter(this);
                break;
            default:
                drawer = new BarIndicatorPainter(this);
                break;
        }

        // paint是画布笔
        paintSelected = new Paint();
        paintSelected.setAntiAlias(true);  // 使用抗锯齿功能
        paintSelected.setColor(selectedColor);
        paintSelected.setStrokeWidth(5);

        paintNormal = new Paint();
        paintNormal.setAntiAlias(true);  // 使用抗锯齿功能
        paintNormal.setColor(normalColor);
        paintNormal.setStrokeWidth(5);
    }

    public void setViewPager(ViewPager viewPager) {
        // Takes count from the adapter, so the adapter must be set on the pager before this call.
        this.count = viewPager.getAdapter().getCount();
        setupViewPagerListener(viewPager);
        postInvalidate();
    }

    /**
     * Lets the caller give a count different from the adapter's; listener positions are taken
     * modulo it, so page 7 with 3 items maps to mark 1.
     */
    public void attachViewPager(ViewPager viewPager, int albumItemSize) {
        this.count = albumItemSize;
        setupViewPagerListener(viewPager);
        postInvalidate();
    }

    private void setupViewPagerListener(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last positionOffsetPixels seen; -1 before the first scroll callback, so the first
            // scroll counts as forward.
            public int prePosition = -1;

            @Override
            public void onPageSelected(int position) {
                // With animation on, onPageScrolled drives the offset, so selection is ignored;
                // with it off, the mark only jumps when a page is selected.
                if (showAnimation) {
                    return;
                }
                updateOffset(ShapeIndicator.this, 0, position % count, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!showAnimation) {
                    return;
                }
                // Compares pixel offsets in steps of 10 by integer division: a previous value of
                // 34 (step 3) and a current 52 (step 5) count as forward.
                if (prePosition / 10 <= positionOffsetPixels / 10 && prePosition / 10 < positionOffsetPixels / 10) {
                    updateOffset(ShapeIndicator.this, positionOffset, position % count, true);
                } else {
                    updateOffset(ShapeIndicator.this, positionOffset, position % count, false);
                }
                this.prePosition = positionOffsetPixels;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }
        // The painter gets both paints before each draw.
        drawer.setupPaint(paintSelected, paintNormal);
        canvas.save();
        // Painters draw relative to the view centre, not the top-left corner.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        drawer.drawNormal(canvas);
        drawer.drawSelected(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (distanceType == 1 && count > 0) {
            // Integer division: a 310 px wide view with 4 items gives distance 77.
            distance = viewWidth / count;
        }
    }

    public int getCount() {
        return count;
    }

    public float getDistance() {
        return distance;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public float getOffset() {
        return offset;
    }

    public Paint getPaintNormal() {
        return paintNormal;
    }

    public Paint getPaintSelected() {
        return paintSelected;
    }

    public float getRadius() {
        return radius;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public float getSelectedRadius() {
        return selectedRadius;
    }

    public float getSelectedWidth() {
        return selectedWidth;
    }

    /**
     * On the last mark the offset runs down from (count - 1) * distance as the pager moves on.
     * With count 3, distance 100, position 2 and positionOffset 0.25, the offset is 0.75 * 2 * 100
     * = 150, sliding back toward the first mark. Otherwise position 1 with positionOffset 0.5
     * gives (1 + 0.5) * 100 = 150.
     */
    public static void updateOffset(ShapeIndicator indicatorView, float positionOffset, int position, boolean isForward) {
        if (position == indicatorView.count - 1 && !isForward) {
            indicatorView.offset = (1 - positionOffset) * (indicatorView.count - 1) * indicatorView.distance;
        } else if (position == indicatorView.count - 1 && isForward) {
            indicatorView.offset = (1 - positionOffset) * (indicatorView.count - 1) * indicatorView.distance;
        } else {
            indicatorView.offset = (position % indicatorView.count + positionOffset) * indicatorView.distance;
        }
        indicatorView.invalidate();
    }
}
