/*
 * Function that ignores its argument and always returns the fixed delay of 80 as a boxed Long.
 */
package app.delay;

import kotlin.jvm.functions.Function1;

public final class DefaultDelay implements Function1 {
    public final long delayMillis = 80;

    public DefaultDelay() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return Long.valueOf(this.delayMillis);
    }
}
