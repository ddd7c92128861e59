/*
 * An empty interface that the activity component is cast to during ClassifyActivity injection.
 */
package com.telrifen.cjsbds.identify.main;

public interface ClassifyActivity_GeneratedInjector {
}
