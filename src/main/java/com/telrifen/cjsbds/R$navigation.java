/*
 * Gives each of the six navigation resources a fixed int ID, held as compile-time constants that
 * are copied into any class reading them.
 */
package com.telrifen.cjsbds;

public final class R$navigation {
    public static final int nav_classify = 2131755008;
    public static final int nav_directory_move = 2131755009;
    public static final int nav_graph = 2131755010;
    public static final int nav_plant = 2131755011;
    public static final int nav_range = 2131755012;
    public static final int nav_recognize_result = 2131755013;

    private R$navigation() {
    }
}
