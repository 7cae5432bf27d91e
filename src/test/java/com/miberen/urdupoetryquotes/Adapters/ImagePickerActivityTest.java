/*
 * Exercises ImagePickerActivity in the two modes set by its image_picker_option extra: 0 starts a
 * camera capture and 1 starts a pick. The camera test plays the camera app's part by creating the
 * output file in the external cache's camera folder, named by the URI's last path segment, then
 * feeds back a result and checks that the picker finishes with that URI under the path extra and
 * that clearCache deletes the file.
 */
package com.miberen.urdupoetryquotes.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {

    @Test
    public void cameraPhotoComesBackThroughTheAppsProviderAndIsClearedAfterwards() throws Exception {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("image_picker_option", 0)).setup().get();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI under the app's own provider authority, package name
        // plus ".provider1".
        assertEquals(picker.getPackageName() + ".provider1", output.getAuthority());

        File photo = new File(new File(picker.getExternalCacheDir(), "camera"), output.getLastPathSegment());
        assertTrue(photo.createNewFile());
        // The camera result carries no intent, so the picker must answer with the URI it handed
        // out rather than data from the result.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(output, shadowOf(picker).getResultIntent().getParcelableExtra("path"));
        ImagePickerActivity.clearCache(picker);
        assertFalse(photo.exists());
    }

    @Test
    public void cancelledPickFinishesWithoutAnImage() {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent().putExtra("image_picker_option", 1)).setup().get();
        // Cancelling the pick must finish the picker with RESULT_CANCELED instead of waiting for
        // an image.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
