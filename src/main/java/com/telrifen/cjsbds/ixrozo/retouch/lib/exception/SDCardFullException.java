/*
 * Abstract checked exception with no members, so it cannot be created directly.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib.exception;

public abstract class SDCardFullException extends Exception {
}
