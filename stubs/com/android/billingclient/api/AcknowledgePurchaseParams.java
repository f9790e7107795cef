/* Stand-in for the Play Billing library's AcknowledgePurchaseParams. */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private final String mPurchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) { mPurchaseToken = purchaseToken; }

    /**
     * Package-private here; the library's getPurchaseToken() is public.
     */
    String getPurchaseToken() { return mPurchaseToken; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() { return new AcknowledgePurchaseParams(mPurchaseToken); }
    }
}
