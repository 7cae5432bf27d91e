/*
 * Main screen of the app: it fills a two-column grid with category records read from a bundled
 * JSON resource, runs an auto-advancing image slider, hosts a navigation drawer and sells one
 * in-app product that turns ads off. Billing runs through one BillingClient. The setup callback
 * fetches the product's details into mySkuDGDetailsList, which showPurchaseDialog needs before it
 * can launch a purchase. The purchase listener and onResume both send matching purchases to
 * handleDGPurchase, which writes the shared App.isInAppPurchased flag and its stored preference.
 * onCreate also schedules a daily broadcast alarm if none exists, and a delayed check that may
 * open the in-app review prompt.
 */
package com.miberen.urdupoetryquotes.Activites;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.miberen.urdupoetryquotes.Adapters.AdapterSlider;
import com.miberen.urdupoetryquotes.Adapters.Adapter_Dashboard;
import com.miberen.urdupoetryquotes.Adapters.SpacesItemDecoration;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.Ads.Util;
import com.miberen.urdupoetryquotes.BuildConfig;
import com.miberen.urdupoetryquotes.MainActivity;
import com.miberen.urdupoetryquotes.Models.DataSaving;
import com.miberen.urdupoetryquotes.Models.MainCatModel;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.Notification.DailyAlarmReceiver;
import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dashboard extends MainActivity implements NavigationView.OnNavigationItemSelectedListener {
    private RecyclerView recycler_dashboard;
    ViewPager2 myviewpager;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    //    viewPager2
    Integer[] imageId = {R.drawable.s1, R.drawable.s2, R.drawable.s3};
    /**
     * Handler bound to the main thread's looper and shared by the auto slider; onDestroy removes
     * the runnable posted on it so the slide loop stops with the activity.
     */
    Handler handler = new Handler();
    private List<MainCatModel> mainCatList;
    /**
     * Slide step built by startAutoSlider; it lives in a field so the lambda can post itself again
     * and onDestroy can remove it.
     */
    Runnable runnable;
    /**
     * Preference helper used by rating for the prompt counter and the last time the prompt was
     * shown.
     */
    DataSaving dataSaving;

    private ReviewManager reviewManager;
    //    in app purchase.
    private BillingClient billingDGClient;
    private boolean readyToPurchase = false;
    /**
     * Product details from the async query made after billing setup; the list stays empty until
     * that query succeeds, and showPurchaseDialog reads its first entry.
     */
    private List<SkuDetails> mySkuDGDetailsList;

    private PurchasesUpdatedListener purchaseUpdateDGListener;
    public SharedPreferenceManager sharedPreferenceManager;
    /**
     * Taken from the launching intent's "isShow" extra, false when absent; when true and ads are
     * on, an interstitial is requested 2500 ms after creation.
     */
    private boolean isShow;
    AdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Loaded synchronously before loadingData, which hands this list to the grid adapter.
        mainCatList = getAllData(Dashboard.this);
        dataSaving = new DataSaving();
        bannerAd = findViewById(R.id.adView);
        // Created before any billing callback can fire, because handleDGPurchase writes the
        // purchase flag through it.
        sharedPreferenceManager = new SharedPreferenceManager(Dashboard.this, App.IN_APP_PURCHASE_KEY);
        isShow = getIntent().getBooleanExtra("isShow", false);
        // initViews must run first: it assigns recycler_dashboard, which loadingData uses.
        initViews();
        loadingData();

        // Prepares the exit dialog that onBackPressed later shows, so it must run before the first
        // back press.
        Util.exitDialogInit(Dashboard.this);
        // in app purchase..


        mySkuDGDetailsList = new ArrayList<>();
        // Receives results of purchase flows and purchase updates. Only an OK result with a
        // non-null list is handled, and only purchases whose first SKU equals App.PRODUCT_ID reach
        // handleDGPurchase; cancelled or failed flows change nothing.
        purchaseUpdateDGListener = (billingResult, purchases) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    purchase.getSkus();
                    if (purchase.getSkus().get(0) != null) {
                        if (purchase.getSkus().get(0).equals(App.PRODUCT_ID)) {
                            handleDGPurchase(purchase);
                        }
                    }
                }
            }
        };
        // The billing library requires enablePendingPurchases before build; pending purchases then
        // reach the listener in a non-purchased state, and handleDGPurchase treats that state as
        // not owned.
        billingDGClient = BillingClient.newBuilder(Dashboard.this).setListener(purchaseUpdateDGListener).enablePendingPurchases().build();
        // The connection is asynchronous. Until onBillingSetupFinished has queried the product,
        // mySkuDGDetailsList stays empty and the remove-ads menu item only shows a toast.
        billingDGClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Asks for the details of the one in-app product; on success the returned list
                    // replaces mySkuDGDetailsList, on failure the empty list stays.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(App.PRODUCT_ID);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingDGClient.querySkuDetailsAsync(params.build(),
                            (billingResult1, skuDetailsList) -> {
                                // Process the result.
                                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    mySkuDGDetailsList = skuDetailsList;
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // Read before any billing callback of this activity has run, so it holds the value set
        // earlier in the process, for example by a previous handleDGPurchase.
        if (!App.isInAppPurchased) {
            App.setBanner(Dashboard.this);
            bannerAd.setVisibility(View.VISIBLE);
            if (isShow) {
                // Posted on a new main-thread Handler, so the interstitial request runs 2500 ms
                // after onCreate.
                new Handler().postDelayed(() -> App.showInterstitial(Dashboard.this), 2500);
            }

        } else {
            bannerAd.setVisibility(View.GONE);
        }
        // FLAG_NO_CREATE makes this a lookup only. It returns null when no matching PendingIntent
        // exists and never creates one. The request code is the one setAlarm registers with.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 10000,
                new Intent(this, DailyAlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE) != null);
        // setAlarm is called only when the lookup finds nothing, so reopening the dashboard keeps
        // the existing daily schedule.
        if (alarmUp){
            Log.d("myTag", "Alarm is already active");
        }else{
            setAlarm();
        }

        // Schedules the review check that runs 30 s later on the timer's thread.
        rating();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (billingDGClient != null) {
            Purchase.PurchasesResult purchase = billingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (purchase.getPurchasesList() != null) {
                // Becomes true for any matching purchase, whatever its state; for a non-purchased
                // state handleDGPurchase itself sets the flag to false.
                boolean isPurchased = false;
                for (Purchase p : purchase.getPurchasesList()) {
                    p.getSkus();
                    if (p.getSkus().get(0) != null) {
                        if (p.getSkus().get(0).equals(App.PRODUCT_ID)) {
                            isPurchased = true;
                            handleDGPurchase(p);
                        }
                    }
                }
                if (!isPurchased) {
                    App.isInAppPurchased = false;
                    sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY, false);
                    App.setBanner(Dashboard.this);
                }
                setBannerAdsVisibility(bannerAd);
            }
        }

    }


    /**
     * Two-column grid; needs recycler_dashboard from initViews and mainCatList from getAllData.
     */
    private void loadingData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler_dashboard.setLayoutManager(gridLayoutManager);
        Adapter_Dashboard adapter = new Adapter_Dashboard(this, mainCatList);
        recycler_dashboard.setAdapter(adapter);
    }

    /**
     * Reads the raw main_categories resource as UTF-8 text in chunks of up to 1024 characters,
     * then parses it as a JSON array of objects, each needing string fields id, name and image.
     * Read errors are printed and the text read so far is still parsed. A JSON error, such as a
     * missing field, ends the loop, so the list keeps only the entries built before it. Being
     * static, it needs only a Context.
     */
    public static ArrayList<MainCatModel> getAllData(Context context) {
        ArrayList<MainCatModel> itemList = new ArrayList<>();
        InputStream is = context.getResources().openRawResource(R.raw.main_categories);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, StandardCharsets.UTF_8));
            int n;
            // read returns -1 only at end of stream, and n may be below 1024, so only the first n
            // characters of the buffer are written.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the raw stream is closed even when reading failed.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonString = writer.toString();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                MainCatModel model = new MainCatModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                model.setId(jsonObject.getString("id"));
                model.setName(jsonObject.getString("name"));
                model.setImage(jsonObject.getString("image"));
                itemList.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Wires the views and must run before loadingData; the review manager created here is the one
     * showRateApp uses.
     */
    private void initViews() {
        //        app rate.
        reviewManager = ReviewManagerFactory.create(Dashboard.this);
        // fav categories.
        recycler_dashboard = findViewById(R.id.recycler_id_dashboard);

//      drawer layout purpose.
        ImageView btn_menu_dashboard = findViewById(R.id.btn_menu_dashboard);
        ImageView btn_fav = findViewById(R.id.btn_favt_dashboard);
        drawerLayout = findViewById(R.id.drawer_layout_id);
        navigationView = findViewById(R.id.navigationview_id);
        navigationView.setNavigationItemSelectedListener(this);
        // Needs drawerLayout, which is assigned just above.
        toggleDrawer();
// view pager 2
        funSlider();
        // Opens the drawer only when it is closed; closing is left to back presses, menu
        // selections and the drawer's own gestures.
        btn_menu_dashboard.setOnClickListener(view -> {
            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // findViewById returns null when the current layout has no such view, so the listener is
        // set only when the button exists.
        if (btn_fav != null) {
            btn_fav.setOnClickListener(view -> {
                // Opens the list with the "Liked" extra only; the drawer's liked entry also passes
                // isDashboard.
                startActivity(new Intent(getApplicationContext(), ViewItemsActivity.class).putExtra("Liked", "Liked"));
            });
        }
    }

    /**
     * Sets up the slider over the three drawables in imageId, with neighbouring pages shifted by
     * the transformer below, and starts auto-advance.
     */
    private void funSlider() {
        AdapterSlider adapterSlider = new AdapterSlider(this, imageId);
        myviewpager = findViewById(R.id.viewpager);
        myviewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        myviewpager.setAdapter(adapterSlider);
        // Keeps one page on each side laid out, so a neighbour can be drawn while it is translated
        // into view.
        myviewpager.setOffscreenPageLimit(1);
        myviewpager.setClipToPadding(true);

        //add an item decorator to the viewpager for get smooth scrolling
        myviewpager.addItemDecoration(new SpacesItemDecoration(5));
        float pagerMargin = getResources().getDimensionPixelOffset(R.dimen.viewpager_current_item_horizontal_margin);
        float pagerOffset = getResources().getDimensionPixelOffset(R.dimen.viewpager_next_item_visible);
        startAutoSlider(5, myviewpager, 3500);
        // Shifts each page by position times (1.4 × pagerOffset − pagerMargin). For example, with a
        // margin of 40 px and an offset of 20 px, the page at position 1 moves 28 − 40 = −12 px.
        // The sign is flipped for RTL so the neighbour shows on the correct side.
        ViewPager2.PageTransformer pageTransformer = (page, position) -> {
            float offset = position * -(pagerOffset * -1.4f + pagerMargin);
            if (myviewpager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(myviewpager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.setTranslationX(-offset);
                } else {
                    page.setTranslationX(offset);
                }
            } else {
                page.setTranslationY(offset);
            }
        };
        myviewpager.setPageTransformer(pageTransformer);
    }


    /**
     * Every interval ms, reads the current item, moves one page on and posts itself again, so a
     * manual swipe just changes where the next step starts. Traced with count 5 and three images:
     * 0 goes to 1, 1 to 2, then pos becomes 3 and the pos != 3 check sends it to 0, giving the
     * cycle 0, 1, 2, 0.
     */
    private void startAutoSlider(final int count, final ViewPager2 vPager, final long interval) {
        runnable = () -> {
            int pos = vPager.getCurrentItem();
            pos += 1;
            if (pos >= count) pos = 0;
            if (pos != 3)
                vPager.setCurrentItem(pos);
            else
                vPager.setCurrentItem(0);
            handler.postDelayed(runnable, interval);
        };
        // The first post is also delayed, so the first advance happens 3500 ms after setup.
        handler.postDelayed(runnable, interval);
    }


    @Override
    protected void onDestroy() {
        // Removes the pending slide step so the loop stops posting after the activity is
        // destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling the timer discards the pending 30 s review check if the screen stops before
        // it runs.
        if (timer != null) {
            timer.cancel();
        }
    }
    private void toggleDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        //to listen open/close events for the drawer
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle's state with whether the drawer is currently open.
        actionBarDrawerToggle.syncState();
    }
    private void closeDrawer() {
        // Each drawer menu case calls this, so a selection leaves the drawer closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it show the exit
        // dialog prepared in onCreate.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Util.showExitDialog(Dashboard.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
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


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.m_of_day:
                closeDrawer();
                startActivity(new Intent(getApplicationContext(), SavedQuotes.class));
                break;
            case R.id.m1_liked:
                closeDrawer();
                startActivity(new Intent(getApplicationContext(), ViewItemsActivity.class).putExtra("Liked", "Liked").putExtra("isDashboard", true));
                break;
           case R.id.m2_of_day:
                closeDrawer();
                startActivity(new Intent(getApplicationContext(), QodActivity.class));
                break;
            case R.id.m3_rate:
                closeDrawer();
                // Builds the store link from the package id in BuildConfig.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+BuildConfig.APPLICATION_ID));
                startActivity(intent);
                break;
            case R.id.m4_more:
                closeDrawer();
                // An ActivityNotFoundException from a device with no handler for the link is
                // printed instead of ending the app.
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=sampledev"));
                    startActivity(intent1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.m5_rem_ads:
                closeDrawer();
                // The purchase flow is offered only while the shared flag says the product is not
                // owned.
                if (!App.isInAppPurchased) {
                    showPurchaseDialog();
                } else {
                    showToast("You already have purchased");
                }
                break;
            case R.id.m6_pp:
                Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("https://sampledev.example/home"));
                startActivity(intent2);
                closeDrawer();
                break;
        }
        return true;
    }


    /**
     * Schedules a repeating wake-up broadcast to DailyAlarmReceiver at 9:15:00 local time, once a
     * day. If 9:15 has passed today, the first run moves to tomorrow: at 10:00 the first fire is
     * tomorrow at 9:15, at 8:00 it is today at 9:15. Request code 10000 with FLAG_UPDATE_CURRENT
     * matches the lookup in onCreate, so that lookup finds this alarm on later launches.
     */
    public void setAlarm() {
        Calendar alarmStartTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 9);
        alarmStartTime.set(Calendar.MINUTE, 15);
        alarmStartTime.set(Calendar.SECOND, 0);
        alarmStartTime.set(Calendar.MILLISECOND, 0);
        if (now.after(alarmStartTime)) {

            alarmStartTime.add(Calendar.DATE, 1);
        }
        Intent alarmIntent = new Intent(this, DailyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10000, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);
        System.out.println("ssssssssssssssssssssssssssssssdqro1" + alarmStartTime.get(Calendar.HOUR_OF_DAY));
        System.out.println("ssssssssssssssssssssssssssssssdqro2" + alarmStartTime.get(Calendar.MINUTE));
        System.out.println("ssssssssssssssssssssssssssssssdqro3" + alarmStartTime.get(Calendar.SECOND));
    }


