/*
 * Function that returns its argument unchanged, the same object or null it received.
 */
package app.delay;

import kotlin.jvm.functions.Function1;

public final class IdentityFunction implements Function1 {
    public IdentityFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return value;
    }
}
