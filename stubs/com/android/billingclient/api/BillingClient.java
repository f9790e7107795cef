/*
 * Stand-in for the Play Billing library's BillingClient, with the store behind it: one catalogue
 * and one set of owned purchases, shared by every client. A flow is unpaid (the player cancels)
 * unless a test has called payNextFlow(); the store itself is stocked with stockSku().
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final String TAG = "BillingStandIn";

    private static final Map<String, SkuDetails> sCatalogue = new LinkedHashMap<>();
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static boolean sPayNextFlow = false;
    private static int sTokenCount = 0;

    private final PurchasesUpdatedListener mListener;
    private boolean mReady = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** The store's own set-up: puts a product in the catalogue. */
    public static void stockSku(String sku, String price, String title, String description) {
        sCatalogue.put(sku, new SkuDetails(sku, price, title, description));
    }

    /** For tests only: the player pays the next billing flow instead of cancelling it. */
    public static void payNextFlow() {
        sPayNextFlow = true;
    }

    /** Empties the catalogue and the owned purchases, and makes flows unpaid again. */
    public static void resetStore() {
        sCatalogue.clear();
        sOwned.clear();
        sPayNextFlow = false;
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return mReady; }

    /**
     * Calls the listener before returning, whereas the real client connects to the Play Store and
     * reports setup asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        Log.i(TAG, "startConnection()");
        mReady = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        Log.i(TAG, "endConnection()");
        mReady = false;
    }

    /**
     * Ignores skuType and returns every owned purchase, whereas the real client returns only
     * purchases of the given type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(sOwned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (sCatalogue.containsKey(sku)) {
                details.add(sCatalogue.get(sku));
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    /**
     * Decides the outcome from the payNextFlow flag and calls the listener before returning,
     * whereas the real client shows the Play purchase screen and reports the outcome later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        boolean paid = sPayNextFlow;
        sPayNextFlow = false;
        Log.i(TAG, "launchBillingFlow(" + sku + ", " + (paid ? "paid" : "cancelled") + ")");
        if (findOwned(sku, null) != null) {
            BillingResult owned = result(BillingResponseCode.ITEM_ALREADY_OWNED);
            mListener.onPurchasesUpdated(owned, null);
            return owned;
        }
        if (paid) {
            Purchase purchase = new Purchase(sku, "token-" + (++sTokenCount));
            sOwned.add(purchase);
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
        } else {
            mListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = findOwned(null, params.getPurchaseToken());
        if (purchase == null) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED));
        } else {
            purchase.acknowledge();
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = findOwned(null, params.getPurchaseToken());
        if (purchase == null) {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
        } else {
            sOwned.remove(purchase);
            listener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
        }
    }

    private static Purchase findOwned(String sku, String purchaseToken) {
        for (Purchase purchase : sOwned) {
            if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, responseCode == BillingResponseCode.OK ? "" : "response " + responseCode);
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        /**
         * Does nothing here, whereas the real build() throws unless pending purchases were
         * enabled.
         */
        public Builder enablePendingPurchases() { return this; }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() { return new BillingClient(mListener); }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }
}
