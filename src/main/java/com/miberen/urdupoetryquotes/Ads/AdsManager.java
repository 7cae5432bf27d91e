package com.miberen.urdupoetryquotes.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

/**
 * Requests native ads for the quote lists.
 */
public class AdsManager {
    private final Context context;

    public AdsManager(Context context) {
        this.context = context;
    }

    /**
     * Requests count native ads from the unit named by adUnitRes; each reports back to listener.
     */
    public void createUnifiedAds(int count, int adUnitRes, AdUnifiedListening listener) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(adUnitRes))
                .forNativeAd(listener)
                .withAdListener(listener)
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
