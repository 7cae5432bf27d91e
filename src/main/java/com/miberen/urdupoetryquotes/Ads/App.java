package com.miberen.urdupoetryquotes.Ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the "remove ads" purchase flag for the whole process and loads the banner and
 * interstitial ads.
 */
public class App extends Application {
    /** Name of the preferences file and of the key in it that store the purchase flag. */
    public static final String IN_APP_PURCHASE_KEY = "inAppPurchase";
    /** The one in-app product: removes the ads. */
    public static final String PRODUCT_ID = "remove_ads";
    public static boolean isInAppPurchased = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The splash and the dashboard store the flag; it is read back when the app starts, before
        // billing has answered.
        isInAppPurchased = new SharedPreferenceManager(this, IN_APP_PURCHASE_KEY).getValue(IN_APP_PURCHASE_KEY, false);
    }

    /**
     * Loads a banner into the activity's R.id.adView.
     */
    public static void setBanner(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial ad and shows it as soon as it has loaded.
     */
    public static void showInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.ads_interstitial_uid), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("App", "Failed to load interstitial " + loadAdError.getMessage());
                    }
                });
    }
}
