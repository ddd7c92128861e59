/*
 * Base fragment that hooks HomeMenuFragment into Hilt dependency injection. On the first onAttach,
 * through either overload, it prepares a context wrapper, sets the injected flag and passes itself
 * to HomeMenuFragmentEntryPoint.inject, using the component from f(). getContext() and
 * onGetLayoutInflater() return FragmentContextWrapper-based results, so the fragment's context and
 * inflated views are tied to this fragment rather than the bare host context.
 */
package com.telrifen.cjsbds.main.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ixrivia.pay.base.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class Hilt_HomeMenuFragment extends BaseFragment implements eb.b_2 {
    /**
     * Made once by initializeContext(). getContext() hands out this wrapper instead of the host
     * context.
     */
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Read by both onAttach overloads so the fragment is passed to inject at most once.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * Captured from isFragmentGetContextFixDisabled at first setup. When true, the wrapper is
     * still returned after the host context becomes null.
     */
    public boolean usesContextFix = false;

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object f() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null, so the result is null with the flag
        // false, or the old wrapper with it true.
        if (super.getContext() == null && !this.usesContextFix) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call does work, so both the wrapper and the flag reflect the first context
     * this fragment saw.
     */
    public final void initializeContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (this.injected) {
            return;
        }
        // The flag is set before inject runs, so an attach that comes in during injection does not
        // inject a second time.
        this.injected = true;
        ((HomeMenuFragmentEntryPoint) f()).inject((HomeMenuFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made per call, so inflated views get a context that points back to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        // Defaults to true, so the first attach, made before any wrapper exists, is treated as the
        // same activity.
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // The activity found through the existing wrapper differing from the new one means the
        // fragment was kept and moved to another activity.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        f.d_2.c("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0], sameActivity);
        // After the activity comparison, this overload sets up the context and injects in the same
        // way as the Context overload.
        initializeContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HomeMenuFragmentEntryPoint) f()).inject((HomeMenuFragment) this);
    }
}
