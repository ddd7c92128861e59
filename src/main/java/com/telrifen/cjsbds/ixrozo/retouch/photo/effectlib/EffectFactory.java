/*
 * Class with only a public static field named instance, null until assigned.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib;

public class EffectFactory {
    public static EffectFactory instance;
}
