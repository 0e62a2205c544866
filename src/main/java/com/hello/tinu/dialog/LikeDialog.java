/*
 * Shows a five-star rating dialog in which the chosen score decides what the submit button does.
 * Tapping a star calls setStar, which stores the score in starRate and repaints the row so that
 * every star up to the tapped one uses the filled image. On submit, a score of 4 or 5 sets a
 * preference flag and opens the app's store page, while a score of 1 to 3 shows a toast, and both
 * then close the dialog. With no star picked, submit does nothing. Each call to show also records
 * the time and increments a display counter in PrefsManager.
 */
package com.hello.tinu.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

import app.common.CommonUtils;
import app.chat.PrefsManager;

public class LikeDialog extends BaseDialogFragment {
    @BindView(R.id.iv_star1)
    public ImageView iv_star1;
    @BindView(R.id.iv_star2)
    public ImageView iv_star2;
    @BindView(R.id.iv_star3)
    public ImageView iv_star3;
    @BindView(R.id.iv_star4)
    public ImageView iv_star4;
    @BindView(R.id.iv_star5)
    public ImageView iv_star5;

    /**
     * Current score from 0 to 5. A value of 0 means no star has been tapped yet, which turns
     * submit into a no-op.
     */
    public int starRate = 0;

    /**
     * Resets all five stars to the empty image first, then fills each star whose position is at or
     * below index. For example, index 3 fills stars 1 to 3 and leaves 4 and 5 empty, so lowering
     * the score also clears the higher stars.
     */
    private void setStar(int index) {
        starRate = index;
        iv_star1.setImageResource(R.mipmap.ic_like_start);
        iv_star2.setImageResource(R.mipmap.ic_like_start);
        iv_star3.setImageResource(R.mipmap.ic_like_start);
        iv_star4.setImageResource(R.mipmap.ic_like_start);
        iv_star5.setImageResource(R.mipmap.ic_like_start);

        if (index > 0) {
            iv_star1.setImageResource(R.mipmap.ic_like_start2);
        }
        if (index > 1) {
            iv_star2.setImageResource(R.mipmap.ic_like_start2);
        }
        if (index > 2) {
            iv_star3.setImageResource(R.mipmap.ic_like_start2);
        }
        if (index > 3) {
            iv_star4.setImageResource(R.mipmap.ic_like_start2);
        }
        if (index > 4) {
            iv_star5.setImageResource(R.mipmap.ic_like_start2);
        }
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_like;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5,
            R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_star1:
                setStar(1);
                break;
            case R.id.iv_star2:
                setStar(2);
                break;
            case R.id.iv_star3:
                setStar(3);
                break;
            case R.id.iv_star4:
                setStar(4);
                break;
            case R.id.iv_star5:
                setStar(5);
                break;
            case R.id.bt_submit:
                // Only the top two scores set CALL_RATE to true and lead to the store page.
                if (starRate == 4 || starRate == 5) {
                    PrefsManager.getInstance().putBoolean("CALL_RATE", true);
                    final Uri uri = Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + "com.lado.run");
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // Together these flags open the store page in its own document and task, and
                    // the opened activity is not kept in the history stack.
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    getContext().startActivity(rateAppIntent);
                } else if (starRate > 0) {
                    // Scores 1 to 3 only show the like_tips toast and never open the store.
                    CommonUtils.showToast(getContext(), getString(R.string.like_tips));
                }
                // Dismisses only after a score was chosen, so pressing submit with starRate still
                // 0 leaves the dialog open.
                if (starRate > 0) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager);
        // RATE_SHOW_TIME and RATE_NUM are written after super.show. RATE_NUM rises by one from its
        // stored value, so 2 becomes 3.
        PrefsManager.getInstance().putLong("RATE_SHOW_TIME", System.currentTimeMillis());
        int times = PrefsManager.getInstance().getInt("RATE_NUM");
        PrefsManager.getInstance().putInt("RATE_NUM", ++times);
    }
}
