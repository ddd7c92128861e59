/*
 * Builds a fixed CameraX Quirks list once, when the class initializes, from the Build brand, model
 * and emulator fields, and serves lookups by quirk type through get. The static block decides each
 * quirk separately, so one device can carry several, and DefaultCameraQuirk is always present.
 * Device fields are read only at class load, and the list is not rebuilt afterwards.
 */
package camera.quirks;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;
import java.util.Locale;

@RequiresApi(21)
public final class DeviceQuirks {
    @NonNull
    public static final Quirks quirkList;

    /**
     * Delegates to the Quirks list; the result may be null, as the annotation allows.
     */
    @Nullable
    public static <T extends Quirk> T get(@NonNull Class<T> type) {
        return quirkList.get(type);
    }

    static {
        boolean huaweiNeedQuirk;
        ArrayList arrayList = new ArrayList();
        // Brand and model must both match within the same pair, ignoring case: HUAWEI with SNE-LX1
        // qualifies, HUAWEI with STK-LX1 does not.
        if (("HUAWEI".equalsIgnoreCase(Build.BRAND) && "SNE-LX1".equalsIgnoreCase(Build.MODEL)) || ("HONOR".equalsIgnoreCase(Build.BRAND) && "STK-LX1".equalsIgnoreCase(Build.MODEL))) {
            huaweiNeedQuirk = true;
        } else {
            // Emulators running API 21 need the same quirk
            if ((Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Cuttlefish") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || Build.PRODUCT.equals("google_sdk") || Build.HARDWARE.contains("ranchu"))) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                huaweiNeedQuirk = true;
            } else {
                huaweiNeedQuirk = false;
            }
        }
        if (huaweiNeedQuirk) {
            arrayList.add(new HuaweiHonorQuirk());
        }
        arrayList.add(new DefaultCameraQuirk());
        // Both fields are uppercased with Locale.US before matching the uppercase set entries, so
        // a brand of samsung and model sm-g981u1 still give the pair SAMSUNG, SM-G981U1.
        if (SamsungG981U1Quirk.MODEL_PAIRS.contains(Pair.create(Build.BRAND.toUpperCase(Locale.US), Build.MODEL.toUpperCase(Locale.US)))) {
            arrayList.add(new SamsungG981U1Quirk());
        }
        if (ModelListQuirk.MODELS.contains(Build.MODEL.toUpperCase(Locale.US))) {
            arrayList.add(new ModelListQuirk());
        }
        quirkList = new Quirks(arrayList);
    }
}
