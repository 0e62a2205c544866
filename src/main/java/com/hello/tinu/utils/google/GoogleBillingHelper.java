/*
 * Links the Google Play billing wrapper to this app's server checks, event bus and ad reporting,
 * all through static methods and shared static state. init builds one GoogleBillingUtil with the
 * nested listener. The listener then drives everything: setup re-sends unconsumed purchases, new
 * purchases go to payNotify or payNotifySub, and SKU queries fill MyApplication.googleSkuList.
 * Each verify call sends the purchase token to the server. On a paid reply it consumes the
 * purchase, broadcasts success events, reports scaled revenue to Adjust and Facebook, and
 * refreshes the cached user. Failed or rejected checks are handed to
 * GoogleOrderHelper.checkOrderSchedule.
 */
package com.hello.tinu.utils.google;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.hello.commonlib.bean.dao.GoogleOrderData;
import com.hello.commonlib.bean.dao.OrderInfo;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.GrpcConstant;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.MyApplication;
import com.hello.tinu.event.ChargeCancelEvent;
import com.hello.tinu.event.ChargeSuccessEvent;
import com.hello.tinu.event.ClosePayDialogEvent;
import com.hello.tinu.event.GooglePayErrorEvent;
import com.hello.tinu.event.GooglePayEvent;
import com.hello.tinu.event.GooglePayQuerySuccessEvent;
import com.hello.tinu.event.call.CallChargeCancelEvent;
import com.hello.tinu.event.call.CallChargeSuccessEvent;
import com.hello.tinu.event.call.CallGooglePayErrorEvent;
import com.hello.tinu.event.call.CallGooglePayEvent;
import com.hello.tinu.event.main.MainChargeCancelEvent;
import com.hello.tinu.event.main.MainChargeSuccessEvent;
import com.hello.tinu.event.main.MainGooglePayErrorEvent;
import com.hello.tinu.event.main.MainGooglePayEvent;

import app.common.CommonUtils;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import app.session.UserCache;
import app.chat.PrefsManager;
import app.chat.TimeUtils;
import app.chat.LocalLogger;
import app.chat.RxBus;

import io.grpc.Status;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import pb.Usertype;
import pb.user.User;

public class GoogleBillingHelper {

    public static final String TAG = "GoogleBillingHelper";
    /**
     * Activity shared by every static call here; each init call replaces it, and toasts,
     * consumption and loading dialogs all use whichever activity was set last.
     */
    public static Activity mactivity;
    /**
     * Single billing wrapper, built once by init; most methods either lazily call init first or
     * assume it already exists.
     */
    public static GoogleBillingUtil googleBillingUtil;
    /**
     * Host id set by purchaseInApp and purchaseSubs and read later by the verify requests; it must
     * parse with Integer.parseInt, and null or empty becomes 0.
     */
    public static String anchorId;

    /**
     * Only the first call builds the wrapper and registers the listener; later calls just swap in
     * the new activity, so the listener is never registered twice.
     */
    public static void init(Activity activity) {
        mactivity = activity;
        if (googleBillingUtil == null) {
            googleBillingUtil = GoogleBillingUtil
                    .getInstance()
                    .addOnGoogleBillingListener(mactivity, new OnMyGoogleBillingListener())
                    .build(mactivity);
        }
    }

    /**
     * Passes the SKU lists to the wrapper's static setter only once init has run; before that the
     * call is dropped.
     */
    public static void setSkus(@Nullable String[] inAppSkuArray,
                               /*订阅型商品*/
                               @Nullable String[] subsSkuArray) {
        if (googleBillingUtil != null) {
            GoogleBillingUtil.setSkus(inAppSkuArray, subsSkuArray);
        }
    }

    /**
     * Lazily initialises before querying, so this is a valid first entry point.
     */
    public static void queryInventoryInApp(Activity mactivity) {
        if (googleBillingUtil == null) {
            init(mactivity);
        }
        googleBillingUtil.queryInventoryInApp(mactivity);
    }

