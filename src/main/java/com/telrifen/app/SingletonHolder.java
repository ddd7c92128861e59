/*
 * Holds one singleton object in a final field, set once at construction.
 */
package com.telrifen.app;

public final class SingletonHolder {

    public final ServiceModule2 singletonComponent;

    public SingletonHolder(ServiceModule2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
