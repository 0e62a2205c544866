/*
 * Runs the VIP purchase screen: a feature carousel, a three-column grid of VIP offers, the bonus
 * gems for the chosen offer, and a terms link. On start it builds the terms text, the carousel and
 * the offer list. It then asks the presenter for pay channels in the stored currency code, and the
 * reply is saved to the user cache. Tapping confirm opens a payment dialog for the chosen offer.
 * After that, bus events drive the outcome: a start event sets isCharge so a later success is
 * announced and followed by a delayed user refresh, and an error event closes the dialog and shows
 * the error.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.tinu.R;
import com.hello.tinu.adapter.VipAdapter;
import com.hello.tinu.adapter.VipBannerAdapter;
import com.hello.tinu.bean.VipBannerBean;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.event.ChargeSuccessEvent;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayEvent;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.TopUpUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.RxBus;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class VipActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<User.PayChannelReply> {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.rl_vip)
    public RelativeLayout rl_vip;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_gems)
    public TextView tv_gems;
    @BindView(R.id.tv_agreement)
    public TextView tv_agreement;
    @BindView(R.id.ll_bounds)
    public LinearLayout ll_bounds;
    public VipAdapter adapter;
    /**
     * Offer handed to the payment dialog. It starts as the second offer, or the first when there
     * is only one, and is replaced whenever the grid reports a choice.
     */
    public Usertype.Commodity chooseVip;

    /**
     * Carousel page to open on, read from the launching intent with 1 as the default.
     */
    public int selectPosition;
    public PayDialog payDialog;
    public MyUtils myUtils;
    /**
     * Set by a payment start event. The success handler announces a charge only when this is true;
     * otherwise it just hides the loading indicator.
     */
    public boolean isCharge;

    @Override
    public void onNetSuccess(User.PayChannelReply res) {
        UserCache.getInstance().savePayChannel(res, true);
    }

    @Override
    public void onNetFailed(Status.Code error) {

    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_vip);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxBus.getInstance()
                .subscribe(GooglePayEvent.class, event -> {
                    if (event.isStart) {
                        isCharge = true;
                        BaseApplication.isCalling = true;
                        CommonUtils.dismissLoading();
                    }
                });

        // 支付成功
        RxBus.getInstance()
                .subscribe(ChargeSuccessEvent.class, event -> {
                    if (isCharge) {
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                        CommonUtils.showToast(this, getString(R.string.charge_success));
                        // Hides the loading indicator and reloads the user info 2000 ms after the
                        // success toast.
                        new Handler().postDelayed(() -> {
                            CommonUtils.dismissLoading();
                            MyUtils.getUserInfo();
                        }, 2000);
                    } else {
                        CommonUtils.dismissLoading();
                    }
                });

        // 支付失败
        RxBus.getInstance()
                .subscribe(GooglePayErrorEvent.class, event -> {
                    if (payDialog != null && payDialog.isShowing()) {
                        payDialog.dismiss();
                    }
                    // The helper is created on the first error and reused for later ones.
                    if (myUtils == null) {
                        myUtils = new MyUtils();
                    }
                    CommonUtils.dismissLoading();
                    myUtils.showGoogleError(this, event);
                });
    }

    @Override
    public void initView() {
        super.initView();

        initAgree();

        CommonUtils.setTransparentStatusBar(this);

        selectPosition = getIntent().getIntExtra("INTENT_DATA", 1);

        initBanner();

        initVipList();

        mPresenter.getPayChannel(PrefsManager.getInstance().getString("GOOGLE_CURRENCY_CODE"), true);
    }

    private void initAgree() {
        String agree = getString(R.string.agree_front);
        SpannableStringBuilder frontAgree = new SpannableStringBuilder(agree);
        SpannableStringBuilder backAgree = new SpannableStringBuilder(getString(R.string.agree_front2));
        SpannableStringBuilder sureAgree = new SpannableStringBuilder(getString(R.string.agree_front3));
        // Only the middle part of the sentence is coloured, underlined and clickable. The front
        // and back parts stay plain, and all three are joined in order below.
        backAgree.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, backAgree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        backAgree.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(VipActivity.this, WebActivity.class)
                        .putExtra("INTENT_WEB_URL", "http://www.app-terms.example/pages/tos.html")
                        .putExtra("INTENT_DATA", getString(R.string.login_terms)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(true);//下划线
            }
        }, 0, backAgree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without the link movement method the clickable span would be drawn but would not receive
        // taps.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setText(frontAgree.append(backAgree).append(sureAgree));
    }

    private void initBanner() {
        banner.setStartPosition(selectPosition);
        List<VipBannerBean> data = new ArrayList<>();
        data.add(new VipBannerBean(R.mipmap.ic_banner_vip2, getString(R.string.vip_unlock), getString(R.string.vip_unlock_desc)));

        data.add(new VipBannerBean(R.mipmap.ic_banner_vip1, getString(R.string.vip_message), getString(R.string.vip_message_desc)));

        data.add(new VipBannerBean(R.mipmap.ic_banner_vip3, getString(R.string.vip_logo), getString(R.string.vip_logo_desc)));

        data.add(new VipBannerBean(R.mipmap.ic_banner_vip4, getString(R.string.vip_highlights), getString(R.string.vip_highlights_desc)));

        data.add(new VipBannerBean(R.mipmap.ic_banner_vip5, getString(R.string.vip_adver), getString(R.string.vip_adver_desc)));

        // The regional page is added only when the cached area list has more than one entry, so
        // the carousel has five or six pages.
        if (UserCache.getInstance().areas != null && UserCache.getInstance().areas.size() > 1) {
            data.add(new VipBannerBean(R.mipmap.ic_banner_vip6, getString(R.string.vip_regional), getString(R.string.vip_regional_desc)));
        }

        banner.setAdapter(new VipBannerAdapter(data))
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this));
        // The requested page is capped by the number of pages built above, which is 5 or 6.
        banner.setCurrentItem(Math.min(selectPosition, data.size()));
    }

    //初始化VIP列表
    private void initVipList() {
        List<Usertype.Commodity> allVipPrice = TopUpUtil.getVipList();
        if (allVipPrice != null) {
            // With two or more offers the second is preselected, and with one offer the first.
            // That offer's bonus then sets the gems row.
            if (allVipPrice.size() > 1)
                chooseVip = allVipPrice.get(1);
            else
                chooseVip = allVipPrice.get(0);

            setPrice(chooseVip.getBonus());

            adapter = new VipAdapter(this, allVipPrice);

            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recyclerView.setLayoutManager(new GridLayoutManager(VipActivity.this, 3));
            recyclerView.setAdapter(adapter);
            // Each grid choice replaces chooseVip and refreshes the gems row, so confirm always
            // opens the dialog for the last offer picked.
            adapter.setOnChooseVipClick(chooseVip -> {
                this.chooseVip = chooseVip;
                setPrice(chooseVip.getBonus());
            });
        }
    }

    /**
     * A bonus of zero or less hides both the bonus row and its text. A positive one, such as 50,
     * shows 50 followed by the gems string.
     */
    private void setPrice(int gems) {
        if (gems > 0) {
            ll_bounds.setVisibility(View.VISIBLE);
            tv_gems.setVisibility(View.VISIBLE);
            tv_gems.setText(gems + getString(R.string.gems));
        } else {
            ll_bounds.setVisibility(View.GONE);
            tv_gems.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the three bus subscriptions registered in initListener.
        RxBus.getInstance().unsubscribe(GooglePayEvent.class);
        RxBus.getInstance().unsubscribe(ChargeSuccessEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayErrorEvent.class);
    }

    @OnClick({R.id.fl_return, R.id.ll_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_return:
                finish();
                break;
            case R.id.ll_ok:
                // A new dialog is built on each tap with the current chooseVip and kept in
                // payDialog, so the bus handlers can dismiss it.
                payDialog = new PayDialog(this, R.style.email_dialog, chooseVip, false, "");
                payDialog.show();
                break;

        }
    }
}
