/*
 * Immutable pair of a singleton object and a retained-level component, built by
 * ApplicationComponent.getComponentPair to pass both parents on together.
 */
package com.telrifen.app;

public final class ComponentPair {

    public final ServiceModule2 singletonComponent;

    public final ApplicationComponent applicationComponent;

    public ComponentPair(ServiceModule2 singletonComponent, ApplicationComponent applicationComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }
}
