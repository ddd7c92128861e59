/*
 * Marker type that the activity's component is cast to; it declares no members.
 */
package com.telrifen.cjsbds.ixrozo.scranner;

public interface RecognizeObjActivity_GeneratedInjector {}
