/*
 * Holds four int IDs for animation resources; each is a constant that callers copy into their own
 * code.
 */
package com.ixrozo.pay;

public final class R$anim {
    public static final int ai_dialog_slide_down = 2130771980;

    public static final int ai_dialog_slide_up = 2130771981;

    public static final int ai_dialog_zoom_in = 2130771982;

    public static final int ai_dialog_zoom_out = 2130771983;

    private R$anim() {
    }
}
