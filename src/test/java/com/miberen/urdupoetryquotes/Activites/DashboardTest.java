/*
 * Robolectric tests of the dashboard screen. Each test builds a fresh Dashboard through open and
 * checks one behaviour: the category grid and its tap, the auto-advancing slider, the drawer
 * menu's targets, the remove-ads purchase flow with its banner and interstitial, back handling
 * with the exit dialog, and the review prompt's launch limit and once-a-day rule. Main-looper
 * delays are driven with idleFor, while the review tests wait in real time with Thread.sleep and
 * read the stored prompt time.
 */
package com.miberen.urdupoetryquotes.Activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.Purchase;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.BuildConfig;
import com.miberen.urdupoetryquotes.Models.DataSaving;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Takes the activity through setup with the given intent (null means none), then runs whatever
     * is already posted to the main looper so the screen has settled.
     */
    private Dashboard open(Intent intent) {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return dashboard;
    }

    /** Nothing draws here, so the drawer's slide is moved on frame by frame as drawing would. */
    private void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms, about a second, give the drawer's animation time to finish. Each
        // computeScroll advances the slide that drawing would otherwise drive.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Pops the next activity start the shadow recorded, so successive calls return starts in
     * order.
     */
    private Intent nextStarted(Dashboard dashboard) {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void gridShowsEachCategoryAndATapOpensItsCouplets() {
        Dashboard dashboard = open(null);
        RecyclerView grid = dashboard.findViewById(R.id.recycler_id_dashboard);
        // The categories expected from R.raw.main_categories, in order.
        String[] names = {"علامہ اقبال", "مرزا غالب", "میر تقی میر"};
        assertEquals(names.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.tv_row_dashboard)).getText().toString());
        }
        // Taps the second cell; the started intent must carry that cell's name as catName.
        grid.getChildAt(1).performClick();
        Intent opened = nextStarted(dashboard);
        assertEquals(ViewItemsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("مرزا غالب", opened.getStringExtra("catName"));
    }

    @Test
    public void sliderShowsTheThreeImagesAndMovesOnEveryThreeAndAHalfSeconds() {
        Dashboard dashboard = open(null);
        ViewPager2 pager = dashboard.findViewById(R.id.viewpager);
        // ViewPager2's first child is its internal RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int[] images = {R.drawable.s1, R.drawable.s2, R.drawable.s3};
        assertEquals(images.length, pager.getAdapter().getItemCount());
        for (int i = 0; i < images.length; i++) {
            assertEquals(i, pager.getCurrentItem());
            ImageView page = (ImageView) pages.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(images[i], shadowOf(page.getDrawable()).getCreatedFromResId());
            // Each 3.5 s wait must advance the pager by one page. After the third page it wraps to
            // the first, so three waits starting from page 0 end back on page 0.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        }
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void drawerMenuOpensEachScreenAndPage() {
        Dashboard dashboard = open(null);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout_id);
        // The menu button opens the drawer, and settle lets the animation finish before
        // isDrawerOpen is checked.
        dashboard.findViewById(R.id.btn_menu_dashboard).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) dashboard.findViewById(R.id.navigationview_id)).getMenu();

        // m_of_day opens the saved images screen; the quote of the day is under m2_of_day.
        menu.performIdentifierAction(R.id.m_of_day, 0);
        assertEquals(SavedQuotes.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        menu.performIdentifierAction(R.id.m1_liked, 0);
        Intent liked = nextStarted(dashboard);
        assertEquals(ViewItemsActivity.class.getName(), liked.getComponent().getClassName());
        // The liked list is requested by an extra whose key and value are both "Liked".
        assertEquals("Liked", liked.getStringExtra("Liked"));
        menu.performIdentifierAction(R.id.m2_of_day, 0);
        assertEquals(QodActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        menu.performIdentifierAction(R.id.m3_rate, 0);
        Intent rate = nextStarted(dashboard);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate item opens a view intent whose data ends with the app's own application id.
        assertTrue(rate.getDataString().endsWith("id=" + BuildConfig.APPLICATION_ID));
        // The two remaining items only have to open some https page.
        for (int id : new int[]{R.id.m4_more, R.id.m6_pp}) {
            menu.performIdentifierAction(id, 0);
            Intent page = nextStarted(dashboard);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith("https://"));
        }
    }

    @Test
    public void removeAdsIsUnpaidWithNoStoreAndAPurchaseRemovesTheBannerForGood() throws Exception {
        Dashboard dashboard = open(null);
        ((NavigationView) dashboard.findViewById(R.id.navigationview_id)).getMenu().performIdentifierAction(R.id.m5_rem_ads, 0);
        // With no billing store in the test, the remove-ads item only toasts and leaves the flag
        // unset.
        assertEquals("Packages under Process", ShadowToast.getTextOfLatestToast());
        assertFalse(App.isInAppPurchased);

        // Hands the dashboard a purchased (state 0), unacknowledged remove-ads purchase directly,
        // as billing would. It sets the flag at once and shows the thanks toast.
        dashboard.handleDGPurchase(new Purchase("{\"productId\":\"" + App.PRODUCT_ID + "\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":false}", "sig"));
        assertTrue(App.isInAppPurchased);
        assertEquals("Succeed! Thanks for Purchasing. Enjoy Ads free App", ShadowToast.getTextOfLatestToast());
        // The process ends; the next start reads the stored flag back.
        App.isInAppPurchased = false;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // onCreate reads the stored flag back, so the purchase survived the reset.
        assertTrue(App.isInAppPurchased);
        Dashboard reopened = open(new Intent().putExtra("isShow", true));
        // Even with isShow set, a purchased dashboard hides its banner view.
        assertEquals(View.GONE, reopened.findViewById(R.id.adView).getVisibility());

        // A pending purchase clears the flag and its stored copy.
        reopened.handleDGPurchase(new Purchase("{\"productId\":\"" + App.PRODUCT_ID + "\",\"purchaseToken\":\"t2\",\"purchaseState\":4}", "sig"));
        assertFalse(App.isInAppPurchased);
        // The read defaults to true, so false here proves that false was actually written.
        assertFalse(new SharedPreferenceManager(reopened, App.IN_APP_PURCHASE_KEY).getValue(App.IN_APP_PURCHASE_KEY, true));
    }

    @Test
    public void unpaidDashboardShowsItsBannerAndTriesAnInterstitialAfterTwoAndAHalfSeconds() {
        ShadowLog.clear();
        Dashboard dashboard = open(new Intent().putExtra("isShow", true));
        // Unpaid, the banner stays visible.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.adView).getVisibility());
        // Nothing is requested at open; the "App" log stays empty until the delay passes.
        assertTrue(ShadowLog.getLogsForTag("App").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        // With no ad network the load fails, and its error log under "App" shows the request ran
        // once the 2.5 s had passed.
        assertTrue(ShadowLog.getLogsForTag("App").get(0).msg.startsWith("Failed to load interstitial"));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        Dashboard dashboard = open(null);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout_id);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // The first back closes the open drawer only and shows no exit dialog.
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back shows the exit dialog.
        dashboard.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // No dismisses without finishing. The later back reshows the same dialog, which is built
        // once per screen, and its Yes button finishes the activity.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void reviewPromptRunsThirtySecondsInOnceTheLimitIsReachedAndNotAgainTheSameDay() throws Exception {
        DataSaving dataSaving = new DataSaving();
        // Starts the launch counter at the limit, so this open qualifies for the prompt.
        dataSaving.setIntPrefValue(RuntimeEnvironment.getApplication(), Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, Dashboard.FIRST_TIME_RATINGS_DIALOG_LIMIT);
        long opened = System.currentTimeMillis();
        open(null);
        Thread.sleep(25000);
        // After 25 s nothing is stored yet, because the prompt waits about 30 s after opening.
        assertEquals(0, dataSaving.getLongPrefValue(RuntimeEnvironment.getApplication(), Dashboard.SP_LAST_RATING_API_DIALOG_VIEW_TIME));
        // Polls up to 100 times at 100 ms, about 10 s more, for the stored prompt time to leave 0.
        long prompted = awaitPromptTime(0);
        // The stored time is when the prompt ran, at least 30 s after the open.
        assertTrue(prompted >= opened + 30000);

        open(null);
        Thread.sleep(32000);
        // A second open the same day waits past 30 s yet leaves the stored time unchanged, so no
        // second prompt ran.
        assertEquals(prompted, dataSaving.getLongPrefValue(RuntimeEnvironment.getApplication(), Dashboard.SP_LAST_RATING_API_DIALOG_VIEW_TIME));
    }

    @Test
    public void reviewPromptStaysAwayBelowTheLaunchLimit() throws Exception {
        // Starting one below the limit, a 32 s wait still leaves no stored prompt time.
        new DataSaving().setIntPrefValue(RuntimeEnvironment.getApplication(), Dashboard.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, Dashboard.FIRST_TIME_RATINGS_DIALOG_LIMIT - 1);
        open(null);
        Thread.sleep(32000);
        assertEquals(0, new DataSaving().getLongPrefValue(RuntimeEnvironment.getApplication(), Dashboard.SP_LAST_RATING_API_DIALOG_VIEW_TIME));
    }

    /**
     * Returns the first stored prompt time that differs from before. If none appears within about
     * 10 s it returns before itself, which then fails the caller's check.
     */
    private long awaitPromptTime(long before) throws InterruptedException {
        DataSaving dataSaving = new DataSaving();
        for (int i = 0; i < 100; i++) {
            long stored = dataSaving.getLongPrefValue(RuntimeEnvironment.getApplication(), Dashboard.SP_LAST_RATING_API_DIALOG_VIEW_TIME);
            if (stored != before) {
                return stored;
            }
            Thread.sleep(100);
        }
        return before;
    }
}
