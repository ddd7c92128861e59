/*
 * Abstract base for ResultFragment that connects it to Hilt. The first attach wraps the host
 * context, builds a FragmentComponentManager through f, and calls ResultFragmentEntryPoint.inject
 * once. Contexts and the ViewModel factory it hands out pass through this fragment's wrapper and
 * component.
 */
package com.telrifen.app.main.module.classify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.ixrivia.pay.base.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import util.Checks;

public abstract class Hilt_ResultFragment extends BaseFragment implements eb.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; when true, getContext still
     * returns the wrapper after the host context is null.
     */
    public boolean hasFragmentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object f() {
        // Double-checked locking on the volatile field, so only one FragmentComponentManager is
        // ever stored for this fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null without a host context unless the flag is true; otherwise the wrapper is built on
        // demand.
        if (super.getContext() == null && !hasFragmentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ResultFragmentEntryPoint resultFragmentEntryPoint = (ResultFragmentEntryPoint) f();
            // The cast fails unless this instance is a ResultFragment; injected stays true
            // afterward, so reattaching does not inject again.
            ResultFragment fragment = (ResultFragment) this;
            resultFragmentEntryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a FragmentContextWrapper around the inflater and this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Example: a wrapper made for activity A, then an attach to B; findActivity returns A, so
        // flag is false and Checks.check gets the message.
        boolean flag = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Checks.check(
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                new Object[0],
                flag);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ResultFragmentEntryPoint resultFragmentEntryPoint = (ResultFragmentEntryPoint) f();
            ResultFragment fragment = (ResultFragment) this;
            resultFragmentEntryPoint.inject();
        }
    }
}
