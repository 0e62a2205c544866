/*
 * Tracks third-party payment orders kept in a local ObjectBox store, asks the server to verify
 * them, and reports confirmed purchases to Adjust and Facebook. saveOrderInfo stores an order with
 * its creation time. checkOrder then sends a VerifyPayRequest, and a paid reply increments a pay
 * counter in prefs, reports scaled revenue outside debug builds and removes the cached order. A
 * check started from the pay page that fails or comes back unpaid gets one retry ten seconds later
 * on the shared static timer. A failed retry, or a failed check from checkAllOrder, deletes the
 * cached order only once it is more than 24 hours old.
 */
package com.hello.tinu.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.hello.commonlib.bean.dao.ThirdPayOrder;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;

import app.chat.LocalLogger;
import app.chat.PrefsManager;
import app.chat.TimeUtils;
import app.common.CommonUtils;
import app.session.UserCache;
import app.text.TextBuilders;

import io.grpc.Status;

import io.objectbox.Box;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pb.Usertype;
import pb.user.User;

public class CheckOrderUtils {
    public static final String TAG = "CheckOrderUtils" ;
    /**
     * Shared by every delayed check and created lazily on first use. It is never cancelled here,
     * so one background Timer thread runs all the ten-second retries in turn.
     */
    public static Timer timer;


    /**
     * 检查所有缓存的第三方支付订单
     */
    public static void checkAllOrder(){
        Log.d(TAG, "checkAllOrder: 查询所有第三方支付订单" );
        // The same query that checkOrder and deleteDelayOrder call with a real order id is called
        // here with 0. Each order returned is checked with isPayWeb false, so a failure here never
        // schedules a retry and only applies the 24-hour cleanup.
        List<ThirdPayOrder> thirdPaymentOrders =CommonUtils.queryThirdPayOrders(0) ;
        if (thirdPaymentOrders!=null && thirdPaymentOrders.size()>0){
            for(ThirdPayOrder order:thirdPaymentOrders){
                checkOrder(order.orderId,false);
            }
            // Logged once per pass with the number of orders checked; a null or empty result logs
            // nothing.
            LocalLogger.getInstance().log(LocalLogger.LogBizType.otherPay, 0, TextBuilders.newBuilderOf("三方订单验证").append(thirdPaymentOrders.size()).toString(), "");
            Log.d(TAG, "checkAllOrder: thirdPaymentOrders = "+thirdPaymentOrders.toString());
        }
    }

