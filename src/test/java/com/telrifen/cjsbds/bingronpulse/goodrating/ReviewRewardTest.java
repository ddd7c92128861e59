package com.telrifen.cjsbds.bingronpulse.goodrating;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.bingronpulse.goodrating.sp.ReviewRewardPreference;
import com.telrifen.cjsbds.bingronpulse.goodrating.ui.activity.ReviewRewardActivity;
import com.tools.pay.PaySdk;
import com.tools.pay.PaySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The review reward screen: a signed-in user who has gone to rate picks a screenshot; when its
 * upload fails (no server answers, or the file is no picture) the upload step comes back, so the
 * user can pick again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReviewRewardTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PaySdk.INSTANCE.setContext(app);
        PaySettings.INSTANCE.setLogin(true);
        ReviewRewardPreference.INSTANCE.getSp().edit().clear().commit();
    }

    @After
    public void tearDown() {
        PaySettings.INSTANCE.setLogin(false);
    }

    @Test
    public void aFailedUploadLetsTheUserPickAgain() throws Exception {
        File shot = new File(app.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickThenPickAgain(shot);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadLetsTheUserPickAgain() throws Exception {
        File notAnImage = new File(app.getCacheDir(), "review.txt");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not a picture".getBytes());
        }
        pickThenPickAgain(notAnImage);
    }

    /** Goes to rate, picks file as the screenshot, then (once its upload has ended) picks again. */
    private void pickThenPickAgain(File file) throws Exception {
        ReviewRewardActivity screen = Robolectric.buildActivity(ReviewRewardActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_go_rate));
        View upload = screen.findViewById(R.id.upload_area);
        click(upload);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(pick);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertFalse(upload.isShown());

        // once the upload has ended the upload step is back, and a tap on it opens the picker again
        ShadowActivity.IntentForResult[] again = {null};
        waitFor(() -> {
            if (again[0] == null && upload.isShown()) click(upload);
            if (again[0] == null) again[0] = shadowOf(screen).getNextStartedActivityForResult();
            return again[0] != null;
        });
    }
}
