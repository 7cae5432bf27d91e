/*
 * Shows a pulsing icon while it restores the in-app purchase state from Google Play Billing and
 * bumps a launch counter, then opens Dashboard after a delay. In onCreate, the counter is read,
 * incremented and written back through DataSaving, and billing connections query owned in-app
 * purchases once setup reports OK. A purchase whose first SKU equals App.PRODUCT_ID goes to
 * handleDGPurchase, which sets App.isInAppPurchased and mirrors it into SharedPreferenceManager
 * under App.IN_APP_PURCHASE_KEY. The Dashboard launch is a delayed post made in onStart and
 * removed in onStop.
 */
package com.miberen.urdupoetryquotes.Activites;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.MainActivity;
import com.miberen.urdupoetryquotes.Models.DataSaving;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;

import java.util.List;

public class SplashScreen extends MainActivity {
    ObjectAnimator scaleDown;

    /**
     * Opened with App.IN_APP_PURCHASE_KEY; the billing callbacks write the purchase flag through
     * it.
     */
    public SharedPreferenceManager sharedPreferenceManager;
    /**
     * Used both to query purchases and, in handleDGPurchase, to acknowledge them.
     */
    private BillingClient myBillingDGClient;
    /**
     * Created during field initialisation on the activity's main thread, so the delayed Runnable
     * runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in a field so that onStop removes the exact Runnable that onStart posted.
     */
    private final Runnable openDashboard = () -> startActivity(new Intent(SplashScreen.this, Dashboard.class));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        sharedPreferenceManager = new SharedPreferenceManager(SplashScreen.this, App.IN_APP_PURCHASE_KEY);

        DataSaving dataSaving = new DataSaving();
        int ratingDialogFirstTimeCounter;
        // Launch counter for the rating dialog, keyed by a Dashboard constant: a stored 4 becomes
        // 5 here. Because this runs in onCreate, a rotation that recreates the activity counts
        // again.
        ratingDialogFirstTimeCounter = dataSaving.getIntPrefValue(this, Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG);
        ratingDialogFirstTimeCounter = ratingDialogFirstTimeCounter + 1;
        dataSaving.setIntPrefValue(this, Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, ratingDialogFirstTimeCounter);



        ImageView icon = findViewById(R.id.iv_icon);

        // Only end values are given, so each axis animates from the icon's current scale to 1.2.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);

        scaleDown = ObjectAnimator.ofPropertyValuesHolder(icon, pvhX, pvhY);
        scaleDown.setDuration(310);

        // INFINITE with REVERSE makes a pulse: 310 ms up to 1.2, then 310 ms back, a 620 ms cycle.
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        scaleDown.start();


        // The purchase-update listener is empty because no purchase flow starts from this screen;
        // enablePendingPurchases must be called before build or the library rejects the client.
        myBillingDGClient = BillingClient.newBuilder(SplashScreen.this)
                .setListener((billingResult, list) -> {
                })
                .enablePendingPurchases()
                .build();

        myBillingDGClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other response code leaves App.isInAppPurchased and the stored flag
                // unchanged, as does a null purchases list.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Returns synchronously the in-app purchases Play has cached for the signed-in
                    // account.
                    Purchase.PurchasesResult queryPurchase = myBillingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
                    if (queryPurchases != null) {

                        boolean isRestored = false;
                        for (Purchase purchase : queryPurchases) {
                            purchase.getSkus();

                            // Only the first SKU of each purchase is compared. A match counts as
                            // restored even while pending, and handleDGPurchase then sets the flag
                            // false for that state.
                            if (purchase.getSkus().get(0) != null) {
                                if (purchase.getSkus().get(0).equals(App.PRODUCT_ID)) {
                                    handleDGPurchase(purchase);
                                    isRestored = true;
                                }

                            }
                        }
                        // Reached when no purchase matches, for example with an empty list: the
                        // flag is cleared in memory and in preferences.
                        if (!isRestored) {
                            App.isInAppPurchased = false;
                            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY, false);
                        }

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


        myBillingDGClient = BillingClient.newBuilder(SplashScreen.this)
                .setListener((billingResult, list) -> {
                })
                .enablePendingPurchases()
                .build();

        myBillingDGClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Purchase.PurchasesResult queryPurchase = myBillingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
                    if (queryPurchases != null) {

                        boolean isRestored = false;
                        for (Purchase purchase : queryPurchases) {
                            purchase.getSkus();

                            if (purchase.getSkus().get(0) != null) {
                                if (purchase.getSkus().get(0).equals(App.PRODUCT_ID)) {
                                    handleDGPurchase(purchase);
                                    isRestored = true;
                                }

                            }
                        }
                        if (!isRestored) {
                            App.isInAppPurchased = false;
                            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY, false);
                        }

                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The 3000 ms count starts here, not in onCreate, so billing may or may not have answered
        // by the time Dashboard opens.
        handler.postDelayed(openDashboard, 3000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Left or rotated before the delay ran out: nothing opens now, and onStart waits again.
        handler.removeCallbacks(openDashboard);
    }

    /**
     * Only the PURCHASED state unlocks; PENDING and any other state set the flag false in memory
     * and in preferences.
     */
    void handleDGPurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            App.isInAppPurchased = true;
            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY, true);
            // Google Play refunds purchases left unacknowledged for three days, so one still
            // unacknowledged is acknowledged here. The result is ignored, and a purchase still
            // unacknowledged is tried again the next time this code runs.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {

                };
                myBillingDGClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }


        } else {
            App.isInAppPurchased = false;
            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY, false);
        }

    }

}
