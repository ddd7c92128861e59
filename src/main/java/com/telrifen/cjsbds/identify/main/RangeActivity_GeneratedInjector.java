/*
 * An empty interface that the activity component is cast to during RangeActivity injection.
 */
package com.telrifen.cjsbds.identify.main;

public interface RangeActivity_GeneratedInjector {
}
