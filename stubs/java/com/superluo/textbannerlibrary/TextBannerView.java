// Replacement for TextBannerView (com.superluo.textbannerlibrary), which is not served: shows
// its lines one at a time, moving to the next every 3 s while it holds more than one.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends ViewFlipper {
    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 3 s; the library reads its interval and animations from XML attributes, which
        // are ignored here.
        setFlipInterval(3000);
    }

    public void setDatas(List<String> datas) {
        stopFlipping();
        removeAllViews();
        for (String line : datas) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setSingleLine(true);
            text.setGravity(Gravity.CENTER_VERTICAL);
            addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (datas.size() > 1) startFlipping();
    }
}
