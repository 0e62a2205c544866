/*
 * Runs the login screen: initView sets the status bar padding, reads the saved area id and ban
 * flag, and shows social login only in release builds. The email dialog, Google sign-in (request
 * code 1001) and Facebook (callback manager) paths each set signType and end in mPresenter.login
 * with their own auth type. The presenter answers through onNetSuccess, which saves the token,
 * area and user and opens MainActivity, or through onNetFailed. The area picker returns through
 * request code 100. A ban flag in the launching intent triggers showBanned, on first setup and on
 * each restart.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.tinu.MyApplication;
import com.hello.tinu.R;
import com.hello.tinu.bean.EnumBean;
import com.hello.tinu.dialog.BanDialog;
import com.hello.tinu.dialog.EmailDialog;
import com.hello.tinu.utils.GoogleHelper;
import com.hello.tinu.utils.MyUtils;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.AppUtils;
import app.chat.LocalLogger;
import app.chat.LocalLogger.LogBizType;
import app.chat.Logger;
import app.chat.PrefsManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import io.grpc.Status;

import java.util.Arrays;
import java.util.Collection;

import pb.Usertype;
import pb.user.User;

/**
 * 主要进行用户的登录
 */
public class LoginActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.User> {


    /**
     * Starts from the saved AREA_ID and is replaced by the id the area picker returns.
     */
    public int areaId;
    /**
     * Set just before each login request: 1 for email, 2 for Google, 3 for Facebook. onNetFailed
     * reads it to choose which failure message to show.
     */
    public int signType;

    @BindView(R.id.iv_agree)
    public ImageView iv_agree;

    @BindView(R.id.rl_login)
    public RelativeLayout relativeLayout;
    @BindView(R.id.tv_choose_area)
    public TextView tv_choose_area;

    @BindView(R.id.tv_string)
    public TextView tv_string;

    @BindView(R.id.ll_google)
    public LinearLayout ll_google;

    /**
     * Starts true and flips on each tap of iv_agree; only the email path checks it before logging
     * in.
     */
    public boolean isAgree = true;
    /**
     * Kept so onNetSuccess can dismiss the dialog once the email login succeeds.
     */
    public EmailDialog emailDialog;


    public boolean isBanned;
    public CallbackManager mCallbackManager;
    /**
     * Becomes true once block info arrives and the ban dialog path runs.
     */
    public boolean isShowBan = false;
    /**
     * Builds a span over the whole of the given string that is coloured, underlined and clickable.
     * Type 0 opens the policy page in WebActivity and any other value opens the terms page, each
     * with its own title string.
     */
    private SpannableStringBuilder getLink(int textId,int type){
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(textId));
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F9784B"));
        builder.setSpan(foregroundColorSpan,0,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if(type==0)
                    startActivity(new Intent(LoginActivity.this, WebActivity.class)
                            .putExtra("INTENT_WEB_URL", "http://www.docs.example/pages/app/policy.html")
                            .putExtra("INTENT_DATA", getString(R.string.login_policy)));
                else
                    startActivity(new Intent(LoginActivity.this, WebActivity.class)
                            .putExtra("INTENT_WEB_URL", "http://www.docs.example/pages/app/tos.html")
                            .putExtra("INTENT_DATA", getString(R.string.login_terms)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // Both spans run from 0 to the end, so every character of the link text reacts to a tap.
        builder.setSpan(clickableSpan,0,builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_login);
    }
    @Override
    public void initView() {
        super.initView();
        initTopMsgView(true);
        // 透明状态栏，并给顶部布局留出状态栏的高度
        CommonUtils.setTransparentStatusBar(this);
        if (relativeLayout != null) {
            Resources resources = getResources();
            // Looks up the platform's status bar height by resource name; if it is not found
            // (identifier 0), no top padding is added.
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            relativeLayout.setPadding(0, identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0, 0, 0);
        }
        areaId = PrefsManager.getInstance().getInt("AREA_ID");
        isBanned = getIntent().getBooleanExtra("INTENT_IS_BANNED",false);
        // In release builds the Google row is shown and the Facebook callback is registered; in
        // other builds the row is hidden and initFacebook is not called.
        if(GrpcConstant.isRelease) {
            ll_google.setVisibility(View.VISIBLE);
            initFacebook();
        }
        else{
            ll_google.setVisibility(View.GONE);
        }

        // A banned launch fetches block info and shows the ban dialog before the rest of the
        // screen is filled in.
        if (isBanned) {
            showBanned();
        }
        setAreaName(getIntent().getStringExtra("INTENT_AREA_NAME"));
        // Keeps the checkbox image in step with isAgree, which starts as true.
        iv_agree.setSelected(isAgree);
        setText();
    }

    /**
     * Creates the callback manager that onActivityResult forwards unmatched results to. It also
     * registers a callback on the shared LoginManager that turns a Facebook login into a server
     * login carrying only the access token.
     */
    private void initFacebook() {
        // 定义一个实例管理
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager loginManager = LoginManager.getInstance();
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String token = loginResult.getAccessToken().getToken();
                CommonUtils.showLoading(LoginActivity.this);
                // signType 3 marks Facebook login, so a failure shows no email tip.
                signType = 3;
                mPresenter.login("",token,"","", Usertype.AuthType.AuthFacebook);
            }

            @Override
            public void onCancel() {
                // Cancelling only removes any loading indicator; no message is shown.
                runOnUiThread(CommonUtils::dismissLoading);
            }

            @Override
            public void onError(FacebookException exception) {
                runOnUiThread(()->
                {
                    CommonUtils.dismissLoading();
                    CommonUtils.showToast(LoginActivity.this, getString(R.string.no_network));
                });
            }
        };
        // 把登录回调注册到回调管理器
        loginManager.registerCallback(mCallbackManager, facebookCallback);
    }

