/*
 * Switch lookup table indexed by HttpLoggingInterceptor.Level ordinal: BODY maps to 1 and every
 * other level to 0, so a switch on the mapped value separates only BODY from the rest.
 */
package phonelogin.ui;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level;

    static {
        int[] iArr = new int[HttpLoggingInterceptor.Level.values().length];
        try {
            iArr[HttpLoggingInterceptor.Level.BODY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
            // constant missing at runtime; leave it unmapped
        }
        $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level = iArr;
    }
}
