/*
 * Lists image files from a folder under the shared Pictures directory as saved quotes, and
 * rebuilds the list each time the screen starts. loadSavedImages scans the folder, skips any entry
 * named "uploads", and either hands the entries to Adapter_SavedQuotes or switches to an empty
 * state. The empty state shows a text view and, unless App.isInAppPurchased is set, loads a second
 * ad view; buyers get a drawable above the empty text instead. The public helpers near the end
 * look views up from the Activity passed to them, so code holding an Activity reference can toggle
 * the delete bar or switch to the empty state.
 */
package com.miberen.urdupoetryquotes.Activites;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.Adapters.Adapter_SavedQuotes;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.Models.SavedModel;
import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedQuotes extends AppCompatActivity {

    RecyclerView recyclerView;
    Adapter_SavedQuotes adapter;
    List<SavedModel> dataList;
    /**
     * Delete bar passed to the adapter; showDelLayout and hideDelLayout reassign it from the
     * Activity they receive.
     */
    RelativeLayout layout_del;
    TextView empty_tv;
    /**
     * bannerAd goes with a non-empty list, mAdView2 with the empty state only; every non-empty
     * path sets mAdView2 to GONE.
     */
    AdView bannerAd, mAdView2;
    Button cancelBtn, deleteBtn;
    CheckBox checkBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_quotes);


        bannerAd = findViewById(R.id.adView);
        mAdView2 = findViewById(R.id.exit_dialog_adView);

        layout_del = findViewById(R.id.layout_del_saved);
        cancelBtn = findViewById(R.id.btn_cancel_saved);
        deleteBtn = findViewById(R.id.btn_del_saved);
        checkBox = findViewById(R.id.checkbox_saved);

        //actionBar
        Toolbar toolbar = findViewById(R.id.toolbar_sq);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate rebuilds the list whenever the screen comes back
        // into view, so images added or removed meanwhile show up.
        loadSavedImages();
    }

    public void loadSavedImages() {

        recyclerView = findViewById(R.id.recycler_id_sq);
        empty_tv = findViewById(R.id.empty_ty);

        // A new list on every call, so entries from an earlier scan never carry over.
        dataList = new ArrayList<>();

        // Target folder is the public Pictures directory plus the folder_name string resource; the
        // same prefix builds each file path below.
        String mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + getResources().getString(R.string.folder_name);

        File directory = new File(mPath);
        if (directory.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, which
            // leads to the empty branch further down.
            File[] files = directory.listFiles();
            if (files != null) {
                Log.d("Files", "Size: " + files.length);
                dataList.clear();
                // index counts every entry, including a skipped one, so ids can have gaps: entries
                // a, uploads, b become ids "1" and "3". Order follows listFiles, which guarantees
                // none.
                int index = 0;
                for (File file : files) {
                    index++;
                    Log.d("Files", "FileName:" + file.getName());
                    Log.d("Files", "FilePath:=" + mPath + "/" + file.getName());

                    String filePath = mPath + "/" + file.getName();

                    // A folder holding only an "uploads" entry still ends in the empty state.
                    if (!file.getName().equals("uploads")) {

                        SavedModel savedModel = new SavedModel(String.valueOf(index), filePath, false);
                        dataList.add(savedModel);
                    }
                }

                // The same empty handling is repeated for a missing folder and an unreadable
                // listing: empty text and mAdView2 shown, recycler hidden.
                if (dataList.isEmpty()) {

                    empty_tv.setVisibility(View.VISIBLE);
                    mAdView2.setVisibility(View.VISIBLE);

                    recyclerView.setVisibility(View.GONE);

                    // Non-buyers get an ad in the empty space; buyers get the ad view hidden and
                    // empty_list_layer drawn in the top slot of the empty text.
                    if (!App.isInAppPurchased) {
                        loadAdIfListEmpty();

                    } else {
                        mAdView2.setVisibility(View.GONE);
                        empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
                    }

                } else {

                    // Banner setup goes through App.setBanner, and the banner is made visible only
                    // for non-buyers.
                    if (!App.isInAppPurchased) {
                        App.setBanner(this);
                        bannerAd.setVisibility(View.VISIBLE);
                    } else {
                        bannerAd.setVisibility(View.GONE);
                    }

                    empty_tv.setVisibility(View.GONE);
                    mAdView2.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);


                    // The delete bar, its buttons and the checkbox go to the adapter with the
                    // list; this activity attaches no listeners to them itself.
                    adapter = new Adapter_SavedQuotes(SavedQuotes.this, dataList, layout_del, cancelBtn, deleteBtn, checkBox);
                    recyclerView.setAdapter(adapter);

                }

            } else {
                empty_tv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                mAdView2.setVisibility(View.VISIBLE);

                if (!App.isInAppPurchased) {
                    loadAdIfListEmpty();

                } else {
                    mAdView2.setVisibility(View.GONE);
                    empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
                }

            }
        } else {
            empty_tv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mAdView2.setVisibility(View.VISIBLE);

            if (!App.isInAppPurchased) {
                loadAdIfListEmpty();

            } else {
                mAdView2.setVisibility(View.GONE);
                empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
            }

        }
    }

    /**
     * Acts on the screen of the Activity passed in, even when called on an instance that never ran
     * onCreate.
     */
    public void showDelLayout(Activity activity) {
        layout_del = activity.findViewById(R.id.layout_del_saved);
        layout_del.setVisibility(View.VISIBLE);
    }

    public void hideDelLayout(Activity activity) {
        layout_del = activity.findViewById(R.id.layout_del_saved);
        layout_del.setVisibility(View.GONE);
    }

    /**
     * Switches the given Activity to the empty state. It rebinds all four view fields first
     * because loadAdIfListEmpty reads mAdView2 from this instance; unlike loadSavedImages, it also
     * shows bannerAd for non-buyers.
     */
    public void isListEmpty(Activity activity) {
        recyclerView = activity.findViewById(R.id.recycler_id_sq);
        empty_tv = activity.findViewById(R.id.empty_ty);
        bannerAd = activity.findViewById(R.id.adView);
        mAdView2 = activity.findViewById(R.id.exit_dialog_adView);

        empty_tv.setVisibility(View.VISIBLE);
        mAdView2.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (!App.isInAppPurchased) {
            loadAdIfListEmpty();
            bannerAd.setVisibility(View.VISIBLE);
        } else {
            mAdView2.setVisibility(View.GONE);
            empty_tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_list_layer, 0, 0);
        }

    }

    /**
     * Loads mAdView2 with a default request; if loading fails, the view is hidden so the empty
     * state keeps no blank ad slot.
     */
    private void loadAdIfListEmpty() {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest2);
        mAdView2.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                mAdView2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }


}
