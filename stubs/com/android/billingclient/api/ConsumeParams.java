/* Stand-in for the Play Billing library's ConsumeParams. */
package com.android.billingclient.api;

public class ConsumeParams {
    private final String mPurchaseToken;

    private ConsumeParams(String purchaseToken) { mPurchaseToken = purchaseToken; }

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

        public ConsumeParams build() { return new ConsumeParams(mPurchaseToken); }
    }
}
