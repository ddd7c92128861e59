package phonelogin.ui;

public abstract class HashUtils {
    /**
     * Returns whatever androidx.navigation.i_2.a gives for value, the running hash and 31.
     */
    public static int hashCombine(int hash, String value) {
        return androidx.navigation.i_2.a(value, hash, 31);
    }
}
