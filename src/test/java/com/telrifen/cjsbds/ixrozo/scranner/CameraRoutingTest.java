/*
 * Tests how the camera screen routes its shots, with CameraX shadowed. Provider returns whatever
 * camera the test set (none by default), and Capture hands every takePicture a grey 64 by 48 frame
 * on the given executor while counting captures. shoot waits on that counter, so each shot is
 * handed over before the test goes on. Each test starts CameraPreviewActivity through its
 * companion's start, reads the launch intent back from Robolectric, builds the activity from it,
 * and checks which screen the shot or album pick opens and with which extras. tearDown clears the
 * static camera and the shared managers that the shots fill.
 */
package com.telrifen.cjsbds.ixrozo.scranner;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.toast.Toaster;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.CameraProviderCompanion;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultActivity;
import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultDataManager;
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchActivity;
import com.telrifen.cjsbds.ixrozo.scan.ScanMultiImagesActivity;
import com.telrifen.cjsbds.ixrozo.scancards.CardsActivity;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardShowLayout;
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraLottieShowLayout;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The camera hub from its start (CameraPreviewActivity.start(ctx, type)): a new user closes the first-run
 * guide, takes a shot (the card type two, one a side) and taps Done; the shot goes to its type's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class,
        shadows = {CameraRoutingTest.Provider.class, CameraProviderCompanion.class, CameraRoutingTest.Capture.class},
        instrumentedPackages = {"androidx.camera.lifecycle", "androidx.camera.core"})
