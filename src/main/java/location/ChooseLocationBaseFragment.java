/*
 * Connects the location chooser fragment to its Hilt component. On attach, the host context is
 * wrapped once and the generated component, cast to ChooseLocationInjector, injects the concrete
 * ChooseLocationFragment. The same lazily created component manager serves injection,
 * getGeneratedComponent and the context wrappers given to layout inflation. View models are also
 * created through a Hilt-aware factory.
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.picker.AbstractPickerFragment;

import app.dagger.multibindings.HiltViewModelFactories;

/**
 * Base class that attaches the location chooser to its Hilt component.
 */
public abstract class ChooseLocationBaseFragment extends AbstractPickerFragment implements GeneratedComponentObject {
  /**
   * Created on first use by getComponentManager. It is volatile so that the unlocked null check
   * sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Set together with componentContext. While it is false, getContext reports null whenever the
   * fragment has no base context of its own.
   */
  private boolean contextFixApplied;
  private boolean injected = false;

  /**
   * Runs its body only while componentContext is null, so the first attach fixes the wrapper and
   * the flag for the life of the instance.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject () {
    // Both onAttach overloads call inject, so this flag limits injection to a single run per
    // instance.
    if (!injected) {
      injected = true;
      ((ChooseLocationInjector) getGeneratedComponent()).inject(((ChooseLocationFragment) Casts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    } else {
      initContextWrapper();
      return componentContext;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper that refers to this fragment, so views inflated from it get the
    // fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the lock is taken only while the field is still null. The second check
   * stops two threads from both creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity. Attaching to a
    // different one fails the check before any new wrapping or injection.
    final ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models for this fragment are built by Hilt, with the
    // default as the fallback.
    return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }
}
