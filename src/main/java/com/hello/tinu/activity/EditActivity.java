/*
 * Edits the cached user's nickname (type 0) or signature (any other type) and saves it through the
 * presenter. initView sets the title, the length rules and the prefilled text. A text watcher
 * keeps name in step with the field, and the Save handler builds the updated user from name. On
 * success the returned user replaces the cache and the screen closes; on failure nothing happens.
 */
package com.hello.tinu.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.TitleLayout;
import com.hello.tinu.R;

import app.common.CommonUtils;
import app.session.UserCache;

import io.grpc.Status;

import pb.Usertype;

public class EditActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.User> {
    @BindView(R.id.tl)
    public TitleLayout tl;
    @BindView(R.id.et)
    public EditText et;
    @BindView(R.id.tv_notice)
    public TextView tv_notice;

    public String name;
    /**
     * Holds the user's area name, compared with "ar" to choose the nickname limit.
     */
    public String language;
    public int type;//类型 0昵称 其他为签名

    @Override
    public void initView() {
        super.initView();
        mUser = UserCache.getInstance().getUser();
        type = getIntent().getIntExtra("INTENT_EDIT_TYPE", 0);
        language = mUser.getAreaName();
        View.OnClickListener onClickListener = v -> {
            // The cache is read again at tap time, so the update starts from the user's current
            // saved fields and changes only the nickname or signature.
            Usertype.User user = UserCache.getInstance().getUser();
            Usertype.User realUser;
            if (type == 0) {
                realUser = Usertype.User.newBuilder(user).setNickname(name).build();
            } else {
                realUser = Usertype.User.newBuilder(user).setSignature(name).build();
            }
            mPresenter.updateUserInfo(realUser);
        };
        tl.tvRight.setVisibility(View.VISIBLE);
        tl.tvRight.setText(R.string.save);
        tl.tvRight.setOnClickListener(onClickListener);
        if (type == 0) {
            tl.setTitle(getString(R.string.nick_name));
            if (mUser != null) {
                et.setText(mUser.getNickname());
            }
            // Nicknames are limited to 20 characters when the area name is "ar" and to 10
            // otherwise, and tv_notice shows the same number.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(language.equals("ar") ? 20 : 10)});
            et.setMinHeight(CommonUtils.dp2px(this, 60f));
            tv_notice.setText(String.format(getString(R.string.name_notice), language.equals("ar") ? "20" : "10"));
        } else {
            tl.setTitle(getString(R.string.signature));
            // Signatures get no length filter, only up to 200 lines and a taller field.
            et.setMaxLines(200);
            et.setMinHeight(CommonUtils.dp2px(this, 200f));
            if (mUser != null) {
                et.setText(mUser.getSignature());
            }
            tv_notice.setText(getString(R.string.sign_notice));
        }
        // name starts as the prefilled text, so Save without an edit keeps it; the watcher, added
        // after setText, follows the user's edits.
        name = et.getText().toString();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = s.toString();
                // The title bar's right button follows the text: clearing the field passes false
                // and any text passes true.
                tl.setRightButton(!name.isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_edit);
    }

    @Override
    public void onNetFailed(Status.Code errorData) {

    }

    @Override
    public void onNetSuccess(Usertype.User data) {
        // The server's reply, not the local copy, becomes the cached user before the screen
        // closes.
        UserCache.getInstance().saveUser(data);
        mUser = data;
        finish();
    }
}
