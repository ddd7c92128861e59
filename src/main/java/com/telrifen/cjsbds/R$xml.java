/*
 * Holds int IDs for three XML resources as compile-time constants; the class is never
 * instantiated.
 */
package com.telrifen.cjsbds;

public final class R$xml {
    public static final int backup_rules = 2132148224;
    public static final int data_extraction_rules = 2132148225;
    public static final int file_paths = 2132148226;

    private R$xml() {
    }
}
