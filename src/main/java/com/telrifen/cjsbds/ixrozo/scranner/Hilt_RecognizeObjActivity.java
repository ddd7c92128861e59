/*
 * Base activity that builds its component lazily and triggers setup once a context exists. The
 * constructor registers the context listener, which checks the injected flag and calls
 * generatedComponent(). The first generatedComponent() call creates the ActivityComponentManager
 * under a lock, and every call returns that manager's component.
 */
package com.telrifen.cjsbds.ixrozo.scranner;

import androidx.lifecycle.ViewModelProvider;

import com.talmevan.kitcommon.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RecognizeObjActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RecognizeObjActivity() {
        // The cast requires every concrete subclass to be a RecognizeObjActivity; any other
        // subclass fails with ClassCastException during construction.
        addOnContextAvailableListener(new Hilt_RecognizeObjActivity$1((RecognizeObjActivity) this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
