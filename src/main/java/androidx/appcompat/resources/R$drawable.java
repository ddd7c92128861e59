/*
 * Holds a single drawable resource ID, assigned once when the class loads.
 */
package androidx.appcompat.resources;

public final class R$drawable {
    
    private R$drawable() {
    }
    
    static {
        abc_vector_test = 2131165363;
    }
    
    public static final int abc_vector_test;
}
