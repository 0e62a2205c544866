/*
 * Shows a limited-time offer for one commodity: its discount label, amount and formatted price,
 * plus a countdown to failTime. onDialogCreate fills the views and sends the first message to
 * timehandler. The handler updates the countdown and reposts itself every second until the
 * deadline passes and the dialog dismisses itself; onDestroy removes pending messages to stop the
 * loop. Tapping the price hands the commodity to OnChargeClick with isMark true, and the close
 * icon dismisses.
 */
package com.hello.tinu.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;

import app.common.CommonUtils;
import app.chat.DateTimeUtil;

import java.util.List;

import pb.Usertype;

public class AnchorDialog extends BaseDialogFragment {

    @BindView(R.id.lv_avatar)
    public LottieAnimationView lv_avatar;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_sale)
    public TextView tv_sale;
    @BindView(R.id.tv_diamond)
    public TextView tv_diamond;

    public Context context;
    public Usertype.Commodity commodity;
    /**
     * Deadline in epoch seconds; setTimeCountDown multiplies it by 1000 to compare it with
     * System.currentTimeMillis().
     */
    public long failTime;
    public OnChargeClick onChargeClick;
    public PayDialog payDialog;
    public List<GoogleCommodity> googleCommodities;


    public AnchorDialog(Context context, long failTime, Usertype.Commodity commodity, OnChargeClick onChargeClick) {
        this.context = context;
        this.commodity = commodity;
        this.failTime = failTime;
        this.onChargeClick = onChargeClick;
        googleCommodities = CommonUtils.getGoogleCommodities();
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_anchor;
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @OnClick({R.id.tv_price, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_price:
                // Both the commodity and the callback must be present, and the dialog stays open
                // after this tap because no dismiss follows.
                if (commodity != null && onChargeClick != null) {
                    onChargeClick.onChoose(commodity, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing every pending message ends the once-per-second repost chain; without it
        // handleMessage would keep running after the dialog is destroyed.
        timehandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDialogCreate() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (commodity != null) {
            // A positive discount is shown as its complement, so 70 appends "30%" after the off
            // string. Zero or negative discounts hide the label with GONE, which removes its
            // space.
            if (commodity.getDiscount() > 0) {
                String str = context.getString(R.string.off) + (100 - commodity.getDiscount()) + "%";
                tv_sale.setText(str);
                tv_sale.setVisibility(View.VISIBLE);
            } else {
                tv_sale.setVisibility(View.GONE);
            }
            tv_diamond.setText(commodity.getAmount() + "");
            tv_price.setText(CommonUtils.formatGooglePrice(commodity));
            // The countdown starts only when a commodity exists; with a null commodity no message
            // is sent and the time text keeps its layout value.
            timehandler.sendMessage(timehandler.obtainMessage());

        }
    }

    /**
     * Each message refreshes the countdown text and then schedules the next one 1000 ms later, so
     * the loop runs until onDestroy clears the queue.
     */
    public Handler timehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setTimeCountDown();
            timehandler.sendMessageDelayed(timehandler.obtainMessage(), 1000);
        }
    };

    /**
     * Remaining time is failTime*1000 minus now: a failTime 1000 seconds ahead gives 1,000,000 ms
     * for DateTimeUtil to format. At zero or below the dialog dismisses itself. Any exception is
     * printed and swallowed, so handleMessage still reposts.
     */
    private void setTimeCountDown() {
        try {
            long nowTime = System.currentTimeMillis();
            long futureTime = failTime * 1000L;
            long leftTime = futureTime - nowTime;
            if (leftTime > 0) {
                tv_time.setText(DateTimeUtil.formatTimeOfDay(leftTime));
            } else {
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnChooseClick(OnChargeClick onChargeClick) {
        this.onChargeClick = onChargeClick;
    }

    /**
     * isMark tells callers where the choice came from: this dialog passes true, while
     * BalanceDialog's interface of the same shape receives false.
     */
    public interface OnChargeClick {
        void onChoose(Usertype.Commodity commodity, boolean isMark);
    }

}
