/*
 * Robolectric tests of the daily couplet. Opening the dashboard schedules one repeating 9:15
 * alarm, and firing it posts a notification whose text is one of the Iqbal couplets and whose tap
 * opens QodActivity. QodActivity then shows that same couplet whether opened plainly or from the
 * notification. The main looper is idled after each broadcast because the receiver runs there.
 */
package com.miberen.urdupoetryquotes.Activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.miberen.urdupoetryquotes.Notification.DailyAlarmReceiver;
import com.miberen.urdupoetryquotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyQuoteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Requires exactly one posted notification. After repeated alarms this holds only if each new
     * post replaces the previous one.
     */
    private Notification latestNotification() {
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static String text(Notification notification) {
        // Reads the body text; a notification without text throws here, which fails the test.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void dashboardSetsTheDailyAlarmOnceAndItPostsOneIqbalCoupletAllDay() throws Exception {
        Robolectric.buildActivity(Dashboard.class).setup();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, 9);
        next.set(Calendar.MINUTE, 15);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // Mirrors the scheduler's rule: once 9:15 today has passed, the first trigger is 9:15
        // tomorrow. At 10:00, for example, the expected trigger is the next day's 9:15. Seconds
        // and milliseconds are zeroed so the comparison is exact.
        if (next.before(Calendar.getInstance())) {
            next.add(Calendar.DATE, 1);
        }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent must target DailyAlarmReceiver, which the send below relies
        // on.
        assertEquals(DailyAlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ShadowLog.clear();
        Robolectric.buildActivity(Dashboard.class).setup();
        // A second dashboard finds the alarm already set, logs so under myTag, and adds no second
        // alarm.
        assertTrue(ShadowLog.getLogsForTag("myTag").stream().anyMatch(log -> log.msg.equals("Alarm is already active")));
        assertEquals(1, alarms.getScheduledAlarms().size());

        alarm.operation.send();
        // The broadcast is delivered on the main looper, so the notification exists only after
        // idling.
        shadowOf(getMainLooper()).idle();
        Notification notification = latestNotification();
        assertEquals("آج کا شعر", notification.extras.getString(Notification.EXTRA_TITLE));
        String quote = text(notification);
        List<String> iqbal = new DailyAlarmReceiver().gettingQodDataList(app);
        // gettingQodDataList gives the five couplets the receiver picks from, and the posted text
        // must be one of them.
        assertEquals(5, iqbal.size());
        assertTrue(iqbal.contains(quote));
        assertEquals(QodActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Later alarms that day repeat the couplet; five random picks would rarely all match.
        for (int repeat = 0; repeat < 5; repeat++) {
            alarm.operation.send();
            shadowOf(getMainLooper()).idle();
            assertEquals(quote, text(latestNotification()));
        }
    }

    @Test
    public void quoteOfTheDayScreenShowsTheNotificationsCouplet() {
        // Fires the receiver directly, without any alarm, so today's couplet is picked and posted.
        app.sendBroadcast(new Intent(app, DailyAlarmReceiver.class));
        shadowOf(getMainLooper()).idle();
        Notification notification = latestNotification();
        String quote = text(notification);

        // Opened with no extras, as from the drawer, the screen reads back the couplet already
        // picked rather than picking another.
        QodActivity fromDrawer = Robolectric.buildActivity(QodActivity.class).setup().get();
        assertEquals(quote, ((TextView) fromDrawer.findViewById(R.id.tv_qod)).getText().toString());

        // Clears earlier logs so the first "App" entry checked below comes from this launch.
        ShadowLog.clear();
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // Opened with the notification's own intent, which carries isShow, so the screen also
        // requests an interstitial.
        QodActivity fromNotification = Robolectric.buildActivity(QodActivity.class, tapped).setup().get();
        assertEquals(quote, ((TextView) fromNotification.findViewById(R.id.tv_qod)).getText().toString());
        shadowOf(getMainLooper()).idle();
        // No ad can load in the test, so the failure log under "App" proves the interstitial was
        // requested. It appears only after the looper runs the load callback.
        assertTrue(ShadowLog.getLogsForTag("App").get(0).msg.startsWith("Failed to load interstitial"));
    }
}
