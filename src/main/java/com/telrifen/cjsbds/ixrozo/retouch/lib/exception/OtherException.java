/*
 * Checked exception with no message, caught by the main image loading thread.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib.exception;

public class OtherException extends Exception {
    public OtherException() {
        // Empty Constructor
    }
}
