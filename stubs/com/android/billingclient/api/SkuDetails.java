/* Stand-in for the Play Billing library's SkuDetails: one product of the store's catalogue. */
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final String mTitle;
    private final String mDescription;

    SkuDetails(String sku, String price, String title, String description) {
        mSku = sku;
        mPrice = price;
        mTitle = title;
        mDescription = description;
    }

    public String getSku() { return mSku; }
    public String getPrice() { return mPrice; }
    public String getTitle() { return mTitle; }
    public String getDescription() { return mDescription; }
    /**
     * Always "inapp" here, whereas the real SkuDetails gives each product's own type, such as
     * "subs".
     */
    public String getType() { return BillingClient.SkuType.INAPP; }

    @Override
    public String toString() {
        return "SkuDetails: {sku: " + mSku + ", price: " + mPrice + ", title: " + mTitle + "}";
    }
}
