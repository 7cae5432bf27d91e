/*
 * Drives the SavedQuotes screen under Robolectric against real JPEG files written into the public
 * Pictures folder's UrduPoetry subfolder, then checks both the grid's item count and the files
 * left on disk. Each test seeds the folder through saveImages, opens the screen with open, and
 * reaches grid cells through cell, which idles the main looper so the RecyclerView has laid out
 * its view holders. A long click on a cell starts selection and shows the delete bar; later clicks
 * toggle cells, and the delete, cancel and select-all buttons go through click so their posted
 * work runs before the assertions.
 */
package com.miberen.urdupoetryquotes.Activites;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miberen.urdupoetryquotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedQuotesTest {

    /**
     * Resolved afresh on each call, so the seed files, the on-disk listing and the screen's view
     * all refer to the same directory.
     */
    private static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UrduPoetry");
    }

    /** Saves count images as the save action does, beside the uploads folder that is not listed. */
    private static void saveImages(int count) throws IOException {
        // mkdirs also creates the UrduPoetry folder, so the image writes below have a parent. The
        // uploads entry is why the disk listing holds one more than the grid, e.g. 3 images list
        // as 4 names.
        new File(folder(), "uploads").mkdirs();
        for (int i = 0; i < count; i++) {
            // Files are named lq0.JPG, lq1.JPG and so on, each a 10x10 bitmap compressed at
            // quality 75.
            try (FileOutputStream out = new FileOutputStream(new File(folder(), "lq" + i + ".JPG"))) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 75, out);
            }
        }
    }

    /**
     * File.list returns null for a missing folder, so this is only called after saveImages has
     * created it. Sorting keeps the comparison against "[uploads]" independent of directory order.
     */
    private static String[] folderContents() {
        String[] names = folder().list();
        Arrays.sort(names);
        return names;
    }

    private static SavedQuotes open() {
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // anything the screen posted while loading.
        SavedQuotes screen = Robolectric.buildActivity(SavedQuotes.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView grid(SavedQuotes screen) {
        return screen.findViewById(R.id.recycler_id_sq);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, so the
     * looper is idled first or the itemView access would throw.
     */
    private static View cell(SavedQuotes screen, int position) {
        shadowOf(getMainLooper()).idle();
        return grid(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling after the click lets posted visibility and adapter changes land before the caller
     * asserts.
     */
    private static void click(SavedQuotes screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void savedImagesAreListedAndDeletedUntilTheEmptyStateShows() throws IOException {
        // Trace with 2 images: the grid shows 2 and the bar is hidden; one long click and delete
        // leave 1 cell and 2 names on disk (1 image plus uploads); a second round leaves only
        // uploads and swaps the grid for the empty view.
        saveImages(2);
        SavedQuotes screen = open();
        View deleteBar = screen.findViewById(R.id.layout_del_saved);
        assertEquals(2, grid(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, deleteBar.getVisibility());

        cell(screen, 0).performLongClick();
        assertEquals(View.VISIBLE, deleteBar.getVisibility());
        click(screen, R.id.btn_del_saved);
        assertEquals(1, grid(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, deleteBar.getVisibility());
        assertEquals(2, folderContents().length);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_ty).getVisibility());

        cell(screen, 0).performLongClick();
        click(screen, R.id.btn_del_saved);
        assertEquals("[uploads]", Arrays.toString(folderContents()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_ty).getVisibility());
        assertEquals(View.GONE, grid(screen).getVisibility());
    }

    @Test
    public void withNoFolderTheEmptyStateShowsAtOnce() {
        // Nothing is saved first, so the empty view must show as soon as the screen opens rather
        // than only after a delete.
        SavedQuotes screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_ty).getVisibility());
        assertEquals(View.GONE, grid(screen).getVisibility());
    }

    @Test
    public void tapsToggleTheSelectionAndOnlySelectedImagesAreDeleted() throws IOException {
        // The long click selects cell 0, one tap adds cell 1, and two taps on cell 2 select then
        // deselect it, so deleting removes 2 of the 3 images and leaves 1 cell and 2 names on
        // disk.
        saveImages(3);
        SavedQuotes screen = open();
        cell(screen, 0).performLongClick();
        cell(screen, 1).performClick();
        cell(screen, 2).performClick();
        cell(screen, 2).performClick();
        click(screen, R.id.btn_del_saved);
        assertEquals(1, grid(screen).getAdapter().getItemCount());
        assertEquals(2, folderContents().length);
    }

    @Test
    public void cancelKeepsEveryImageAndSelectAllThenDeleteEmptiesTheFolder() throws IOException {
        saveImages(3);
        SavedQuotes screen = open();
        // Selecting all and then cancelling must delete nothing, so 3 images plus uploads remain;
        // the second round selects all from a fresh long click and deletes every image.
        cell(screen, 0).performLongClick();
        click(screen, R.id.checkbox_saved);
        click(screen, R.id.btn_cancel_saved);
        assertEquals(View.GONE, screen.findViewById(R.id.layout_del_saved).getVisibility());
        assertEquals(4, folderContents().length);

        cell(screen, 1).performLongClick();
        click(screen, R.id.checkbox_saved);
        click(screen, R.id.btn_del_saved);
        assertEquals("[uploads]", Arrays.toString(folderContents()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_ty).getVisibility());
    }
}
