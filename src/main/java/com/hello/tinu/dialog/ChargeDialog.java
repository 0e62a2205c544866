/*
 * Offers up to two top-up products in a full-screen dialog and reports the user's choice through
 * PayListener. onDialogCreate takes the first two entries of TopUpUtil.getTopUpList into
 * commodity1 and commodity2. It shows a row with the amount and formatted price for each one
 * present. The pay buttons hand their commodity to clickPay1 or clickPay2 and set isPay before
 * closing. The overridden dismiss reports cancel for every other way of closing.
 */
package com.hello.tinu.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.widget.BaseDialogFragment;
import com.hello.tinu.R;
import com.hello.tinu.utils.TopUpUtil;

import app.session.UserCache;
import app.common.CommonUtils;

import java.util.List;

import pb.Usertype;

public class ChargeDialog extends BaseDialogFragment {
    @BindView(R.id.tv_diamond)
    public TextView tv_diamond;
    @BindView(R.id.tv_diamond2)
    public TextView tv_diamond2;
    @BindView(R.id.pay_btn)
    public Button pay_btn;
    @BindView(R.id.pay_btn2)
    public Button pay_btn2;
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.rl2)
    public RelativeLayout rl2;

    public Usertype.Commodity commodity1, commodity2;
    /**
     * Set by a pay button just before dismiss, so dismiss can tell a purchase from a cancellation.
     */
    public boolean isPay=false;

    public static ChargeDialog newInstance() {
        return new ChargeDialog();
    }

    /**
     * Without a listener the pay buttons do nothing and closing reports no cancel.
     */
    public ChargeDialog setListener(PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    @Override
    public void dismiss() {
        // The cancel callback fires after the window is dismissed, and only when isPay is still
        // false.
        super.dismiss();
        //未支付，取消支付的监听
        if (!isPay&&payListener!=null){
            payListener.cancel();
        }
    }

    @OnClick({R.id.iv_close, R.id.rl, R.id.ll_content, R.id.pay_btn, R.id.pay_btn2, R.id.iv_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clearing isPay makes the following dismiss report cancel.
                isPay = false;
                dismiss();
                break;
            case R.id.pay_btn:
                if (payListener != null) {
                    payListener.clickPay1(commodity1);
                    // Set after the listener call but before dismiss, so this close is not
                    // reported as a cancel.
                    isPay = true;
                    dismiss();
                }
                break;
            case R.id.pay_btn2:
                if (payListener != null) {
                    payListener.clickPay2(commodity2);
                    isPay = true;
                    dismiss();
                }
                break;
            // Leaves isPay unchanged, so this close reports cancel unless a pay button already set
            // it.
            case R.id.rl:
                dismiss();
                break;
            // ll_content and iv_top land here: their clicks are received but do nothing.
            default:
                break;
        }
    }

    @Override
    public void onDialogCreate() {
        //设置为全屏显示
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getArguments();
        UserCache.getInstance().getPayChannel(false).getPayChannelsList();
        List<Usertype.Commodity> topUpList = TopUpUtil.getTopUpList();
        // Three products fill both slots from indexes 0 and 1. One product fills only commodity1.
        // A null or empty list leaves both null, which hides both rows.
        if (topUpList != null && topUpList.size() >= 2) {
            commodity1 = topUpList.get(0);
            commodity2 = topUpList.get(1);
        } else if (topUpList != null && topUpList.size() >= 1) {
            commodity1 = topUpList.get(0);
        }
        if (commodity1 != null) {
            rl1.setVisibility(View.VISIBLE);
            // Appending "" turns the amount into text for the label.
            tv_diamond.setText(commodity1.getAmount() + "");
            pay_btn.setText(CommonUtils.formatGooglePrice(commodity1));
        } else {
            rl1.setVisibility(View.GONE);
        }

        if (commodity2 != null) {
            rl2.setVisibility(View.VISIBLE);
            tv_diamond2.setText(commodity2.getAmount() + "");
            pay_btn2.setText(CommonUtils.formatGooglePrice(commodity2));
        } else {
            rl2.setVisibility(View.GONE);
        }
    }

    /**
     * Null until setListener; every use checks for null first.
     */
    public PayListener payListener;

    public interface PayListener {

        void clickPay1(Usertype.Commodity commodity);

        void clickPay2(Usertype.Commodity commodity);
        void cancel();
    }

    @Override
    public int getDialogTheme() {
        return DialogStyle.commDialogStyle;
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.dialog_charge;
    }
}
