/*
 * Title bar that inflates view_bar_title into itself. It keeps references to the back button,
 * title text, right text button and right image button. It sets them up from the TitleLayout
 * attributes: title text, whether the back button shows, and whether the title is white. The back
 * button gets a BackClickListener built from this layout and its context, which
 * setBackOnClickListener can replace. The back-button and colour attributes are read only when a
 * non-empty title is given. Otherwise the back button stays visible and the title keeps the
 * layout's colour.
 */
package com.hello.commonlib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hello.commonlib.R;

import app.ui.BackClickListener;

public class TitleLayout extends LinearLayout {
    public ImageView backButton;
    public TextView titleView;
    public TextView tvRight;
    public ImageView rightImageButton;

    public Context context;

    public TitleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        String title = null;
        boolean showBack = true;
        boolean whiteTitle = false;

        // Attaching to this root makes the bar's children part of this LinearLayout; inflate then
        // returns this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bar_title, this, true);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.TitleLayout);
        if (a != null) {
            title = a.getString(R.styleable.TitleLayout_titlelayout_title);
            if (!TextUtils.isEmpty(title)) {
                // Read only with a title and defaulting to false, so a titled bar hides the back
                // button unless asked, while an untitled bar keeps it.
                showBack = a.getBoolean(R.styleable.TitleLayout_titlelayout_showback, false);
                a.getBoolean(R.styleable.TitleLayout_titlelayout_showback_white, false);
                whiteTitle = a.getBoolean(R.styleable.TitleLayout_titlelayout_title_white, false);
            }
        }

        if (view != null) {
            backButton = view.findViewById(R.id.title_back);
            titleView = view.findViewById(R.id.title_text);
            tvRight = view.findViewById(R.id.title_button);
            rightImageButton = view.findViewById(R.id.title_image_button);

            // Null when the attribute is missing; the layout's own text is then left as is.
            if (title != null) {
                setTitle(title);
            }

            if (whiteTitle) {
                titleView.setTextColor(Color.WHITE);
            }

            setBackButtonVisibility(showBack);
            // Default back action; setBackOnClickListener replaces it.
            backButton.setOnClickListener(new BackClickListener(this, context));
        }

        if (a != null) {
            a.recycle();
        }
    }

    public TextView getRightButton() {
        return tvRight;
    }

    public ImageView getRightButton2() {
        return rightImageButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBackButtonVisibility(boolean visible) {
        if (visible) {
            backButton.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button takes no space and the title can shift.
            backButton.setVisibility(GONE);
        }
    }

    public void setBackOnClickListener(OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setRightButton(boolean b) {
        // Only enables or disables the right text button; its visibility is unchanged.
        tvRight.setEnabled(b);
    }

    public void setTitle(CharSequence title) {
        // A null title is ignored, so the previous text stays.
        if (title != null) {
            titleView.setText(title);
        }
    }
}
