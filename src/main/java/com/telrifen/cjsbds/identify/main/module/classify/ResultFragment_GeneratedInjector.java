/*
 * Marker interface with no methods; Hilt_ResultFragment only casts its component to it.
 */
package com.telrifen.cjsbds.identify.main.module.classify;

public interface ResultFragment_GeneratedInjector {
}
