/*
 * Shared boxed Boolean constants; defaultValue is the same object as falseValue, so the two are
 * equal even when compared by reference.
 */
package com.telrifen.app;

public final class BooleanConstants {

    public static final Boolean defaultValue;
    public static final Boolean falseValue;
    public static final Boolean trueValue;

    static {
        Boolean trueBool = Boolean.valueOf(true);
        falseValue = Boolean.valueOf(false);
        trueValue = trueBool;
        defaultValue = falseValue;
    }
}
