/*
 * Moves the frame with the finger by setting its translation, clamped to bounds taken from the
 * display size minus the status bar, which onMeasure computes. Movement starts only past a 3 px
 * threshold, and isMoved records whether the latest MOVE actually moved it. When the saved
 * locale's language is "ar", the horizontal position and its clamp use a mirrored range at or
 * below zero.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.chat.LanguageUtil;

import java.util.Locale;

public class FreeView extends FrameLayout {

  public Context context;
  public int viewWidth;
  public int viewHeight;
  public int maxWidth;
  public int maxHeight;
  public float touchDownX;
  public float touchDownY;

  public FreeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public boolean isMoved = false;

  public int getNavigationBarHeight(){
    // Returns 0 when the system bool config_showNavigationBar is missing or false; otherwise
    // returns the navigation_bar_height dimension.
    int showId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
    boolean hasNavbar = showId != 0 && getResources().getBoolean(showId);
    if (hasNavbar){
      int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
      return  context.getResources().getDimensionPixelSize(id);
    }
    return 0;
  }

  public int getStatusBarHeight() {
    int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
    return getResources().getDimensionPixelSize(id);
  }
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    // Bounds use the whole display width and the display height less the status bar, not the
    // parent's size.
    maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    maxHeight = context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    // super.onTouchEvent runs even when the view is disabled; returning false then leaves the
    // event unconsumed.
    if (!isEnabled()) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        isMoved = false;
        touchDownX = event.getX();
        touchDownY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Event coordinates are local to this view, which moves under the finger, so the
        // difference is measured from the original grab point rather than summed across events.
        float moveX = event.getX() - touchDownX;
        float moveY = event.getY() - touchDownY ;
        if (Math.abs(moveX) > 3 || Math.abs(moveY) > 3) {
          float transforX = getX() + moveX;
          float transforY = getY() + moveY -230;
          // 直接获取当前语言对象
          Locale currentLocale = LanguageUtil.getSavedLocale();
          if (currentLocale != null && currentLocale.getLanguage().equals("ar")) {
            transforX = getX() + moveX - viewWidth  -300;
          }
          if (currentLocale != null && currentLocale.getLanguage().equals("ar")) {
            // The mirrored clamp keeps transforX between viewWidth - maxWidth + 80 and 0; inside
            // that range it recomputes the same value as the "ar" assignment above.
            transforX = transforX > 0 ? 0 : (transforX < viewWidth - maxWidth + 80 ? (viewWidth - maxWidth + 80): getX() + moveX  - viewWidth  -300);
          }else {
            // Example: maxWidth 1080 and viewWidth 200 give the range 0 to 800, so 900 becomes 800
            // and -5 becomes 0.
            transforX = transforX < 0 ? 0 : (transforX > maxWidth - viewWidth -80 ? (maxWidth - viewWidth -80): getX() + moveX);
          }

          // The Y range is -200 to maxHeight - 2 * viewHeight + 200; with maxHeight 2000 and
          // viewHeight 300 the upper limit is 1600.
          transforY = transforY < -200 ? -200 : (transforY > maxHeight - viewHeight*2 + 200? (maxHeight - viewHeight*2 + 200): getY() + moveY  -230);

          Log.d("Transforx_Move", "transforX = " + transforX + ", " + "maxWidth = " + maxWidth + ", " + "moveX = " + moveX + ", " + "getX = " + getX()  + ", " + "width = " + viewWidth);
          Log.d("Transforx_Move", "transforY = " + transforY + ", " + "maxHeight = " + maxHeight + ", " + "moveY = " + moveY + ", " + "getY = " + getY()  + "," + "height = " + viewHeight);
          setTranslationX(transforX);
          setTranslationY(transforY);
          isMoved = true;
        } else {
          isMoved = false;
        }
        break;
      case MotionEvent.ACTION_UP:
        setPressed(false);
        break;
      case MotionEvent.ACTION_CANCEL:
        setPressed(false);
        break;
    }
    return true;
  }

}
