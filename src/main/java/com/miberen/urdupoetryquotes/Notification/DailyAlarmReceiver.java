/*
 * Shows a daily quote notification when an alarm broadcast arrives. onReceive first asks
 * gettingQod for the text. gettingQod parses the quote list from a bundled JSON resource through
 * gettingQodDataList and keeps one quote per calendar day in shared preferences. The text then
 * goes to one of two senders, chosen by API level: on Android O and later it goes through
 * OreoNotification, which supplies the channel, and otherwise through a NotificationCompat
 * builder. Both notifications open QodActivity with the same two boolean extras set to true.
 */
package com.miberen.urdupoetryquotes.Notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.miberen.urdupoetryquotes.Activites.QodActivity;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyAlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        // The quote is computed before the version check, so both branches show the same text.
        String contentMsg = gettingQod(context);

        // Android O (API 26) and later need a notification channel, which the Oreo path provides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendOreoNotification(context, "آج کا شعر", contentMsg);
        } else {
            sendNotification(context, "آج کا شعر", contentMsg);
        }

    }


    /**
     * Returns today's quote, or "KeepCalm" if the flag is set but no "qod" value is stored. Each
     * call reads and writes two separately named preference stores: one holds the per-day flags
     * and the other holds the quote.
     */
    public String gettingQod(Context mContext) {
        String result = "KeepCalm";

        SharedPreferenceManager mIsDay = new SharedPreferenceManager(mContext, "isDay");
        SharedPreferenceManager mQod = new SharedPreferenceManager(mContext, "qod");

        // The flag key is today's date formatted day-month-year in the default locale. If the flag
        // is unset, a new random quote is picked and stored under "qod", and the flag is set. If it
        // is set, the stored quote is reused, so repeated alarms that day show the same text.
        if (!mIsDay.getValue(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), false)) {

            List<String> qodList = gettingQodDataList(mContext);
            Random random = new Random();
            // nextInt(n) yields 0 to n-1, so with 120 quotes the position is 0 to 119. It throws
            // on an empty list, which is what gettingQodDataList returns if parsing fails before
            // any quote is added.
            int position = random.nextInt(qodList.size());
            result = qodList.get(position);
            // The quote is saved before the day flag is set, so a later call that sees the flag
            // already finds the quote stored.
            mQod.setValue("qod", qodList.get(position));
            mIsDay.setValue(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), true);
        } else {
            result = mQod.getValue("qod", "KeepCalm");
        }

        return result;
    }

    /**
     * Reads the whole raw JSON resource as UTF-8 text, then collects the "text" field of each
     * object in the array under one fixed top-level key. On a JSONException the stack trace is
     * printed and the quotes gathered so far are returned, which may be none.
     */
    public ArrayList<String> gettingQodDataList(Context mContext) {
        ArrayList<String> quotes = new ArrayList<>();

        try {

            InputStream inputStream = mContext.getResources().openRawResource(R.raw.all_text);
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                int n;
                // read returns how many chars it filled, up to 1024, or -1 at the end. Only that
                // count is written, so chars left over from a longer earlier read are not copied.
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // read errors are ignored; whatever was read so far is parsed
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String jsonString = writer.toString();

            JSONObject dataJsonObject = new JSONObject(jsonString);
            JSONArray quotesArray = dataJsonObject.getJSONArray("علامہ اقبال");
            for (int i = 0; i < quotesArray.length(); i++) {
                JSONObject quoteJsonObject = quotesArray.getJSONObject(i);
                String quote = quoteJsonObject.getString("text");
                quotes.add(quote);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return quotes;
    }

    /**
     * Pre-Oreo path: builds the notification with NotificationCompat and posts it with id 5, so
     * each new post replaces the previous one that has that id.
     */
    private void sendNotification(Context mContext, String title, String contentMsg) {
        final NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        //Screen to open on notification click
        Intent notifyIntent = new Intent(mContext, QodActivity.class);

        notifyIntent.putExtra("isShow", true);
        notifyIntent.putExtra("isNoti", true);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 and an equal
        // intent take these new extras instead of keeping the old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Set sound of notification
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        long when = System.currentTimeMillis();

        // The vibration pattern begins with a 1000 ms delay, then alternates 1000 ms on and 1000
        // ms off.
        NotificationCompat.Builder notifBuilder =
                new NotificationCompat.Builder(mContext)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(contentMsg)
                        .setSound(soundUri)
                        .setAutoCancel(true)
                        .setWhen(when)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(contentMsg))
                        .setContentIntent(pendingIntent)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        nm.notify(5, notifBuilder.build());

    }


    /**
     * Oreo path: the builder comes from OreoNotification, whose constructor registers the channel,
     * and the result is posted under id 0 through that helper's manager.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void sendOreoNotification(Context mContext, String title, String contentMsg) {
        Intent notifyIntent = new Intent(mContext, QodActivity.class);

        notifyIntent.putExtras(new Bundle());
        notifyIntent.putExtra("isNoti", true);
        notifyIntent.putExtra("isShow", true);
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so the notification can launch
        // QodActivity a single time.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        OreoNotification oreoNotification = new OreoNotification(mContext);

        Notification.Builder builder = oreoNotification.getOreoNotification(title, contentMsg, pendingIntent, defaultSound);
        // InboxStyle shows the quote as a single line in the expanded view.
        Notification.InboxStyle style = new Notification.InboxStyle()
                .addLine(contentMsg);
        builder.setStyle(style);
        oreoNotification.getManager().notify(0, builder.build());
    }

}
