/*
 * Holds a synchronized Kotlin lazy whose value NewConfigFactory.INSTANCE builds once, on the first
 * getValue call.
 */
package phonelogin.ui;

import phone.login.NewConfigFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LazyHolder extends ExceptionDispatcher {
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NewConfigFactory.INSTANCE);
}
