/*
 * Base fragment that hooks PlantHelpFragment into Hilt dependency injection. The first onAttach
 * call, through either overload, creates the context wrapper, sets the injected flag and calls
 * inject() on the component from f(), cast to PlantHelpFragmentEntryPoint. Any repeat attach
 * leaves injection alone. The fragment's context and layout inflater are both served through
 * FragmentContextWrapper objects, so consumers see a wrapper tied to this fragment instead of the
 * plain host context.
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

public abstract class Hilt_PlantHelpFragment extends BaseFragment implements eb.b_2 {
    /**
     * Created once by initializeContext(). From then on, getContext() returns this object in place
     * of the host context.
     */
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Checked by both onAttach overloads, so inject() is called at most once for this instance.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * Set from isFragmentGetContextFixDisabled at the first context setup. When true, getContext()
     * still returns the wrapper once the host context is null.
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
        // Example: once detached, super.getContext() is null. If the flag is false the result is
        // null; if true, the earlier wrapper is returned.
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
     * The null check means only the first call does any work, so a later attach does not replace
     * the wrapper or re-read the flag.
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
        // If the component from f() does not implement this entry point, the cast throws
        // ClassCastException.
        PlantHelpFragmentEntryPoint entryPoint = (PlantHelpFragmentEntryPoint) f();
        // Checks that this is the concrete fragment type.
        PlantHelpFragment fragment = (PlantHelpFragment) this;
        entryPoint.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call builds a new wrapper around the fresh inflater, so inflated views get a
        // context that points back to this fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        // True by default, so a first attach with no wrapper yet counts as the same activity.
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        // A mismatch means the fragment was retained and attached to an activity other than the
        // one its wrapper was made for.
        if (wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        f.d_2.c("onAttach called multiple times with different Context! Hilt Fragments should not be retained.", new Object[0], sameActivity);
        // Context setup and injection follow the activity comparison and repeat the steps of the
        // Context overload.
        initializeContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        PlantHelpFragmentEntryPoint entryPoint = (PlantHelpFragmentEntryPoint) f();
        // Checks that this is the concrete fragment type.
        PlantHelpFragment fragment = (PlantHelpFragment) this;
        entryPoint.inject();
    }
}
