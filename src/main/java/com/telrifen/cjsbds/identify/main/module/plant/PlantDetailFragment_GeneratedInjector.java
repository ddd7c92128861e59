/*
 * Declares no members, so the detail fragment's cast to it injects nothing.
 */
package com.telrifen.cjsbds.identify.main.module.plant;

public interface PlantDetailFragment_GeneratedInjector {
}
