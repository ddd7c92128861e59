/*
 * Mutable holder for a single int code, with no other state.
 */
package report;

public final class StatusHolder {
    public int code;
}
