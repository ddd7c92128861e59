/*
 * Marker interface extending Quirk; it declares no members of its own.
 */
package camera.quirks;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;

@RequiresApi(21)
public interface ExtraVendorQuirk extends Quirk {
}
