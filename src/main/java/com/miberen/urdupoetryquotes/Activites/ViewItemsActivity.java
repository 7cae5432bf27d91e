/*
 * Shows a list of poetry items that the adapter renders over background images, and lets the user
 * add their own background photo. In normal mode the items come from one category array of a
 * bundled JSON resource; in favourites mode they are built from the strings stored under "like" in
 * the "liked" preferences. Each load path first rebuilds the background list from asset images
 * plus previously uploaded files, then creates the adapter, registers it as the image-selection
 * listener and, for users without the purchase flag, mixes native ads in or shows banners. A
 * picked image comes back through onActivityResult, is saved as a JPEG to a folder chosen by
 * Android version, and its path goes to the listener with a position read from the "position"
 * preferences.
 */
package com.miberen.urdupoetryquotes.Activites;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.Adapters.Adapter_ViewItem;
import com.miberen.urdupoetryquotes.Adapters.ImagePickerActivity;
import com.miberen.urdupoetryquotes.Adapters.OnImageSelection;
import com.miberen.urdupoetryquotes.Adapters.SelectedPosition;
import com.miberen.urdupoetryquotes.Ads.AdUnifiedListening;
import com.miberen.urdupoetryquotes.Ads.AdsManager;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.MainActivity;
import com.miberen.urdupoetryquotes.Models.QuoItemModel;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the list screen on top of MainActivity; the SelectedPosition callback is implemented but
 * has an empty body.
 */
