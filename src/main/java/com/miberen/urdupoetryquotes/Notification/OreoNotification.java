/*
 * Wraps a Context to supply the notification channel and builder used on Android O and later. The
 * constructor registers the channel on those versions. Builders from getOreoNotification use the
 * same channel id, so they post to a channel that already exists. getManager caches the
 * NotificationManager, which serves both the channel registration and callers.
 */
package com.miberen.urdupoetryquotes.Notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

import com.miberen.urdupoetryquotes.R;

public class OreoNotification extends ContextWrapper {

    private static final String CHANNEL_ID = "com.truelove.romanticquotes.statusfree";
    private static final String CHANNEL_NAME = "TrueLove";

    /**
     * Stays null until the first getManager call, then is reused.
     */
    private NotificationManager notificationManager;

    public OreoNotification(Context base) {
        super(base);

        // registering channel and setting Id and Name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

    }


    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {

        // Creating a channel whose id already exists adds no duplicate, so building one helper per
        // alarm still leaves a single channel.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.enableLights(false);
        mChannel.enableVibration(true);
        mChannel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(mChannel);
    }

    public NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent, Uri soundUri) {

        // On API 26 and later, the channel's settings rather than setSound decide how the
        // notification sounds.
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setSound(soundUri)
                .setAutoCancel(true);
    }
}
