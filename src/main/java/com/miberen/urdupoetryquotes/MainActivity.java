/*
 * Base activity that Dashboard extends: it provides a short toast that cancels itself after 1500
 * ms and a helper that shows or hides a banner according to the shared App.isInAppPurchased flag.
 */
package com.miberen.urdupoetryquotes;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.miberen.urdupoetryquotes.Ads.App;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        new Handler().postDelayed(() -> {
            if (toast != null) {
                toast.cancel();
            }
        }, 1500);
        if (toast != null) {
            toast.show();
        }
    }
    /**
     * Does nothing for a null view; GONE frees the banner's layout space when purchased. It only
     * changes visibility and loads no ad.
     */
    public void setBannerAdsVisibility(AdView bannerAd) {
        if (bannerAd != null) {
            if (App.isInAppPurchased) {
                bannerAd.setVisibility(View.GONE);
            } else {
                bannerAd.setVisibility(View.VISIBLE);
            }

        }
    }
}
