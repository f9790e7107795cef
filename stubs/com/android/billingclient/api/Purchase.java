/* Stand-in for the Play Billing library's Purchase: a SKU the store's player owns. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String mSku;
    private final String mPurchaseToken;
    private boolean mAcknowledged = false;

    Purchase(String sku, String purchaseToken) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
    }

    public String getSku() { return mSku; }
    public String getPurchaseToken() { return mPurchaseToken; }
    /**
     * Always PURCHASED in this stub, whereas a real Purchase can report PENDING.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }
    public boolean isAcknowledged() { return mAcknowledged; }

    void acknowledge() { mAcknowledged = true; }

    public String getOriginalJson() {
        return "{\"productId\":\"" + mSku + "\",\"purchaseToken\":\"" + mPurchaseToken
                + "\",\"acknowledged\":" + mAcknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        private final List<Purchase> mPurchasesList;

        PurchasesResult(List<Purchase> purchasesList) { mPurchasesList = purchasesList; }

        public List<Purchase> getPurchasesList() { return mPurchasesList; }
    }
}
