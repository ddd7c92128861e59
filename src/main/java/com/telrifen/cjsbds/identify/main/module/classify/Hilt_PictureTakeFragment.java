/*
 * Injects PictureTakeFragment through a Hilt fragment component on its first attach. Each onAttach
 * overload first ensures a FragmentContextWrapper exists, then, guarded by the injected flag,
 * casts the lazily created component and injects this instance. The component manager is built at
 * most once under componentLock. getContext and onGetLayoutInflater expose wrappers built with
 * this fragment instead of the raw context. The Activity overload also rejects reattachment to a
 * different activity.
 */
package com.telrifen.cjsbds.identify.main.module.classify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.base.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PictureTakeFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created on first need by ensureContextWrapper and kept for the life of the instance.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix for the first context. When true, getContext keeps returning
   * the wrapper after detachment.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Makes inject run once, whichever onAttach overload comes first.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Only the first caller to get past both null checks builds the manager; the volatile
          // field publishes it to other threads.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With neither a superclass context nor the flag, returning null avoids wrapping a null
    // context, as happens before the first attach.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Later calls change nothing, so the first context decides both fields.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The cast to PictureTakeFragment throws ClassCastException if another class extends this
    // base.
    if (!injected) {
      injected = true;
      ((PictureTakeFragment_GeneratedInjector) generatedComponent()).inject((PictureTakeFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a second attach, the activity found in the old wrapper must be the same object as the new
    // one; otherwise IllegalStateException is thrown.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PictureTakeFragment_GeneratedInjector) generatedComponent()).inject((PictureTakeFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of itself, so views get a fragment-bound context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
