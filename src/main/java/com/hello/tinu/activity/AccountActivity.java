/*
 * Top-up screen. It lists the top-up commodities from TopUpUtil and opens a PayDialog for the one
 * chosen. For 24 hours after account creation, and only while the user has no deposit, it shows a
 * first-charge offer with a live countdown. RxBus events follow the Google payment: start,
 * success, and error. A success refreshes the user from the server, which re-checks the offer. On
 * open it also asks the presenter for pay channels in the stored currency code and caches the
 * reply.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.recycle.DividerItemDecoration;
import com.hello.tinu.R;
import com.hello.tinu.adapter.AccountAdapter;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.event.ChargeSuccessEvent;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayEvent;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.TopUpUtil;

import app.common.CommonUtils;

import app.chat.DateTimeUtil;
import app.chat.PrefsManager;
import app.chat.RxBus;
import app.session.UserCache;

import io.grpc.Status;

import java.util.List;

import pb.Usertype;
import pb.user.User;

/**
 * As the HContract.View for PayChannelReply, this screen receives the result of
 * mPresenter.getPayChannel through onNetSuccess and onNetFailed.
 */
public class AccountActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<pb.user.User.PayChannelReply> {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rl_account)
    public RelativeLayout rl_account;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_hour)
    public TextView tv_hour;
    @BindView(R.id.tv_minute)
    public TextView tv_minute;
    @BindView(R.id.tv_second)
    public TextView tv_second;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_diamonds)
    public TextView tv_diamonds;
    @BindView(R.id.tv_price_rate)
    public TextView tv_price_rate;
    @BindView(R.id.rl_first_pay)
    public RelativeLayout rl_first_pay;
    @BindView(R.id.sv)
    public ScrollView sv;

    public AccountAdapter adapter;
    public PayDialog payDialog;
    /**
     * The first-charge offer. It is set only when the offer panel is shown, and tapping tv_money
     * pays for it.
     */
    public Usertype.Commodity commodity;

    public Usertype.Commodity chooseGems;
    /**
     * Becomes true only after a GooglePayEvent with isStart, so a ChargeSuccessEvent shows the
     * success toast only when a payment began on this screen.
     */
    public boolean isCharge;
    public MyUtils myUtils;
    /**
     * Offer expiry in epoch seconds: account creation time plus 86,400.
     */
    public long failTime;

    /**
     * Reloads the user from the server, shows the new balance, saves it to UserCache and re-runs
     * initFirstCharge, because a completed charge makes deposit non-zero and the offer panel must
     * then hide.
     */
    private void getUserInfo() {
        mModel.getUserInfo().subscribe(new ApiObserver<Usertype.User>() {

            @Override
            public void onSuccess(Usertype.User user) {
                CommonUtils.dismissLoading();
                tv_balance.setText(user.getBalance() + "");
                UserCache.getInstance().saveUser(user);
                // 重新获取是否是未首充 是否显示首充
                initFirstCharge();
            }

            @Override
            public void onError(Status.Code apiError) {
                CommonUtils.dismissLoading();
            }

        });

    }

    private void setData() {
        List<Usertype.Commodity> dataList = TopUpUtil.getTopUpList();

        adapter = new AccountAdapter(this, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);      // 设置LinearLayoutManager
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, R.drawable.shape_list_divider_10, LinearLayoutManager.VERTICAL, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        sv.smoothScrollTo(0, 0);//滚动到顶部
        // The first balance comes from the cached mUser; getUserInfo replaces it after a charge.
        tv_balance.setText(mUser.getBalance() + "");

        // A tap on a list item opens a new PayDialog with the flag false; the first-charge path at
        // tv_money passes true.
        adapter.setOnChooseClick(data->{
            payDialog = new PayDialog(AccountActivity.this, R.style.email_dialog,data,false,"");
            payDialog.show();
        });

        initFirstCharge();
    }

    /**
     * createdAt is compared with currentTimeMillis()/1000, so it is read as seconds. Example:
     * createdAt 1,000,000 gives failTime 1,086,400, and the panel hides once the current second
     * reaches that value. It also hides when no first-charge commodity exists or the cached
     * deposit is not 0.
     */
    private void  initFirstCharge(){
        long createdAt = UserCache.getInstance().getUser().getCreatedAt();
        failTime = createdAt + 24 * 60 * 60;
        long currentTime = System.currentTimeMillis() / 1000;

        if (currentTime >= failTime || TopUpUtil.getFirstCharge() == null || UserCache.getInstance().getUser().getDeposit() != 0) {
            rl_first_pay.setVisibility(View.GONE);
        } else {
            commodity = TopUpUtil.getFirstCharge();
            if (commodity != null) {
                tv_diamonds.setText(commodity.getAmount() + "");
                rl_first_pay.setVisibility(View.VISIBLE);
                // The label shows the percentage paid, not the percentage saved: a discount of 30
                // gives "70%" followed by the off string.
                if (commodity.getDiscount() > 0) {
                    String rate = (100 - commodity.getDiscount()) + "%" + getString(R.string.off);
                    tv_price_rate.setText(rate);
                    tv_price_rate.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the label's space in the layout, while GONE would let the
                    // other views shift.
                    tv_price_rate.setVisibility(View.INVISIBLE);
                }
                tv_money.setText(CommonUtils.formatPrice(commodity));
                // Starts the per-second countdown; the handler reschedules itself on each message.
                timehandler.sendMessage((timehandler.obtainMessage()));
            }
        }
    }

    //更新时间
    public Handler timehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimeCountDown();
            timehandler.sendMessageDelayed(timehandler.obtainMessage(), 1000);
        }
    };

    /**
     * Gives the remaining time in milliseconds. Example: failTime 1,086,400 becomes dateEnd
     * 1,086,400,000 ms. When the value is positive, DateTimeUtil.getTimeField fills the hour,
     * minute and second fields (1, 2, 3); otherwise the offer panel hides.
     */
    private void setTimeCountDown() {
        try {
            long dateNow = System.currentTimeMillis();//现在的时间戳
            long dateEnd = failTime * 1000;   //失效的时间戳到毫秒
            long lastTime = dateEnd - dateNow;
            if (lastTime > 0) {
                tv_hour.setText(DateTimeUtil.getTimeField(lastTime, 1));
                tv_minute.setText(DateTimeUtil.getTimeField(lastTime, 2));
                tv_second.setText(DateTimeUtil.getTimeField(lastTime, 3));
            } else {
                //超时
                rl_first_pay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initListener() {
        super.initListener();

        // Subscriptions are keyed by event class, and onDestroy removes them by the same class.
        RxBus.getInstance().subscribe(GooglePayEvent.class, data -> {
            if (data.isStart) {
                isCharge = true;
                // BaseApplication.isCalling is a global flag: set here and in onResume, cleared in
                // onDestroy.
                BaseApplication.isCalling = true;
                CommonUtils.dismissLoading();
            }
        });

        RxBus.getInstance().subscribe(ChargeSuccessEvent.class, data -> {
            // Without a payment started here, a success event only clears the loading indicator.
            if (isCharge) {
                CommonUtils.showToast(this, getString(R.string.charge_success));
                if (payDialog != null && payDialog.isShowing()) payDialog.dismiss();
                getUserInfo();
            } else {
                CommonUtils.dismissLoading();
            }
        });

        RxBus.getInstance().subscribe(GooglePayErrorEvent.class, data -> {
            if (payDialog != null && payDialog.isShowing()) {
                payDialog.dismiss();
            }

            // MyUtils is created the first time an error event arrives and reused after that.
            if (myUtils == null) {
                myUtils = new MyUtils();
            }
            CommonUtils.dismissLoading();
            myUtils.showGoogleError(this, data);
        });
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_account);
    }

    @Override
    public void initView() {
        super.initView();
        CommonUtils.setTransparentStatusBar(this);
        // push the header below the status bar
        if (rl_account != null) {
            Resources resources = getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            rl_account.setPadding(0, identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0, 0, 0);
        }
        setData();
        // The reply arrives in onNetSuccess and is stored with the same false flag.
        mPresenter.getPayChannel(PrefsManager.getInstance().getString("GOOGLE_CURRENCY_CODE"), false);
    }

    @OnClick({R.id.fl_return, R.id.iv_list, R.id.tv_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_return:
                finish();
                break;
            case R.id.iv_list:
                Intent intent=new Intent(this,TopUpRecordActivity.class);
                startActivity(intent);
               break;
            case R.id.tv_money:
                // tv_money does nothing unless initFirstCharge set an offer commodity.
                if (commodity != null) {
                    payDialog = new PayDialog(this, R.style.email_dialog, commodity,true,"");
                    payDialog.show();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.isCalling = false;
        // Stops the countdown loop by removing every pending message of the handler.
        timehandler.removeCallbacksAndMessages(null);
        RxBus.getInstance().unsubscribe(GooglePayEvent.class);
        RxBus.getInstance().unsubscribe(ChargeSuccessEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayErrorEvent.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.isCalling = true;
    }

    @Override
    public void onNetSuccess(User.PayChannelReply data) {
        UserCache.getInstance().savePayChannel(data, false);
    }

    @Override
    public void onNetFailed(Status.Code e) {
    }
}
