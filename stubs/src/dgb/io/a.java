/* Stand-in for the token helper dgb.io.a (hidden, not served): called members only. It decodes
 * nothing: the input is handed back unchanged. */
package dgb.io;

public final class a {
    private a() {}

    public static String a(String input) {
        return input;
    }
}
