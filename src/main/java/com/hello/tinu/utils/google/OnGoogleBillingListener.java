/*
 * Base class for billing callbacks: subclasses override only the outcomes they need, and every
 * method gets the executeOnMainThread flag from GoogleBillingUtil.
 */
package com.hello.tinu.utils.google;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Callbacks of GoogleBillingUtil; each does nothing unless overridden. errorTag in onFail is the
 * billing response code (1 = the user cancelled).
 */
public abstract class OnGoogleBillingListener {

    public void onSetupSuccess(boolean executeOnMainThread) {
    }

    /**
     * data is the product type of the list, INAPP or SUBS.
     */
    public void onQuerySuccess(@NonNull String data, @NonNull List<SkuDetails> skuDetailsList, boolean executeOnMainThread) {
    }

    public void onPurchaseSuccess(@NonNull List<Purchase> purchases, boolean executeOnMainThread) {
    }

    /**
     * data is the token of the consumed purchase.
     */
    public void onConsumeSuccess(@NonNull String data, boolean executeOnMainThread) {
    }

    public void onAcknowledgePurchaseSuccess(boolean executeOnMainThread) {
    }

    public void onFail(@NonNull GoogleBillingUtil.GoogleBillingListenerTag type, int errorTag, boolean executeOnMainThread) {
    }

    /**
     * Called only when the billing service disconnects, always with tag SETUP.
     */
    public void onError(@NonNull GoogleBillingUtil.GoogleBillingListenerTag type, boolean executeOnMainThread) {
    }
}
