/*
 * Static helper that passes a string, a starting value and the multiplier 31 on to a_2.b.
 */
package phone.login;

public abstract class HashUtils {

    public static int computeHash(int initialValue, String category) {
        return androidx.constraintlayout.core.motion.a_2.b(category, initialValue, 31);
    }
}
