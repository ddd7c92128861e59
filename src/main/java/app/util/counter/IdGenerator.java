/*
 * Holds one process-wide AtomicInteger starting at zero, so increments from different threads stay
 * consistent.
 */
package app.util.counter;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {

    public static final AtomicInteger counter = new AtomicInteger(0);
}
