/*
 * Holds three view ID constants, each assigned once in the static initializer when the class
 * loads.
 */
package androidx.fragment;

public final class R$id {
    
    /**
     * Private, so no other class can create an instance and only the static constants are used.
     */
    private R$id() {
    }
    
    static {
        fragment_container_view_tag = 2131231085;
        special_effects_controller_view_tag = 2131231482;
        visible_removing_fragment_view_tag = 2131231669;
    }
    
    public static final int fragment_container_view_tag;
    
    public static final int special_effects_controller_view_tag;
    
    public static final int visible_removing_fragment_view_tag;
}
