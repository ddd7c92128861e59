/*
 * Holds one mutable static Long, starting at zero, shared across the process.
 */
package app.process;

public final class LongHolder {

    public static Long value = 0L;
}