    /**
     * @param orderId 第三方订单id
     * @param isPayWeb  是否来自支付界面
     */
    public static void checkOrder(final long orderId, final boolean isPayWeb){
        Log.d(TAG, "checkOrder: 开始验证订单，是否来自于第三方支付页面 "+isPayWeb);
        User.VerifyPayRequest request = User.VerifyPayRequest.newBuilder()
                .setRecordId(orderId)
                .build();
        // The request is asynchronous: checkOrder returns at once and the outcome arrives in
        // onSuccess or onError below, which is why retries and cleanup start from the callbacks.
        new GMode().verifyPayRecord(request).subscribe(new ApiObserver<User.VerifyPayReply>() {
            @Override
            public void onError(Status.Code error) {
                LocalLogger.getInstance().log(LocalLogger.LogBizType.otherPay, 0, "", "errorCode" + error);
                // Same split as an unpaid reply: from the pay page, retry once after ten seconds;
                // otherwise fall back to the age-based cleanup.
                if (isPayWeb ){
                    delayCheckOrder(orderId);
                    Log.d(TAG, "onNext: 第三方支付页面验证失败，过十秒再验证一次");
                }else {
                    Log.d(TAG, "onNext: 再次验证订单失败，获取订单信息判断是否超过24小时");
                    deleteDelayOrder(orderId);
                }
            }

            @Override
            public void onSuccess(User.VerifyPayReply body) {
                // Only PayStatusPaid counts as success; any other status takes the same retry or
                // cleanup path as a request error.
                if (body.getRecord().getPayStatus() == Usertype.PayStatus.PayStatusPaid){
                    // The stored count of verified charges is incremented before any reporting, so
                    // it also counts in debug builds.
                    int times = PrefsManager.getInstance().getInt("PAY_CHARGE_TIMES");
                    PrefsManager.getInstance().putInt("PAY_CHARGE_TIMES",times+1);
                    Log.d(TAG, "onNext: 验证成功，在非debug模式下开始上报订单信息") ;

                    LocalLogger.getInstance().log(LocalLogger.LogBizType.otherPay, 0, TextBuilders.newBuilderOf("三方订单验证成功").append(orderId).toString(), "");

                    Log.d(TAG, "onNext: adjust上报系数 ajScale = "+ UserCache.getInstance().getConfig().getAjScale() +",facebook上报系数 fbScale ="+ UserCache.getInstance().getConfig().getFbScale());
                    // Revenue reporting is skipped in debug builds, but the cached order is still
                    // removed below.
                    if (!GrpcConstant.isDebug) {

                        String price = TimeUtils.formatAmount(body.getRecord().getPayPrice() + "", "", 10);
                        // An empty formatted price returns from onSuccess entirely. This also
                        // skips removing the cached order, so that order stays for a later
                        // checkAllOrder pass.
                        if (TextUtils.isEmpty(price)) return;
                        if (Adjust.isEnabled()) {
                            float scale = UserCache.getInstance().getConfig().getAjScale();
                            // A config scale of zero or below falls back to 0.5. For example,
                            // ajScale 0 reports the price scaled by 0.5 instead of zero revenue.
                            if (scale <= 0) {
                                scale = 0.5f;

                            }
                            String valueAF = TimeUtils.multiply(price, scale + "", 2);
                            AdjustEvent adjustEvent = new AdjustEvent("");
                            // Revenue is reported in the record's own currency code, and the
                            // record id becomes the Adjust order id.
                            adjustEvent.setRevenue(Double.parseDouble(valueAF), body.getRecord().getCurrency());
                            adjustEvent.setOrderId(body.getRecord().getId() + "");
                            Adjust.trackEvent(adjustEvent);
                            Log.d(TAG, "onNext: adjust上报三方支付成功订单" + body.getRecord().getId() + "" + Double.parseDouble(valueAF) + "" + scale);
                            LocalLogger.getInstance().log(LocalLogger.LogBizType.otherPay, 0, TextBuilders.newBuilderOf("").append(body.getRecord().getId())
                                    .append("").append(Double.parseDouble(valueAF))
                                    .append("").append(scale)
                                    .append("").append(body.getRecord().getCurrency()).toString(), "");

                        }
                        // Facebook reporting does not depend on Adjust.isEnabled(). It uses its
                        // own scale with the same 0.5 fallback, so the two SDKs may receive
                        // different amounts for one order.
                        float fbScale = UserCache.getInstance().getConfig().getFbScale();
                        if (fbScale <= 0) {
                            fbScale = 0.5f;
                        }
                        String valueAF = TimeUtils.multiply(price, fbScale + "", 2);
                        // Currency.getInstance accepts only an ISO 4217 code and throws
                        // IllegalArgumentException for any other string.
                        Currency currency = Currency.getInstance(body.getRecord().getCurrency());
                        AppEventsLogger logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
                        Bundle bundle = new Bundle();
                        // The content id is the local orderId, while the Adjust event above used
                        // the record id from the reply.
                        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, TextBuilders.appendLongString(new StringBuilder(), orderId, ""));
                        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, body.getRecord().getPayType().toString());
                        bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
                        bundle.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
                        // logPurchase takes a BigDecimal, so the scaled string is parsed to a
                        // double and converted.
                        BigDecimal bigDecimal = BigDecimal.valueOf(Double.parseDouble(valueAF));
                        logger.logPurchase(bigDecimal, currency, bundle);
                        Log.d(TAG, "onNext: Facebook上报三方支付成功订单 id =" + body.getRecord().getId() + "" + bigDecimal + "" + fbScale);
                        LocalLogger.getInstance().log(LocalLogger.LogBizType.otherPay, 0, TextBuilders.newBuilderOf("facebook上报").append(body.getRecord().getId())
                                .append("").append(bigDecimal)
                                .append("").append(fbScale)
                                .append("").append(body.getRecord().getCurrency()).toString(), "");
                    }
                    //验证成功后删除库中缓存的订单
                    List<ThirdPayOrder> thirdPaymentOrders =CommonUtils.queryThirdPayOrders(orderId) ;
                    if (thirdPaymentOrders!=null&&thirdPaymentOrders.size()>0)
                    {
                        Log.d(TAG, "");
                        // Removes every cached row the query returned for this order id, so
                        // duplicates saved under one id go together.
                        Box<ThirdPayOrder> box = CommonUtils.boxStore.boxFor(ThirdPayOrder.class);
                        if (!thirdPaymentOrders.isEmpty()) {
                            box.remove(thirdPaymentOrders);
                        }

                    }

                }else {
                    if (isPayWeb ){
                        Log.d(TAG, "onNext: 第三方支付页面验证失败，过十秒再验证一次");
                        delayCheckOrder(orderId);
                    }else {
                        Log.d(TAG, "onNext: 再次验证订单失败，获取订单信息判断是否超过24小时");
                        deleteDelayOrder(orderId);
                    }
                }
            }
        });
    }

    /**
     *延迟10秒查询当前订单信息
     */
    public static void delayCheckOrder(long orderId) {
        Log.d(TAG, "delayCheckOrder: 延迟十秒开始查询订单 orderId = "+orderId);
        // The retry runs with isPayWeb false, so a pay-page check is retried at most once and a
        // second failure goes to deleteDelayOrder. The task runs on the Timer's thread, not the
        // caller's.
        TimerTask timerTask=new TimerTask() {
            @Override
            public void run() {
                checkOrder(orderId,false) ;
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // 10000 ms: a check started at time T repeats at about T+10 s, after any earlier tasks
        // queued on the same timer.
        timer.schedule(timerTask,10000);
    }

    /**
     *判断当前订单是否超过24小时，超过则删除缓存
     */
    public static void deleteDelayOrder(long orderId) {
        List<ThirdPayOrder> thirdPaymentOrders =CommonUtils.queryThirdPayOrders(orderId) ;
        if (thirdPaymentOrders!=null && thirdPaymentOrders.size()>0){
            // Only the first row returned is aged and removed, even if the query returns several.
            ThirdPayOrder order = thirdPaymentOrders.get(0);
            long ctTime = order.ctTime;
            // 24*60*60*1000 = 86,400,000 ms, which fits in an int. An order saved 25 hours ago is
            // deleted; one saved 23 hours ago is kept for a later check.
            if (System.currentTimeMillis()-ctTime> 24*60*60*1000){
                Box<ThirdPayOrder> box = CommonUtils.boxStore.boxFor(ThirdPayOrder.class);
                box.remove(order) ;
                Log.d(TAG, "deleteDelayOrder: 超过24小时删除缓存订单") ;
            }
        }
    }


    /**
     * 缓存订单id
     */
    public static void saveOrderInfo(long orderId){
        Log.d(TAG, ""+orderId);
        // Must run before the order is checked: the success cleanup and the 24-hour cleanup both
        // find the order through this cached row, and ctTime starts its 24-hour window.
        ThirdPayOrder payOrder = new ThirdPayOrder();
        payOrder.userId = UserCache.getInstance().getUserIdString();
        payOrder.orderId = orderId;
        payOrder.ctTime = System.currentTimeMillis();
        Box<ThirdPayOrder> box = CommonUtils.boxStore.boxFor(ThirdPayOrder.class);
        box.put(payOrder) ;
    }

}
