/*
 * Throws NullPointerException with the given message when the object is null.
 */
package com.telrifen.cjsbds.ixrozo.utils;

public abstract class ScannerObjects {
	public static void checkNotNull(Object object, String errorMessage) {
		if (object == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		}
	}
}
