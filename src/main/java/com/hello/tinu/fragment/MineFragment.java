/*
 * Shows the signed-in user's profile summary (avatar, VIP badge and expiry, name, id, balance) and
 * routes taps to the account, store, VIP, settings, history and help screens. init asks GPresenter
 * for user info; onNetSuccess caches the result and calls initView, which always redraws from
 * UserCache. RxBus events keep the view current: an UpdateUserEvent redraws it and a RefreshVip
 * event refetches the user. Subscriptions made in initListener are removed by class in onDestroy.
 */
package com.hello.tinu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseFragmentMvp;
import com.hello.commonlib.event.RefreshVip;
import com.hello.commonlib.event.UpdateUserEvent;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.tinu.R;
import com.hello.tinu.activity.AccountActivity;
import com.hello.tinu.activity.AccountDetailsActivity;
import com.hello.tinu.activity.FreeCoinsActivity;
import com.hello.tinu.activity.ProfileActivity;
import com.hello.tinu.activity.SettingActivity;
import com.hello.tinu.activity.VideoHistoryActivity;
import com.hello.tinu.activity.VipActivity;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.AIHelpManager;
import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.PayListObserver;
import app.chat.RxBus;

import io.grpc.Status;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.Conversation;

import pb.Usertype;

public class MineFragment extends BaseFragmentMvp<GPresenter, GMode> implements HContract.View<Usertype.User> {

    @BindView(R.id.ll_mine)
    public LinearLayout ll_mine;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.iv_vip_avatar)
    public ImageView iv_vip_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init() {
        // Starts the fetch whose result arrives in onNetSuccess or onNetFailed.
        mPresenter.getUserInfo();
    }

    @Override
    public void initListener() {
        super.initListener();
        // initView overwrites mUser with UserCache's user, so the values shown come from the
        // cache, not directly from event.user.
        RxBus.getInstance().subscribe(UpdateUserEvent.class, event -> {
            mUser = event.user;
            initView();
        });
        // A VIP change triggers a fresh fetch, not a local update, so the badge and expiry come
        // from the server's answer.
        RxBus.getInstance().subscribe(RefreshVip.class, vip -> {
            mPresenter.getUserInfo();
        });
    }


    @Override
    public void initView() {
        mUser=UserCache.getInstance().getUser();
        // With no cached user the views keep whatever they showed before.
        if (null == mUser)
            return;

        CommonUtils.loadImage(mUser.getAvatar(), iv_avatar, false);
        iv_vip_avatar.setVisibility(mUser.getIsVip() ? View.VISIBLE : View.GONE);
        if (mUser.getIsVip()) {
            tv_vip.setTextColor(getActivity().getResources().getColor(R.color.black1));
            // getVipEndAt() is treated as seconds and scaled to milliseconds; the 1000L literal
            // keeps the multiplication in long arithmetic.
            String time = DateTimeUtil.formatMillis(mUser.getVipEndAt() * 1000L, "yyyy/MM/dd");
            tv_vip.setText(String.format(getString(R.string.vip_data), time));
        } else {
            tv_vip.setTextColor(getActivity().getResources().getColor(R.color.red));
            tv_vip.setText(R.string.unlock_privilege);
        }
        tv_name.setText(mUser.getNickname());
        // Produces text of the form "<id label>: 12345", with the label taken from resources.
        tv_id.setText(getString(R.string.id) + ": " + mUser.getId());
        tv_balance.setText(getString(R.string.balance) + ": " + mUser.getBalance());
    }

    @OnClick({R.id.iv_edit, R.id.rl_store, R.id.cv_vip, R.id.cv_account, R.id.cv_setting, R.id.iv_customer, R.id.cv_at, R.id.cv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Each navigation tap is gated by AppUtils.isIntervalElapsed(800), on top of the
                // debouncing listener set by the view binding.
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), ProfileActivity.class));
                }
                break;
            case R.id.cv_at:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), FreeCoinsActivity.class));
                }
                break;
            case R.id.cv_history:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), VideoHistoryActivity.class));
                }
                break;
            case R.id.rl_store:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), AccountActivity.class));
                }
                break;
            case R.id.cv_vip:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                }
                break;
            case R.id.cv_account:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), AccountDetailsActivity.class));
                }
                break;
            case R.id.cv_setting:
                if (AppUtils.isIntervalElapsed(800)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.iv_customer:
                // The help action uses a longer 2000 gate, as it opens the help UI and starts a
                // network request.
                if (AppUtils.isIntervalElapsed(2000)) {
                    initAIHelp();
                }
                break;

            default:
                break;
        }
    }

    private void initAIHelp() {
        AIHelpManager instance = AIHelpManager.getInstance(getActivity());
        // After showing the FAQ, a fresh GMode fetches the pay list (empty string, 20), and
        // PayListObserver receives it with the help manager and the cached user.
        instance.showFaq(60);
        Usertype.User user = UserCache.getInstance().getUser();
        GMode gMode = new GMode();
        gMode.getPayList("", 20).subscribe(new PayListObserver(instance, user));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes by event class, matching the two subscribe calls in initListener.
        RxBus.getInstance().unsubscribe(UpdateUserEvent.class);
        RxBus.getInstance().unsubscribe(RefreshVip.class);
    }

    @Override
    public void setTheme() {
        if (getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity)
            return;

        // The current flags are OR-ed with the light-status-bar bit so other system UI flags
        // survive; this runs only on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window == null ? null : window.getDecorView();
            if (null != decorView) {

                int ui = decorView.getSystemUiVisibility();
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;// 黑色字体
                decorView.setSystemUiVisibility(ui);
            }
        }
    }


    @Override

    public void onNetFailed(Status.Code apiError) {

    }

    @Override
    public void onNetSuccess(Usertype.User user) {
        // mUser is reassigned here, but initView replaces it with the cached copy right after.
        mUser = user;
        // The user is cached before initView rereads it; the file write itself is posted.
        UserCache.getInstance().saveUser(user);
        if (mUser.getIsVip()) {
            // For VIP users the private conversation with target id "7777" is removed; the null
            // argument means no result callback.
            IMCenter.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "7777", null);
        }
        initView();
    }
}
