/*
 * Binds quote rows in a RecyclerView and lets the user like, copy, save, share and restyle each
 * quote's card. The text and state for a row come from dataList. The row type comes from
 * dataObject, which setData, setAds and MixData fill so that a NativeAd can be spliced in after
 * every OFFSET items. Likes persist as a string set under key "like" in the "liked" preferences,
 * and likedList mirrors that set. Save and share capture the card's RelativeLayout into a Bitmap
 * with the watermark shown and the quote marks hidden. Below Android Q those steps wait on
 * isPermissionsGranted; from Q on, saving goes straight through MediaStore.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miberen.urdupoetryquotes.Activites.ViewItemsActivity;
import com.miberen.urdupoetryquotes.Ads.App;
import com.miberen.urdupoetryquotes.Models.QuoItemModel;
import com.miberen.urdupoetryquotes.Models.SharedPreferenceManager;
import com.miberen.urdupoetryquotes.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Also serves as the OnImageSelection callback, so an image chosen elsewhere reaches a row through
 * selected().
 */
public class Adapter_ViewItem  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnImageSelection {
    private final List<QuoItemModel> dataList;
    private final List<String> backgroundsList;
    private final List<String> likedList;
    private final Activity activity;
    private final Context context;
    private final String intentType;
    /**
     * Adapter position of the row whose next-background button was last tapped; stays -1 until the
     * first tap.
     */
    int position_ro=-1;
    /**
     * Index of the next entry in backgroundsList handed out by the next button. All rows share it,
     * so taps on different rows walk one common sequence.
     */
    int backgroundIndex=0;
    /**
     * Last path received through selected().
     */
    String path;
    private FloatingActionButton fab;
    /**
     * Mixed list of QuoItemModel and NativeAd entries; getItemViewType reads it by position to
     * pick the row type.
     */
    private final ArrayList<Object> dataObject = new ArrayList<>();
    /**
     * Pool filled by setAds. MixData draws from it at random with replacement, so one ad can
     * appear several times.
     */
    private   final ArrayList<NativeAd> ads = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_AD = 0,TYPE_NORMAL=1;
    //an ad is inserted after every OFFSET items
    static   int OFFSET = 5;



    /**
     * Adds the picked path to backgroundsList so the next and list buttons can offer it later. It
     * then marks the item at pos as selected with that background and rebinds the row, which makes
     * onBindViewHolder load the image with Glide. pos must be a valid index into dataList.
     */
    @Override
    public void selected(String path,int pos) {
        this.path = path;
        backgroundsList.add(path);
        dataList.get(pos).setImgBackground(path);
        dataList.get(pos).setSelected(true);

        notifyItemChanged(pos);
        System.out.println("yyyyyyyyyyyyyyyyyy1--="+pos);

    }


