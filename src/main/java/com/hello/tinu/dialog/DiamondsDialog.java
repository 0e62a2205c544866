/*
 * Shows a notice of a number of diamonds in a width-filling dialog that only its OK button closes.
 * The int constructor stores the count in the fragment arguments, and onDialogCreate reads it back
 * from there. The value shown therefore comes from the arguments, not from the field.
 */
package com.hello.tinu.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

public class DiamondsDialog extends BaseDialogFragment {
    @BindView(R.id.tv_diamonds)
    public TextView tv_diamonds;
    @BindView(R.id.tv_diamonds2)
    public TextView tv_diamonds2;

    public int diamonds;

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_diamonds;
    }

    /**
     * The system recreates the dialog with this constructor; the count comes back from the
     * arguments.
     */
    public DiamondsDialog() {
    }

    public DiamondsDialog(int diamonds) {
        this.diamonds = diamonds;
        Bundle arguments = new Bundle();
        // The key "diamonds" must match the one read in onDialogCreate.
        arguments.putInt("diamonds", diamonds);
        setArguments(arguments);
    }

    @Override
    public void onDialogCreate() {
        //设置大小
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        // With cancelable false and outside touches disabled, back presses and taps outside leave
        // it open, so tv_ok's dismiss is the only way out.
        dialog.setCancelable(false);
        diamonds = getArguments().getInt("diamonds");
        // With 50 diamonds, tv_diamonds shows "+50" and tv_diamonds2 shows "50".
        tv_diamonds.setText("+" + diamonds);
        tv_diamonds2.setText(diamonds + "");
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        dismiss();
    }
}
