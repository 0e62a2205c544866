// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    /**
     * There is no getDebugMessage getter here, unlike Play Billing's BillingResult; the message is
     * readable only through toString.
     */
    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            result.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }

    static BillingResult of(int responseCode, String debugMessage) {
        return newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
