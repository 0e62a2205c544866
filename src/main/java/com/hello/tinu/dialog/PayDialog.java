/*
 * Presents a bottom sheet for buying one commodity and lists each payment channel that offers it.
 * onCreate inflates the layout and pins the window to the bottom at full width. When a commodity
 * was given, it fills in the price, the amount and any first-charge bonus, then builds the channel
 * list. Choosing a channel in a release build either starts a Google Play billing flow or asks the
 * server to create an order, then opens the returned payment URL in a browser or in
 * PayWebviewActivity. The context must be an Activity for the billing path, because it is cast to
 * one.
 */
package com.hello.tinu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.hello.commonlib.bean.dao.GoogleCommodity;
import com.hello.commonlib.bean.dao.OrderInfo;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.R;
import com.hello.tinu.activity.PayWebviewActivity;
import com.hello.tinu.adapter.PayAdapter;
import com.hello.tinu.bean.PayData;
import com.hello.tinu.utils.CheckOrderUtils;
import com.hello.tinu.utils.google.GoogleBillingHelper;

import app.common.CommonUtils;
import app.session.UserCache;
import app.chat.AppUtils;
import app.chat.Logger;

import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class PayDialog extends Dialog {
    public TextView tv_diamonds;
    public TextView tv_sale_diamonds;
    public TextView tv_top_price;
    public RecyclerView rc_pay;
    public TextView tv_bottom_price;
    public TextView tv_pay;
    /**
     * The context passed at construction. It launches the payment screens and is cast to Activity
     * for billing.
     */
    public Context context;
    public Usertype.Commodity commodity;
    public String sku;
    public List<GoogleCommodity> googleCommodities;
    public boolean isFirstCharge;
    /**
     * Anchor id passed through to both billing purchase calls.
     */
    public String anchorId;

    public PayDialog(@NonNull Context context, int themeResId, Usertype.Commodity commodity,
                     boolean isFirstCharge, String anchorUid) {
        super(context, themeResId);
        this.context = context;
        this.anchorId = anchorUid;
        this.commodity = commodity;
        this.isFirstCharge = isFirstCharge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view's padding lets the full-width layout reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        tv_diamonds = findViewById(R.id.tv_diamonds);
        tv_sale_diamonds = findViewById(R.id.tv_sale_diamonds);
        tv_top_price = findViewById(R.id.tv_top_price);
        rc_pay = findViewById(R.id.rc_pay);
        tv_bottom_price = findViewById(R.id.tv_bottom_price);
        tv_pay = findViewById(R.id.tv_pay);

        tv_pay.setEnabled(false);
        tv_pay.setOnClickListener(view -> {

        });
        // With no commodity, the price fields and the channel list stay unfilled.
        if (commodity != null) {
            setData();
            setItem();
        }
    }

    private void setData() {
        googleCommodities = CommonUtils.getGoogleCommodities();
        tv_top_price.setText(CommonUtils.formatPrice(commodity));
        tv_diamonds.setText(commodity.getAmount() + "");

        // The bonus line shows only on a first charge with a positive bonus. For example, a bonus
        // of 50 shows "+50"; otherwise the view is removed from the layout.
        if (isFirstCharge && commodity.getBonus() > 0) {
            tv_sale_diamonds.setVisibility(View.VISIBLE);
            tv_sale_diamonds.setText("+" + commodity.getBonus());
        } else {
            tv_sale_diamonds.setVisibility(View.GONE);
        }
    }

    private void setItem() {
        // Channels are fetched for the commodity's subscription kind. Each channel's commodity
        // list is then scanned for entries with the same id, so a channel that lacks the id adds
        // no row.
        List<Usertype.PayChannel> payChannelsList =
                UserCache.getInstance().getPayChannel(commodity.getIsSubscription()).getPayChannelsList();
        List<PayData> list = new ArrayList<>();
        for (Usertype.PayChannel payChannel : payChannelsList) {
            List<Usertype.Commodity> commodities = payChannel.getCommoditiesList();
            for (Usertype.Commodity com : commodities) {
                if (com.getId() == commodity.getId()) list.add(new PayData(payChannel, com));
            }
        }
        rc_pay.setLayoutManager(new LinearLayoutManager(context));
        PayAdapter payAdapter = new PayAdapter(context, list);
        rc_pay.setAdapter(payAdapter);
        payAdapter.setOnChooseClick((channel, com) -> {
            Logger.debug("" + com.getId());
            // Returns early unless AppUtils.isIntervalElapsed(1000) reports that the interval has
            // passed, which keeps repeated taps from starting several payments.
            if (!AppUtils.isIntervalElapsed(1000)) return;

            // Outside release builds a tap only logs the commodity id.
            if (GrpcConstant.isRelease) {
                // Non-Google channels go through a server order. The Google channel instead uses
                // the commodity's sku with the billing helper.
                if (channel.getPayType() != Usertype.PayType.Google) {
                    createOrder(com.getId(), com.getCurrency(),channel.getPayTypeValue(),channel.getChannel());
                } else {
                    googlePay(com.getSku(), com.getIsSubscription());
                }
            }
        });
    }

    /**
     * Initialises the billing helper, then starts subscriptions directly. For one-time items, it
     * first queries existing in-app purchases; if any exist, they go to payPurchases instead of a
     * new purchase being started.
     */
    private void googlePay(String sku1, boolean isSubscribe) {
        GoogleBillingHelper.init((Activity) context);
        if (isSubscribe) {
            GoogleBillingHelper.purchaseSubs((Activity) context, sku1, "", anchorId);
        } else {
            List<Purchase> purchases = GoogleBillingHelper.queryPurchasesInApp((Activity) context);
            if (purchases == null || purchases.isEmpty()) {
                // Before a new in-app purchase, the current order info, when present, is stored
                // through CommonUtils.boxStore.
                OrderInfo orderInfo = CommonUtils.getOrderInfo();
                if (orderInfo != null) {
                    CommonUtils.boxStore.boxFor(OrderInfo.class).put(orderInfo);
                }
                GoogleBillingHelper.purchaseInApp((Activity) context, sku1, "", anchorId);
            } else {
                GoogleBillingHelper.payPurchases(purchases);
            }
        }
    }

    private void createOrder(int id, String currency,int payType,String channel) {
        // Requests an order for the commodity id, currency, pay type and channel. An error is only
        // logged, so the dialog stays as it is and shows no message.
        new GMode().buyCommodity(id, currency, payType,channel, 0).subscribe(new ApiObserver<User.BuyCommodityReply>() {
            @Override
            public void onError(Status.Code error) {
                Logger.errorChunked("" + error);
            }

            @Override
            public void onSuccess(User.BuyCommodityReply reply) {
                // The record id is saved through CheckOrderUtils before any payment screen opens.
                // The same id is also passed to the web view as INTENT_DATA.
                CheckOrderUtils.saveOrderInfo(reply.getRecordId());
                String url = reply.getPayUrl();
                long orderId = reply.getRecordId();
                // External orders open the URL with ACTION_VIEW so the system picks the handling
                // app. Other orders load the URL inside PayWebviewActivity.
                if (reply.getExternal()) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    PayDialog.this.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(PayDialog.this.context, PayWebviewActivity.class);
                    intent.putExtra("INTENT_DATA", orderId);
                    intent.putExtra("INTENT_WEB_URL", url);
                    PayDialog.this.context.startActivity(intent);
                }
            }

        });
    }

}
