/*
 * Base bottom sheet fragment that gives its subclass a Hilt dependency-injection component. On
 * attach, it wraps the host context in a component-aware wrapper and then injects fields once
 * through the component. The component manager is created lazily under a lock. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so views and lookups reach the same component.
 * Both onAttach overloads call ensureContext before injectIfNeeded, so the wrapper exists by the
 * time injection runs.
 */
package folder.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet.AvatarSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.dagger.multibindings.HiltViewModelFactories;

public abstract class HiltBottomSheetFragment extends AvatarSheetFragment implements GeneratedComponentObject {
  /**
   * Wrapper around the host context, built on first need and never cleared here, so every later
   * call returns the same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the value FragmentGetContextFix returned when the wrapper was built; getContext reads it
   * to decide whether to return null while detached.
   */
  private boolean hasAttachedContext;

  /**
   * volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Runs its body only while componentContext is null, so the wrapper and the flag are fixed by
   * the first context this fragment sees.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasAttachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Checks once without the lock and again inside it, so concurrent first callers still create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager calls it at most once, under componentLock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the bottom sheet's fields once, on the first attach.
  protected void injectIfNeeded() {
    // The flag is set before the inject call, so the second onAttach overload reached during the
    // same attach skips injection.
    if (!injected) {
      injected = true;
      ((HubItemBottomSheetInjector) generatedComponent()).inject((HubItemBottomSheet) Casts.unsafeCast(
          this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context, this returns null unless the FragmentGetContextFix value was true; in
    // that case it returns the existing or newly built wrapper.
    if (super.getContext() == null && !hasAttachedContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around the inflater's own context, so views the sheet
    // inflates resolve the same component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to a different activity, because the wrapper and the injected fields were
    // built for the first one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed to the Hilt fragment factory as its delegate, so ViewModels for
    // this fragment go through Hilt.
    return HiltViewModelFactories.fragmentViewModelFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
