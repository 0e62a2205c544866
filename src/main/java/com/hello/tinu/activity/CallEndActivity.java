/*
 * Shows the summary screen after a call: the host's name and avatar, the call time, how much was
 * spent, a five-star rating, a follow button and a small recharge picker. initView reads the
 * call's details from the launching intent's extras, fills the views and builds the recharge list,
 * which initRecharge turns into a three-column grid with one item preselected. Confirm opens a
 * PayDialog for the selected commodity. The payment's outcome arrives later as RxBus events, which
 * initListener subscribes to and onDestroy unsubscribes from. Cancel and back both send the rating
 * before closing. A follow request goes through the presenter, and onNetSuccess updates the cache
 * and hides the button.
 */
package com.hello.tinu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.base.BaseApplication;
import com.hello.commonlib.event.RefreshAnchor;
import com.hello.commonlib.event.ReportDetailEvent;
import com.hello.commonlib.event.ShowLikeEvent;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.base.HContract;
import com.hello.commonlib.http.mode.GMode;
import com.hello.commonlib.http.presenter.GPresenter;
import com.hello.commonlib.widget.CircleImageViewStroke;
import com.hello.tinu.R;
import com.hello.tinu.adapter.RechargeAdapter;
import com.hello.tinu.dialog.PayDialog;
import com.hello.tinu.event.ChargeCancelEvent;
import com.hello.tinu.event.ChargeSuccessEvent;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayEvent;
import com.hello.tinu.utils.MyUtils;
import com.hello.tinu.utils.ReportUtils;
import com.hello.tinu.utils.TopUpUtil;

import app.common.CommonUtils;

import app.session.StreamManager;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.DateTimeUtil;
import app.chat.RxBus;

import io.grpc.Status;

