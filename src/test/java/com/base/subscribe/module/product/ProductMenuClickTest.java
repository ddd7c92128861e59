package com.base.subscribe.module.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norronia.report.sdk.ReportSdkCore;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.identify.base.report.ReporterHelper;
import com.telrifen.cjsbds.ixrozo.scranner.CameraPreviewActivity;
import com.telrifen.cjsbds.ixrozo.scranner.ScannerPreviewPageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home menu's recognition buttons open the camera in the scan type of their menu entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ProductMenuClickTest {

    @Test
    public void thePlantButtonOpensTheCameraForPlants() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // what MyApp sets up at start: the kit's application and the reporters' context (the entry
        // event is reported before the camera opens)
        KitCommManager.setApplication(activity.getApplication());
        KitCommManager.INSTANCE.context(activity.getApplication());
        ReporterHelper.INSTANCE.setContext(activity.getApplication());
        ReportSdkCore.application = activity.getApplication();
        View button = new View(activity);
        button.setOnClickListener(new ProductMenuClickListener(8));

        button.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, ScannerPreviewPageManager.INSTANCE.getScanType());
    }
}
