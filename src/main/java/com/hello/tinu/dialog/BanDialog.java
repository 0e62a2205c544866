/*
 * Shows a ban notice: the reason, the ban length in the largest fitting unit, and the release
 * time. The three-argument constructor stores the values in the fragment arguments, and
 * onDialogCreate reads them back, so a dialog rebuilt through the empty constructor shows the same
 * ban. The OK button calls listener with 1 and then dismisses.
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

import app.chat.DateTimeUtil;
import app.text.TextBuilders;

public class BanDialog extends BaseDialogFragment {

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_release)
    public TextView tv_release;
    @BindView(R.id.tv_banned_reason)
    public TextView tv_banned_reason;

    public int duration;
    public String reason;
    public int blockTime;

    /**
     * The system recreates the dialog with this constructor; the ban comes back from the
     * arguments.
     */
    public BanDialog() {
    }

    /**
     * The fields are set for immediate use, while the arguments bundle is the copy that survives
     * recreation.
     */
    public BanDialog(int duration, String reason, int blockTime) {
        this.duration = duration;
        this.reason = reason;
        this.blockTime = blockTime;
        Bundle arguments = new Bundle();
        arguments.putInt("duration", duration);
        arguments.putString("reason", reason);
        arguments.putInt("blockTime", blockTime);
        setArguments(arguments);
    }

    /**
     * Picks one unit by threshold: below 60 seconds, then minutes below 3600, hours below 86400,
     * days below 31449600 (364 days), and the permanent text otherwise. Each count uses integer
     * division, so 7200 gives "2" hours and 90061 gives "1" day.
     */
    private String formatTime(int seconds) {
        String time = "";

        // 小于1小时
        if (seconds < 3600) {
            // 分钟
            if (seconds >= 60) {
                time = getString(R.string.banned_time_minute, seconds / 60 + "");
            } else {
                // 小于1分钟，用秒
                time = TextBuilders.concatIntString(seconds, " seconds");
            }
        } else if (seconds < 86400) { // 小于1天
            // 小时
            time = getString(R.string.banned_time_hours, seconds / 3600 + "");
        } else if (seconds < 31449600) { // 小于1年
            // 天
            time = getString(R.string.banned_time_days, seconds / 86400 + "");
        } else {
            time = getString(R.string.banned_time_perminently);
        }

        return time;
    }


    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_banned;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        if (listener != null) {
            // listener is inherited from BaseDialogFragment, and 1 is the index passed for the OK
            // button.
            listener.onItemClick(1, view);
        }
        dismiss();
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Values are read from the arguments rather than the fields, so they are present after the
        // system recreates the dialog.
        duration = getArguments().getInt("duration");
        reason = getArguments().getString("reason");
        blockTime = getArguments().getInt("blockTime");
        tv_banned_reason.setText(reason);
        tv_time.setText(formatTime(duration));

        // The release moment is the block start plus the duration, in seconds, widened to long
        // before multiplying by 1000 so the product cannot overflow int. For example, blockTime
        // 1,000,000 with duration 3600 gives 1,003,600,000 ms.
        long releaseTime = (blockTime + (long) duration) * 1000L;
        tv_release.setText(getString(R.string.banned_release, DateTimeUtil.formatMillis(releaseTime, "yyyy-MM-dd HH:mm")));
    }
}
