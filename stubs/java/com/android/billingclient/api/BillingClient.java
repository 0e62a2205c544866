// Stand-in for Play Billing's BillingClient (4.x calls): connects at once and answers from memory.
// Product details exist only for the ids given prices through setSkuPrice: README's start (AppRun)
// and the tests play the Play Console and give it the backend's Google products at their prices
// (no Play Store catalogue here). Every purchase flow ends
// unpaid (USER_CANCELED) and queryPurchases finds nothing, unless a test armed a payment with
// payNextPurchaseForTest. Callbacks are posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Product details by id, as setSkuPrice gave them. */
    private static final Map<String, String> catalogue = new HashMap<>();
    /** Ids whose next purchase flow a test has armed to be paid. */
    private static final Set<String> armed = new HashSet<>();
    /** Purchases made (only through a test) and not yet consumed. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static int orders;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            return new BillingClient(context, listener);
        }
    }

    /**
     * Connects at once and always reports OK, so onBillingServiceDisconnected is never called and
     * isReady stays true. The Play library first binds to the Play Store service, which can fail
     * or drop.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        // Details come only from catalogue, so ids never given a price are left out of the list
        // rather than fetched from Play, and entries of another type are dropped.
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.getSkusList()) {
                String json = catalogue.get(sku);
                if (json == null) continue;
                try {
                    SkuDetails details = new SkuDetails(json);
                    if (details.getType().equals(params.getSkuType())) found.add(details);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    /**
     * No purchase screen opens. The outcome is chosen at once from catalogue, owned and armed, and
     * posted to the listener. The call returns OK whenever that listener result is OK or
     * USER_CANCELED, as Play does once its flow starts.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        String sku = params.getSkuDetails().getSku();
        BillingResult result;
        List<Purchase> made = null;
        synchronized (BillingClient.class) {
            if (!catalogue.containsKey(sku)) {
                result = BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase: " + sku);
            } else if (find(sku) != null) {
                result = BillingResult.of(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned: " + sku);
            } else if (armed.remove(sku)) {
                made = new ArrayList<>();
                made.add(newPurchase(params.getSkuDetails(), params.getObfuscatedAccountId()));
                owned.addAll(made);
                result = BillingResult.of(BillingResponseCode.OK, "");
            } else {
                result = BillingResult.of(BillingResponseCode.USER_CANCELED, "Purchase not paid: the billing stand-in takes no payments");
            }
        }
        List<Purchase> purchases = made;
        main.post(() -> listener.onPurchasesUpdated(result, purchases));
        return result.getResponseCode() == BillingResponseCode.USER_CANCELED || purchases != null
                ? BillingResult.of(BillingResponseCode.OK, "") : result;
    }

    /** The purchases of this type made and not consumed (none unless a test made one). */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // Answers synchronously from owned, which is static, so purchases outlive the client and
        // are shared by every client in the process; Play asks the Play Store instead.
        if (!ready) return new Purchase.PurchasesResult(disconnected(), null);
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase p : owned) {
                if (skuType.equals(type(p))) list.add(p);
            }
        }
        return new Purchase.PurchasesResult(BillingResult.of(BillingResponseCode.OK, ""), list);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        String token = params.getPurchaseToken();
        BillingResult result = !ready ? disconnected() : update(token, true);
        main.post(() -> responseListener.onConsumeResponse(result, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = !ready ? disconnected() : update(params.getPurchaseToken(), false);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** Consumes (removes) or acknowledges the owned purchase with this token. */
    private static synchronized BillingResult update(String token, boolean consume) {
        for (int i = 0; i < owned.size(); i++) {
            Purchase p = owned.get(i);
            if (!p.getPurchaseToken().equals(token)) continue;
            if (consume) {
                owned.remove(i);
            } else {
                try {
                    owned.set(i, new Purchase(new JSONObject(p.getOriginalJson()).put("acknowledged", true).toString(), p.getSignature()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return BillingResult.of(BillingResponseCode.OK, "");
        }
        return BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No owned purchase with this token");
    }

    private static BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected: call startConnection first");
    }

    private static Purchase find(String sku) {
        for (Purchase p : owned) {
            if (p.getSkus().contains(sku)) return p;
        }
        return null;
    }

    private static String type(Purchase p) {
        String json = catalogue.get(p.getSkus().get(0));
        try {
            return json == null ? null : new SkuDetails(json).getType();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds purchase JSON in Play's shape with a random token and an empty signature, where Play
     * signs the JSON. orders is static, so order ids count across all clients.
     */
    private Purchase newPurchase(SkuDetails details, String accountId) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.STANDIN-" + (++orders))
                    .put("packageName", context.getPackageName())
                    .put("productId", details.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("autoRenewing", SkuType.SUBS.equals(details.getType()))
                    .put("acknowledged", false);
            if (accountId != null) json.put("obfuscatedAccountId", accountId);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives a product id its details, as the Play Console would (README's start and the tests call
     * this with the backend's prices; the stand-in has no prices of its own). skuType is SkuType.INAPP or SkuType.SUBS.
     */
    public static synchronized void setSkuPrice(String skuType, String sku, String title, long priceAmountMicros, String currencyCode) {
        String price;
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(currencyCode));
            price = format.format(BigDecimal.valueOf(priceAmountMicros, 6));
        } catch (IllegalArgumentException e) {
            price = currencyCode + " " + BigDecimal.valueOf(priceAmountMicros, 6).stripTrailingZeros().toPlainString();
        }
        try {
            catalogue.put(sku, new JSONObject().put("productId", sku).put("type", skuType).put("title", title)
                    .put("description", title).put("price", price).put("price_amount_micros", priceAmountMicros)
                    .put("price_currency_code", currencyCode).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Test only: the next purchase flow for this product id ends paid (a Purchase the app then
     * owns until it consumes it). Nothing in a run calls this.
     */
    public static synchronized void payNextPurchaseForTest(String sku) {
        armed.add(sku);
    }
}
