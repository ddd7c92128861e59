/* Stand-in for the token helper dgb.io.TokenUtils (hidden, not served): called members only. It
 * derives no token: the answer is empty, and the callers then use their own fallback. */
package dgb.io;

import android.content.Context;

public final class TokenUtils {
    private TokenUtils() {}

    public static String getTK(Context context) {
        return "";
    }
}
