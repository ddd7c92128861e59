/*
 * Lazily creates one shared SecureRandom using double-checked locking, and uses it to produce
 * short random byte arrays.
 */
package app.crypto.random;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static volatile SecureRandom random = null;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static SecureRandom getSecureRandom() {
        // The volatile field is read once into a local on the fast path. The null check is
        // repeated inside the lock so that two racing threads still create only one instance.
        SecureRandom secureRandom = random;
        if (secureRandom != null) {
            return secureRandom;
        }
        synchronized (SecureRandomHolder.class) {
            if (random == null) {
                random = new SecureRandom();
            }
        }
        return random;
    }

    public static byte[] generateRandomBytes() {
        // Always exactly two bytes, which gives 65,536 possible values.
        byte[] bytes = new byte[2];
        getSecureRandom().nextBytes(bytes);
        return bytes;
    }
}
