/*
 * Gives CameraX a camera device surface manager by passing the context, the camera manager object
 * and the set of available camera ids straight on to Camera2Config.b.
 */
package app.camera2;

import android.content.Context;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class CameraSurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {

    @Override
    public final CameraDeviceSurfaceManager newInstance(Context context, Object cameraManager, Set availableCameraIds) {
        return Camera2Config.b(context, cameraManager, availableCameraIds);
    }
}
