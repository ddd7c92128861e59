/*
 * Base activity that hooks PlantActivity into Hilt dependency injection. The constructor registers
 * a PlantActivityContextListener, and that listener injects the activity once a context exists.
 * f() lazily builds the ActivityComponentManager. The listener casts the component from f() to
 * PlantActivityEntryPoint and calls inject().
 */
package com.telrifen.cjsbds.main.module.plant;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity;

public abstract class Hilt_PlantActivity extends BaseTranslateStatusBarActivity implements eb.b_2 {
    /**
     * Null until f() first runs. It is volatile so that a thread which sees it non-null also sees
     * the fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * PlantActivityContextListener sets this before injecting, so a repeated context-available
     * callback injects nothing.
     */
    public boolean injected = false;

    /**
     * Injection waits for the listener, which runs once a context is available, so no fields are
     * injected while the constructor runs.
     */
    public Hilt_PlantActivity() {
        addOnContextAvailableListener(new PlantActivityContextListener(this));
    }

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models requested from this activity go through
        // Hilt's activity factory, with the default factory passed along as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
