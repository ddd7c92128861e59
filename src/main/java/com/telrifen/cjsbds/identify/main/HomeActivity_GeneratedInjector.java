/*
 * An empty interface that the activity component is cast to during HomeActivity injection.
 */
package com.telrifen.cjsbds.identify.main;

public interface HomeActivity_GeneratedInjector {
}
