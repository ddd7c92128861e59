/*
 * Empty marker quirk; MODELS holds uppercase model names, which DeviceQuirks matches against the
 * uppercased Build.MODEL alone.
 */
package camera.quirks;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.HashSet;

@RequiresApi(21)
public final class ModelListQuirk implements Quirk {
    public static final HashSet MODELS = new HashSet(Arrays.asList("SM-A520W", "MOTOG3"));
}
