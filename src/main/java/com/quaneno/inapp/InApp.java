/*
 * Bridges native game code to the Play Billing client for one-time in-app products. Native code
 * registers product ids through the static entry points. It then starts a query that reloads the
 * owned purchases, fetches store details, and reports each product back through nativeUpdated with
 * its price, text and owned flag. A buy request needs those fetched details, and its result
 * arrives in onPurchasesUpdated, which records a bought item as owned, reports it and acknowledges
 * it if needed. Consuming removes one owned entry and consumes its token. Billing calls made from
 * buy, consume and query go through startServiceConnectionIfNeeded, which runs the work at once or
 * after a successful reconnect.
 */
package com.quaneno.inapp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InApp implements PurchasesUpdatedListener {
    /**
     * Set by each constructor call, so the static native entry points act on the most recently
     * built instance and do nothing before one exists.
     */
    private static InApp mInstance;

    private Activity mActivity;
    private String mPackageName;
    private boolean mEnableLog = false;
    private BillingClient mBillingClient;
    /**
     * Registered products in the order they were added; their ids form the details query.
     */
    private List<AppSku> mAppSkuList = new ArrayList<>();
    /**
     * Store details from the last query: cleared when a query starts and filled only when its
     * response arrives, so a purchase looked up in between finds nothing.
     */
    private List<SkuDetails> mSkuDetailsList = new ArrayList<>();
    /**
     * Owned purchases: replaced on each details query from the client's purchase list, appended to
     * on each completed buy, and reduced by one entry per consume.
     */
    private List<AppPurchase> mOwnedList = new ArrayList<>();
    private AcknowledgePurchaseResponseListener mAcknowledgePurchaseResponseListener = null;
    private ConsumeResponseListener mConsumeResponseListener = null;

    public InApp(Activity activity, String packageName)
    {
        mInstance = this;
        mActivity = activity;
        mPackageName = packageName;

        // Results of every launched purchase flow come back to onPurchasesUpdated on this object;
        // this first connect carries no follow-up work.
        mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        startServiceConnectionIfNeeded(null);

        // Only a successful acknowledgement reaches handleAcknowledgedPurchases; any other result
        // is just logged.
        mAcknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                logBillingResult("onAcknowledgePurchaseResponse", billingResult);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handleAcknowledgedPurchases();
                }
            }
        };

        // Consume results are only logged, since native code was already told in consumeSku before
        // the consume was sent.
        mConsumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                logBillingResult("onConsumeResponse", billingResult);
            }
        };
    }

    private static InApp getInstance() {
        return mInstance;
    }
    /**
     * Static entry points for native callers; each forwards to the current instance, and the call
     * is dropped when no instance has been constructed yet.
     */
    public static void nativeAddSku(String sku)
    {
        InApp inApp = getInstance();
        if (inApp != null) {
            inApp.addSku(sku);
        }
    }
    public static void nativeStart()
    {
        InApp inApp = getInstance();
        if (inApp != null) {
            // Products must be added before this, because the details query sends only the ids
            // registered so far.
            inApp.start(StaticConstants.getPublicKey());
        }
    }
    public static void nativeBuySku(String sku, String devPayload)
    {
        InApp inApp = getInstance();
        if (inApp != null) {
            inApp.startPurchaseFlow(sku, devPayload);
        }
    }
    public static void nativeConsumeSku(String sku)
    {
        InApp inApp = getInstance();
        if (inApp != null) {
            inApp.consumeSku(sku);
        }
    }

    public void enableLog(boolean enable)
    {
        mEnableLog = enable;
    }

    public void addSku(String sku)
    {
        logMessage("addSku: " + sku);
        mAppSkuList.add(new AppSku(sku, true));
    }
    public void start(String base64PublicKey)
    {
        logMessage("start");

        querySkuDetails();
    }
    public void startPurchaseFlow(String sku, String devPayload)
    {
        logMessage("startPurchaseFlow: " + sku);
        // Details exist only after a query response has arrived for this id; otherwise the failure
        // is reported at once with userCanceled false.
        final SkuDetails skuDetails = getSkuDetails(sku);
        if (skuDetails != null) {
            // The flow launches now when connected, or after a successful reconnect; if setup
            // fails, nothing is launched and no failure is reported to native code.
            startServiceConnectionIfNeeded(new Runnable() {
                @Override
                public void run() {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    BillingResult billingResult = mBillingClient.launchBillingFlow(mActivity, flowParams);
                    logBillingResult("launchBillingFlow", billingResult);
                }
            });
        } else {
            logMessage("SKU not found: " + sku);
            nativePurchaseFailed(sku, false);
        }
    }
    public void consumeSku(String sku)
    {
        logMessage("consumeSku: " + sku);
        // Native code is told the consume finished before the owned list is searched and before
        // the store replies, even when no owned entry matches.
        nativeConsumeFinished(sku);
        Iterator<AppPurchase> iterator = mOwnedList.iterator();
        while (iterator.hasNext())
        {
            AppPurchase purchase = iterator.next();
            // Only the first matching entry is removed, so two entries for one id need two calls.
            if (purchase.getSku().equals(sku)) {
                // The token is copied out because the entry is removed below, possibly before the
                // deferred consume runs.
                final String purchaseToken = purchase.getPurchaseToken();
                startServiceConnectionIfNeeded(new Runnable() {
                    @Override
                    public void run() {
                        consumeByToken(purchaseToken);
                    }
                });
                iterator.remove();
                break;
            }
        }
    }
    public void destroy()
    {
        // Only a ready client is ended and cleared; a client that is not connected is kept as it
        // is.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    /**
     * Runs the work synchronously when the client is connected; otherwise starts a connection and
     * runs it from the setup callback only on an OK result, so any other result drops the work. A
     * null runnable just connects.
     */
    private void startServiceConnectionIfNeeded(final Runnable executeOnSuccess)
    {
        if (mBillingClient.isReady()) {
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
        } else {
            logMessage("Reconnecting service...");

            BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    logBillingResult("onBillingSetupFinished", billingResult);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready.
                        // You can query product details and purchases
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is only logged; the next call through this method starts a new
                    // connection.
                    logMessage("onBillingServiceDisconnected");
                }
            };

            mBillingClient.startConnection(billingClientStateListener);
        }
    }
    private List<String> getSkuList()
    {
        List<String> skuList = new ArrayList<>();
        for (AppSku appSku : mAppSkuList) {
            skuList.add(appSku.getSku());
        }
        return skuList;
    }
    /**
     * Returns the flag of the first registered entry with this id, and true when the id was never
     * registered.
     */
    private boolean isConsumable(String sku)
    {
        for (AppSku appSku : mAppSkuList) {
            if (appSku.getSku().equals(sku)) {
                return appSku.isConsumable();
            }
        }
        return true;
    }
    private void querySkuDetails()
    {
        logMessage("querySkuDetails");
        mSkuDetailsList.clear();

        startServiceConnectionIfNeeded(new Runnable() {
            @Override
            public void run() {
                // Purchases are read synchronously before the details request is sent, so the
                // owned flags reported below reflect this refresh.
                Purchase.PurchasesResult purchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                mOwnedList.clear();
                logMessage("--- Purchased Items ---");
                for (Purchase purchase : purchaseResult.getPurchasesList()) {

                    String sku = purchase.getSku();
                    String token = purchase.getPurchaseToken();

                    AppPurchase appPurchase = new AppPurchase(sku, token);
                    mOwnedList.add(appPurchase);

                    logMessage("sku: " + sku);
                    logMessage("token: " + token);
                }
                logMessage("-----------------------");

                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // All registered ids go in one request, typed as one-time products.
                params.setSkusList(getSkuList()).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                logBillingResult("onSkuDetailsResponse", billingResult);
                                logMessage("--- SKU Details ---");
                                // On a failed response or a null list nothing reaches native code
                                // and the details list stays empty, so later buys of these ids
                                // fail as not found.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                        && skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        mSkuDetailsList.add(skuDetails);

                                        String sku = skuDetails.getSku();

                                        logMessage(sku + ": " + skuDetails);

                                        String price = skuDetails.getPrice();
                                        String title = skuDetails.getTitle();
                                        String description = skuDetails.getDescription();
                                        String type = skuDetails.getType();

                                        // Owned means an entry in the purchase list refreshed just
                                        // before this request, or one added since by a completed
                                        // buy.
                                        boolean owned = isItemOwned((sku));
                                        logMessage("SKU " + ((owned) ? "owned" : "available"));

                                        nativeUpdated(sku, price, title, description, owned);
                                    }
                                }
                                logMessage("-------------------");
                            }
                        });
            }
        });
    }
    /**
     * Linear search returning the first details entry with this id, or null.
     */
    private SkuDetails getSkuDetails(String sku)
    {
        logMessage("getSkuDetails: " + sku);
        for (SkuDetails skuDetails : mSkuDetailsList) {
            if (skuDetails.getSku().equals(sku)) {
                return skuDetails;
            }
        }
        return null;
    }
    private boolean isItemOwned(String sku)
    {
        for (AppPurchase purchase : mOwnedList) {
            if (purchase.getSku().equals(sku)) {
                return true;
            }
        }
        return false;
    }
    /**
     * First owned entry with this id, or null.
     */
    private AppPurchase getPurchaseBySku(String sku)
    {
        for (AppPurchase purchase : mOwnedList) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }
    /**
     * First owned entry with this token, or null.
     */
    private AppPurchase getPurchaseByToken(String purchaseToken)
    {
        for (AppPurchase purchase : mOwnedList) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
    private void handleAcknowledgedPurchases()
    {
    }
    /**
     * Asynchronous; the result only reaches the logging listener built in the constructor.
     */
    private void consumeByToken(String purchaseToken)
    {
        logMessage("consumeByToken: " + purchaseToken);
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        mBillingClient.consumeAsync(consumeParams, mConsumeResponseListener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        logBillingResult("onPurchasesUpdated", billingResult);
        // An OK code with a null list falls to the last branch, so native code gets one failure
        // for the id "unknown" with userCanceled false; a cancel reports each listed purchase with
        // userCanceled true.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchasesFinished(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            handlePurchasesFailed(purchases, true);
        } else {
            // Handle any other error codes.
            handlePurchasesFailed(purchases, false);
        }
    }
    private void handlePurchasesFinished(List<Purchase> purchases)
    {
        for (Purchase purchase : purchases)
        {
            logMessage("Purchase finished: " + purchase.getOriginalJson());

            // Only PURCHASED items are recorded, reported and acknowledged; an item bought again
            // is appended again, giving a second entry for its id. Pending items and any other
            // state change nothing here.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
            {
                String sku = purchase.getSku();
                String token = purchase.getPurchaseToken();

                AppPurchase appPurchase = new AppPurchase(sku, token);
                mOwnedList.add(appPurchase);

                nativePurchaseFinished(sku);

                // The acknowledgement is asynchronous, and its result goes to the listener built
                // in the constructor.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(token)
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, mAcknowledgePurchaseResponseListener);
                }
            }
            else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
            {
                // Here you can confirm to the user that they've started the pending
                // purchase, and to complete it, they should follow instructions that
                // are given to them. You can also choose to remind the user in the
                // future to complete the purchase if you detect that it is still
                // pending.
            }
        }
    }
    private void handlePurchasesFailed(List<Purchase> purchases, boolean userCanceled)
    {
        logMessage("handlePurchase");

        if (purchases != null) {
            logMessage("handlePurchase: iterate");
            for (Purchase purchase : purchases) {
                logMessage("Purchase: " + purchase.getOriginalJson());
                // Each listed purchase is reported separately; a null list becomes one report for
                // "unknown".
                nativePurchaseFailed(purchase.getSku(), userCanceled);
            }
        } else {
            logMessage("handlePurchase: failed");
            nativePurchaseFailed("unknown", userCanceled);
        }
    }

    private void logMessage(String message)
    {
        if (mEnableLog) {
            // Tagged with the package name given to the constructor, and written only while
            // logging is enabled.
            Log.i(mPackageName, "(InApp) " + message);
        }
    }
    private void logBillingResult(String title, BillingResult result)
    {
        // Checking the flag here skips reading the result fields when logging is off.
        if (mEnableLog) {
            int code = result.getResponseCode();
            String debug = result.getDebugMessage();
            logMessage(title + ": (" + code + ") " + debug);
        }
    }

    /**
     * Implemented in native code and called from here to report details, completed buys, failures
     * and consumes.
     */
    public static native void nativeUpdated(String sku, String price, String title, String description, boolean owned);
    public static native void nativePurchaseFinished(String sku);
    public static native void nativePurchaseFailed(String sku, boolean userCanceled);
    public static native void nativeConsumeFinished(String sku);

    /**
     * Registered product id with its consumable flag; addSku always sets the flag to true.
     */
    private class AppSku {
        private String mSku;
        private boolean mIsConsumable;

        public AppSku(String sku, boolean isConsumable)
        {
            mSku = sku;
            mIsConsumable = isConsumable;
        }

        public String getSku() {
            return mSku;
        }
        public boolean isConsumable() {
            return mIsConsumable;
        }
    }

    /**
     * Owned product id paired with the token that consumeSku passes to the store.
     */
    private class AppPurchase {
        private String mSku;
        private String mPurchaseToken;

        public AppPurchase(String sku, String token)
        {
            mSku = sku;
            mPurchaseToken = token;
        }

        public String getSku() {
            return mSku;
        }
        public String getPurchaseToken() {
            return mPurchaseToken;
        }
    }
}
