/* Stand-in for the Play Billing library's BillingFlowParams. */
package com.android.billingclient.api;

public class BillingFlowParams {
    private final SkuDetails mSkuDetails;

    private BillingFlowParams(SkuDetails skuDetails) { mSkuDetails = skuDetails; }

    SkuDetails getSkuDetails() { return mSkuDetails; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private SkuDetails mSkuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() { return new BillingFlowParams(mSkuDetails); }
    }
}