public class CameraRoutingTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartTestSupport.freshProcessAfterConsent();
        // The kit and toast libraries are given the application before any screen uses them.
        KitCommManager.setApplication(app);
        KitCommManager.INSTANCE.context(app);
        Toaster.init(app);
        // Camera permission is granted so the screen shows its camera controls instead of the
        // request to allow it, which the first test checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Provider.bound is static and multiShotAndCardChooser sets it, so it is cleared to leave
        // later tests with no bound camera.
        Provider.bound = null;
        // Shots and picks fill these shared managers; clearing them lets the size checks in later
        // tests start from zero.
        CameraTranslateResultDataManager.INSTANCE.getResultList().clear();
        CameraTranslateResultDataManager.INSTANCE.getResultMap().clear();
        com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager.INSTANCE.reset();
        com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.INSTANCE.getTableList().clear();
    }

    @Test
    public void eachTypeRoutesItsShotToItsScreen() throws Exception {
        // recognition types 8 to 11 take type 6's route
        Object[][] routes = {
                {4, CardsActivity.class}, {12, CameraTranslateResultActivity.class}, {15, RetouchActivity.class},
                {6, RecognizeObjActivity.class}, {7, RecognizeObjActivity.class},
                {1, ScanMultiImagesActivity.class}, {2, ScanMultiImagesActivity.class}, {3, ScanMultiImagesActivity.class}};
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity to start the camera screen from.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        for (Object[] route : routes) {
            int type = (Integer) route[0];
            Class<?> screen = (Class<?>) route[1];
            CameraPreviewActivity.Companion.start(caller, type);
            // Robolectric records the start instead of launching it, so the intent is read back
            // and the camera screen is built from it.
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(CameraPreviewActivity.class.getName(), open.getComponent().getClassName());
            ActivityController<CameraPreviewActivity> controller =
                    Robolectric.buildActivity(CameraPreviewActivity.class, open).setup();
            // Idling one second of main-looper time runs the work the screen posts on start.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            CameraPreviewActivity camera = controller.get();

            // the first-run guide covers the shutter: close it
            CameraLottieShowLayout guide = camera.findViewById(R.id.guide_group);
            // The guide shows only on a first run, so it is closed only when visible.
            if (guide.getVisibility() == View.VISIBLE) {
                click(guide.getBinding().tvSwitchPage);
            }
            // only the translate type shows the language bar with its exchange button
            assertEquals("type " + type, type == 12, camera.findViewById(R.id.exchange_language_btn).isShown());
            Intent next = null;
            if (type == 4) {
                // the card chooser's own shutter (ID card by default), then the main shutter for the other side
                CameraCardShowLayout card = camera.findViewById(R.id.camera_card);
                // The card chooser's shutter takes the first side.
                shoot(() -> click(card.getBinding().btnTakePhoto));
                // The next started intent is checked before each main-shutter press, so a screen
                // opened by the chooser's shot ends the loop with no extra press; at most three
                // presses are tried.
                for (int i = 0; i < 3 && (next = shadowOf(app).getNextStartedActivity()) == null; i++) {
                    shoot(() -> click(camera.findViewById(R.id.take_photo_btn)));
                }
            } else {
                // with the camera granted, the album and the flash are there to use, and no request to allow it
                assertTrue(camera.findViewById(R.id.album_layout).isShown() && camera.findViewById(R.id.flash_btn).isShown()
                        && !camera.findViewById(R.id.tv_grant_permission).isShown());
                shoot(() -> click(camera.findViewById(R.id.take_photo_btn)));
                // the live preview keeps redrawing the screen (two frames here); the shot stays
                View decor = camera.getWindow().getDecorView();
                // The bitmap is only a draw target; drawing the decor twice runs two full draw
                // passes after the shot.
                Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new android.graphics.Canvas(frame));
                decor.draw(new android.graphics.Canvas(frame));
                click(camera.findViewById(R.id.tv_done));
                // Done's work is posted, so the looper is idled before the started screen is read.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                next = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("nothing opened for type " + type, next);
            assertEquals("type " + type, screen.getName(), next.getComponent().getClassName());
            if (screen == RecognizeObjActivity.class) {
                // Recognition screens get the camera type, "photo" as the source and a non-empty
                // saved image file.
                assertEquals(type, next.getIntExtra("key_type", -1));
                assertEquals("photo", next.getStringExtra("key_from"));
                assertTrue(new java.io.File(next.getStringExtra("key_img_path")).length() > 0);
            } else if (screen == RetouchActivity.class) {
                // Retouch receives the shot as the intent's data URI.
                assertNotNull(next.getData());
            } else if (screen == CameraTranslateResultActivity.class) {
                // Translate gets its shot through the shared result list rather than through the
                // intent.
                assertEquals(1, CameraTranslateResultDataManager.INSTANCE.getResultList().size());
            }
            // The camera screen is torn down before the next type, so each route starts from a
            // fresh screen.
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Drains any intents still queued, so the next type's getNextStartedActivity sees only
            // its own start.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // drop anything else started
            }
        }
    }

    /** Multi-shot keeps every page; the bank card's animation loads its pictures; the chooser leaves after its
     *  shutter; an album pick that fills the card opens the cards screen. */
    @Test
    public void multiShotAndCardChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.util.List<String> focus = new java.util.ArrayList<>();
        // A CameraControl proxy that records focus requests and returns null for every call.
        Object control = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {androidx.camera.core.CameraControl.class},
                (p, m, a) -> {
                    if (m.getName().equals("startFocusAndMetering")) focus.add(m.getName());
                    return null;
                });
        // The bound camera hands out that control and answers null to everything else; Provider
        // returns it from bindToLifecycle.
        Provider.bound = (Camera) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Camera.class},
                (p, m, a) -> m.getName().equals("getCameraControl") ? control : null);
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CameraPreviewActivity.Companion.start(caller, 1);
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(((CameraLottieShowLayout) camera.findViewById(R.id.guide_group)).getBinding().tvSwitchPage);
        // a tap on the preview asks the bound camera to focus there
        View decor = camera.getWindow().getDecorView();
        // Any point inside the decor will do: a quarter of the way across and a third of the way
        // down.
        float x = decor.getWidth() / 4f, y = decor.getHeight() / 3f;
        // A down at 0 ms and an up at 50 ms on the same spot make one tap.
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The tap must lead to exactly one focus request.
        assertEquals(java.util.Collections.singletonList("startFocusAndMetering"), focus);
        // Multi-shot mode keeps each shot as a page, so two shots give two table entries.
        click(camera.findViewById(R.id.multi_radio));
        shoot(() -> click(camera.findViewById(R.id.take_photo_btn)));
        shoot(() -> click(camera.findViewById(R.id.take_photo_btn)));
        click(camera.findViewById(R.id.tv_done));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanMultiImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.INSTANCE.getTableList().size());

        CameraPreviewActivity.Companion.start(caller, 4);
        CameraPreviewActivity cards = Robolectric.buildActivity(CameraPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraCardShowLayout card = cards.findViewById(R.id.camera_card);
        // Picks the third card in the chooser's list; its animation must load before the shutter
        // is pressed.
        click(card.getBinding().rvCard.findViewHolderForAdapterPosition(2).itemView);
        // waitFor polls until the animation's composition has loaded.
        waitFor(() -> card.getBinding().lottie.getComposition() != null);
        shoot(() -> click(card.getBinding().btnTakePhoto));
        // After its shutter, the chooser hides its list and shows the card mask for the other
        // side.
        assertTrue(!card.getBinding().rvCard.isShown() && card.getBinding().cardMaskView.isShown());
        // the other side from the album: the card is full and goes to the cards screen
        com.media.picker.ImagePicker.Companion.setCallBack(null);
        click(cards.findViewById(R.id.album_layout));
        ShadowLooper.idleMainLooper();
        // Drops the picker screen's intent, which Robolectric does not open.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the picker screen
        }
        java.util.ArrayList<com.media.picker.bean.ImageMedia> picked = new java.util.ArrayList<>();
        // Uses the first multi-shot page's saved file, so the pick points at a real picture.
        picked.add(new com.media.picker.bean.ImageMedia(1, android.net.Uri.EMPTY,
                com.telrifen.cjsbds.ixrozo.scan.ScanTextTableManager.INSTANCE.getTableList().get(0).getOriginPath(), "b.jpg", "", 1, "image/jpeg", 64, 48, 0));
        // Calls the picker's callback as a finished pick would.
        com.media.picker.ImagePicker.Companion.getCallBack().onPicked(picked);
        ShadowLooper.idleMainLooper();
        // With both sides filled, the pick opens the cards screen.
        assertEquals(CardsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A recognition type fed from the album tells its result screen the picture came from the album. */
    @Test
    public void albumPickIsLabelledAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CameraPreviewActivity.Companion.start(caller, 6);
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CameraLottieShowLayout guide = camera.findViewById(R.id.guide_group);
        if (guide.getVisibility() == View.VISIBLE) {
            click(guide.getBinding().tvSwitchPage);
        }
        // Cleared so that the callback read below is the one the album click installs.
        com.media.picker.ImagePicker.Companion.setCallBack(null);
        click(camera.findViewById(R.id.album_layout));
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the picker screen
        }
        java.util.ArrayList<com.media.picker.bean.ImageMedia> picked = new java.util.ArrayList<>();
        picked.add(new com.media.picker.bean.ImageMedia(1, android.net.Uri.EMPTY, "/sdcard/a.jpg", "a.jpg", "", 1, "image/jpeg", 64, 48, 0));
        com.media.picker.ImagePicker.Companion.getCallBack().onPicked(picked);
        ShadowLooper.idleMainLooper();
        // Done after the pick sends the album picture on.
        click(camera.findViewById(R.id.tv_done));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RecognizeObjActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is told the picture came from the album, not from a photo.
        assertEquals("album", next.getStringExtra("key_from"));
    }

    /** Presses a shutter and waits for the supplied frame to be saved and handed to the screen. */
    private static void shoot(Runnable press) throws InterruptedException {
        Thread.sleep(1100); // the shutter ignores taps within 1000 ms of the last capture
        // The capture count is taken before the press; waitFor then waits until Capture has handed
        // over a new frame.
        int before = Capture.taken;
        press.run();
        waitFor(() -> Capture.taken > before);
        // Idling then runs the main-thread work the capture posted.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The camera is a device: CameraX's provider binds nothing under Robolectric. */
    @Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
    public static class Provider {
        /**
         * Static so a test can set it before the screen binds; null means bindToLifecycle gives no
         * camera.
         */
        static Camera bound;

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return bound;
        }

        @Implementation
        protected void unbindAll() {
        }
    }

    /** A capture hands over the frame the run supplies (a grey picture). */
    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Capture {
        /**
         * Written on the capture executor and read by shoot on the test thread, hence volatile.
         */
        static volatile int taken;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            // Every shot is a new 64 by 48 grey bitmap.
            Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ImageProxy image = (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                    new Class<?>[] {ImageProxy.class}, (proxy, method, args) -> {
                        // Only the listed ImageProxy methods answer; every other call returns
                        // null.
                        switch (method.getName()) {
                            case "toBitmap":
                                return frame;
                            case "getWidth":
                                return frame.getWidth();
                            case "getHeight":
                                return frame.getHeight();
                            case "getFormat":
                                return ImageFormat.JPEG;
                            // hashCode and equals are answered because a proxy that returns null
                            // for a primitive result throws, which would break any map or set the
                            // image is put into.
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            case "toString":
                                return "frame";
                            default:
                                return null;
                        }
                    });
            // The callback runs on the executor the caller passed, and taken rises only after it
            // returns, so shoot waits until the screen has taken the frame.
            executor.execute(() -> {
                callback.onCaptureSuccess(image);
                taken++;
            });
        }
    }
}
