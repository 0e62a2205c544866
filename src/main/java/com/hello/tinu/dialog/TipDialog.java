/*
 * Shows a yes/no prompt whose title comes from the fragment arguments. newInstance stores the
 * title under the key "title", and onDialogCreate reads it back into tv_title, so onDialogCreate
 * expects the arguments set by newInstance. Either button dismisses the dialog, and only yes first
 * notifies the inherited listener.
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

public class TipDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @Override
    public int getDialogTheme() {
        return BaseDialogFragment.DialogStyle.commDialogStyle;
    }

    public static TipDialog newInstance(String title) {
        TipDialog fragment = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        tv_title.setText(title);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_tips;
    }


    @OnClick({R.id.tv_no,R.id.tv_yes})
    public void onClick(View view) {
        // Only tv_yes has a case: tv_no falls through to dismiss with no callback, while yes
        // reports position 0 to the listener when one is set.
        switch (view.getId()) {
            case R.id.tv_yes:
                if (listener != null) {
                    listener.onItemClick(0, view);
                }
        }
        dismiss();
    }

}
