/*
 * Shows a full-width error prompt whose text is built from a caller-supplied string, with an OK
 * control that runs an optional callback and then closes the dialog. ButterKnife binds the views
 * in onCreate after the layout is set, so tv_tips can only be used from that point on.
 */
package com.hello.tinu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hello.tinu.R;

/**
 * 错误提示框 充值弹窗
 */
public class PayErrorDialog extends Dialog {
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    public Context context;
    public View.OnClickListener clickListener;
    public String content;

    public PayErrorDialog(@NonNull Context context, String content,
                          View.OnClickListener clickListener) {
        super(context, R.style.common_sheet_dialog_Style);
        this.clickListener = clickListener;
        this.context = context;
        this.content = content;
    }

    @OnClick(R.id.ll_ok)
    public void onClick(View view) {
        // The callback runs before dismiss, so it sees the dialog still showing. A null callback
        // simply closes the dialog.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_error);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Must come after setContentView, because binding looks up the views in the window's decor
        // view.
        ButterKnife.bind(this);
        // Tapping outside closes the dialog without invoking clickListener.
        setCanceledOnTouchOutside(true);
        // content fills the placeholder of the google_pay_tips string.
        tv_tips.setText(context.getString(R.string.google_pay_tips, content));
    }
}
