/*
 * Exercises MediaPickerActivity against a content provider that Robolectric registers under the
 * MediaStore authority, filled with rows built by image(). With media permissions granted, the
 * grid lists those rows, and a tap either finishes with the picked path and id or, when no picker
 * param is given, starts ClassifyActivity. Without the permissions, the tests check the requested
 * permission and the explaining popup held by PermissionHelper, and that a denial closes it.
 * open() builds the picker intent these tests share, so each of them sees the same picker
 * settings.
 */
package com.telrifen.cjsbds.identify.picker;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.picker.ImagePickerTest;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.identify.main.ClassifyActivity;
import com.telrifen.cjsbds.permission.PermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The recognition album picker lists the MediaStore images and hands the tapped one back; without the
 * permission, its request shows the popup explaining it while the system dialog asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MediaPickerTest {

    @Test
    public void theTappedImageIsHandedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so the picker can query at once instead of asking.
        shadowOf(app).grantPermissions(PermissionHelper.INSTANCE.getMediaPermissions().toArray(new String[0]));
        // Registers the ImagePickerTest provider under the MediaStore authority, so the inserts
        // below and the picker's own query go to the same provider.
        Robolectric.setupContentProvider(ImagePickerTest.MediaRows.class, MediaStore.AUTHORITY);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // leaf.jpg gets the larger DATE_ADDED (200) and cat.jpg the smaller (100); cat.jpg is
        // inserted second.
        app.getContentResolver().insert(images, image("leaf.jpg", 200));
        app.getContentResolver().insert(images, image("cat.jpg", 100));

        MediaPickerActivity picker = open();
        RecyclerView grid = picker.getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() >= 2);
        assertEquals(2, grid.getChildCount());

        // Taps the second tile, which the assertions below expect to be cat.jpg.
        click(grid.getChildAt(1));
        assertTrue(picker.isFinishing());
        ShadowActivity shadow = shadowOf((Activity) picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned path is the DATA column given to the row by image().
        assertEquals("/sdcard/DCIM/Camera/cat.jpg", shadow.getResultIntent().getStringExtra("path"));
        // cat.jpg was the second row inserted, so the id parsed from the result Uri is expected to
        // be 2.
        assertEquals(2L, android.content.ContentUris.parseId(shadow.getResultIntent().getData()));
    }

    @Test
    public void withoutAParamTheTappedImageOpensTheCropPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.INSTANCE.getMediaPermissions().toArray(new String[0]));
        Robolectric.setupContentProvider(ImagePickerTest.MediaRows.class, MediaStore.AUTHORITY);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image("leaf.jpg", 200));

        // Built with no extra_picker_param, the case where a tap moves on to ClassifyActivity
        // instead of returning a result.
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class).setup().get();
        RecyclerView grid = picker.getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() >= 1);
        click(grid.getChildAt(0));
        Intent crop = shadowOf((Activity) picker).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void withoutThePermissionItsRequestIsExplainedInAPopup() {
        MediaPickerActivity picker = open();
        // Lets half a second of delayed main-looper work run so the permission request and popup
        // are both in place.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // No permission is granted in this test, so the picker asks, and the first permission it
        // requests must be the first of the media permissions list.
        assertEquals(PermissionHelper.INSTANCE.getMediaPermissions().get(0),
                shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        // The popup comes from the PermissionHelper singleton, not from the activity.
        PopupWindow popup = PermissionHelper.INSTANCE.getPopupWindow();
        assertTrue(popup.isShowing());
        TextView message = popup.getContentView().findViewById(R.id.permission_message);
        assertEquals(picker.getString(R.string.ai_picker_permission_ext_tip), message.getText().toString());
    }

    @Test
    public void aDeniedRequestClosesItsPopup() {
        MediaPickerActivity picker = open();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        PopupWindow popup = PermissionHelper.INSTANCE.getPopupWindow();
        assertTrue(popup.isShowing());

        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        // Robolectric does not answer a permission request by itself, so a denial is delivered by
        // hand with the same request code and permissions the picker sent.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
    }

    /** What the recognition camera's album button starts: one picture, handed back without cropping. */
    private static MediaPickerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPickerActivity.class).putExtra("extra_picker_param",
                new MediaPicker.PickerParam(-1, 1, 1, false, false, true, false, ClassifyActivity.class));
        return Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
    }

    /**
     * Builds one image row with a camera-folder DATA path, the name as title, the given DATE_ADDED
     * and a fixed type, size and 640x480 dimensions.
     */
    private static ContentValues image(String name, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/Camera/" + name);
        values.put(MediaStore.Images.Media.TITLE, name);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.SIZE, 1024);
        values.put(MediaStore.MediaColumns.WIDTH, 640);
        values.put(MediaStore.MediaColumns.HEIGHT, 480);
        return values;
    }
}
