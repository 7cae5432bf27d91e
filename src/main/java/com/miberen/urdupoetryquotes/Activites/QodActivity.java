package com.miberen.urdupoetryquotes.Activites;

import android.os.Bundle;
import android.widget.TextView;

import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.MainActivity;
import com.miberen.urdupoetryquotes.Notification.DailyAlarmReceiver;
import com.miberen.urdupoetryquotes.R;

/**
 * Shows the quote of the day: the couplet that day's notification showed, or picks it if none
 * has been picked today.
 */
public class QodActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qod);
        TextView tv_qod = findViewById(R.id.tv_qod);
        tv_qod.setText(new DailyAlarmReceiver().gettingQod(this));
        // Opened from the notification, the interstitial shows unless the ads were removed.
        if (!App.isInAppPurchased && getIntent().getBooleanExtra("isShow", false)) {
            App.showInterstitial(this);
        }
    }
}
