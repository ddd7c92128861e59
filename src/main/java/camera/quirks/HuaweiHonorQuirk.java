/*
 * Empty marker quirk, added for two Huawei/Honor models and API 21 emulators.
 */
package camera.quirks;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;

@RequiresApi(21)
public final class HuaweiHonorQuirk implements Quirk {
}