    private void setAreaName(String areaName){
        tv_choose_area.setText(areaName);
    }
    /**
     * Builds the agreement line as prefix, space, policy link, the "and" text, then terms link.
     * LinkMovementMethod is needed for the ClickableSpans to receive taps.
     */
    private void setText(){
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.login_policy1)+" ");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(getString(R.string.and));
        tv_string.setMovementMethod(LinkMovementMethod.getInstance());
        tv_string.setText(builder.append(getLink(R.string.login_policy,0))
                .append(builder2).append(getLink(R.string.login_terms,1)));
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 carries the Google sign-in result, 100 carries the area picker result,
        // and any other code is handed to the Facebook callback manager.
        if (requestCode == 1001){
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }else if(requestCode==100){
            // If the picker is cancelled, the area id and name stay as they were.
            if(resultCode==RESULT_OK){
                areaId = data.getIntExtra("INTENT_AREA_ID",0);
                setAreaName(data.getStringExtra("INTENT_AREA_NAME"));
            }

        }else {
            // map to the appropriate CallbackManager
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * getResult throws ApiException when sign-in failed. On success, the user id, id token,
     * display name and photo URL are sent with AuthGoogle, and loading is shown before the
     * request.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // 已登录谷歌账号..
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String idToken = account.getIdToken();
            String userId = account.getId();//userId

            Logger.errorChunked("google登录=tokenid:"+userId);
            CommonUtils.showLoading(this);
            signType = 2;
            // An account with no photo sends an empty string rather than null.
            String photoUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
            mPresenter.login(userId, idToken, account.getDisplayName(), photoUrl, Usertype.AuthType.AuthGoogle);
        } catch (ApiException e) {
            Logger.errorChunked("google登录失败=msg:"+e.getMessage()+e.getStatusCode());
            e.printStackTrace();
            // Status code 7 gets the no-network toast; every other code gets the general failure
            // toast.
            if(e.getStatusCode()==7){
                CommonUtils.showToast(LoginActivity.this,getString(R.string.no_network));
            }else{
                CommonUtils.showToast(LoginActivity.this,getString(R.string.financial_order_status_fail));
            }
        }
    }
    /**
     * Re-reads the ban flag from the same launching intent, so a banned launch shows the ban check
     * again on every restart.
     */
    @Override
    public void onRestart(){
        super.onRestart();
        isBanned = getIntent().getBooleanExtra("INTENT_IS_BANNED",false);
        if(isBanned){
            showBanned();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_facebook,R.id.tv_email,R.id.ll_goole,R.id.iv_choose_area,R.id.iv_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_agree:
                // Each tap toggles agreement. Only the email button depends on it.
                isAgree = !isAgree;
                iv_agree.setSelected(isAgree);
                break;
            case R.id.iv_choose_area://选择地区
                Intent i = new Intent(this,ChooseActivity.class);
                Bundle bundle = new Bundle();
                // Opens the picker in AREA mode with IS_LOGIN set; the choice comes back through
                // onActivityResult with code 100.
                bundle.putSerializable("INTENT_DATA", EnumBean.ChooseType.AREA);
                bundle.putBoolean("IS_LOGIN",true);
                i.putExtras(bundle);
                startActivityForResult(i,100);
                break;
            case R.id.ll_goole://谷歌
                // Outside release builds, tapping the Google row does nothing.
                if(GrpcConstant.isRelease){
                    GoogleHelper googleHelper = GoogleHelper.getInstance();
                    GoogleSignInClient googleSignInClient = googleHelper.getGoogleSignInClient(LoginActivity.this);
                    startActivityForResult(googleSignInClient.getSignInIntent(), 1001);
                }
                break;
            case R.id.ll_facebook://脸书
                if(GrpcConstant.isRelease) {
                    // Any current Facebook session is logged out and cleared first, so each tap
                    // begins a new login.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        try {
                            LoginManager.getInstance().logOut();
                            AccessToken.setCurrentAccessToken(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AccessToken facebookToken = AccessToken.getCurrentAccessToken();
                    // Login does not start if a token is still present at this point and has not
                    // expired.
                    if (facebookToken != null && !facebookToken.isExpired())
                        break;

                    LoginManager loginManager = LoginManager.getInstance();
                    //设置授予的权限
                    Collection<String> permissions = Arrays.asList("public_profile", "email");
                    // 只允许读取权限
                    // The result comes back through onActivityResult and falls to the default
                    // branch, which forwards it to mCallbackManager.
                    loginManager.logInWithReadPermissions(this, permissions);
                }
                break;
            case R.id.tv_email://邮箱注册或登录
                // Email login needs the agreement ticked. The dialog hands back the email and
                // code, which go to the presenter as AuthEmail.
                if(isAgree){
                    emailDialog = new EmailDialog(this,R.style.email_dialog, mModel,(email,code)->{
                        CommonUtils.showLoading(this);
                        signType = 1;
                        mPresenter.login(email, code,"","",Usertype.AuthType.AuthEmail);
                    });
                    emailDialog.show();
                }else{
                    CommonUtils.showToast(LoginActivity.this,getString(R.string.login_service_tips));
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(Usertype.User user) {
        LocalLogger.getInstance().log(LogBizType.other, 0, "登录成功","");
        // Null unless the email path was used, since only that path creates the dialog.
        if(emailDialog!=null)
            emailDialog.dismiss();
        //保存用户token
        PrefsManager.getInstance().putString("TOKEN", user.getAccessToken());
        // The server's area name and id replace the saved ones, so the next launch starts with the
        // account's area.
        PrefsManager.getInstance().putString("AREA_NAME", user.getAreaName());
        PrefsManager.getInstance().putInt("AREA_ID", user.getAreaId());
        UserCache.getInstance().saveUser(user);
        PrefsManager.getInstance().putBoolean("IS_NEW_USER", user.getIsNew());

        MyApplication.getMyInstance().getInstallInfo(true);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Tells MainActivity it was opened straight after a login.
        intent.putExtra("INTENT_DATA",true);
        startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onNetFailed(Status.Code errorMsg) {
        // Only email failures show the email tip; the loading indicator is dismissed on every
        // failure.
        if(signType==1)
            CommonUtils.showToast(this,getString(R.string.email_tips));
        CommonUtils.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a loading indicator that may still be showing if the activity closes while a
        // request is pending.
        CommonUtils.dismissLoading();
    }

    public BanDialog banDialog;
    /**
     * Fetches block info. On success it clears local user data, signs out, and shows a BanDialog
     * built from the block duration, reason and time. Errors are only logged.
     */
    private void showBanned(){
        mModel.getBlockInfo().subscribe(new ApiObserver<User.BlockInfo>() {
            @Override
            public void onError(Status.Code error) {
                Logger.errorChunked("ssss");
            }

            @Override
            public void onSuccess(User.BlockInfo result) {
                isShowBan = true;
                AppUtils.clearUserData();
                MyUtils.sign_out();
                // The dialog is built once and reused, and it is shown only when not already
                // visible, so repeated restarts do not stack dialogs.
                if(banDialog==null)
                    banDialog = new BanDialog(result.getBlockDuration(),result.getReason(),result.getBlockAt());
                if(!banDialog.isVisible()){
                    banDialog.show(getSupportFragmentManager());
                }
            }
        });
    }
}
