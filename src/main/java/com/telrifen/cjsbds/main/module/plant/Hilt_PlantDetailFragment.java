/*
 * Base fragment that hooks PlantDetailFragment into Hilt dependency injection. Whichever onAttach
 * overload runs first sets up the context wrapper, marks the fragment injected and calls inject()
 * on the component from f(), cast to PlantDetailFragmentEntryPoint. Later attach calls skip
 * injection. getContext() and onGetLayoutInflater() hand out FragmentContextWrapper objects, so
 * code using this fragment's context or inflater sees a wrapper tied to the fragment rather than
 * the raw host context.
 */
package com.telrifen.cjsbds.main.module.plant;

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

public abstract class Hilt_PlantDetailFragment extends BaseFragment implements eb.b_2 {
    /**
     * Built once by initializeContext() and then reused. getContext() returns this object instead
     * of the host context.
     */
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Shared by both onAttach overloads so that injection runs at most once per instance, even if
     * the fragment is attached again.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * Holds the result of isFragmentGetContextFixDisabled, captured at the first context setup.
     * When true, getContext() keeps returning the wrapper after the host context has become null.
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
        // Example: after detach, super.getContext() is null. With the flag false this returns
        // null; with it true, the wrapper built earlier is returned.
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
     * Because of the null check, the wrapper and the flag both come from the first context seen
     * and are never refreshed on a later attach.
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
        this.injected = true;
        // The cast throws ClassCastException if the component from f() does not implement this
        // entry point.
        PlantDetailFragmentEntryPoint entryPoint = (PlantDetailFragmentEntryPoint) f();
        // Checks that this is the concrete fragment type.
        PlantDetailFragment fragment = (PlantDetailFragment) this;
        entryPoint.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the fresh inflater in its own context wrapper, so views inflated for
        // this fragment get a context that refers back to it.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        // Starts true so that a first attach, made before any wrapper exists, passes the check.
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // A different activity here means the fragment was kept alive and attached to a new
        // activity, not the one its wrapper was built for.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        f.d_2.c("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0], sameActivity);
        // Only after the activity comparison does this overload set up the context and inject,
        // following the same steps as the Context overload.
        initializeContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlantDetailFragmentEntryPoint entryPoint = (PlantDetailFragmentEntryPoint) f();
        // Checks that this is the concrete fragment type.
        PlantDetailFragment fragment = (PlantDetailFragment) this;
        entryPoint.inject();
    }
}
