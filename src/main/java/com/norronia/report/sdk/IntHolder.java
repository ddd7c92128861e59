/*
 * Immutable holder for a single int fixed at construction.
 */
package com.norronia.report.sdk;

public class IntHolder {
    public final int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
