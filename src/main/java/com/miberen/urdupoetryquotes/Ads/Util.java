package com.miberen.urdupoetryquotes.Ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The exit dialog: built once per screen by exitDialogInit, shown on back by showExitDialog.
 */
public class Util {
    private static AlertDialog exitDialog;

    public static void exitDialogInit(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> activity.finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        // Buyers of the in-app purchase get the dialog without the ad slot.
        if (!App.isInAppPurchased) {
            AdView adView = new AdView(activity);
            adView.loadAd(new AdRequest.Builder().build());
            builder.setView(adView);
        }
        exitDialog = builder.create();
    }

    public static void showExitDialog(Activity activity) {
        exitDialog.show();
    }
}
