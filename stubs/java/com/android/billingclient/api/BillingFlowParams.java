// Stand-in for Play Billing's BillingFlowParams: the product to buy and the buyer's obfuscated ids.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails skuDetails;
    private String obfuscatedAccountId;

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String id) {
            params.obfuscatedAccountId = id;
            return this;
        }

        public BillingFlowParams build() {
            // Returns the builder's one shared object, while Play Billing's build makes a new one
            // on each call.
            if (params.skuDetails == null) throw new IllegalArgumentException("SkuDetails must be set");
            return params;
        }
    }
}
