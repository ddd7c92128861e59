package com.telrifen.cjsbds.identify.main.module.classify;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrozo.pay.manager.FreeUseManager;
import com.media.picker.ImagePickerTest;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.identify.main.ClassifyActivity;
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity;
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultActivity;
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultDataManager;
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst;
import com.telrifen.cjsbds.ixrozo.scranner.RecognizeObjActivity;
import com.telrifen.cjsbds.ixrozo.widget.PowerCameraIndicator;
import com.telrifen.cjsbds.permission.PermissionHelper;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Recognition from the crop screen: a supplied picture is scanned, the stand-in names it, and the
 * result list shows the names; past the free use the scan goes to the paywall instead. Photo counting
 * (type 7): the picture is uploaded (presign + PUT) with the chosen model, counted by
 * /api/v1/ai/image/distinguish, and the count result screen opens with one box per object. From
 * ClassifyActivity, a picture picked in the album reaches the crop screen, and the plant menu opens on
 * the plant tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
        newUser();
        CameraCountResultDataManager.INSTANCE.setCountData(null);
    }

    @After
    public void tearDown() {
        CameraCountResultDataManager.INSTANCE.setCountData(null);
    }

    @Test
    public void eachKindNamesTheGreenSubject() throws Exception {
        // A green subject on a pale table, and the stand-in's name for it by kind: object, fruit,
        // animal, plant, dish (with its calories).
        Object[][] kinds = {{6, "Green block"}, {8, "Lime"}, {9, "Tree Frog"}, {10, "Fern"}, {11, "Stir-fried Greens(45cal/100g)"}};
        for (Object[] kind : kinds) {
            newUser();
            RecognizeObjActivity activity = start(picture(Color.rgb(50, 140, 60)), (int) kind[0]);
            scan((CropFragment) current(activity));

            waitFor(() -> current(activity) instanceof ResultFragment
                    && ((ResultFragment) current(activity)).getBinding().aiResult.getAdapter() != null);
            ResultFragment.ResultAdapter list =
                    (ResultFragment.ResultAdapter) ((ResultFragment) current(activity)).getBinding().aiResult.getAdapter();
            // the list shows the names the stand-in derived from the picture, best first
            assertTrue(list.getItemCount() > 0);
            assertEquals("kind " + kind[0], kind[1], list.getItems().get(0).getKeyword());
            assertTrue(list.getItems().get(0).getConfidence() > 0);
        }
    }

    @Test
    public void pastTheFreeUseTheScanOpensThePaywall() throws Exception {
        RecognizeObjActivity activity = start(picture(Color.rgb(220, 200, 40)), 8);
        FreeUseManager.INSTANCE.countFreeUse();
        scan((CropFragment) current(activity));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", paywall.getComponent().getClassName());
        assertTrue(current(activity) instanceof CropFragment);
        assertNull(ResultFragment.cachedLabels);
    }

    @Test
    public void photoCountingCountsThreeObjects() throws Exception {
        // what the camera screen starts after a shot in counting mode with the second model chosen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognizeObjActivity.class)
                .putExtra("key_img_path", threeSquares().getAbsolutePath())
                .putExtra("key_from", "photo")
                .putExtra("key_type", 7)
                .putExtra("key_photo_count_model_id", ModelConst.INSTANCE.getAllModels().get(1).getModelId());
        RecognizeObjActivity activity = Robolectric.buildActivity(RecognizeObjActivity.class, intent).setup().get();
        scan((CropFragment) current(activity));

        waitFor(() -> CameraCountResultDataManager.INSTANCE.getCountData() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CameraCountResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, CameraCountResultDataManager.INSTANCE.getCountData().getCameraCountResponse().getResultList().size());
    }

    @Test
    public void aPictureFromTheAlbumReachesTheCropScreen() throws Exception {
        // ClassifyActivity (fruit) -> album -> the picker lists one picture -> tap it -> the crop screen
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.INSTANCE.getMediaPermissions().toArray(new String[0]));
        Robolectric.setupContentProvider(ImagePickerTest.MediaRows.class, MediaStore.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, picture(Color.rgb(220, 200, 40)).getAbsolutePath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.MediaColumns.SIZE, 1024);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        ActivityController<ClassifyActivity> controller = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app, ClassifyActivity.class).putExtra("menu", 8)).setup();
        ClassifyActivity activity = controller.get();

        View album = activity.findViewById(R.id.image_source_button);
        click(album);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick).setup().get();
        RecyclerView grid = picker.getViewBinding().recyclerView;
        waitFor(() -> grid.getChildCount() == 1);
        click(grid.getChildAt(0));
        controller.pause();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        controller.resume();

        CropFragment crop = (CropFragment) current(activity);
        waitFor(() -> crop.getBinding().tvScan.isEnabled());
        assertTrue(crop.getBinding().tvScan.isShown());
        assertNotNull(crop.getBinding().ivBg.getDrawable());
    }

    @Test
    public void thePlantMenuOpensOnThePlantTab() {
        // what the home menu sends for plant recognition (menu 10)
        Application app = RuntimeEnvironment.getApplication();
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app, ClassifyActivity.class).putExtra("menu", 10)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        PictureTakeFragment take = (PictureTakeFragment) current(activity);
        PowerCameraIndicator tabs = take.getBinding().cameraIndicator;
        TextView plant = (TextView) tabs.getChildAt(2);
        // the plant tab is the selected one: bold and centred on the strip, where the user sees it
        assertEquals(2, tabs.getCurrentIndex());
        assertEquals(activity.getString(R.string.ai_menu_plant), plant.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, plant.getTypeface());
        assertEquals(Typeface.DEFAULT, ((TextView) tabs.getChildAt(0)).getTypeface());
        assertEquals(tabs.getWidth() / 2f, plant.getX() - tabs.getScrollX() + plant.getWidth() / 2f, 1f);
        assertTrue(plant.getGlobalVisibleRect(new Rect()));
        // and the page still recognises plants
        assertEquals(10, take.getMenuId());
    }

    /** A new user: no free use spent, no results. */
    private static void newUser() throws Exception {
        sp.FreeUseCountSp.Companion.getInstance().preferences().edit().clear().commit();
        ResultFragment.cachedLabels = null;
        ResultFragment.cachedResults = null;
    }

    private static RecognizeObjActivity start(File picture, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognizeObjActivity.class)
                .putExtra("key_img_path", picture.getAbsolutePath())
                .putExtra("key_from", "photo")
                .putExtra("key_type", type);
        return Robolectric.buildActivity(RecognizeObjActivity.class, intent).setup().get();
    }

    private static Fragment current(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps Recognise once the picture is loaded, as the user sees it. */
    private static void scan(CropFragment crop) throws InterruptedException {
        waitFor(() -> crop.getBinding().tvScan.isEnabled());
        click(crop.getBinding().tvScan);
    }

    /** A 240x240 picture: a subject of the given colour in the middle of a pale background. */
    private static File picture(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(236, 232, 222));
        for (int x = 60; x < 180; x++) {
            for (int y = 60; y < 180; y++) {
                bitmap.setPixel(x, y, colour);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot-" + colour + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Three dark squares on a white table. */
    private static File threeSquares() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int n = 0; n < 3; n++) {
            for (int x = 30 + n * 90; x < 80 + n * 90; x++) {
                for (int y = 120; y < 170; y++) {
                    bitmap.setPixel(x, y, Color.rgb(60, 40, 30));
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "count.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
