/*
 * Shows the dialog_respect layout as a dialog whose only button, tv_ok, just dismisses it.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

public class RespectDialog extends BaseDialogFragment {

    @Override
    public int getDialogTheme() {
        return BaseDialogFragment.DialogStyle.commDialogStyle;
    }

    @Override
    public void onDialogCreate() {
        // getDialog() must already exist here; width fills the screen and height wraps the
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_respect;
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        dismiss();
    }

}
