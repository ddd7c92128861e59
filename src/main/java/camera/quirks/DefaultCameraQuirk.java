/*
 * Empty marker quirk; DeviceQuirks adds one to its list on every device.
 */
package camera.quirks;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;

@RequiresApi(21)
public final class DefaultCameraQuirk implements Quirk {
}