//    rate app.
    public void showRateApp() {
        // Requests review info from the Play review API and launches the review flow with it; on
        // failure it calls showRateAppFallbackDialog. It uses the reviewManager from initViews, so
        // initViews must have run first.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    System.out.println("RRRRRRRRRRRRRRRRReview02=");
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    // The flow's completion does not tell whether the user actually left a review.
                    Task<Void> flow = reviewManager.launchReviewFlow(Dashboard.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            System.out.println("RRRRRRRRRRRRRRRRReview03=");
                        }
                    });
                } else {
                    showRateAppFallbackDialog();
                    System.out.println("RRRRRRRRRRRRRRRRReview04=");
                }
                System.out.println("RRRRRRRRRRRRRRRRReview01=");
            }
        });
    }
    /**
     * java.util.Timer runs its tasks on its own background thread, not the main thread; it is
     * cancelled in onStop.
     */
    Timer timer=new Timer();
    /**
     * Minimum stored counter value before the review prompt may appear; this class only reads the
     * counter.
     */
    public static int FIRST_TIME_RATINGS_DIALOG_LIMIT = 3;
    public static final String COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG = "ratingDialogFirstTimeCounter";
    public static String SP_LAST_RATING_API_DIALOG_VIEW_TIME = "lastRatingAPIDialogViewTime";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the int product fits before it is widened to
     * long.
     */
    public static long SP_RATING_API_DIALOG_INTERVAL = 24 * 60 * 60 * 1000;

    /**
     * 30 s after onCreate, checks two stored values: the counter must be at least 3, and at least
     * one day must have passed since the stored show time. Example: with counter 3 and a last show
     * 20 h ago, now minus 24 h is earlier than that time, so nothing happens; at 25 h the check
     * passes.
     */
    private void rating(){
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataSaving.getIntPrefValue(Dashboard.this, COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG) >= FIRST_TIME_RATINGS_DIALOG_LIMIT
                        && (System.currentTimeMillis() - SP_RATING_API_DIALOG_INTERVAL) >= dataSaving.getLongPrefValue(Dashboard.this, SP_LAST_RATING_API_DIALOG_VIEW_TIME)) {
                    // The time is stored before the prompt, so the next check waits another day
                    // even if the review flow fails.
                    dataSaving.setLongPrefValue(Dashboard.this, SP_LAST_RATING_API_DIALOG_VIEW_TIME, System.currentTimeMillis());
                    showRatingAPIDialog();
                }
            }
        },30000);

    }
    /**
     * Like showRateApp, but with a fresh ReviewManager and no fallback: a failed request does
     * nothing.
     */
    public void showRatingAPIDialog() {
        ReviewManager reviewManager = ReviewManagerFactory.create(Dashboard.this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(Dashboard.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            }
        });

    }
    private void showRateAppFallbackDialog() {

    }

    /**
     * Launches the purchase for the first queried product; until the details query has succeeded
     * the list is empty and only a toast appears. The outcome arrives in purchaseUpdateDGListener,
     * not here.
     */
    public void showPurchaseDialog() {
        if (mySkuDGDetailsList == null || mySkuDGDetailsList.isEmpty() || mySkuDGDetailsList.get(0) == null) {
            showToast("Packages under Process");
        } else {
            BillingFlowParams billingFlowParams2 = BillingFlowParams.newBuilder()
                    .setSkuDetails(mySkuDGDetailsList.get(0))
                    .build();
            billingDGClient.launchBillingFlow(Dashboard.this, billingFlowParams2);
        }
    }

    /**
     * Consumes each cached owned purchase whose first SKU is App.PRODUCT_ID, so the product can be
     * bought again. Each consume response only re-syncs banner visibility from
     * App.isInAppPurchased, which this method does not change.
     */
    public void consumeDGPurchase() {
        if (billingDGClient != null) {
            Purchase.PurchasesResult queryPurchase = billingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
            if (queryPurchases != null) {
                for (Purchase purchase : queryPurchases) {
                    if (purchase.getSkus().get(0) != null) {
                        if (purchase.getSkus().get(0).equals(App.PRODUCT_ID)) {
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                                setBannerAdsVisibility(bannerAd);
                            };

                            billingDGClient.consumeAsync(consumeParams, listener);
                        }

                    }
                }
            }
        }
    }

      /**
       * State 1 is PURCHASED: the flag and stored preference become true. An unacknowledged
       * purchase is acknowledged once and a thank-you toast appears; Play refunds purchases left
       * unacknowledged for three days. Acknowledged purchases, seen again on each onResume, only
       * set the flag. Any other state sets both to false.
       */
      void handleDGPurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == 1) {
            App.isInAppPurchased = true;
            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY,true);

            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
                };
                billingDGClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                // Shown right away, before the acknowledgement response arrives.
                showToast("Succeed! Thanks for Purchasing. Enjoy Ads free App");
            }
        } else {
            // PENDING OR UNSPECIFIED STATE
            App.isInAppPurchased = false;
            sharedPreferenceManager.setValue(App.IN_APP_PURCHASE_KEY,false);
        }
    }
}
