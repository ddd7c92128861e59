/*
 * Wraps a byte array exactly as given; the reference is stored, not copied.
 */
package app.crypto.random;

public class RandomBytes {
    public final byte[] bytes;


    public RandomBytes(byte[] bytes) {
        this.bytes = bytes;
    }


}
