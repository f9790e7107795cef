/*
 * Drives the billing bridge as the engine does. Before each test the stub store is stocked with
 * two SKUs, InApp is told of three, and nativeStart is called. Each test then reads the engine
 * callbacks from the log. payNextFlow() makes the next purchase flow succeed, and without it the
 * flow is declined. Calling nativeStart again acts as the refresh that reports which SKUs are
 * owned.
 */
package com.quaneno.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.quaneno.inapp.InApp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class InAppTest extends AgeActivityTestBase {
    /**
     * Prefixes of the expected nativeUpdated lines, which the tests finish with the owned flag and
     * a closing parenthesis.
     */
    private static final String COINS = "nativeUpdated(coins_100, $0.99, 100 coins, A bag of coins, ";
    private static final String NO_ADS = "nativeUpdated(no_ads, $2.99, No ads, Removes the banner, ";

    @Before
    public void stockTheStoreAndStart() {
        BillingClient.stockSku("coins_100", "$0.99", "100 coins", "A bag of coins");
        BillingClient.stockSku("no_ads", "$2.99", "No ads", "Removes the banner");
        InApp.nativeAddSku("coins_100");
        InApp.nativeAddSku("no_ads");
        InApp.nativeAddSku("gems_500");
        InApp.nativeStart();
    }

    @Test
    public void catalogueReportsEachStockedSku() {
        // gems_500 was registered but never stocked, so nothing is reported for it.
        assertEquals(List.of(COINS + "false)", NO_ADS + "false)"), log(ENGINE));
    }

    @Test
    public void paidPurchaseFinishesIsAcknowledgedAndOwned() {
        // Drops the start-up catalogue lines so the expected list begins with this test's calls.
        ShadowLog.clear();
        BillingClient.payNextFlow();
        InApp.nativeBuySku("coins_100", "");
        // Buying the now-owned SKU again is expected to fail with sku "unknown" and the cancel
        // flag clear.
        InApp.nativeBuySku("coins_100", "");
        InApp.nativeStart();

        assertEquals(List.of("nativePurchaseFinished(coins_100)", "nativePurchaseFailed(unknown, false)",
                COINS + "true)", NO_ADS + "false)"), log(ENGINE));
        List<Purchase> owned = ownedInStore();
        // Two buys still leave one owned purchase, already acknowledged.
        assertEquals(1, owned.size());
        assertTrue(owned.get(0).isAcknowledged());
    }

    @Test
    public void declinedPurchaseAndUnknownSkuFail() {
        ShadowLog.clear();
        InApp.nativeBuySku("coins_100", "");
        InApp.nativeBuySku("gems_500", "");

        assertEquals(List.of("nativePurchaseFailed(unknown, true)", "nativePurchaseFailed(gems_500, false)"), log(ENGINE));
        assertTrue(ownedInStore().isEmpty());
    }

    @Test
    public void consumedSkuIsNoLongerOwned() {
        BillingClient.payNextFlow();
        InApp.nativeBuySku("coins_100", "");
        InApp.nativeStart();
        // Cleared after the refresh so only the consume and the next refresh are compared.
        ShadowLog.clear();

        InApp.nativeConsumeSku("coins_100");
        InApp.nativeStart();

        assertEquals(List.of("nativeConsumeFinished(coins_100)", COINS + "false)", NO_ADS + "false)"), log(ENGINE));
        assertTrue(ownedInStore().isEmpty());
    }

    private List<Purchase> ownedInStore() {
        // The stub keeps its store statically, as resetStore and stockSku show, so a fresh client
        // sees the purchases InApp made.
        return BillingClient.newBuilder(activity).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
    }
}
