package com.miberen.urdupoetryquotes.Ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Hears both outcomes of a native ad request: onNativeAdLoaded for each ad that loads, and
 * onAdFailedToLoad for each that does not.
 */
public abstract class AdUnifiedListening extends AdListener implements NativeAd.OnNativeAdLoadedListener {
}
