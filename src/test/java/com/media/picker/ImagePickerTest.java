/*
 * Tests the image picker against MediaRows, a ContentProvider registered under the MediaStore
 * authority that stores inserted rows and answers every query with all of them. Each test inserts
 * image rows, starts ImagePicker from a plain host Activity and then builds MediaPickerActivity
 * from the intent the host recorded, because Robolectric records started activities instead of
 * launching them. Taps on a cell's select icon pick images, and the confirm button hands the
 * selection to the start callback. The tests check that selection, check that tapping a whole cell
 * opens a preview numbered from 1, and check that recreating the picker keeps both the grid and
 * the selection.
 */
package com.media.picker;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.media.picker.bean.ImageMedia;
import com.media.picker.ui.ImageMediaFragment;
import com.media.picker.ui.MediaPickerActivity;
import com.media.picker.ui.PreviewImageMediaActivity;
import com.telrifen.cjsbds.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

/** The multi-picker lists the MediaStore images; two are picked and handed on through PickCallBack; the preview counts from 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ImagePickerTest {

    @Test
    public void picksTwoImagesAndHandsThemOn() throws Exception {
        // Holds the list the picker passes to its callback, so the test can read it after the
        // lambda has run.
        AtomicReference<ArrayList<ImageMedia>> picked = new AtomicReference<>();
        Activity host = startTwoImagePicker(picked);

        // Pops the recorded intent; it is null if the picker started nothing, which would fail
        // here with a NullPointerException.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaPickerActivity.class.getName(), started.getComponent().getClassName());
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, started).setup().get();
        // The grid is filled asynchronously from the provider query, so the test polls for
        // children before touching them.
        RecyclerView grid = picker.getPickFragment().getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() >= 2);
        // Exactly two cells, because MediaRows returns every inserted row and both images were
        // inserted.
        assertEquals(2, grid.getChildCount());

        // Clicks the select icon inside each cell; a click on the cell itself opens the preview
        // instead, as thePreviewCountsFromOne shows.
        click(grid.getChildAt(0).findViewById(R.id.ic_select));
        click(grid.getChildAt(1).findViewById(R.id.ic_select));
        // The bottom bar with the confirm button appears once at least one image is selected.
        assertEquals(View.VISIBLE, picker.getViewBinding().bottomView.getVisibility());
        click(picker.getViewBinding().confirm);

        // The TreeSet sorts the names, so the assertion holds whatever order the picker returns
        // them in; its toString gives "[a.jpg, b.jpg]".
        TreeSet<String> names = new TreeSet<>();
        for (ImageMedia media : picked.get()) {
            names.add(media.getName());
        }
        assertEquals("[a.jpg, b.jpg]", names.toString());
    }

    @Test
    public void thePreviewCountsFromOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each call creates a new provider instance, so its row list starts empty for this test.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            app.getContentResolver().insert(images, image(name, 100));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.Builder builder = new ImagePicker.Builder();
        builder.setContext(host);
        // No maximum count is set here, and the callback ignores the result because only the
        // preview's index is checked.
        new ImagePicker(builder).start(picked -> { });
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView grid = picker.getPickFragment().getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() >= 3);

        // tap the third of three pictures: the preview reads 3/3
        click(grid.getChildAt(2));
        // The preview is started by the picker, not the host, so its intent is read from the
        // picker's shadow.
        PreviewImageMediaActivity preview = Robolectric.buildActivity(PreviewImageMediaActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // Lets the preview bind its pages and index text before the text is read.
        ShadowLooper.idleMainLooper();
        // The index reads position/total with the position counted from 1: the third cell, index 2
        // in the grid, shows 3 of 3.
        assertEquals("3/3", preview.getViewBinding().index.getText().toString());
    }

    @Test
    public void aRecreatedPickerKeepsOneGridAndTheSelection() throws Exception {
        AtomicReference<ArrayList<ImageMedia>> picked = new AtomicReference<>();
        Activity host = startTwoImagePicker(picked);
        ActivityController<MediaPickerActivity> controller =
                Robolectric.buildActivity(MediaPickerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        RecyclerView grid = controller.get().getPickFragment().getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() >= 2);
        click(grid.getChildAt(0).findViewById(R.id.ic_select));

        // Recreation restores fragments from saved state; counting ImageMediaFragment instances
        // checks that the activity did not add a second grid over the restored one.
        MediaPickerActivity picker = controller.recreate().get();
        long grids = picker.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ImageMediaFragment).count();
        assertEquals(1, grids);
        // The RecyclerView must be looked up again, since the earlier one belongs to the destroyed
        // activity.
        RecyclerView again = picker.getPickFragment().getViewBinding().recyclerView;
        waitFor(() -> again.getChildCount() >= 2);
        // Selects the second image after recreation. If the first selection had been lost, the
        // callback would receive one image and the size check would fail.
        click(again.getChildAt(1).findViewById(R.id.ic_select));
        assertEquals(View.VISIBLE, picker.getViewBinding().bottomView.getVisibility());
        click(picker.getViewBinding().confirm);
        assertEquals(2, picked.get().size());
    }

    /** Two pictures in the MediaStore, a picker for up to two started from a host, which is returned. */
    private static Activity startTwoImagePicker(AtomicReference<ArrayList<ImageMedia>> picked) {
        // Inserts two rows, a.jpg then b.jpg, which MediaRows gives the _IDs 1 and 2.
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        app.getContentResolver().insert(images, image("a.jpg", 100));
        app.getContentResolver().insert(images, image("b.jpg", 200));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.Builder builder = new ImagePicker.Builder();
        builder.setContext(host);
        // A limit of two lets both test images be picked.
        builder.setMaxSelectCount(2);
        // picked::set stores whatever list the picker hands to the callback.
        new ImagePicker(builder).start(picked::set);
        return host;
    }

    /**
     * Fills the columns a picker query may project. MediaRows copies only the projected columns
     * into each cursor row, so any column left out here comes back as null.
     */
    private static ContentValues image(String name, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/Camera/" + name);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, 1024);
        values.put(MediaStore.MediaColumns.WIDTH, 640);
        values.put(MediaStore.MediaColumns.HEIGHT, 480);
        return values;
    }

    /** MediaStore stand-in for the run: keeps the inserted rows and answers queries with them. */
    public static class MediaRows extends ContentProvider {
        /**
         * Rows in insertion order; a row's _ID is its position plus one.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the values, so adding _ID does not change the caller's ContentValues.
            ContentValues row = new ContentValues(values);
            // The first row gets _ID 1, the second 2: the list size before the add, plus one.
            row.put(MediaStore.MediaColumns._ID, rows.size() + 1L);
            rows.add(row);
            // After the add, the size equals the _ID just stored, so the returned URI ends with
            // that row's id.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Selection, arguments and sort order are ignored: every query returns all rows in
            // insertion order, with only the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // ContentValues.get returns null for a column the row lacks, so such a cell is
                    // null.
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The same MIME type for every URI, matching the JPEG rows inserted.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Rows are never removed or changed, so delete and update both report zero affected
            // rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
