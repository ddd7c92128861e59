/*
 * Supplies optional user id, token and channel values to the SDK, plus a reset hook; any getter
 * may return null.
 */
package report;

import androidx.annotation.Nullable;

public interface UserInfoProvider {
    @Nullable
    String getUserId();
    @Nullable
    String getToken();
    @Nullable
    String getChannel();
    @Nullable
    void reset();
}
