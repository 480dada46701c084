/*
 * Connects the profile photo fragment to its Hilt component. The first attach creates a context
 * wrapper, and then the generated component, cast to ProfilePhotoInjector, injects the
 * ProfilePhotoFragment subclass. The injected flag keeps this to one run, even though both
 * onAttach overloads reach it. One lazily built component manager backs injection,
 * getGeneratedComponent and the wrappers used for layout inflation. View models come from a
 * Hilt-aware factory.
 */
package profile;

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

import photopicker.PhotoPickerFragment;

import app.dagger.multibindings.HiltViewModelFactories;

/**
 * Base class that attaches the profile photo fragment to its Hilt component.
 */
public abstract class HiltFragment extends PhotoPickerFragment implements GeneratedComponentObject {
  /**
   * Built lazily under componentManagerLock. The volatile modifier makes the first unlocked read
   * safe to trust once it is non-null.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Read by getContext. When it is false and the fragment has no base context, getContext returns
   * null instead of the wrapper.
   */
  private boolean contextFixApplied;
  private boolean injected = false;

  /**
   * The null guard means the wrapper and flag are computed on the first attach and then kept.
   */
  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject () {
    if (!injected) {
      injected = true;
      ((ProfilePhotoInjector) getGeneratedComponent()).inject(((ProfilePhotoFragment) Casts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // After the first attach, a true flag keeps returning the stored wrapper even once the base
    // context is gone.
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
    // Inflated views receive a wrapper that carries this fragment, so they resolve dependencies
    // from its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The second null check inside the lock stops a racing thread from replacing a manager another
   * thread already created.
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

  /**
   * Called at most once per instance, from inside the lock in getComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if an earlier wrapper belongs to a different activity than the one now attaching. The
    // same activity, or no earlier wrapper, passes.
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
    // Hilt's factory takes precedence, with the inherited default factory as fallback.
    return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }
}
