/*
 * Shows a full-screen confirmation dialog that displays a formatted period from the user config
 * and reports a yes answer through the inherited listener. A tap on yes, on no, or on the
 * background frame always closes the dialog. Only yes first calls listener.onItemClick with
 * position 0.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

import app.session.UserCache;
import app.chat.TimeUtils;

public class ModeDialog extends BaseDialogFragment {
    @BindView(R.id.fl_dialog)
    public FrameLayout fl_dialog;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_mode;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @OnClick({R.id.tv_no, R.id.fl_dialog, R.id.tv_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            // When no listener is set, yes behaves exactly like no.
            case R.id.tv_yes:
                if (listener != null) {
                    listener.onItemClick(0, view);
                }
                break;
            case R.id.fl_dialog:
            case R.id.tv_no:
                break;
        }
        // This runs after every case, so each bound view, including the background frame, closes
        // the dialog.
        dismiss();
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The config's getDndPeriod value is turned into a string and passed to
        // TimeUtils.formatPeriod. The result fills the placeholder of disturb_attention.
        String showTime =
                TimeUtils.formatPeriod(UserCache.getInstance().getConfig().getDndPeriod() + "", "",
                        0);
        tv_time.setText(getString(R.string.disturb_attention, showTime));
    }
}
