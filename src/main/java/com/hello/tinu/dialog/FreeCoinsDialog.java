/*
 * Shows a full-screen dialog with two messages built from the diamonds and times passed to the
 * constructor. onCreate calls ButterKnife.bind after setContentView, since binding looks the views
 * up in the window's decor view.
 */
package com.hello.tinu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hello.tinu.R;

public class FreeCoinsDialog extends Dialog {
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    public int diamonds;
    public int times;

    public FreeCoinsDialog(@NonNull Context context, int diamonds, int times) {
        super(context, R.style.common_sheet_dialog_Style);
        this.diamonds = diamonds;
        this.times = times;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_coins);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Touches outside the content also close the dialog.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);

        // The numbers go into the format resources as strings: with diamonds 20, advert_get is
        // filled with "20".
        tv1.setText(getContext().getString(R.string.advert_get, diamonds + ""));
        tv2.setText(getContext().getString(R.string.advert_get_desc, times + ""));

    }

    @OnClick({R.id.tv_ok, R.id.rl, R.id.ll})
    public void onClick(View view) {
        // ll and tv_ok both close the dialog. rl is bound too but has no case here, so this
        // handler ignores its clicks.
        switch (view.getId()) {
            case R.id.ll:
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }
}