public class ViewItemsActivity extends MainActivity implements SelectedPosition {
    /**
     * Request code sent with both picker launches and the only code onActivityResult acts on.
     */
    public static final int REQUEST_IMAGE = 100;
    /**
     * Counts native ad callbacks, whether the ad loaded or failed; the mixing step runs only when
     * it equals AD_COUNT.
     */
    int count = 0;
    /**
     * Number of native ads requested, and the callback total that triggers mixing.
     */
    int AD_COUNT = 2;
    TextView tv_title;
    Adapter_ViewItem adapter;
    AdView bannerAd;
    AdView mAdView2;
    AdsManager adsManager;
    /**
     * Null until an adapter is registered in one of the load methods; a save made before then
     * notifies nobody.
     */
    OnImageSelection onImageSelection;
    public void setListener(OnImageSelection onImageSelection) {
        this.onImageSelection=onImageSelection;}
    private String categoryName;
    private List<QuoItemModel> dataList;
    private RecyclerView recyclerView;
    private String intentType;
    private FloatingActionButton fab;
    /**
     * Asset URLs first, then absolute paths of uploaded images; it is replaced each time
     * loadBackgroundImage runs.
     */
    private List<String> backgroundsList;
    private TextView empty_tv;
    /**
     * Strings read from the "like" set, handed to the adapter in category mode.
     */
    private List<String> likedList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_items);

        bannerAd=findViewById(R.id.adView);
        adsManager = new AdsManager(ViewItemsActivity.this);
        mAdView2=findViewById(R.id.exit_dialog_adView);
        // "catName" names the JSON array to read; "Liked" set to "Liked" switches the screen to
        // favourites mode.
        categoryName = getIntent().getStringExtra("catName");
        intentType= getIntent().getStringExtra("Liked");
        boolean ad_show = getIntent().getBooleanExtra("showAd",false);
        // The interstitial appears only when the caller asked for it and the purchase flag is off.
        if (!App.isInAppPurchased && ad_show)
        {
            App.showInterstitial(this);
        }
        tv_title = findViewById(R.id.tv_title);
        ImageView back_button = findViewById(R.id.back_btn);
        ImageView favt_button = findViewById(R.id.favt_btn);
        recyclerView = findViewById(R.id.recyclerview_vi);
        fab = findViewById(R.id.fab_top);
        empty_tv=findViewById(R.id.empty_ty);
        dataList = new ArrayList<>();
        // Opens a new copy of this screen in favourites mode; it carries no "catName".
        favt_button.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), ViewItemsActivity.class)
                .putExtra("Liked", "Liked")));
        back_button.setOnClickListener(view -> onBackPressed());
        // Read before either load path runs, because loadingTextData passes it to the adapter.
        likedList = loadLiked(this);
        fab.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
        });
        if (intentType != null && intentType.equals("Liked"))
        {
            favt_button.setEnabled(false);
            favt_button.setVisibility(View.GONE);
            loadingLikedData();

        }
        else
        {
            favt_button.setEnabled(true);

            loadingTextData(categoryName);
        }
        // Adds uploaded images again; the contains check in both helpers keeps paths already added
        // by loadBackgroundImage from being listed twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            loadBackgroundImagesFromIS();
        }
        else {
            loadSavedBackgroundsImages();
        }

    }

    private void loadingTextData( String categoryName) {

        // getAllData reads the categoryName field, not this parameter; both hold the same intent
        // value on this path.
        dataList = getAllData(ViewItemsActivity.this);
        System.out.println("ppppppqrswtuz="+dataList.size());
        // Must run before the adapter is built, since the adapter takes backgroundsList at
        // construction.
        loadBackgroundImage();
        // Without a category name no adapter is attached, so the list stays blank.
        if (categoryName != null) {
            tv_title.setText(categoryName);
            adapter = new Adapter_ViewItem(ViewItemsActivity.this, this, dataList, backgroundsList, intentType, likedList);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);

            // The adapter becomes the receiver of saved image paths from the save methods.
            setListener(adapter);

            // The button starts hidden and is handed to the adapter, which holds it from here on.
            fab.hide();
            adapter.setFab(fab);

            if (!App.isInAppPurchased) {
                // Collects loaded ads; they reach the adapter only when the final callback brings
                // count up to AD_COUNT.
                List<NativeAd> ads = new ArrayList<>();
                adsManager.createUnifiedAds(AD_COUNT, R.string.ads_native_uid, new AdUnifiedListening() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        // With AD_COUNT 2 and both ads loading, the first callback leaves count at
                        // 1 and ads at one entry; the second makes count 2, so setAds gets both
                        // and MixData runs.
                        count++;
                        ads.add(unifiedNativeAd);
                        if (count == AD_COUNT) {
                            adapter.setAds(ads);
                            adapter.MixData();
                        }
                        Log.e("ViewItemsActivity_Error", "Native Ads loaded");

                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed ad still counts toward AD_COUNT, so mixing still happens once
                        // every request has answered.
                        count++;
                        if (count == AD_COUNT)
                            adapter.MixData();
                        Log.e("ViewItemsActivity_Error", "Failed to load Native Ads " + loadAdError.getMessage());

                    }
                });

                // The data is set after the ad request starts; the check below runs MixData here
                // if count has already reached AD_COUNT by this point.
                adapter.setData(dataList);
                if (count == AD_COUNT)
                    adapter.MixData();
            } else {
                adapter.setData(dataList);
            }
        }


    }
    /**
     * Reads the whole all_text raw resource as UTF-8 in 1024-char chunks, parses it as one JSON
     * object and turns the array stored under categoryName into models. A read error is only
     * logged, so parsing then sees whatever text was read.
     */
    public ArrayList<QuoItemModel> getAllData(Context context) {
        ArrayList<QuoItemModel> list = new ArrayList<>();
        final InputStream inputStream = context.getResources().openRawResource(R.raw.all_text);
        final Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            final Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            // read returns -1 at end of stream; n is the count of chars actually filled this pass.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            final JSONObject obj = new JSONObject(writer.toString());
            // A missing key or a parse error throws JSONException, caught below, and an empty list
            // is returned.
            JSONArray jArray = obj.getJSONArray(categoryName);
            // Walks the array from the end, so the list is reversed: entries [a, b, c] become [c,
            // b, a].
            for (int i = jArray.length() - 1; i >= 0; i--) {
                QuoItemModel model = new QuoItemModel();
                JSONObject jObj = jArray.getJSONObject(i);
                // Every entry needs all six keys; a missing one throws, ends the loop, and only
                // the models built so far are returned.
                model.setId(jObj.getString("id"));
                model.setText(jObj.getString("text"));
                model.setBackground(jObj.getInt("background"));
                model.setLiked(jObj.getBoolean("isLiked"));
                model.setImgBackground(jObj.getString("imgBackground"));
                model.setSelected(jObj.getBoolean("isSelected"));
                list.add(model);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns the stored "like" strings in the set's iteration order, or an empty list when
     * nothing has been saved yet.
     */
    public List<String> loadLiked(Activity context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("liked", MODE_PRIVATE);
        ArrayList<String> liked = new ArrayList<>();
        Set<String> likedHash = sharedPreferences.getStringSet("like", null);

        if (likedHash != null) {
            liked = new ArrayList<>(likedHash);
        }
        return liked;
    }
    /**
     * Re-finds the views from the given activity before switching it to the empty state, so it
     * works on that activity's own layout.
     */
    public void isListEmpty(Activity context)
    {
        recyclerView = context.findViewById(R.id.recyclerview_vi);
        empty_tv=context.findViewById(R.id.empty_ty);
        mAdView2=context.findViewById(R.id.exit_dialog_adView);
        empty_tv.setVisibility(View.VISIBLE);
        mAdView2.setVisibility(View.VISIBLE);
        recyclerView
                .setVisibility(View.GONE);

        // Without the purchase flag an ad fills the empty area; with it the ad is hidden and a
        // drawable is put above the empty text.
        if (!App.isInAppPurchased) {
            loadAdIfListEmpty();
        } else {
            mAdView2.setVisibility(View.GONE);
            empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
        }
    }
    /**
     * Builds the favourites screen from the stored "like" strings; it reads preferences again
     * instead of using the likedList field.
     */
    private void loadingLikedData() {
        tv_title.setText("Favourite Poetry");
        dataList = new ArrayList<>();
        loadBackgroundImage();
        // This local shadows the field and is the list given to the adapter below.
        List<String> likedList = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("liked", MODE_PRIVATE);
        Set<String> likedHash = sp.getStringSet("like", null);
        if (likedHash != null) {
            likedList = new ArrayList<>(likedHash);
        }

        dataList.clear();

        for (int i = 0; i < likedList.size(); i++) {
            // Each stored string becomes one model as the constructor's second argument, with an
            // empty first argument, false and 0.
            QuoItemModel model = new QuoItemModel("", likedList.get(i), false,0);
            dataList.add(model);

        }
        // An empty set shows the empty text and hides the list.
        if (dataList.isEmpty()) {

            empty_tv.setVisibility(View.VISIBLE);
            mAdView2.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (!App.isInAppPurchased) {
                loadAdIfListEmpty();
            } else {
                mAdView2.setVisibility(View.GONE);
                empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
            }
        }
        else
        {
            if (!App.isInAppPurchased) {
                // Favourites mode uses a banner instead of native ads mixed into the list.
                App.setBanner(ViewItemsActivity.this);
                bannerAd.setVisibility(View.VISIBLE);


            } else {

                bannerAd.setVisibility(View.GONE);
            }
            mAdView2.setVisibility(View.GONE);
            empty_tv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new Adapter_ViewItem(ViewItemsActivity.this, this, dataList, backgroundsList, intentType, likedList);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            setListener(adapter);
            fab.hide();
            // No native ads are requested here, so the adapter only gets the plain data.
            adapter.setData(dataList);
            adapter.setFab(fab);
        }
    }
    private void loadBackgroundImage() {
        backgroundsList = new ArrayList<>();
        try {
            String[] images = getResources().getAssets().list("data/backgrounds");
            if (images != null){
                for (String image : images) {
                    String url = "file:///android_asset/data/backgrounds/" + image;
                    backgroundsList.add(url);
                }
            }
        } catch (Exception e) {
            // If listing the assets fails, the list holds no assets, but uploaded images are still
            // appended below.
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadBackgroundImagesFromIS();
        } else {
            loadSavedBackgroundsImages();
        }
    }
    /**
     * Lists pre-Q uploads from Pictures/<folder_name>/uploads/.nomedia, the same folder
     * saveSelectedImage writes to; backgroundsList must already exist.
     */
    private void loadSavedBackgroundsImages() {
        String ExternalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String dir_path = ExternalStorageDir +"/"+getResources()
                .getString(R.string.folder_name)+"/uploads/.nomedia";
        File directory = new File(dir_path);
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                Log.d("Files", "Size: " + files.length);
                for (File file : files) {
                    // The string compared is the exact one added, so repeated calls do not add a
                    // file twice.
                    if (!backgroundsList.contains(dir_path+"/"+file.getName()))
                        backgroundsList.add(dir_path+"/"+file.getName());
                }
            }
        }
    }

    /**
     * Loads a banner into the empty-state ad view and hides that view if loading fails.
     */
    private void loadAdIfListEmpty() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);
        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mAdView2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_view, menu);
        MenuItem favt_button = menu.findItem(R.id.favt_id);
        // In favourites mode the menu entry that opens favourites is hidden.
        if (intentType!=null && intentType.equals("Liked")) {
            favt_button.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the favourites screen before the default handling runs.
        startActivity(new Intent(getApplicationContext(),ViewItemsActivity.class)
                .putExtra("Liked", "Liked"));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by SelectedPosition; does nothing.
     */
    @Override
    public void position(int position) {

    }
    /**
     * Asks for camera permission and, below Android Q, also write access to shared storage, which
     * the pre-Q save into Pictures needs. When all are granted it shows the camera/gallery choice.
     * A permanent denial opens the settings dialog; any other denial does nothing.
     */
    public void showImagePickerOptions(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.CAMERA )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {

                                ImagePickerActivity.showImagePickerOptions(activity, new ImagePickerActivity.PickerOptionListener() {
                                    @Override
                                    public void onTakeCameraSelected() {
                                        launchCameraIntent(activity);
                                    }

                                    @Override
                                    public void onChooseGallerySelected() {
                                        launchGalleryIntent(activity);
                                    }
                                });
                            }

                            // check for permanent denial of any permission
                            else if (report.isAnyPermissionPermanentlyDenied()) {
                                // permission is denied permanently, navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Lets the system prompt appear again without showing an explanation
                            // first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
        else {
            Dexter.withActivity(activity)
                    .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {

                                ImagePickerActivity.showImagePickerOptions(activity, new ImagePickerActivity.PickerOptionListener() {
                                    @Override
                                    public void onTakeCameraSelected() {
                                        launchCameraIntent(activity);
                                    }

                                    @Override
                                    public void onChooseGallerySelected() {
                                        launchGalleryIntent(activity);
                                    }
                                });
                            }

                            // check for permanent denial of any permission
                            else if (report.isAnyPermissionPermanentlyDenied()) {
                                // permission is denied permanently, navigate user to app settings
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        }}

    /**
     * Opens the picker in gallery mode (option 1) with a locked 1:1 crop; the result goes to the
     * given activity under REQUEST_IMAGE.
     */
    private void launchGalleryIntent(Activity activity) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }
    /**
     * Same as the gallery launch but in camera mode (option 0), with the bitmap also capped at
     * 1000 by 1000.
     */
    private void launchCameraIntent(Activity activity) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1); // 1:1
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }
    /**
     * Returns null when the resolver reports no MIME type for the URI or the map knows no
     * extension for it.
     */
    private String getFileExtension(Uri uri) {
        ContentResolver cr = getApplicationContext().getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        return mime.getExtensionFromMimeType(cr.getType(uri));
    }
    /**
     * Lets the user jump to app settings after a permanent permission denial.
     */
    public void showSettingsDialog(Activity activity) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("Grant Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", (dialog, which) -> {
            dialog.cancel();
            openSettings(activity);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();

    }

    // navigating user to app settings
    private void openSettings(Activity activity) {
        // Opens this package's app details page; request code 101 is ignored by onActivityResult,
        // which acts only on REQUEST_IMAGE.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 101);
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; the picker returns the image URI in the "path" extra.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                // A decode failure throws IOException, which is logged and nothing is saved.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                // The folder name is used only by the pre-Q branch.
                String folder_name = getResources().getString(R.string.folder_name)+"/uploads/.nomedia";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageIS(this, bitmap);
                } else {
                    saveSelectedImage(this, folder_name, bitmap
                    );
                }


            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Saves the bitmap as a JPEG at quality 70 into Pictures/<dir_name>, then passes its path and
     * the stored position to the listener. The name has second precision, so two saves in the same
     * second share a name and the older file is deleted first.
     */
    public void saveSelectedImage(Activity context, String dir_name, Bitmap bitmap) {

        String file_name = "lq" + new SimpleDateFormat("ddMMyyyy_HHmmss")
                .format(new Date()) + ".JPG";
        String ExternalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String dir_path = ExternalStorageDir + "/" + dir_name;
        File dir = new File(dir_path);
        if (!dir.exists()) {
            // Creates every missing parent folder, not just the last one.
            dir.mkdirs();
        }
        File myImageFile = new File(dir, file_name);
        if (myImageFile.exists()) {
            myImageFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(myImageFile)) {
            // A failed write passes no path on and leaves no partial image in the folder.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                throw new IOException("Could not write " + myImageFile);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            myImageFile.delete();
            return;
        }
        // The position comes from key "cp" in the "position" preferences, 0 when unset, and is
        // read only after the write succeeded.
        SharedPreferenceManager manager = new SharedPreferenceManager(context, "position");
        int position = manager.getIntValue("cp", 0);
        String path = dir + "/" + file_name;
        if (onImageSelection != null) {
            onImageSelection.selected(path, position);
        }
        // Clears the picker's cache only after the listener has been told the new path.
        ImagePickerActivity.clearCache(this);

    }
    /**
     * On Android Q and above, inserts a MediaStore image under Downloads/<dir_name> and writes the
     * JPEG at quality 75. It reports a path built from the public Downloads folder, not the
     * content URI; on older versions it does nothing.
     */
    private void saveImageABOVE10(Activity context, Bitmap bmp, String dir_name) {
        String file_name = "lq" + new SimpleDateFormat("ddMMyyyy_HHmmss")
                .format(new Date()) + ".JPG";
        String ExternalStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file_name);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + dir_name);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream fos;
                if (imageUri != null) {
                    fos = resolver.openOutputStream(imageUri);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                    Objects.requireNonNull(fos);
                }
                String path = ExternalStorageDir + File.separator + dir_name + "/" + file_name;
                SharedPreferenceManager manager = new SharedPreferenceManager(context, "position");
                int position = manager.getIntValue("cp", 0);
                if (onImageSelection != null) {
                    onImageSelection.selected(path, position);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Android Q and above path: writes the JPEG at quality 70 into the app's external cache
     * "uploads" folder, the folder loadBackgroundImagesFromIS lists. A failed write deletes the
     * partial file and returns before the listener is told.
     */
    private void saveImageIS(Activity context,Bitmap bitmap){
        String file_name = "lq" + new SimpleDateFormat("ddMMyyyy_HHmmss")
                .format(new Date()) + ".JPG";
        File f = new File(getExternalCacheDir(),"uploads");
        if (!f.exists())
            f.mkdirs();
        File myImageFile = new File(f,file_name);
        try (FileOutputStream out = new FileOutputStream(myImageFile)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                throw new IOException("Could not write " + myImageFile);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            myImageFile.delete();
            return;
        }
        // If the provider under this authority does not cover the folder, getUriForFile throws and
        // the rest of the method is skipped.
        FileProvider.getUriForFile(this,getPackageName()
                +".provider1",myImageFile);
        ImagePickerActivity.clearCache(this);
        // This absolute path is also what loadBackgroundImagesFromIS adds, so the image appears
        // again the next time the screen loads.
        String path = myImageFile.getAbsolutePath();
        SharedPreferenceManager manager = new SharedPreferenceManager(context, "position");
        int position = manager.getIntValue("cp", 0);
        if (onImageSelection!=null)
        {
            onImageSelection.selected(path,position);
        }
    }
    /**
     * Appends files from the app's external cache "uploads" folder; nothing is added if the folder
     * is missing or cannot be listed.
     */
    private void loadBackgroundImagesFromIS() {
        File f = new File(getExternalCacheDir(),"uploads");
        if (f.exists() && f.isDirectory()){
            File[] files = f.listFiles();
            if (files != null){
                for (File file : files) {
                    // f plus "/" plus the name equals file.getPath() with Android's '/' separator,
                    // so a second call adds nothing twice.
                    if (!backgroundsList.contains(f+"/"+file.getName()))
                        backgroundsList.add(file.getPath());
                }
            }

        }
    }
}
