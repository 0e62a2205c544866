/*
 * Runs an email-and-code sign-in sheet at the bottom of the screen. Text watchers on both fields
 * copy their contents into email and code after each change and toggle the buttons. The code
 * button checks the address against a pattern and asks mMode.sendEmailCode for a code; on success
 * it starts a one-second countdown that keeps the button disabled. tv_login, or Enter in the code
 * field, hands email and code to callBack without closing the sheet. context, mMode and callBack
 * are set only by the four-argument constructor, and getCode and the countdown cast context to
 * Activity.
 */
package com.hello.tinu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.tinu.R;

import app.chat.AppUtils;
import app.chat.DateTimeUtil;
import app.chat.Logger;
import app.common.CommonUtils;

import io.grpc.Status;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import pb.Usertype;

public class EmailDialog extends Dialog {

    public Context context;

    public TextView tv_code, tv_login;
    public EditText et_email, et_code;

    public Timer codeTimer;
    /**
     * Seconds left on the countdown. The timer decrements it, and it is reset to Max_time when it
     * reaches 0.
     */
    public int codeTime = 60;
    public int Max_time = 60;
    /**
     * email and code stay null until the first edit in either field, when setBtnState fills both.
     */
    public String email;
    public String code;
    public CallBack callBack;

    public HContract.Mode mMode;

    public EmailDialog(@NonNull Context context) {
        super(context);
    }

    public EmailDialog(@NonNull Context context, int themeResId, HContract.Mode mode, CallBack callBack) {
        super(context, themeResId);
        this.context = context;
        mMode = mode;
        this.callBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dilog_email);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final View view = getWindow().getDecorView();
        view.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_anim_style);
        initView();
    }


    private void initView() {
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        tv_login = findViewById(R.id.tv_login);


        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        tv_login.setOnClickListener(view -> {
            goLogin();
        });
        tv_code.setOnClickListener(v -> getCode());
        addListener(et_email);
        addListener(et_code);
        // Enter in the code field submits; returning false leaves the key event to the field's own
        // handling.
        et_code.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                goLogin();
            }
            return false;
        });
    }

    /**
     * Both fields get this watcher, so an edit to either one refreshes email, code and both
     * buttons.
     */
    private void addListener(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnState();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        if (mMode!=null&&Pattern.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", email)) {
            CommonUtils.showLoading((Activity) context);
            mMode.sendEmailCode(email).subscribe(new ApiObserver<Usertype.Empty>() {
                @Override
                public void onError(Status.Code apiError) {
                    Logger.debug("验证码发送失败" + apiError);
                    CommonUtils.dismissLoading();
                }

                @Override
                public void onSuccess(Usertype.Empty empty) {
                    Logger.debug("验证码发送成功");
                    // The countdown starts only after the server accepts the request; on error
                    // only the loading indicator closes.
                    codeTime();
                    CommonUtils.dismissLoading();
                }
            });
        } else {
            CommonUtils.showToast(context, getContext().getString(R.string.email_tips));
        }
    }

    /**
     * The task runs on the Timer's thread at once and then every 1000 ms, posting each view change
     * to the UI thread. From 60, the first run shows 59, and the run about 59 seconds later
     * reaches 0. That run cancels the timer, restores the label, re-enables the button and resets
     * the count to 60.
     */
    private void codeTime() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                codeTime--;
                ((Activity) context).runOnUiThread(() -> {
                    if (codeTime == 0) {
                        codeTimer.cancel();
                        tv_code.setText(context.getString(R.string.get_code));
                        tv_code.setEnabled(true);
                        codeTime = Max_time;
                    } else {
                        tv_code.setText(DateTimeUtil.formatMinutesSeconds(codeTime));
                        tv_code.setEnabled(false);
                    }
                });
            }
        };
        codeTimer = new Timer();
        codeTimer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The code countdown ends with the dialog.
        if (codeTimer != null) codeTimer.cancel();
    }

    //点击登陆
    private void goLogin() {

        if (email == null || code == null) {
            return;
        }
        if (email.isEmpty() || code.isEmpty()) {
            return;
        }
        // Even with both fields filled, the callback is skipped unless
        // AppUtils.isIntervalElapsed(2000) returns true.
        if (!AppUtils.isIntervalElapsed(2000)) {
            return;
        }
        // The sheet stays open; closing it is left to the caller.
        callBack.onBack(email, code);

    }


    private void setBtnState() {
        email = et_email.getText().toString();
        code = et_code.getText().toString();
        // The code button is hidden while the email field is empty, and login is enabled only when
        // both fields have text.
        tv_code.setVisibility(email.isEmpty() ? View.GONE : View.VISIBLE);
        if (!email.isEmpty() && !code.isEmpty()) {
            tv_login.setEnabled(true);
        } else {
            tv_login.setEnabled(false);
        }
    }

    /**
     * 设置是否为空的margin
     */
    private void setMargin(boolean isEmpty) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_login.getLayoutParams();
        if (isEmpty) {
            CommonUtils.dp2px(getContext(), 280);
        }
    }

    public interface CallBack {
        /**
         * Receives the field text as typed; goLogin calls it only when both values are non-empty.
         */
        void onBack(String email, String code);
    }

}
