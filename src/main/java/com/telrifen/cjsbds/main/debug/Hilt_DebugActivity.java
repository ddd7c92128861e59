/*
 * Abstract activity base that registers a DebugActivityInjector as a context-available listener at
 * construction. It creates one ActivityComponentManager lazily in f and wraps the default
 * ViewModel factory with Hilt's activity factory.
 */
package com.telrifen.cjsbds.main.debug;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.debug.DebugActivityInjector;

public abstract class Hilt_DebugActivity extends BaseTranslateStatusBarActivity implements eb.b_2 {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DebugActivity() {
        // Registered in the constructor, before any context exists, so the listener runs when the
        // activity dispatches context availability.
        addOnContextAvailableListener(new DebugActivityInjector(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking on the volatile field and componentLock, so only one
        // ActivityComponentManager is built, on the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited factory, so ViewModels are created through
        // this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
