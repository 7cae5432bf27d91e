/*
 * Runs as a short-lived screen with no layout. onCreate starts either the camera or the gallery
 * picker, and onActivityResult turns its answer into this activity's own result, so callers use
 * startActivityForResult and read the Uri from "path". The camera path writes into a cache folder
 * through a FileProvider Uri; the caller reads that photo and later removes it with clearCache.
 * showImagePickerOptions is a separate static helper that only reports which item was picked; the
 * listener decides which option extra to send.
 */
package com.miberen.urdupoetryquotes.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo (extra "image_picker_option" 0) or picks one from the gallery (1), then finishes
 * with RESULT_OK and the image's Uri in the extra "path".
 */
public class ImagePickerActivity extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_GALLERY = 1;
    /**
     * Set only on the camera path and read back when the result arrives, since the photo goes to
     * this Uri rather than coming back in the result's data.
     */
    private Uri cameraUri;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    public static void showImagePickerOptions(Context context, PickerOptionListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Set background")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, (dialog, which) -> {
                    // Item 0 is "Take a picture"; any other index counts as the gallery.
                    if (which == 0) {
                        listener.onTakeCameraSelected();
                    } else {
                        listener.onChooseGallerySelected();
                    }
                })
                .show();
    }

    /**
     * Photos are taken into this folder of the external cache, shared through the app's
     * FileProvider.
     */
    private static File cameraDir(Context context) {
        return new File(context.getExternalCacheDir(), "camera");
    }

    /**
     * Deletes the photos this screen took; the caller has copied what it keeps.
     */
    public static void clearCache(Context context) {
        File[] files = cameraDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or unknown option falls through to the gallery; only 0 opens the camera.
        if (getIntent().getIntExtra("image_picker_option", REQUEST_GALLERY) == REQUEST_CAMERA) {
            File dir = cameraDir(this);
            dir.mkdirs();
            // getUriForFile fails unless a FileProvider with the authority package name plus
            // ".provider1" is configured for this folder. The file is named by the current
            // millisecond time, so photos taken at different moments get different names.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider1",
                    new File(dir, System.currentTimeMillis() + ".jpg"));
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both request codes finish with the same extra: the camera returns the Uri chosen in
            // onCreate, and the gallery returns the content Uri in data.
            Uri uri = requestCode == REQUEST_CAMERA ? cameraUri : data.getData();
            setResult(RESULT_OK, new Intent().putExtra("path", uri));
        } else {
            // Any result other than OK, including backing out, cancels, so the caller gets no
            // path.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
