/*
 * Base activity for screens that may use a presenter-model-view split. onCreate sets dark status
 * bar icons on API 23 and up, reads the current user from BaseApplication, and builds presenter
 * and model by reflection when the subclass implements BaseView. It then runs setUpContentView,
 * ButterKnife binding, initView, initListener and initData in that order. The context is wrapped
 * through LanguageUtil, a language-change event on RxBus recreates the activity, and onDestroy
 * drops that subscription.
 */
package com.hello.commonlib.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hello.commonlib.event.UpdateLanguageEvent;
import com.hello.commonlib.http.base.BaseModel;
import com.hello.commonlib.http.base.BasePresenter;
import com.hello.commonlib.http.base.BaseView;

import app.chat.LanguageUtil;
import app.chat.LocalLogger;
import app.chat.RxBus;
import app.ui.ConversationRouter;
import app.common.CommonUtils;

import pb.Usertype;

@SuppressWarnings("ALL")
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {
    public P mPresenter;
    public M mModel;
    public Unbinder unbinder;
    public Usertype.User mUser;
    public ConversationRouter notificationView;

    /**
     * Writes the application-wide message-screen flag. Only when it is false does a new
     * ConversationRouter bound to this activity replace the shared
     * BaseApplication.notificationView; the instance field notificationView is left untouched.
     */
    public void initTopMsgView(boolean isMessage) {
        BaseApplication.isMessage = isMessage;
        if (!isMessage) {
            BaseApplication.notificationView = new ConversationRouter(this);
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Every resume resets the flag to false and rebinds the shared router to this activity,
        // unless a subclass overrides onResume or calls initTopMsgView(true) afterwards.
        initTopMsgView(false);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Context wrappedContext = LanguageUtil.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
    }

    public void initListener() {

        // Recreating the activity runs attachBaseContext again, so the new language reaches it
        // through a freshly wrapped context. A subclass that overrides initListener without
        // calling super loses this.
        RxBus.getInstance().subscribe(UpdateLanguageEvent.class,
                event -> recreate());
    }

    public abstract void setUpContentView();

    public void initView() {


    }

    public void initData() {



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = null;
            final Window w = this.getWindow();
            if (w != null) {
                decor = w.getDecorView();
            }
            if (decor != null) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        super.onCreate(savedInstanceState);
        // This is a snapshot taken once per creation, and it is null if the application has not
        // set a user yet.
        mUser = BaseApplication.getInstance().getmUser();
        setModel();
        setUpContentView();
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        LocalLogger.getInstance().log(LocalLogger.LogBizType.other, 0, this.getClass().getSimpleName(), "");


    }

    private void setModel() {
        // Index 0 and 1 select the presenter and model type arguments. They are wired together
        // through setMV only when both lookups return non-null.
        if (this instanceof BaseView) {
            mPresenter = (P) CommonUtils.getGenericClass(this, 0);
            mModel = (M) CommonUtils.getGenericClass(this, 1);

            if (mPresenter != null && mModel != null && this instanceof BaseView) {
                mPresenter.setMV(mModel, this);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is removed by event class rather than by subscriber.
        RxBus.getInstance().unsubscribe(UpdateLanguageEvent.class);
    }
}
