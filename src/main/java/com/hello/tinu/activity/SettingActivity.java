/*
 * Settings screen: it opens the blacklist, terms, about, privacy and language screens and the
 * store page for updates, confirms sign-out with a TipDialog, and drives a do-not-disturb switch.
 * initData sets the switch from the user's online status and the cached DisturbBean. Turning the
 * switch on shows ModeDialog, and only its confirm click sends the change; turning it off sends at
 * once. setDisturbMode writes the online status to the server and, on success, updates UserCache,
 * the switch, the DISTURB_INFO preference and DisturbTimer.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.bean.DisturbBean;
import com.hello.commonlib.event.LoginEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;
import com.hello.tinu.bean.EnumBean;
import com.hello.tinu.dialog.ModeDialog;
import com.hello.tinu.dialog.TipDialog;
import com.hello.tinu.utils.DisturbTimer;
import com.hello.tinu.utils.MyUtils;

import app.chat.PrefsManager;
import app.chat.RxBus;
import app.common.CommonUtils;
import app.locale.LocaleCodes;
import app.session.UserCache;

import io.grpc.Status;

import pb.Usertype;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tl)
    public TitleLayout titleLayout;
    @BindView(R.id.sw_disturb)
    public Switch disturbSwitch;
    public boolean isCheck;

    /**
     * Created once in initView and reused every time the switch is turned on.
     */
    public ModeDialog modeDialog;
    public boolean isYes;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initData() {
        super.initData();
        // A Dnd status in the user record wins. Otherwise the cached DisturbBean decides, and with
        // no cached bean the switch starts off.
        Usertype.OnlineStatus mode = mUser.getOnlineStatus();
        DisturbBean info = UserCache.getInstance().getDisturb();
        if (mode == Usertype.OnlineStatus.Dnd) {
            disturbSwitch.setChecked(true);
        } else {
            if (info != null) {
                disturbSwitch.setChecked(info.isDisturb());
            } else {
                disturbSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout.setTitle(getString(R.string.setting));
        modeDialog = new ModeDialog();
        // Confirming sets isYes before the dialog is dismissed, so the dismiss listener leaves the
        // switch on. Closing without confirming turns it back off. Each dismiss clears isYes for
        // the next time the dialog is shown.
        modeDialog.setOnClickListener((position, view) -> {
            isYes = true;
            setDisturbMode(true);
        });
        modeDialog.setOnDismissListener((dialog) -> {
            if (!isYes) disturbSwitch.setChecked(false);
            isYes = false;
        });
    }

    @OnClick({R.id.rl_blacklist, R.id.rl_term, R.id.rl_about, R.id.rl_update, R.id.tv_sign_out, R.id.sw_disturb, R.id.rl_privacy, R.id.rl_language})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_blacklist: //黑名单
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.rl_term:
                startActivity(new Intent(this, WebActivity.class).putExtra("INTENT_WEB_URL", "http://www.app-site.example/pages/app/tos.html")
                        .putExtra("INTENT_DATA", getString(R.string.login_terms)));
                break;
            case R.id.rl_about: //关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rl_update:
                // Opens the store listing for this package. NO_HISTORY keeps it out of the back
                // stack, and NEW_DOCUMENT with MULTIPLE_TASK open it as a separate task each time.
                final String pkg = "com.example.app";
                String url = "http://play.google.com/store/apps/details?id=" + pkg;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
                break;
            case R.id.tv_sign_out: //退出登录
                BaseDialogFragment tipDialog = TipDialog.newInstance(getString(R.string.account_logout_tips));
                // Sign-out runs only from the dialog's click callback.
                tipDialog.setOnClickListener(this::onSignOutConfirm);
                tipDialog.show(getSupportFragmentManager());
                break;
            case R.id.sw_disturb:
                // The switch has already flipped when this click arrives, so isChecked is the new
                // state. Off sends Online right away; on waits for the dialog's confirmation.
                if (!disturbSwitch.isChecked()) {
                    setDisturbMode(false);
                } else {
                    if (modeDialog != null) modeDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.rl_privacy: //隐私协议
                startActivity(new Intent(this, WebActivity.class).putExtra("INTENT_WEB_URL", "http://www.app-site.example/pages/app/policy.html")
                        .putExtra("INTENT_DATA", getString(R.string.login_policy)));
                break;
            case R.id.rl_language: //语言
                Intent languageIntent = new Intent(this, ChooseActivity.class);
                languageIntent.putExtra("INTENT_DATA", EnumBean.ChooseType.LANGUAGE);
                String cur_lang = PrefsManager.getInstance().getStringWithDefault("CURRENT_LANGUAGE", "en");
                // The index of the row whose first column equals the saved code, with en as the
                // default, becomes the preselected item. With no match, DEFAULT_ITEM is left out;
                // with duplicates, the last match wins.
                for (int i = 0; i < LocaleCodes.localeTable.length; i++) {
                    if (LocaleCodes.localeTable[i][0].equals(cur_lang)) {
                        languageIntent.putExtra("DEFAULT_ITEM", i);
                    }
                }
                startActivity(languageIntent);
                break;
        }
    }

    /**
     * Sends the cached user with only the online status changed. Cache, switch and prefs change
     * only on success; on error the switch goes back to the other state and a toast names the
     * error.
     */
    private void setDisturbMode(boolean isDisturb) {
        Usertype.User user = UserCache.getInstance().getUser();
        Usertype.OnlineStatus status = isDisturb ? Usertype.OnlineStatus.Dnd : Usertype.OnlineStatus.Online;
        // Built from the cached user, so every field sent other than the status is the cached
        // value.
        Usertype.User updated = Usertype.User.newBuilder(user).setOnlineStatus(status).build();
        new GMode().updateUserInfo(updated).subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onError(Status.Code error) {
                // Puts the switch back to the state it had before this request.
                disturbSwitch.setChecked(!isDisturb);
                CommonUtils.showToast(SettingActivity.this, error.toString());
            }

            @Override
            public void onSuccess(final Usertype.User user) {
                UserCache.getInstance().saveUser(user);
                disturbSwitch.setChecked(isDisturb);
                // Stores the time the mode was set together with its value, as JSON under
                // DISTURB_INFO.
                DisturbBean bean = new DisturbBean(System.currentTimeMillis(), isDisturb);
                String json = UserCache.getInstance().gson.toJson(bean);
                PrefsManager.getInstance().putString("DISTURB_INFO", json);
                DisturbTimer.getInstance().checkDisturb();
            }
        });
    }

    /**
     * TipDialog's click listener calls this with whatever position it reports; both arguments are
     * ignored.
     */
    public void onSignOutConfirm(int position, View view) {
        MyUtils.sign_out();
        RxBus.getInstance().post(new LoginEvent(2));
        finish();
    }
}
