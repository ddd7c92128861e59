/*
 * Holds one thread-safe lazy value, created by HolderFactory.instance on first access.
 */
package phone.login;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyHolder extends BaseLoginHelper {

    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, HolderFactory.instance);
}
