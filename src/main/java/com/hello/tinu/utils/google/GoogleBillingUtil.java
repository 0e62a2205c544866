/*
 * Wraps one BillingClient in an app-wide singleton. Callers set the product ids with setSkus and
 * the listener with addOnGoogleBillingListener, then call build, which connects and, once
 * connected, queries both product lists. Purchases start with purchaseInApp or purchaseSubs and
 * finish in the client's purchase listener, where subscriptions are acknowledged; in-app products
 * can then be consumed by token. Every result, success or failure, reaches the one shared listener
 * together with a flag telling whether it runs on the main thread.
 */
package com.hello.tinu.utils.google;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;
import java.util.List;

/**
 * One BillingClient for the app: connects, lists the in-app and subscription products named by
 * setSkus, starts purchases and consumes them, and reports every outcome to the listener.
 */
public class GoogleBillingUtil {

    /**
     * Tells onFail and onError which step the result belongs to.
     */
    public enum GoogleBillingListenerTag {
        SETUP, QUERY, PURCHASE, CONSUME, ACKNOWLEDGE
    }

    public static final GoogleBillingUtil instance = new GoogleBillingUtil();
    /**
     * Empty until setSkus; an empty list is not queried.
     */
    public static String[] inAppSkus = new String[0];
    public static String[] subsSkus = new String[0];

    public BillingClient billingClient;
    public OnGoogleBillingListener listener;

    public static GoogleBillingUtil getInstance() {
        return instance;
    }

    public static void setSkus(String[] inAppSkuArray, String[] subsSkuArray) {
        // A null array leaves the earlier list in place.
        if (inAppSkuArray != null) inAppSkus = inAppSkuArray;
        if (subsSkuArray != null) subsSkus = subsSkuArray;
    }

    public GoogleBillingUtil addOnGoogleBillingListener(Activity activity, OnGoogleBillingListener listener) {
        // Only one listener is kept, and a second call replaces the first; it must be set before
        // build, because every callback below calls it.
        this.listener = listener;
        return this;
    }

    /**
     * Connects once; on success the listener hears onSetupSuccess and both product lists are
     * queried.
     */
    public GoogleBillingUtil build(Activity activity) {
        if (billingClient == null) {
            // Purchase results from every billing flow arrive in this listener, not in purchase().
            // The library requires enablePendingPurchases before the client can be built.
            billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                    .setListener((result, purchases) -> {
                        // OK with a purchase list: subscriptions are acknowledged first, then the
                        // listener hears success. Any other code, such as the user cancelling,
                        // becomes onFail with tag PURCHASE and that code.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            acknowledge(purchases);
                            listener.onPurchaseSuccess(purchases, onMain());
                        } else {
                            listener.onFail(GoogleBillingListenerTag.PURCHASE, result.getResponseCode(), onMain());
                        }
                    })
                    .enablePendingPurchases()
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        listener.onSetupSuccess(onMain());
                        // These queries use the lists set by setSkus before this point.
                        queryInventoryInApp(activity);
                        queryInventorySubs(activity);
                    } else {
                        listener.onFail(GoogleBillingListenerTag.SETUP, result.getResponseCode(), onMain());
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A lost connection is only reported; because billingClient is already set,
                    // calling build again does not reconnect.
                    listener.onError(GoogleBillingListenerTag.SETUP, onMain());
                }
            });
        }
        return this;
    }

    public void queryInventoryInApp(Activity activity) {
        queryInventory(BillingClient.SkuType.INAPP, inAppSkus);
    }

    public void queryInventorySubs(Activity activity) {
        queryInventory(BillingClient.SkuType.SUBS, subsSkus);
    }

    private void queryInventory(String skuType, String[] skus) {
        // E.g. when no subscription ids are set, there is no request and no callback for SUBS.
        if (skus.length == 0) return;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(skus)).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                // The data argument is the product type, so the listener can tell the two lists
                // apart.
                listener.onQuerySuccess(skuType, list, onMain());
            } else {
                listener.onFail(GoogleBillingListenerTag.QUERY, result.getResponseCode(), onMain());
            }
        });
    }

    public List<Purchase> queryPurchasesInApp(Activity activity) {
        return queryPurchases(BillingClient.SkuType.INAPP);
    }

    public List<Purchase> queryPurchasesSubs(Activity activity) {
        return queryPurchases(BillingClient.SkuType.SUBS);
    }

    private List<Purchase> queryPurchases(String skuType) {
        // Returns null before build; otherwise it returns at once with the purchases the client
        // has on record for that type.
        if (billingClient == null) return null;
        return billingClient.queryPurchases(skuType).getPurchasesList();
    }

    /**
     * Starts the purchase of an in-app product; false when billing is not connected yet.
     */
    public boolean purchaseInApp(Activity activity, String sku, String subSku, String userId) {
        return purchase(activity, sku, userId, BillingClient.SkuType.INAPP);
    }

    public void purchaseSubs(Activity activity, String sku, String subSku, String userId) {
        purchase(activity, sku, userId, BillingClient.SkuType.SUBS);
    }

    /**
     * Looks the product up, then opens the billing flow for it with the user id attached; an
     * unknown product is reported as a failed query.
     */
    private boolean purchase(Activity activity, String sku, String userId, String skuType) {
        // True means only that the lookup was started; the real outcome arrives later through the
        // listener.
        if (billingClient == null) return false;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(sku)).setType(skuType).build();
        billingClient.querySkuDetailsAsync(params, (result, list) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
                // An OK reply with no matching product is reported as ITEM_UNAVAILABLE: e.g. an
                // unknown id gets OK with an empty list, so the listener hears onFail(QUERY,
                // ITEM_UNAVAILABLE). Any other code is passed on as it is.
                listener.onFail(GoogleBillingListenerTag.QUERY, result.getResponseCode() == BillingClient.BillingResponseCode.OK
                        ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE : result.getResponseCode(), onMain());
                return;
            }
            BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).setObfuscatedAccountId(userId).build();
            BillingResult started = billingClient.launchBillingFlow(activity, flow);
            // A flow that opens fine reports nothing here; its result comes to the purchase
            // listener set in build.
            if (started.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onFail(GoogleBillingListenerTag.PURCHASE, started.getResponseCode(), onMain());
            }
        });
        return true;
    }

    public void consumeAsync(Activity activity, String purchaseToken) {
        // Does nothing before build.
        if (billingClient == null) return;
        // Once consumed, an in-app product can be bought again; the listener gets the consumed
        // token.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), (result, token) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                listener.onConsumeSuccess(token, onMain());
            } else {
                listener.onFail(GoogleBillingListenerTag.CONSUME, result.getResponseCode(), onMain());
            }
        });
    }

    /**
     * Paid subscriptions must be acknowledged, or Google refunds them.
     */
    private void acknowledge(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Acknowledges only completed, auto-renewing purchases that are not yet acknowledged;
            // pending purchases and one-time products are skipped.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAutoRenewing() && !purchase.isAcknowledged()) {
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        listener.onAcknowledgePurchaseSuccess(onMain());
                    } else {
                        listener.onFail(GoogleBillingListenerTag.ACKNOWLEDGE, result.getResponseCode(), onMain());
                    }
                });
            }
        }
    }

    private static boolean onMain() {
        // Passed to every callback so the listener can tell whether it runs on the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