    /**
     * Same lazy start as the in-app query, but for subscription SKUs.
     */
    public static void queryInventorySub(Activity mactivity) {
        if (googleBillingUtil == null) {
            init(mactivity);
        }

        googleBillingUtil.queryInventorySubs(mactivity);
    }

    /**
     * 单次内购，查询历史已处理订单
     */
    public static List<Purchase> queryPurchasesInApp(Activity mactivity) {
        // Lazily initialises, then returns the wrapper's list of purchases already held for
        // one-time products.
        if (googleBillingUtil == null) {
            init(mactivity);
        }

        return googleBillingUtil.queryPurchasesInApp(mactivity);
    }

    /**
     * 订阅型内购，查询历史已处理订单
     */
    public static List<Purchase> queryPurchasesSubs(Activity mactivity) {
        // Lazy start, then returns held subscription purchases.
        if (googleBillingUtil == null) {
            init(mactivity);
        }

        return googleBillingUtil.queryPurchasesSubs(mactivity);
    }

    /**
     * Needs init to have run already, since it calls the wrapper directly; it is invoked from
     * onSetupSuccess, after the wrapper exists.
     */
    public static void checkSubs() {
        List<Purchase> purchases = googleBillingUtil.queryPurchasesSubs(mactivity);
        if (purchases != null && purchases.size() > 0) {

            for (Purchase purchase : purchases) {
                Log.d(TAG, "" + purchase.getOriginalJson());
                // Only the first SKU of each purchase is sent, and each subscription goes through
                // payNotify, not payNotifySub.
                payNotify(purchase.getSkus().get(0), purchase.getPurchaseToken(), purchase.isAutoRenewing());
            }
        }
    }

    /**
     * Re-verifies every purchase returned by the in-app history query, one server request per
     * purchase.
     */
    public static void payPurchases(List<Purchase> purchases)
    {
        Log.d(TAG, "payPurchases" + purchases.size());
        for (int i = 0; i < purchases.size(); i++) {
            Log.d(TAG, "" + purchases.get(i).getOriginalJson());
            payNotify(purchases.get(i).getSkus().get(0), purchases.get(i).getPurchaseToken(), purchases.get(i).isAutoRenewing());
            // In Play Billing, purchase state 1 is PURCHASED, so any other state, such as pending,
            // adds a warning toast. payNotify has already been called for that purchase regardless
            // of its state.
            if (purchases.get(i).getPurchaseState() != 1) {
                showLongToast("You have an order waiting for payment.");
            }
        }
    }

    /**
     * 单次内购
     */
    public static boolean purchaseInApp(Activity mactivity, String sku, String subSku, String hostId) {
        // Stored before launching so the verify request built in the later purchase callback can
        // attach this host id.
        anchorId = hostId;
        // Unlike purchaseSubs this does not lazily initialise, so init must have run; the boolean
        // comes straight from the wrapper.
        return googleBillingUtil.purchaseInApp(mactivity, sku, subSku, UserCache.getInstance().getUserIdString());
    }

    /**
     * 订阅型内购
     */
    public static void purchaseSubs(Activity mactivity, String sku, String subSku, String hostId) {
        // Saved for the verify request that follows the purchase callback.
        anchorId = hostId;

        if (googleBillingUtil != null) {
            googleBillingUtil.purchaseSubs(mactivity, sku, subSku, UserCache.getInstance().getUserIdString());
        } else {
            // When the wrapper is missing, the purchase is not launched; the call only
            // initialises, and the caller must ask again.
            init(mactivity);
        }
    }

    /**
     * 通知Google消耗当前商品，目的是让该商品可以再次被购买
     */
    public static void finishPayAndsendToServer(String purchaseToken) {
        // Closes the payment dialog first, so the UI updates even while consumption is still
        // pending.
        RxBus.getInstance().subject.onNext(new ClosePayDialogEvent());
        Log.d(TAG, "" + purchaseToken);
        // Consumption is asynchronous; the listener's onConsumeSuccess only logs the returned
        // data.
        googleBillingUtil.consumeAsync(mactivity, purchaseToken);
    }

