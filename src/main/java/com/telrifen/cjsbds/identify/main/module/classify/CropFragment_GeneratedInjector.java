/*
 * Marker interface with no methods; Hilt_CropFragment only casts its component to it.
 */
package com.telrifen.cjsbds.identify.main.module.classify;

public interface CropFragment_GeneratedInjector {
}
