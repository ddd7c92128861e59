/*
 * Retained-level component that sits between the singleton object and activity components. It
 * keeps one provider of RetainedState, which getEntryPoint reads from, and getComponentPair hands
 * this component out together with its singleton parent.
 */
package com.telrifen.app;

import caching.DoubleCheckProvider;
import providers.Provider;
import retained.RetainedState;
import retainedimpl.RetainedStateImpl;

public final class ApplicationComponent extends ActivityRetainedSubcomponent {
      public final ApplicationComponent selfComponent = this;

      public final ServiceModule2 singletonComponent;

      public Provider<RetainedState> viewModelSupplier;

      @SuppressWarnings("unchecked")
      public ApplicationComponent(ServiceModule2 singletonComponent) {
        this.singletonComponent = singletonComponent;

        // DefaultProvider builds a new RetainedStateImpl on each get, so any reuse of the retained
        // state rests on the DoubleCheckProvider wrapper stored below.
        Provider provider = new DefaultProvider<>();
        Object uninitialized = DoubleCheckProvider.UNINITIALIZED;
        // Cache the provided instance so that it is created only once.
        this.viewModelSupplier = !(provider instanceof DoubleCheckProvider) ? new DoubleCheckProvider<>(provider) : provider;
      }

      @Override
      public RetainedState getEntryPoint() {
        return viewModelSupplier.get();
      }

      @Override
      public ComponentPair getComponentPair() {
        return new ComponentPair(singletonComponent, selfComponent);
      }

      public static final class DefaultProvider<T> implements Provider<T> {

          @Override
          @SuppressWarnings("unchecked")
          public T get() {

            // Unchecked cast, correct only while T is RetainedState or another supertype of
            // RetainedStateImpl, as in its single use above.
            return (T) new RetainedStateImpl();
        }
      }
}