    public static void showLongToast(String toast) {
        // Posted to the UI thread because billing and network callbacks may arrive on other
        // threads.
        mactivity.runOnUiThread(() -> Toast.makeText(mactivity, toast, Toast.LENGTH_LONG).show());
    }

    /**
     * Verifies an auto-renewing purchase. It differs from payNotify in that it keeps no local
     * order record, no retry counter and no recent-order host override.
     */
    public static void payNotifySub(String sku, String purchaseToken) {
        // Host id comes only from anchorId; null or empty gives 0, for example "" -> 0 and "123"
        // -> 123.
        User.VerifyPayRequest request = User.VerifyPayRequest.newBuilder()
                .setAnchorId(anchorId == null || anchorId.isEmpty() ? 0 : Integer.parseInt(anchorId))
                .setPayType(Usertype.PayType.Google)
                .setData(purchaseToken)
                .setSku(sku)
                .build();


        // The reply is handled asynchronously; both a rejected reply and a transport error go to
        // checkOrderSchedule so the order can be retried.
        new GMode().verifyPayRecord(request).subscribe(new ApiObserver<User.VerifyPayReply>() {
            @Override
            public void onSuccess(User.VerifyPayReply verifyPayReply) {
                LocalLogger.LogBizType googlePay = LocalLogger.LogBizType.googlePay;
                Usertype.PayRecord record = verifyPayReply.getRecord();
                // A successful reply whose record is not PayStatusPaid does nothing further: no
                // consumption, no events and no retry.
                if (verifyPayReply.getSuccess()) {
                    if (record.getPayStatus() == Usertype.PayStatus.PayStatusPaid) {
                        finishPayAndsendToServer(purchaseToken);
                        Log.d(TAG, "onNext: verifyPayReply = " + verifyPayReply.toString());
                        LocalLogger.getInstance().log(googlePay, 0, "订阅支付成功" + sku, "");
                        RxBus.getInstance().subject.onNext(new ChargeSuccessEvent());
                        RxBus.getInstance().subject.onNext(new CallChargeSuccessEvent());
                        RxBus.getInstance().subject.onNext(new MainChargeSuccessEvent());
                        // Revenue reporting is skipped entirely in debug builds, and so are the
                        // charge counter and the user refresh.
                        if (!GrpcConstant.isDebug) {
                            List<SkuDetails> googleSkuList = MyApplication.googleSkuList;
                            String currency = "";
                            long price = 0L;

                            // Walks the whole cached SKU list and keeps the last entry whose SKU
                            // matches, taking its micros price and currency code.
                            if (googleSkuList != null) {
                                for (SkuDetails skuDetails : googleSkuList) {
                                    if (sku.equals(skuDetails.getSku())) {
                                        Log.d(TAG, "onNext: 当前上报的信息是 skuDetails = " + skuDetails.toString());
                                        price = skuDetails.getPriceAmountMicros();
                                        String title = skuDetails.getTitle();
                                        currency = skuDetails.getPriceCurrencyCode();
                                    }
                                }
                            }

                            // An unmatched SKU or zero price ends the callback here, skipping
                            // Adjust, Facebook, the charge counter and the user refresh.
                            if (price == 0 || TextUtils.isEmpty(currency)) {
                                return;
                            }

                            // A configured scale of zero or less falls back to 0.5, so half of the
                            // amount is reported by default.
                            float adjustParam = UserCache.getInstance().getConfig().getAjScale();
                            if (adjustParam <= 0) {
                                adjustParam = 0.5f;
                            }
                            // The micros price goes through TimeUtils.divide with scale 2; an
                            // empty result aborts all reporting below.
                            String successRechargeMoneyStr = TimeUtils.divide(price + "", "", 2);
                            if (TextUtils.isEmpty(successRechargeMoneyStr)) {
                                return;
                            }
                            // Scaled Adjust revenue, for example an amount of "4.00" with scale
                            // 0.5 gives "2.00".
                            String adrate = TimeUtils.multiply(successRechargeMoneyStr, adjustParam + "", 2);
                            //adjust 上报
                            if (Adjust.isEnabled() && !TextUtils.isEmpty(adrate)) {
                                // The event is sent only when Adjust is enabled and the scaled
                                // amount is not empty; the server record id serves as the order
                                // id.
                                AdjustEvent adjustEvent = new AdjustEvent("");
                                adjustEvent.setRevenue(Double.parseDouble(adrate), currency); //金额
                                adjustEvent.setOrderId(verifyPayReply.getRecord().getId() + "");
                                Adjust.trackEvent(adjustEvent);
                                Log.d(TAG, "onNext: adjust上报google支付成功订单" + verifyPayReply.getRecord().getId() + "" + Double.parseDouble(adrate) + "" + adjustParam);
                                LocalLogger.getInstance().log(googlePay, 0,
                                        verifyPayReply.getRecord().getId() + ""
                                                + Double.parseDouble(adrate) + ""
                                                + adjustParam + "" + currency, "");
                            }

                            //facebook 上报
                            float fbParam = UserCache.getInstance().getConfig().getFbScale();
                            // Facebook uses its own scale with the same 0.5 fallback, so its value
                            // can differ from the Adjust value.
                            if (fbParam <= 0) {
                                fbParam = 0.5f;
                            }
                            String fbrate = TimeUtils.multiply(successRechargeMoneyStr, fbParam + "", 2);
                            if (TextUtils.isEmpty(fbrate)) {
                                return;
                            }
                            // Currency.getInstance needs a valid ISO 4217 code, which here comes
                            // from the SKU details.
                            Currency cy = Currency.getInstance(currency);
                            AppEventsLogger logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
                            Bundle params = new Bundle();
                            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, verifyPayReply.getRecord().getId() + ""); //订单ID
                            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, verifyPayReply.getRecord().getPayType().toString()); //支付方式
                            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
                            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
                            logger.logPurchase(
                                    BigDecimal.valueOf(Double.parseDouble(fbrate)),
                                    cy, params);

                            Log.d(TAG, "onNext: Facebook上报google支付成功订单 id =" + verifyPayReply.getRecord().getId() + "" + BigDecimal.valueOf(Double.parseDouble(fbrate)) + "" + fbParam);
                            LocalLogger.getInstance().log(googlePay, 0,
                                    "facebook上报" + verifyPayReply.getRecord().getId() + ""
                                            + Double.parseDouble(fbrate) + ""
                                            + fbParam + "" + currency, "");

                            // Counts successful reported charges in preferences; a missing key is
                            // read as the base value before the increment.
                            int parameterTimes = PrefsManager.getInstance().getInt("PAY_CHARGE_TIMES") + 1;
                            PrefsManager.getInstance().putInt("PAY_CHARGE_TIMES", parameterTimes);
                            // Refreshes the cached user so values changed by the charge are picked
                            // up.
                            updateUserInfo();
                        }
                    }
                } else {
                    // Rejected verification hands the token and SKU to the order helper for
                    // another attempt.
                    GoogleOrderHelper.checkOrderSchedule(purchaseToken, sku);
                }
            }

            @Override
            public void onError(Status.Code e) {
                LocalLogger.getInstance().log(LocalLogger.LogBizType.googlePay, 0,
                        sku + "::" + purchaseToken, "");
                // Transport failures are logged locally with SKU and token before the retry is
                // scheduled.
                GoogleOrderHelper.checkOrderSchedule(purchaseToken, sku);
            }
        });
    }

    /**
     * 发送支付成功凭证接口，支付成功，向服务器确认当前商品已支付成功
     */
    public static void payNotify(String sku, String purchaseToken, boolean isAutoRenewing) {

        // Verification runs only when SKU details are already cached; with a null or empty list
        // the purchase is neither verified nor recorded here.
        List<SkuDetails> googleSkuList = MyApplication.googleSkuList;

        if (googleSkuList != null && googleSkuList.size() > 0) {
            int anchor = 0;
            // Reuses a stored record for this token if one exists, so repeated calls for one
            // purchase share a single database row.
            List<GoogleOrderData> list = CommonUtils.queryGoogleOrderData(purchaseToken);
            GoogleOrderData googleOrderData = null;
            if (list != null && list.size() > 0) {
                googleOrderData = list.get(0);
            }
            // The first sighting of a token is persisted with SKU, user and creation time, so it
            // can be matched and removed after a successful verification.
            if (googleOrderData == null) {
                googleOrderData = new GoogleOrderData();
                googleOrderData.setPurchaseToken(purchaseToken);
                googleOrderData.setSku(sku);
                googleOrderData.setCtTime(System.currentTimeMillis());
                googleOrderData.setUserId(UserCache.getInstance().getUserIdString());
                CommonUtils.boxStore.boxFor(GoogleOrderData.class).put(googleOrderData);
            }

            // Per-token attempt counter in a shared map; the first call stores 1 and the next 2,
            // and a successful reply removes the entry.
            int value = 0;
            if (MyApplication.orderMap.get(purchaseToken) != null) {
                value = MyApplication.orderMap.get(purchaseToken);
            }
            value++;
            MyApplication.orderMap.put(purchaseToken, value);

            // Default request uses anchorId, with anchor 0 when it is null or empty.
            User.VerifyPayRequest request = User.VerifyPayRequest.newBuilder()
                    .setPayType(Usertype.PayType.Google)
                    .setAnchorId(anchorId == null || anchorId.isEmpty() ? anchor : Integer.parseInt(anchorId))
                    .setData(purchaseToken)
                    .setSku(sku)
                    .build();

            // A stored OrderInfo younger than 60000 ms, one minute, overrides the host id. For
            // example, a record made 30 s ago supplies its hostId, while one made 90 s ago is
            // deleted and the default request is kept.
            OrderInfo orderInfo = CommonUtils.getOrderInfo();
            if (orderInfo != null) {
                Log.d("Google_pay_time", "payNotify: currentTime = " + System.currentTimeMillis() + ", orderInfo.getCtTime() = " + orderInfo.ctTime);
                if (System.currentTimeMillis() - orderInfo.ctTime < 60000) {
                    int hostId = orderInfo.hostId;
                    Log.d("Google_pay_time", "" + hostId);
                    request = User.VerifyPayRequest.newBuilder()
                            .setPayType(Usertype.PayType.Google)
                            .setAnchorId(hostId)
                            .setData(purchaseToken)
                            .setSku(sku)
                            .build();
                } else {
                    // Stale order info is removed so it cannot affect later verifications.
                    CommonUtils.boxStore.boxFor(OrderInfo.class).remove(orderInfo);
                }
            }

            Log.d("Google_pay_time", "" + request.toString());
            // Shows a loading indicator on the shared activity before the network call.
            CommonUtils.showLoading(mactivity);
            // Copied into an effectively final local so the anonymous observer can use it.
            GoogleOrderData finalGoogleOrderData = googleOrderData;
            new GMode().verifyPayRecord(request).subscribe(new ApiObserver<User.VerifyPayReply>() {
                @Override
                public void onSuccess(User.VerifyPayReply verifyPayReply) {

                    LocalLogger.LogBizType googlePay = LocalLogger.LogBizType.googlePay;
                    Usertype.PayRecord record = verifyPayReply.getRecord();
                    // Any successful reply deletes the local record and clears the attempt
                    // counter, even when the record is not yet paid.
                    if (verifyPayReply.getSuccess()) {
                        Log.d("GoogleOrder", "订单验证成功，删除数据库当前订单，订单信息 = " + finalGoogleOrderData.toString());
                        // The removal result gates reporting below, so revenue is reported only
                        // when a stored row was actually deleted.
                        boolean delete = CommonUtils.boxStore.boxFor(GoogleOrderData.class).remove(finalGoogleOrderData);

                        MyApplication.orderMap.remove(purchaseToken);

                        // Only a paid record leads to consumption and the three success events.
                        if (record.getPayStatus() == Usertype.PayStatus.PayStatusPaid) {

                            finishPayAndsendToServer(purchaseToken);
                            Log.d(TAG, "onNext: verifyPayReply = " + verifyPayReply.toString());
                            RxBus.getInstance().subject.onNext(new ChargeSuccessEvent());
                            RxBus.getInstance().subject.onNext(new CallChargeSuccessEvent());
                            RxBus.getInstance().subject.onNext(new MainChargeSuccessEvent());

                            // Reporting happens only outside debug builds and only when the local
                            // row was removed.
                            if (!GrpcConstant.isDebug && delete) {

                                List<SkuDetails> googleSkuList = MyApplication.googleSkuList;
                                String currency = "";
                                long price = 0L;

                                // The abort on missing price or currency applies only when the
                                // cached list is non-empty at this point; otherwise the price
                                // stays 0 and the flow continues.
                                if (googleSkuList != null && googleSkuList.size() > 0) {
                                    for (SkuDetails skuDetails : googleSkuList) {
                                        if (sku.equals(skuDetails.getSku())) {
                                            Log.d(TAG, "onNext: 当前上报的信息是 skuDetails = " + skuDetails.toString());
                                            price = skuDetails.getPriceAmountMicros();
                                            String title = skuDetails.getTitle();
                                            currency = skuDetails.getPriceCurrencyCode();
                                        }
                                    }

                                    // An unmatched SKU, zero price or empty currency ends the
                                    // callback before any reporting, counting or refresh.
                                    if (price == 0 || TextUtils.isEmpty(currency)) {
                                        return;
                                    }
                                }

                                // Same scale rule as the subscription path: zero or negative
                                // becomes 0.5.
                                float adjustParam = UserCache.getInstance().getConfig().getAjScale();
                                if (adjustParam <= 0) {
                                    adjustParam = 0.5f;
                                }
                                // The divided amount is shared by both the Adjust and Facebook
                                // figures; an empty result stops everything below.
                                String successRechargeMoneyStr = TimeUtils.divide(price + "", "", 2);
                                if (TextUtils.isEmpty(successRechargeMoneyStr)) {
                                    return;
                                }
                                String adrate = TimeUtils.multiply(successRechargeMoneyStr, adjustParam + "", 2);
                                //adjust 上报
                                if (Adjust.isEnabled() && !TextUtils.isEmpty(adrate)) {
                                    AdjustEvent adjustEvent = new AdjustEvent("");
                                    adjustEvent.setRevenue(Double.parseDouble(adrate), currency); //金额
                                    adjustEvent.setOrderId(verifyPayReply.getRecord().getId() + "");
                                    Adjust.trackEvent(adjustEvent);
                                    Log.d(TAG, "onNext: adjust上报google支付成功订单" + verifyPayReply.getRecord().getId() + "" + Double.parseDouble(adrate) + "" + adjustParam);
                                    LocalLogger.getInstance().log(googlePay, 0,
                                            verifyPayReply.getRecord().getId() + ""
                                                    + Double.parseDouble(adrate) + ""
                                                    + adjustParam + "" + currency, "");
                                }

                                //facebook 上报
                                float fbParam = UserCache.getInstance().getConfig().getFbScale();
                                if (fbParam <= 0) {
                                    fbParam = 0.5f;
                                }
                                // Facebook amount uses its own scale; an empty result skips the
                                // Facebook event, the counter and the user refresh.
                                String fbrate = TimeUtils.multiply(successRechargeMoneyStr, fbParam + "", 2);
                                if (TextUtils.isEmpty(fbrate)) {
                                    return;
                                }
                                Currency cy = Currency.getInstance(currency);
                                AppEventsLogger logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
                                Bundle params = new Bundle();
                                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, verifyPayReply.getRecord().getId() + ""); //订单ID
                                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, verifyPayReply.getRecord().getPayType().toString()); //支付方式
                                params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
                                params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 1);
                                logger.logPurchase(
                                        BigDecimal.valueOf(Double.parseDouble(fbrate)),
                                        cy, params);

                                Log.d(TAG, "onNext: Facebook上报google支付成功订单 id =" + verifyPayReply.getRecord().getId() + "" + BigDecimal.valueOf(Double.parseDouble(fbrate)) + "" + fbParam);
                                LocalLogger.getInstance().log(googlePay, 0, "facebook上报" + verifyPayReply.getRecord().getId() + ""
                                        + Double.parseDouble(fbrate) + ""
                                        + fbParam + "" + currency, "");

                                // Same preference counter as the subscription path, so both kinds
                                // of charge add to one total.
                                int parameterTimes = PrefsManager.getInstance().getInt("PAY_CHARGE_TIMES") + 1;
                                PrefsManager.getInstance().putInt("PAY_CHARGE_TIMES", parameterTimes);
                                updateUserInfo();
                            }
                        }
                    } else {
                        // The stored order record is logged before the retry is scheduled through
                        // the order helper.
                        Log.d("GoogleOrder", "" + finalGoogleOrderData.toString());
                        LocalLogger.getInstance().log(googlePay, 0, "" + finalGoogleOrderData.toString(), "");
                        GoogleOrderHelper.checkOrderSchedule(purchaseToken, sku);
                    }
                }

                @Override
                public void onError(Status.Code e) {
                    // On transport errors the local row and the attempt counter are kept, and the
                    // retry goes through the order helper.
                    GoogleOrderHelper.checkOrderSchedule(purchaseToken, sku);
                }
            });
        }
    }

    /**
     * Fire-and-forget reload of the current user into UserCache; failures are ignored and the old
     * cached user stays.
     */
    public static void updateUserInfo() {

        new GMode().getUserInfo().subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onSuccess(Usertype.User user) {
                UserCache.getInstance().saveUser(user);
            }

            @Override
            public void onError(Status.Code e) {
            }
        });
    }

    /**
     * Broadcasts the error tag to the three screen-specific error event types and logs it under
     * the googlePay category.
     */
    public static void showNotSupportGooglePayDiloag(Activity activity, String tagname) {
        RxBus.getInstance().subject.onNext(new GooglePayErrorEvent(tagname));
        RxBus.getInstance().subject.onNext(new CallGooglePayErrorEvent(tagname));
        RxBus.getInstance().subject.onNext(new MainGooglePayErrorEvent(tagname));
        LocalLogger.getInstance().log(LocalLogger.LogBizType.googlePay, 0, "", "errCode" + tagname);
    }

    /**
     * Receives every callback from the billing wrapper and routes it to the static helpers above.
     */
    public static class OnMyGoogleBillingListener extends OnGoogleBillingListener {

        /**
         * Private, so only this class's init creates the listener.
         */
        private OnMyGoogleBillingListener() {
        }

        @Override
        public void onSetupSuccess(boolean executeOnMainThread) {
            Log.d(TAG, "");
            // After setup, held one-time purchases and then subscriptions are re-sent for
            // verification, recovering purchases that were never confirmed.
            queryPurchasesInApp();
            checkSubs();
        }

        @Override
        public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag type, int errorTag, boolean executeOnMainThread) {
            Log.d(TAG, "" + type.name() + errorTag);
            // Error tag 1 is treated as a user cancel: only cancel events are broadcast, with no
            // error dialog and no query result event.
            if (errorTag == 1) {
                RxBus.getInstance().subject.onNext(new ChargeCancelEvent());
                RxBus.getInstance().subject.onNext(new CallChargeCancelEvent());
                RxBus.getInstance().subject.onNext(new MainChargeCancelEvent());
                LocalLogger.getInstance().log(LocalLogger.LogBizType.googlePay, 0, "", "");
            } else {
                // Tags 2, 5, 6 and 7 are logged as network problems without alerting the user; all
                // other tags raise the not-supported error events.
                if (errorTag == 2 || errorTag == 5 || errorTag == 6 || errorTag == 7) {
                    Log.d(TAG, "onFail: GooglePay without network!");
                } else {
                    showNotSupportGooglePayDiloag(mactivity, type.name() + errorTag);
                }

                // Every non-cancel failure also emits a query result with a null list, so screens
                // waiting on SKU data stop waiting.
                RxBus.getInstance().subject.onNext(new GooglePayQuerySuccessEvent(null));
            }
        }

        @Override
        public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag type, boolean executeOnMainThread) {
            // Errors reported off the main thread are ignored completely, so neither the error
            // events nor the null query result are sent.
            if (!executeOnMainThread) {
                return;
            }
            Log.d(TAG, "" + type.name());
            showNotSupportGooglePayDiloag(mactivity, type.name());
            RxBus.getInstance().subject.onNext(new GooglePayQuerySuccessEvent(null));
        }

        @Override
        public void onAcknowledgePurchaseSuccess(boolean executeOnMainThread) {
            Log.d(TAG, "确认购买成功");
        }

        @Override
        public void onConsumeSuccess(@NonNull String data, boolean executeOnMainThread) {
            Log.d(TAG, "消耗商品成功" + data);
        }

        @Override
        public void onPurchaseSuccess(@NonNull List<Purchase> purchases, boolean executeOnMainThread) {
            // Auto-renewing purchases use the subscription verify path and all others the one-time
            // path, each sending only the first SKU.
            for (Purchase purchase : purchases) {
                Log.d(TAG, "purchase" + purchase.toString());
                if (purchase.isAutoRenewing()) {
                    payNotifySub(purchase.getSkus().get(0), purchase.getPurchaseToken());
                } else {
                    payNotify(purchase.getSkus().get(0), purchase.getPurchaseToken(), purchase.isAutoRenewing());
                }
            }
            // Purchase events are emitted once after all purchases are dispatched, before any
            // server verification has finished.
            RxBus.getInstance().subject.onNext(new GooglePayEvent(true));
            RxBus.getInstance().subject.onNext(new CallGooglePayEvent(true));
            RxBus.getInstance().subject.onNext(new MainGooglePayEvent(true));
        }

        @Override
        public void onQuerySuccess(@NonNull String data, @NonNull List<SkuDetails> skuDetailsList, boolean executeOnMainThread) {
            {
                // Each non-empty result is appended to the shared list rather than replacing it,
                // so later SKU lookups scan every batch received so far.
                if (skuDetailsList.size() > 0) {
                    if (MyApplication.googleSkuList == null) {
                        MyApplication.googleSkuList = skuDetailsList;
                    } else {
                        MyApplication.googleSkuList.addAll(skuDetailsList);
                    }
                }
            }
            // Always broadcast, including for an empty list, so listeners receive each query
            // outcome.
            RxBus.getInstance().subject.onNext(new GooglePayQuerySuccessEvent(skuDetailsList));
        }
    }

    /*=================== tools ===================*/

    public static void queryPurchasesInApp() {
        // Needs init to have completed; when held one-time purchases exist, they are re-verified
        // through payPurchases.
        Log.d(TAG, "queryPurchasesInApp");
        List<Purchase> purchases = googleBillingUtil.queryPurchasesInApp(mactivity);
        // A null or empty result skips payPurchases, which would log each purchase and toast for
        // any that are not yet purchased.
        if (purchases != null && purchases.size() > 0) {
            payPurchases(purchases);
        }
    }
}