import app.track.PageTracker;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class CallEndActivity extends BaseActivity<GPresenter, GMode> implements HContract.View<Usertype.Empty> {

    @BindView(R.id.iv_avatar)
    public CircleImageViewStroke ivUserLogo;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_rate)
    public TextView tv_rate;
    @BindView(R.id.ll_detail_container)
    public LinearLayout ll_detail_container;
    @BindView(R.id.tv_pay_count)
    public TextView tv_pay_count;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_call_time)
    public TextView tv_call_time;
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
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_follow)
    public TextView tv_follow;


    /**
     * Stays 0 until a star is tapped, so rate() sends 0 when the user never picks one.
     */
    public int starRate = 0;
    public String nickName;
    public int payCount;
    /**
     * Commodity currently chosen in the recharge grid; while null, confirm does nothing.
     */
    public Usertype.Commodity chooseCharge;
    /**
     * Passed to PayDialog together with chooseCharge; set from the adapter's callback or from the
     * preselection in initRecharge.
     */
    public boolean chooseFirst;
    public RechargeAdapter adapter;
    /**
     * -1 until initView reads it from the extras; used for report matching, follow and the
     * follow-state check.
     */
    public int hostId = -1;
    public boolean isFollowed = false;

    public long callId;
    public PayDialog payDialog;
    /**
     * Set by getEndChargeList and then handed to RechargeAdapter, so it must be computed before
     * the adapter is built.
     */
    public boolean isFirstCharge;
    /**
     * True only from a GooglePayEvent start until a cancel or success, so only a payment begun
     * while this flag is set triggers the success handling.
     */
    public boolean isCharge;

    public MyUtils myUtils;



    /**
     * Call length taken from INTENT_TIME_COUNT; it is shown through formatMinutesSeconds and
     * compared with MAX_TIME in onDestroy.
     */
    public int time;

    /**
     * Minimum call length, in the same unit as time, before onDestroy considers asking for a
     * rating.
     */
    public int MAX_TIME = 30;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_call_end);
    }

    @Override
    public void initListener() {
        super.initListener();
        RxBus.getInstance()
                .subscribe(
                        ReportDetailEvent.class,
                        event -> {
                            // The event's id is a string, so hostId is turned into a string before
                            // comparing; for example hostId 42 matches id "42", and reporting this
                            // host closes the screen.
                            if (event.id.equals("" + hostId)) {
                                finish();
                            }
                        });

        RxBus.getInstance()
                .subscribe(
                        GooglePayEvent.class,
                        event -> {
                            // Only a start event counts; it marks a payment as in progress both
                            // here and in the global isCalling flag.
                            if (event.isStart){
                                isCharge = true;
                                BaseApplication.isCalling = true;
                                CommonUtils.dismissLoading();
                            }
                        });

        RxBus.getInstance()
                .subscribe(ChargeCancelEvent.class, event -> {
                    // A cancelled payment clears both flags, so a later success event is not
                    // treated as this screen's payment.
                    BaseApplication.isCalling = false;
                    isCharge = false;
                });

        RxBus.getInstance()
                .subscribe(ChargeSuccessEvent.class, event -> {
                    // A success event with no payment in progress only clears the loading
                    // indicator.
                    if (isCharge){
                        if (payDialog != null && payDialog.isShowing()) payDialog.dismiss();
                        CommonUtils.showToast(this, getString(R.string.charge_success));
                        // The 2000 ms delay leaves the success toast visible before the user info
                        // refresh and finish.
                        new Handler().postDelayed(() -> {
                            CommonUtils.dismissLoading();
                            BaseApplication.isCalling = false;
                            MyUtils.getUserInfo();
                            isCharge = false;
                            finish();
                        }, 2000);
                    }else {
                        CommonUtils.dismissLoading();
                    }

                });

        RxBus.getInstance()
                .subscribe(GooglePayErrorEvent.class, event -> {
                    // On a billing error the dialog is closed first so the error shown by MyUtils
                    // is not hidden behind it.
                    if (payDialog!=null&&payDialog.isShowing()) payDialog.dismiss();
                    // MyUtils is created on first use, so it exists only after a billing error has
                    // been received.
                    if (myUtils==null){
                        myUtils = new MyUtils();
                    }
                    CommonUtils.dismissLoading();
                    myUtils.showGoogleError(this,event);
                });


    }

    @Override
    public void initView() {
        super.initView();
        PageTracker.track(this, "activity");
        CommonUtils.setTransparentStatusBar(this);
        // The launching intent must carry extras, because every value below is read from this
        // bundle without a null check.
        Bundle bundle = getIntent().getExtras();
        callId = bundle.getLong("INTENT_CALL_ID");
        hostId = bundle.getInt("INTENT_ANCHOR_ID");
        nickName = bundle.getString("INTENT_NICK_NAME");
        String userLogo = bundle.getString("INTENT_USER_LOGO");
        payCount = bundle.getInt("INTENT_PAY_COUNT");
        int giftCount = bundle.getInt("INTENT_GIFT_COUNT");
        time = bundle.getInt("INTENT_TIME_COUNT");
        // Defaults to false when the extra is missing, which picks the insufficient-balance text
        // over the call-end text.
        boolean endPage = bundle.getBoolean("INTENT_END_BALANCE",false);
        tv_rate.setText(getString(endPage?R.string.call_end_gem:R.string.insufficient_balance));

        // The follow button is shown only if the cached follow list does not already contain this
        // host.
        if (UserCache.getInstance().getFollowAnchors().contains(hostId)) {
            tv_follow.setVisibility(View.GONE);
        } else {
            tv_follow.setVisibility(View.VISIBLE);
        }
        // A call that cost nothing shows no spending details.
        if (payCount == 0) {
            ll_detail_container.setVisibility(View.GONE);
        } else {
            ll_detail_container.setVisibility(View.VISIBLE);
        }

        tv_name.setText(nickName);
        CommonUtils.loadImage(userLogo, ivUserLogo, true);
        // Shows the call charge plus gifts as one total; for example payCount 30 and giftCount 10
        // show "40".
        tv_pay_count.setText("" + (payCount + giftCount));
        tv_time.setText(DateTimeUtil.formatMinutesSeconds(time));
        tv_call_time.setText(DateTimeUtil.formatMinutesSeconds(time));
        // The separate call-time label appears only when nothing was paid, since otherwise the
        // detail container shows the time.
        tv_call_time.setVisibility(payCount == 0 ? View.VISIBLE : View.GONE);
        // The recharge list is built from the cached user's deposit before getUserInfo refreshes
        // that cache, so it reflects the cached state.
        initRecharge();
        getUserInfo();

    }

    /**
     * Refreshes the cached user; if the server reports the user offline, StreamManager is reset.
     * Errors are ignored.
     */
    private void getUserInfo() {
        GMode mode = new GMode();
        mode.getUserInfo()
                .subscribe(new ApiObserver<Usertype.User>() {
                    @Override
                    public void onSuccess(Usertype.User user) {
                        UserCache.getInstance().saveUser(user);
                        if (user.getOnlineStatus() == Usertype.OnlineStatus.Offline) {
                            StreamManager.getInstance().reset();
                        }
                    }

                    @Override
                    public void onError(Status.Code error) {
                    }
                });
    }

    private void initRecharge() {
        List<Usertype.Commodity> endChargeList = getEndChargeList();
        // With at least two items the second one is preselected; in the first-charge layout that
        // item is the first-charge offer, which is why chooseFirst takes isFirstCharge.
        if (endChargeList.size() > 1) {
            chooseFirst = isFirstCharge;
            chooseCharge = endChargeList.get(1);
        }
        adapter = new RechargeAdapter(this, endChargeList, isFirstCharge);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A three-column grid; getEndChargeList returns at most three items, so they fit in one
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Taps in the grid replace both the commodity and its first-charge flag, overriding the
        // preselection.
        adapter.setOnChooseClick(
                (chooseCharge1, chooseFirst1) -> {
                    chooseFirst = chooseFirst1;
                    this.chooseCharge = chooseCharge1;
                });
    }

    private List<Usertype.Commodity> getEndChargeList() {
        List<Usertype.Commodity> tempListCommodity = TopUpUtil.getTopUpList();
        List<Usertype.Commodity> endCharge = new ArrayList<>();

        Usertype.Commodity firstCharge = TopUpUtil.getFirstCharge();

        // The first-charge layout is used only with at least two regular items, an available
        // first-charge offer and a zero deposit; it gives [regular 0, first-charge offer, regular
        // 1].
        if (tempListCommodity.size() >= 2 && (firstCharge != null) && UserCache.getInstance().getUser().getDeposit() == 0) {
            isFirstCharge = true;
            endCharge.add(tempListCommodity.get(0));
            endCharge.add(firstCharge);
            endCharge.add(tempListCommodity.get(1));
            tempListCommodity = endCharge;
        } else {
            isFirstCharge = false;
            //只取前三个
            if (tempListCommodity.size() >= 3) {
                // subList returns a view over the top-up list rather than a copy; shorter lists
                // are returned whole.
                tempListCommodity = tempListCommodity.subList(0, 3);
            }
        }

        return tempListCommodity;
    }

    @OnClick({
            R.id.iv_star1,
            R.id.iv_star2,
            R.id.iv_star3,
            R.id.iv_star4,
            R.id.iv_star5,
            R.id.iv_report,
            R.id.tv_cancel,
            R.id.tv_confirm,
            R.id.tv_follow
    })
    public void onClick(View view) {
        // All the rating stars, report, cancel, confirm and follow views share this one handler
        // and are told apart by id.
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
            case R.id.iv_report:
                ReportUtils.startReport(this, mModel, hostId, nickName);
                break;
            case R.id.tv_cancel:
                rate();
                break;
            case R.id.tv_confirm:
                // Without a selected commodity (fewer than two items and no tap), confirm does
                // nothing.
                if (chooseCharge == null)
                    return;
                payDialog = new PayDialog(this, R.style.email_dialog, chooseCharge, chooseFirst, "");
                payDialog.show();
                break;
            case R.id.tv_follow:
                // The outcome comes back through the view contract; onNetSuccess is where the
                // follow is recorded.
                mPresenter.changeAnchorRelation(hostId, User.RelationOpType.RelationFollow);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen at once; it waits until rate() gets a response, whether
        // success or failure.
        rate();
    }

    /**
     * Sends the star rating for this call, then closes the screen whether the request succeeds or
     * fails. Cancel and back both leave through here.
     */
    private void rate() {
        mModel.reportCall(callId, starRate)
                .subscribe(new ApiObserver<Usertype.Empty>() {
                    @Override
                    public void onSuccess(Usertype.Empty empty) {
                        finish();
                    }

                    @Override
                    public void onError(Status.Code error) {
                        finish();
                    }
                });
    }

    /**
     * Resets all five stars to the unfilled image, then fills the first starRate of them; for
     * example 3 fills stars 1 to 3 and leaves 4 and 5 empty.
     */
    private void setStar(int starRate) {
        this.starRate = starRate;
        iv_star1.setImageResource(R.mipmap.ic_start_fen1);
        iv_star2.setImageResource(R.mipmap.ic_start_fen1);
        iv_star3.setImageResource(R.mipmap.ic_start_fen1);
        iv_star4.setImageResource(R.mipmap.ic_start_fen1);
        iv_star5.setImageResource(R.mipmap.ic_start_fen1);
        if (starRate > 0)
            iv_star1.setImageResource(R.mipmap.ic_start_fen);
        if (starRate > 1)
            iv_star2.setImageResource(R.mipmap.ic_start_fen);
        if (starRate > 2)
            iv_star3.setImageResource(R.mipmap.ic_start_fen);
        if (starRate > 3)
            iv_star4.setImageResource(R.mipmap.ic_start_fen);
        if (starRate > 4)
            iv_star5.setImageResource(R.mipmap.ic_start_fen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 432000000 ms is 5 × 24 × 3600 × 1000. The prompt also needs a call at least MAX_TIME
        // long, fewer than three earlier prompts, and a paid call.
        if (time >= MAX_TIME){
            // Ask for a rating at most every five days, and at most three times
            if (((System.currentTimeMillis()-PrefsManager.getInstance().getLong("RATE_SHOW_TIME"))>432000000L)&&PrefsManager.getInstance().getInt("RATE_NUM")< 3){
                if (payCount != 0){
                    // The prompt is only requested through ShowLikeEvent here; this screen does
                    // not update RATE_SHOW_TIME or RATE_NUM.
                    RxBus.getInstance().subject.onNext(new ShowLikeEvent(true));
                }
            }
        }
        // Drops the subscriptions made in initListener, so the event handlers cannot call into
        // this activity after it is destroyed.
        RxBus.getInstance().unsubscribe(ReportDetailEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayEvent.class);
        RxBus.getInstance().unsubscribe(ChargeCancelEvent.class);
        RxBus.getInstance().unsubscribe(ChargeSuccessEvent.class);
        RxBus.getInstance().unsubscribe(GooglePayErrorEvent.class);

    }

    @Override
    public void onNetFailed(Status.Code result) {
    }

    @Override
    public void onNetSuccess(Usertype.Empty result) {
        // Treated as a completed follow: the button is hidden, the cache records the host, and
        // RefreshAnchor lets other screens update.
        isFollowed = true;
        tv_follow.setVisibility(View.GONE);
        UserCache.getInstance().followAnchor(hostId);
        RxBus.getInstance().subject.onNext(new RefreshAnchor());
    }
}