    /**
     * Must be set before any quote row is bound, because onBindViewHolder calls show or hide on
     * it.
     */
    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }




    /**
     * The lists are kept by reference, so likes, added backgrounds and removed rows change the
     * caller's lists too. likedList and intentType may be null and are checked before use.
     */
    public Adapter_ViewItem(Context context, Activity activity, List<QuoItemModel> dataList, List<String> backgroundsList, String intentType, List<String> likedList) {
        this.context = context;
        this.activity = activity;
        this.dataList = dataList;
        this.backgroundsList = backgroundsList;
        this.intentType = intentType;
        this.likedList = likedList;
    }
    /**
     * Puts a random ad before indices 5, 10, 15 and so on of dataObject. Trace with OFFSET 5 and
     * 12 items: addOnPosition moves 0 to 5 to 10, so ads go in before items 5 and 10, and the list
     * grows to 14 entries. It does nothing if dataObject or ads is empty.
     */
    public void MixData()
    {

        if (dataObject.size()==0)
            return;
        if (ads == null || ads.size() == 0) {
            //Stop this method execution if there is no ad
            return;
        }

        //Mix data
        final List<Object> mixedDataArrayList = new ArrayList<>();
        int addOnPosition = 0;
        for (int i = 0; i < dataObject.size(); i++) {
            // Fires when i reaches the next multiple of OFFSET and never at i = 0, so the mixed
            // list never starts with an ad.
            if (addOnPosition + OFFSET == i) {
                addOnPosition = addOnPosition + OFFSET;
                int index = new Random().nextInt(ads.size());
                mixedDataArrayList.add(ads.get(index));
            }
            mixedDataArrayList.add(dataObject.get(i));
        }

        // Refills the same list in place, since the field is final.
        dataObject.clear();
        dataObject.addAll(mixedDataArrayList);
    }
    //this method will add ads to the ads list
    public void setAds(List<NativeAd> nativeAdList){
        // Call before MixData; ads added afterwards are not mixed in until MixData runs again.
        ads.addAll(nativeAdList);
    }
    //this method will add data to dataObject
    public void setData(List<QuoItemModel> models){
        // Only appends the models; MixData has to run afterwards to splice ads in.
        dataObject.addAll(models);
    }
    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.out.println("vvvvvvvvvvvvvvvvvvvvvvvt00="+viewType);
        // viewType comes from getItemViewType. Ad rows inflate the small ad template and
        // everything else inflates the quote row.
        if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.ad_template_small, parent, false);

            return new AdTemplateViewHolder(view);
        }else {
            @SuppressLint({"NotifyDataSetChanged", "ResourceAsColor"}) View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_vi, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Fills an ad row from dataObject, or a quote row from dataList at the same position, then
     * attaches every button listener. The listeners capture this bind's position and Model, so
     * they act on that item until the row is rebound.
     */
    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {

        //mixed data may contain [ads,poem ] in any order

        dataObject.addAll(dataList);
        //if data at this position is advertisement
        if(getItemViewType(position)==TYPE_AD){
            AdTemplateViewHolder nativeAdViewHolder = (AdTemplateViewHolder) holder;
            // The cast holds because getItemViewType has just found a NativeAd at this position.
            NativeAd nativeAd = (NativeAd) dataObject.get(position);
            if(nativeAd!=null)
                nativeAdViewHolder.setNativeAd(nativeAd);

        }
        //if data at this position is poem
        else {
           // The floating button shows while a row past index 8 is bound and hides when one of the
           // first nine binds, so it tracks how far the user has scrolled.
           if (position>8){
               fab.show();
           }
           else
               fab.hide();
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Reads dataList, not dataObject, at the same position.
            QuoItemModel Model = dataList.get(position);

            if (Model != null) {
                itemViewHolder.textView.setText(Model.getText());


                // On the Liked screen every row is liked by definition, so the box is checked
                // without consulting likedList.
                if (intentType != null && intentType.equals("Liked")) {
                    itemViewHolder.btn1_like.setChecked(true);
                    itemViewHolder.btn1_like.setText("Unlike");
                } else {
                    if (likedList != null) {
                        // Likes are matched by quote text, so two quotes with identical text share
                        // one like state.
                        if (!likedList.contains(Model.getText())) {
                            itemViewHolder.btn1_like.setChecked(false);
                            itemViewHolder.btn1_like.setText("Like");
                        } else {
                            itemViewHolder.btn1_like.setChecked(true);
                            itemViewHolder.btn1_like.setText("Unlike");
                        }
                    }
                }


                // Rows without a chosen background get plain black, so a recycled view doesn't
                // keep another item's image.
                if (Model.isSelected()) {
                    Glide.with(context).load(Model.getImgBackground()).into(itemViewHolder.imageView);
                } else {
                    itemViewHolder.imageView.setImageResource(R.color.black);
                }

                // One editor per bind, used by this row's like listener. Every change writes the
                // whole likedList.
                @SuppressLint("CommitPrefEdits") SharedPreferences pref = activity.getSharedPreferences("liked", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                itemViewHolder.btn1_like.setOnClickListener(source -> {

                    // A CheckBox toggles before its click listener runs, so isChecked here is
                    // already the new state.
                    if (itemViewHolder.btn1_like.isChecked()) {
                        if (likedList != null) {

                            // The containment check keeps a quote from being stored twice.
                            if (!likedList.contains(Model.getText())) {
                                likedList.add(Model.getText());
                                editor.putStringSet("like", new HashSet<>(likedList));
                                editor.apply();
                                showToast("Added to Liked");
                                itemViewHolder.btn1_like.setText("Unlike");

                            }
                        }
                    } else {
                        if (likedList != null) {
                            //removes Item from Liked
                            likedList.remove(Model.getText());
                            editor.putStringSet("like", new HashSet<>(likedList));
                            editor.apply();
                            showToast("Removed from Liked");
                            itemViewHolder.btn1_like.setText("Like");
                            notifyItemChanged(position);

                            //if intentType==Liked removes from RecyclerView
                            if (intentType != null) {
                                if (intentType.equals("Liked")) {
                                    // Uses the holder's current adapter position rather than the
                                    // captured one, because earlier removals may have shifted this
                                    // row.
                                    removeAt(itemViewHolder.getAdapterPosition());
                                    // Once the last liked quote is removed, isListEmpty is called
                                    // on a new ViewItemsActivity instance, with the real activity
                                    // passed in.
                                    if (dataList.size() == 0) {
                                        ViewItemsActivity viewItemsActivity = new ViewItemsActivity();
                                        viewItemsActivity.isListEmpty(activity);
                                    }
                                }
                            }


                        }
                    }
                });


                //save image
                itemViewHolder.btn2_save.setOnClickListener(source -> {
                    /*to save image we show the watermark,
                     *save it and hide the watermark again */
                    if (!App.isInAppPurchased) {
                        // For users without the in-app purchase the watermark is made visible
                        // here, so it ends up in the captured image.
                        itemViewHolder.view_waterMark.setVisibility(View.VISIBLE);
                    }
                    itemViewHolder.quote1.setVisibility(View.GONE);
                    itemViewHolder.quote2.setVisibility(View.GONE);

                    // buildDrawingCache renders the layout with the visibility changes just made,
                    // and the bitmap is taken from that render.
                    itemViewHolder.relativeLayout.setDrawingCacheEnabled(true);
                    itemViewHolder.relativeLayout.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(itemViewHolder.relativeLayout.getDrawingCache());
                    String folderName = activity.getResources().getString(R.string.folder_name);
                    // From Android Q on, the image goes through MediaStore without a permission
                    // request. Below Q the file is written only when the permission callback runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageABOVE10(activity, bitmap, folderName);
                    }
                    else {
                        // The callback may run after this listener has returned and the watermark
                        // is hidden again; the bitmap was already captured above.
                        isPermissionsGranted(() -> {
                            saveSelectedImage(activity, folderName, bitmap, itemViewHolder.view_waterMark);
                            showToast("Saved in Gallery...");
                        });

                    }

                    if (!App.isInAppPurchased) {
                        itemViewHolder.view_waterMark.setVisibility(View.INVISIBLE);
                    }
                    // The quote marks come back once the row is captured.
                    itemViewHolder.quote1.setVisibility(View.VISIBLE);
                    itemViewHolder.quote2.setVisibility(View.VISIBLE);
                });

                //functionality to copy
                itemViewHolder.btn3_copy.setOnClickListener(source -> {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the raw quote text under the clip label "UrduPoetry".
                    ClipData clip = ClipData.newPlainText("UrduPoetry", Model.getText());
                    clipboard.setPrimaryClip(clip);
                   showToast("\" "+Model.getText()+" \"\n  Copied") ;
                });

                //functionality to share
                itemViewHolder.btn4_share.setOnClickListener(source -> {

                        if (!App.isInAppPurchased) {
                            itemViewHolder.view_waterMark.setVisibility(View.VISIBLE);
                        }
                        itemViewHolder.quote1.setVisibility(View.GONE);
                        itemViewHolder.quote2.setVisibility(View.GONE);
                        itemViewHolder.relativeLayout.setDrawingCacheEnabled(true);
                        itemViewHolder.relativeLayout.buildDrawingCache();
                        Bitmap bitmap = Bitmap.createBitmap(itemViewHolder.relativeLayout.getDrawingCache());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // insertImage adds the bitmap to the gallery and returns its content
                            // URI as a string, which is then attached as the share stream.
                            String path = MediaStore.Images.Media.insertImage(
                                    activity.getContentResolver(), bitmap, "UrduPoetry", null);

                            Uri bitmap_uri = Uri.parse(path);
                            String playStoreUrl = context.getResources().getString(R.string.app_url);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The store link goes with the image only for users without the
                            // purchase.
                            if (!App.isInAppPurchased) {
                                intent.putExtra(Intent.EXTRA_TEXT, playStoreUrl);
                            }
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, bitmap_uri);
                            activity.startActivity(Intent.createChooser(intent, "UrduPoetry"));
                            if (!App.isInAppPurchased) {
                                itemViewHolder.view_waterMark.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            // Below Q, the same insert-and-share steps wait for the permission
                            // callback.
                            isPermissionsGranted(() -> {
                                String path = MediaStore.Images.Media.insertImage(
                                        activity.getContentResolver(), bitmap, "UrduPoetry", null);
                                Uri bitmap_uri = Uri.parse(path);
                                String playStoreUrl = context.getResources().getString(R.string.app_url);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                if (!App.isInAppPurchased) {
                                    intent.putExtra(Intent.EXTRA_TEXT, playStoreUrl);
                                }
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_STREAM, bitmap_uri);
                                activity.startActivity(Intent.createChooser(intent, "UrduPoetry"));
                                if (!App.isInAppPurchased) {
                                    itemViewHolder.view_waterMark.setVisibility(View.INVISIBLE);
                                }
                            });


                    }
                        // The quote marks come back right after capture, even if the share below Q
                        // is still waiting for permission.
                        itemViewHolder.quote1.setVisibility(View.VISIBLE);
                        itemViewHolder.quote2.setVisibility(View.VISIBLE);
                });

                //switch to next Background
                itemViewHolder.btn5_next.setOnClickListener(source -> {

                    // Marks the row selected so later rebinds load the chosen image instead of
                    // black.
                    Model.setSelected(true);
                    //set Background
                    Model.setBackground(position);
                    position_ro=itemViewHolder.getAdapterPosition();
                    Model.setImgBackground(backgroundsList.get(backgroundIndex));
                    Glide.with(context).load(backgroundsList.get(backgroundIndex)).into(itemViewHolder.imageView);
                    // Advances and wraps: with 4 backgrounds, successive taps use indices 0, 1, 2,
                    // 3, 0.
                    if (backgroundIndex < backgroundsList.size() - 1) {
                        backgroundIndex += 1;
                    } else if (backgroundIndex == (backgroundsList.size() - 1)) {
                        backgroundIndex = 0;
                    }

                });

                //show list of all backgrounds
                itemViewHolder.btn6_list.setOnClickListener(source -> {
                    // Opens a right-aligned dialog on a transparent window that lists every
                    // background.
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.dialog_layout_list);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setGravity(Gravity.RIGHT);
                    RecyclerView recyclerView_bg_list = dialog.findViewById(R.id.recyclerview_bg_list);
                    // Picking an image applies it straight to this row's view and model, then
                    // closes the dialog.
                    recyclerView_bg_list.setAdapter(new Adapter_DialogBgList(activity, backgroundsList, imagePath -> {
                        Glide.with(context).load(imagePath).into(itemViewHolder.imageView);
                        Model.setSelected(true);
                        Model.setImgBackground(imagePath);
                        dialog.dismiss();
                    }));
                    dialog.show();
                });
                // Saves this row's position under key "cp" in the "position" preferences before
                // the image picker opens.
                SharedPreferenceManager shPre= new SharedPreferenceManager(context, "position");
                itemViewHolder.btn7_load.setOnClickListener(source -> {
                    shPre.setValue("cp",position);
                    ViewItemsActivity viewItemsActivity = new ViewItemsActivity();
                    viewItemsActivity.showImagePickerOptions(activity);

                });

            }
        }
    }


    /**
     * Writes the layout's drawing cache as a PNG named Image.png in the public Pictures folder,
     * replacing any earlier file of that name. It then shares the file through a FileProvider URI
     * whose authority is the package name plus ".provider".
     */
    private void ShareIt(View layout) {

        if (layout != null) {
            if (context != null) {
                layout.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache());
                if (bitmap != null) {
                    //defining the folder we want to store files in
                    String env = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                    File file = new File(env + "/" + "Image" + ".png");
                    try {
                        FileOutputStream fos = new FileOutputStream(String.valueOf(file));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // getUriForFile throws IllegalArgumentException unless a provider with this
                    // authority covers the file's folder.
                    Uri file_uri = FileProvider.getUriForFile(context, activity.getApplicationContext().getPackageName() + ".provider", file);
                    if (file_uri != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, file_uri);
                        activity.startActivity(Intent.createChooser(intent, "Share with"));

                    }
                }
            }
        }
    }


    private Uri getLocalBitmapUri(Context context, Bitmap bitmap) {
        Uri bmpUri = null;
        //defining the folder we want to store files in
        String env = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        File file = new File(env, "true_love" + "_" + System.currentTimeMillis() + ".jpg");

        // The mount check only decides which log line is printed; the write is attempted either
        // way.
        boolean isMounted = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (isMounted) {
            System.out.println("sssssssssssssssssssssssssssdcrd01" + file.getAbsolutePath());
        } else {
            System.out.println("sssssssssssssssssssssssssssdcrd03" + file.getAbsolutePath());
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bmpUri = Uri.fromFile(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }



    /**
     * Removes the item from dataList only. notifyItemRangeChanged then rebinds the rows from that
     * index on, so their listeners capture current positions. For example, removing index 2 of 6
     * leaves 5 items and rebinds starting at 2.
     */
    public void removeAt(int position) {
        if (dataList.size() > 0) {
            dataList.remove(position);
        }
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());

    }
    
    
    public Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // The row count comes from dataList alone.
        return dataList.size();
    }

    /**
     * Decides by what dataObject holds at the position: a NativeAd gives TYPE_AD and anything else
     * gives TYPE_NORMAL. dataObject needs at least position + 1 entries.
     */
    @Override
    public int getItemViewType(int position) {
        return (dataObject.get(position) instanceof NativeAd) ? TYPE_AD : TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id changes when rows shift.
        return position;
    }

    //this method can be used to show toast messages
    public void showToast(String s) {

        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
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
    public String photoName() {
        // Always returns null.
        return null;
    }

    /**
     * Saving below Q. Writes a JPEG at quality 75 to Pictures/<folderName>/ddMMyyyy_HHmmss.JPG,
     * creating the folder if needed. A file with the same name, meaning one saved in the same
     * second, is replaced. It then asks refreshGallery to index the new file.
     */
    public void saveSelectedImage(Activity activity, String folderName, Bitmap bitmap, RelativeLayout mFullView) {

        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".JPG";
        String wallpaperDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File wallpaperDirectory = new File(wallpaperDirectoryPath, "/" + folderName);
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        File imageFile = new File(wallpaperDirectory, imageFileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshGallery(wallpaperDirectory.toString() + "/" + imageFileName);

    }

    /**
     * Creates a MediaStore entry named "lq" plus a timestamp under Pictures/<folderName> and
     * streams a quality-75 JPEG into it, so the app never opens a file path itself. The toast
     * shows only when the insert returned a URI.
     */
    private void saveImageABOVE10(Activity mContext, Bitmap bitmap, String folderName) {

        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String imageFileName = "lq" + timeStamp + ".JPG";
        String wallpaperDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OutputStream fos = null;
            try {

                ContentResolver resolver = mContext.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (imageUri != null) {
                    fos = resolver.openOutputStream(imageUri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                    fos.close();
                    showToast("Saved in Gallery...");
                    Objects.requireNonNull(fos);
                }
                String path = File.separator + folderName;
                // Passes the expected on-disk path to refreshGallery, whose action depends on
                // whether that path is visible as a file.
                refreshGallery(wallpaperDirectoryPath + path + "/" + imageFileName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * If the file exists, broadcasts a media scan so the gallery lists it. Otherwise it deletes
     * any MediaStore image row whose DATA column equals the path, which clears a stale entry.
     */
    public void refreshGallery(String path) {

        File file = new File(path);
        if (file.exists()) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
        } else {
            try {
                String where = MediaStore.Images.Media.DATA + "=?";
                activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{file.getPath()});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set to true by the permission callback and never reset afterwards.
     */
    boolean value = false;
    /**
     * Asks for CAMERA and WRITE_EXTERNAL_STORAGE together and runs onGranted once both are
     * granted, which may be after this returns. The returned flag is whatever the callback has
     * set by the time check() returns.
     */
    public boolean isPermissionsGranted(Runnable onGranted) {

        // CAMERA is requested along with storage, so denying either one withholds onGranted.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            value = true;
                            onGranted.run();
                        }

                        // check for permanent denial of any permission
                        else if (report.isAnyPermissionPermanentlyDenied()) {
                            ViewItemsActivity viewItemsActivity = new ViewItemsActivity();
                            viewItemsActivity.showSettingsDialog(activity);

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }

                }).check();

        return value;
    }


}
