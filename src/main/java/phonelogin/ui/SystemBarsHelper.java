/*
 * Sets the system bar appearance to 0 under mask 16, which clears exactly the flag bits in that
 * mask.
 */
package phonelogin.ui;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }
}
