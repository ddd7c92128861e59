/*
 * Holds named int constants, one per view id entry, in a final class that cannot be instantiated.
 * Every value is distinct and they rise in declaration order, so an id read back at run time maps
 * to exactly one name here.
 */
package com.media.picker;

public final class R$id {
    /**
     * Like every constant here, this is inlined into referencing code at compile time, so a
     * changed value takes effect only after callers are rebuilt.
     */
    public static final int back = 2131296440;

    public static final int bottom_view = 2131296472;

    public static final int checkbox = 2131296571;

    public static final int confirm = 2131296605;

    public static final int container = 2131296611;

    public static final int count = 2131296623;

    public static final int delete = 2131296665;

    public static final int fragment_container =
        2131296848;

    public static final int ic_select = 2131296924;

    public static final int image = 2131296930;

    public static final int index = 2131296944;

    public static final int iv_arrow = 2131297077;

    public static final int iv_back = 2131297078;

    public static final int maskTop = 2131297208;

    public static final int name = 2131297281;

    public static final int photoView = 2131297405;

    public static final int recycler_view = 2131297477;

    public static final int select_list = 2131297561;

    public static final int status_bar = 2131297640;

    public static final int thumbnail = 2131297740;

    public static final int title = 2131297750;

    public static final int toolbar = 2131297765;

    public static final int tv_hint = 2131297919;

    public static final int tv_hint_limit = 2131297920;

    public static final int view_pager2 = 2131298044;

    /**
     * The private constructor blocks instantiation, leaving the class as a plain namespace.
     */
    private R$id() {
    }
}
