/*
 * Lets the layout be dragged with a finger inside its parent, snaps it to the left or right edge
 * on release, and reports a tap through clickListener.onFinished. Raw screen coordinates are kept
 * in fields between touch events, and onTouchEvent always returns true, so this view consumes the
 * whole gesture.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ui.FinishCallback;

/**
 * 拖动的自定义View
 *
 */
public class CustomDragView extends RelativeLayout {

  public CustomDragView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomDragView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public long pressTime;
  public float downRawX;
  public float downRawY;
  public int rawX;
  public int rawY;
  public int lastRawX;
  public int lastRawY;
  public float viewX;
  public float viewY;
  public int parentWidth;
  public int parentHeight;
  public FinishCallback clickListener;
  public ViewGroup parentView;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    rawX = (int) event.getRawX();
    rawY = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        viewX = getX();
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        pressTime = System.currentTimeMillis();
        lastRawX = rawX;
        lastRawY = rawY;
        // Parent size is captured on DOWN and reused by MOVE and UP for clamping and snapping.
        if (getParent() != null) {
          parentView = (ViewGroup) (getParent());
          parentHeight = parentView.getHeight();
          parentWidth = parentView.getWidth();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        int dx = rawX - lastRawX;
        int dy = rawY - lastRawY;

        viewX = getX() + dx;
        viewY = getY() + dy;
        // Clamps to the parent: with parentWidth 1080 and width 200, a viewX of 950 becomes 880
        // and -20 becomes 0.
        viewX = viewX < 0 ? 0 : (viewX > parentWidth - getWidth() ? parentWidth - getWidth() : viewX);
        viewY = viewY < 0 ? 0 : (viewY + getHeight() > parentHeight
            ? parentHeight - getHeight() : viewY);
        setX(viewX);
        setY(viewY);

        lastRawX = rawX;
        lastRawY = rawY;
        break;
      case MotionEvent.ACTION_UP:
        // Snaps to the nearer edge: with (1080 - 200) / 2 = 440, a last viewX of 500 moves to x
        // 880, while 300 moves to 0.
        boolean leftOrRight = viewX > (parentWidth - getWidth()) / 2;
        if (leftOrRight) {
          setX(parentWidth - getWidth());
        } else {
          setX(0);
        }
        // A tap is a press shorter than 800 ms that moved less than 10 px on each axis from the
        // down point; the snap above still runs first.
        if (System.currentTimeMillis() - pressTime < 800
            && Math.abs(downRawX - event.getRawX()) < 10
            && Math.abs(downRawY - event.getRawY()) < 10) {
          if (clickListener != null) {
            clickListener.onFinished();
          }
        }
        break;
    }
    return true;
  }

}
