package com.telrifen.cjsbds.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pellenor.manager.charging.permission.PermissionRequest;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/** A permission request shows the popup explaining it while the system dialog asks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PermissionPopupTest {

    @Test
    public void aPermissionRequestShowsItsExplanationPopup() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        PermissionHelper.INSTANCE.requestPermissions(activity,
                Collections.singletonList(new PermissionRequest(Manifest.permission.CAMERA,
                        () -> Unit.INSTANCE, () -> Unit.INSTANCE)),
                () -> Unit.INSTANCE,
                denied -> new PermissionExtInfo("Camera", "To scan your documents"));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        PopupWindow popup = PermissionHelper.INSTANCE.getPopupWindow();
        assertTrue(popup.isShowing());
        TextView message = popup.getContentView().findViewById(R.id.permission_message);
        assertEquals("To scan your documents", message.getText().toString());
    }
}
