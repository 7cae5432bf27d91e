/*
 * Checks the app's launch path: the manifest's launcher activity, resolved through the package
 * manager, must be SplashScreen, and launching it must raise the first-time ratings counter kept
 * through DataSaving and start Dashboard after a three-second delay. The counter is seeded before
 * launch so the increment can be read as an exact value.
 */
package com.miberen.urdupoetryquotes.Activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.Models.DataSaving;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherCountsTheLaunchStaysUnpaidAndOpensDashboardAfterThreeSeconds() throws Exception {
        // Limiting the intent to the app's own package makes resolveActivity return this app's
        // launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class is loaded from the resolved name, so the test launches whatever the manifest
        // declares rather than naming SplashScreen directly.
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        assertEquals(SplashScreen.class, launcherClass);

        // Seeding 2 means a single increment on launch reads back as 3.
        new DataSaving().setIntPrefValue(RuntimeEnvironment.getApplication(), Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, 2);
        Activity splash = Robolectric.buildActivity(launcherClass, main).setup().get();
        assertEquals(3, new DataSaving().getIntPrefValue(splash, Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG));
        // Starting the activity moves the clock on a little, so check well before and right after 3 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The 3000 ms idled so far, plus the time setup moved the clock, passes the delay, so the
        // Dashboard start is now queued.
        assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No store here: billing never reports the purchase.
        assertFalse(App.isInAppPurchased);
    }
}
