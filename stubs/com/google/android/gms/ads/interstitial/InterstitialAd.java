/*
 * Stand-in for the AdMob SDK, which no registry here serves: a full-screen ad. There is no ad
 * server, so every load reports a failure to its callback once the main looper runs.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad server: no ad to show")));
    }

    public abstract void show(Activity activity);
}
