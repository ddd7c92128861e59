/*
 * Empty marker quirk; MODEL_PAIRS holds uppercase brand-model pairs, and DeviceQuirks adds it only
 * when the uppercased device brand and model equal one.
 */
package camera.quirks;

import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;

import java.util.Collections;
import java.util.HashSet;

@RequiresApi(21)
public final class SamsungG981U1Quirk implements Quirk {
    public static final HashSet MODEL_PAIRS = new HashSet(Collections.singletonList(Pair.create("SAMSUNG", "SM-G981U1")));
}
