/*
 * Immutable holder for a single int value set at construction.
 */
package report;

/**
 * value holder
 */
public final class CountHolder {
    public final int value;

    public CountHolder(int v) {
        this.value = v;
    }
}
