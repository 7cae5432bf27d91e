/*
 * Drives ViewItemsActivity in the two modes its start intent selects: a catName extra lists that
 * category's couplets, and a Liked extra lists the couplets held in the "like" string set of the
 * "liked" SharedPreferences. Rows are reached through row, which scrolls and idles so the holder
 * exists, and each row's buttons are tested for like, save, copy, share, next background,
 * background list and picking an image. Native graphics mode gives real bitmaps, so saved images
 * and backgrounds are checked by pixel colour. Where App.isInAppPurchased is set, the free case is
 * checked first in the same test.
 */
package com.miberen.urdupoetryquotes.Activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.Adapters.ImagePickerActivity;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.R;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ViewItemsActivityTest {
    /**
     * The category the tests open; per the assertions its list holds four couplets newest first,
     * GHALIB_LAST at the top and GHALIB_FIRST at the bottom.
     */
    private static final String GHALIB = "مرزا غالب";
    private static final String GHALIB_FIRST = "ہزاروں خواہشیں ایسی کہ ہر خواہش پہ دم نکلے\nبہت نکلے مرے ارمان لیکن پھر بھی کم نکلے";
    private static final String GHALIB_LAST = "عشق نے غالبؔ نکما کر دیا\nورنہ ہم بھی آدمی تھے کام کے";
    /** The bundled backgrounds' colours, in the order the list offers them. */
    private static final int[] BACKGROUNDS = {0xFF1A237E, 0xFF1B5E20, 0xFF4E342E};

    /**
     * Idling after setup lets the list's adapter and any posted layout work finish before the test
     * reads views.
     */
    private ViewItemsActivity open(Intent intent) {
        ViewItemsActivity activity = Robolectric.buildActivity(ViewItemsActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The catName extra selects the category mode.
     */
    private static Intent category(String name) {
        return new Intent().putExtra("catName", name);
    }

    /**
     * The Liked extra, with the value "Liked", selects the liked-list mode; the favourite button
     * and menu item are checked to send this same value.
     */
    private static Intent liked() {
        return new Intent().putExtra("Liked", "Liked");
    }

    /**
     * commit writes synchronously, so the set is stored before the activity reads it. Being a set,
     * it drops duplicates and keeps no order, which is why the liked-list test compares row texts
     * as a set.
     */
    private static void storeLiked(String... texts) {
        RuntimeEnvironment.getApplication().getSharedPreferences("liked", Context.MODE_PRIVATE).edit()
                .putStringSet("like", new HashSet<>(Arrays.asList(texts))).commit();
    }

    private static Set<String> storedLiked() {
        // An empty default makes the fully unliked state read as an empty set rather than null.
        return RuntimeEnvironment.getApplication().getSharedPreferences("liked", Context.MODE_PRIVATE).getStringSet("like", new HashSet<>());
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerview_vi);
    }

    private static View row(Activity activity, int position) {
        // Scrolling first binds the holder; for a position off screen
        // findViewHolderForAdapterPosition would return null.
        list(activity).scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_row_vi)).getText().toString();
    }

    /** Waits for Glide to put the row's background in place and returns its colour. */
    private static int background(View row) throws InterruptedException {
        ImageView imageView = row.findViewById(R.id.iv_row_vi);
        // Glide decodes off the main thread, so this polls up to 300 times with 10 ms sleeps,
        // about 3 s, idling the main looper so Glide's callbacks can set the drawable. Callers
        // clear the drawable before pressing a button, so a stale BitmapDrawable can't end the
        // wait early.
        for (int i = 0; i < 300 && !(imageView.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Sampling the centre pixel avoids any edge scaling and yields a single colour per
        // background.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static Intent nextStarted(Activity activity) {
        // Each call takes the next queued start off the list, so consecutive calls return
        // successive starts and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryListShowsItsCoupletsNewestFirstAndLeadsToTheLikedList() {
        ViewItemsActivity activity = open(category(GHALIB));
        assertEquals(GHALIB, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(4, list(activity).getAdapter().getItemCount());
        // Newest first: the last couplet heads the list and the first sits at position 3.
        assertEquals(GHALIB_LAST, text(row(activity, 0)));
        assertEquals(GHALIB_FIRST, text(row(activity, 3)));

        activity.findViewById(R.id.favt_btn).performClick();
        assertEquals("Liked", nextStarted(activity).getStringExtra("Liked"));
        // The menu item is checked separately from the button because each has its own handler
        // leading to the liked list.
        shadowOf(activity).clickMenuItem(R.id.favt_id);
        assertEquals("Liked", nextStarted(activity).getStringExtra("Liked"));
    }

    @Test
    public void unknownCategoryShowsAnEmptyList() {
        // A name with no couplets must give an empty list rather than fail.
        ViewItemsActivity activity = open(category("نامعلوم"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void topButtonShowsPastTheNinthRowAndScrollsBackToTheTop() {
        // Twelve distinct entries give enough rows to scroll past position 9.
        String[] texts = new String[12];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "شعر " + i;
        }
        storeLiked(texts);
        ViewItemsActivity activity = open(liked());
        View fab = activity.findViewById(R.id.fab_top);
        RecyclerView recyclerView = list(activity);
        // Before any scroll the button may be hidden either as GONE or INVISIBLE, so only "not
        // visible" is required.
        assertTrue(fab.getVisibility() != View.VISIBLE);
        // Scrolls in 100-pixel steps until row 9 is laid out, which is the point where the button
        // is expected to appear.
        while (recyclerView.findViewHolderForAdapterPosition(9) == null) {
            recyclerView.scrollBy(0, 100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Three seconds of idle time lets the smooth scroll back to the top finish, so row 0 is
        // laid out again.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNotNull(recyclerView.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void likeStoresTheCoupletAndTheListRemembersItUntilUnliked() {
        ViewItemsActivity activity = open(category(GHALIB));
        row(activity, 0).findViewById(R.id.btn1_like_row_vi).performClick();
        assertEquals(Set.of(GHALIB_LAST), storedLiked());
        assertEquals("Added to Liked", ShadowToast.getTextOfLatestToast());

        // A new activity is opened so the checked state and "Unlike" label must come from the
        // stored set, not from the first activity's memory.
        CheckBox like = row(open(category(GHALIB)), 0).findViewById(R.id.btn1_like_row_vi);
        assertTrue(like.isChecked());
        assertEquals("Unlike", like.getText().toString());
        like.performClick();
        assertTrue(storedLiked().isEmpty());
        assertEquals("Removed from Liked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likedListShowsTheLikedCoupletsAndEmptiesAsTheyAreUnliked() {
        // Opened before anything is stored in this test, so the empty view must show.
        ViewItemsActivity empty = open(liked());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_ty).getVisibility());

        storeLiked(GHALIB_FIRST, GHALIB_LAST);
        ViewItemsActivity activity = open(liked());
        assertEquals("Favourite Poetry", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Set.of(GHALIB_FIRST, GHALIB_LAST), new HashSet<>(Arrays.asList(text(row(activity, 0)), text(row(activity, 1)))));

        // Unliking from the liked list must drop the row at once: 2 rows become 1, the store keeps
        // only the other couplet, and the empty view stays hidden while a row remains.
        View first = row(activity, 0);
        String kept = text(row(activity, 1));
        first.findViewById(R.id.btn1_like_row_vi).performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(Set.of(kept), storedLiked());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_ty).getVisibility());

        // Unliking the last row empties the store and swaps the list for the empty view.
        row(activity, 0).findViewById(R.id.btn1_like_row_vi).performClick();
        assertTrue(storedLiked().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_ty).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
    }

    /** Saves the row and returns the image stored through MediaStore in the app's Pictures folder. */
    private static Bitmap save(Activity activity, int position) {
        row(activity, position).findViewById(R.id.btn2_save_row_vi).performClick();
        assertEquals("Saved in Gallery...", ShadowToast.getTextOfLatestToast());
        // Ordering by _ID descending puts the newest MediaStore row first, which is the image this
        // save just wrote; its relative path, MIME type and file path are then read.
        try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE},
                null, null, MediaStore.MediaColumns._ID + " DESC")) {
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(1).startsWith("Pictures/" + activity.getString(R.string.folder_name)));
            assertEquals("image/jpeg", saved.getString(2));
            return BitmapFactory.decodeFile(saved.getString(0));
        }
    }

    @Test
    public void saveStoresTheRowAsAnImageWatermarkedUnlessAdsAreRemoved() {
        ViewItemsActivity activity = open(category(GHALIB));
        // The free save must carry a watermark: the red channel near the bottom edge is light,
        // above 100, while near the top it stays dark, below 40.
        Bitmap free = save(activity, 0);
        // The watermark is a light strip along the bottom of the black row.
        assertTrue(Color.red(free.getPixel(free.getWidth() / 2, free.getHeight() - 3)) > 100);
        assertTrue(Color.red(free.getPixel(free.getWidth() / 2, 3)) < 40);
        // After saving, the row's on-screen watermark is back to INVISIBLE.
        assertEquals(View.INVISIBLE, row(activity, 0).findViewById(R.id.rel_water_mark).getVisibility());

        App.isInAppPurchased = true;
        // With the purchase flag set, the bottom strip stays dark, so no watermark is drawn.
        Bitmap paid = save(activity, 1);
        assertTrue(Color.red(paid.getPixel(paid.getWidth() / 2, paid.getHeight() - 3)) < 40);
    }

    @Test
    public void copyPutsTheCoupletOnTheClipboard() {
        ViewItemsActivity activity = open(category(GHALIB));
        row(activity, 0).findViewById(R.id.btn3_copy_row_vi).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the couplet's text as its first item.
        assertEquals(GHALIB_LAST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Copied"));
    }

    @Test
    public void shareOffersTheRowsImageWithTheStoreLinkUnlessAdsAreRemoved() {
        ViewItemsActivity activity = open(category(GHALIB));
        row(activity, 0).findViewById(R.id.btn4_share_row_vi).performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND that carries the row's image as a
        // stream and, for free users, the app_url string as text.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.app_url), send.getStringExtra(Intent.EXTRA_TEXT));

        App.isInAppPurchased = true;
        row(activity, 1).findViewById(R.id.btn4_share_row_vi).performClick();
        Intent paid = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(paid.getParcelableExtra(Intent.EXTRA_STREAM));
        // Once purchased, the image is still attached but the link text is left out.
        assertNull(paid.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The user allows what Dexter's screen, started by this intent, asks for. */
    private static void allow(Intent dexterIntent) {
        // Dexter asks for permissions from its own activity, so that activity is built from the
        // started intent and its last request is read back.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Granting in the shadow application makes later permission checks pass; the callback is
        // then told every requested permission was granted, and idling runs the work that follows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void belowAndroid10TheFirstSaveAndShareGoOnOnceStorageIsAllowed() {
        int sdk = Build.VERSION.SDK_INT;
        // Faking API 28 takes the path below Android 10, where saving and sharing first go through
        // Dexter for storage permission and the image is written straight into the Pictures
        // folder; the real value is restored in finally so other tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            ViewItemsActivity activity = open(category(GHALIB));
            row(activity, 0).findViewById(R.id.btn2_save_row_vi).performClick();
            allow(nextStarted(activity));
            assertEquals("Saved in Gallery...", ShadowToast.getTextOfLatestToast());
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.folder_name));
            // One save leaves exactly one file in the app's Pictures folder.
            assertEquals(1, folder.list().length);

            // Storage is denied again so the share click must also go through Dexter before the
            // chooser starts.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            row(activity, 1).findViewById(R.id.btn4_share_row_vi).performClick();
            allow(nextStarted(activity));
            assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void nextBackgroundGoesThroughTheBackgroundsAndWrapsRound() throws Exception {
        ViewItemsActivity activity = open(category(GHALIB));
        View row = row(activity, 0);
        // Presses run from 0 to 3, four in all, and expect indices 0, 1, 2, then 0 again, which
        // shows the cycle wrapping after the third background.
        for (int press = 0; press <= BACKGROUNDS.length; press++) {
            ((ImageView) row.findViewById(R.id.iv_row_vi)).setImageDrawable(null);
            row.findViewById(R.id.btn5_next_row_vi).performClick();
            assertEquals(BACKGROUNDS[press % BACKGROUNDS.length], background(row));
        }
    }

    @Test
    public void backgroundsDialogListsThemAllAndAppliesThePickedOne() throws Exception {
        ViewItemsActivity activity = open(category(GHALIB));
        View row = row(activity, 0);
        // The background list opens as a dialog holding one entry per bundled background; picking
        // entry 2 must apply that colour and dismiss the dialog.
        row.findViewById(R.id.btn6_list_row_vi).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView backgrounds = dialog.findViewById(R.id.recyclerview_bg_list);
        assertEquals(BACKGROUNDS.length, backgrounds.getAdapter().getItemCount());
        backgrounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(BACKGROUNDS[2], background(row));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickedImageBecomesTheRowsBackgroundAndOneMoreBackground() throws Exception {
        // Camera permission is granted up front so Dexter's screen needs no answer from the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // A 40x40 PNG in the cache directory stands for the image the gallery returns.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewItemsActivity activity = open(category(GHALIB));
        View row = row(activity, 1);
        row.findViewById(R.id.btn7_load_row_vi).performClick();

        // Dexter asks for the permission from its own screen, then the picker asks camera or gallery.
        Robolectric.buildActivity(DexterActivity.class, nextStarted(activity)).setup();
        shadowOf(getMainLooper()).idle();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 picks the gallery rather than the camera, and the same value must reach
        // ImagePickerActivity as its image_picker_option extra.
        shadowOf(options).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        Intent pickerIntent = nextStarted(activity);
        assertEquals(1, pickerIntent.getIntExtra("image_picker_option", -1));

        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pickerIntent).setup().get();
        Intent gallery = nextStarted(picker);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery's result carries the picked file's URI, after which the picker must finish
        // with RESULT_OK.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        ((ImageView) row.findViewById(R.id.iv_row_vi)).setImageDrawable(null);
        // The picker's result intent is handed back to the list activity as the answer to its
        // start, which applies the image to row 1.
        shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
        int shown = background(row(activity, 1));
        // The host decodes the picked image blank, so the row is matched against the saved upload.
        File[] uploads = new File(activity.getExternalCacheDir(), "uploads").listFiles();
        assertEquals(1, uploads.length);
        Bitmap upload = BitmapFactory.decodeFile(uploads[0].getPath());
        assertEquals(upload.getPixel(upload.getWidth() / 2, upload.getHeight() / 2), shown);
        // Compares the decimal text of the shown colour against the bundled colours, so it must
        // not be one of them.
        assertFalse(Arrays.toString(BACKGROUNDS).contains(String.valueOf(shown)));

        // Row 0's list now offers one more entry, so a picked image is added as a background for
        // other rows too.
        row(activity, 0).findViewById(R.id.btn6_list_row_vi).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView backgrounds = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview_bg_list);
        assertEquals(BACKGROUNDS.length + 1, backgrounds.getAdapter().getItemCount());
    }
}
