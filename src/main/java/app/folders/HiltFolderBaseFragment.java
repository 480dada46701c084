/*
 * Sets up Hilt injection for the folder search fragment: on attach it wraps the host context,
 * lazily builds one component manager and injects the fragment once through FolderSearchInjector.
 * getContext and the layout inflater both hand out the wrapped context, so views and lookups see
 * this fragment's component. The view-model factory is wrapped the same way.
 */
package app.folders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.search3.BaseSearchFragment;

import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.di.Casts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.dagger.multibindings.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltFolderBaseFragment extends BaseSearchFragment implements GeneratedComponentObject {
  // Hilt's ContextWrapper for this fragment; read it through getContext.
  private ContextWrapper contextWrapper;
  /**
   * True when the get-context fix is disabled; in that case getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  private boolean hasParentContext;

  /**
   * The volatile field plus the lock give double-checked creation, so concurrent callers all get
   * the same single manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  /**
   * Builds the wrapper only once, from the host context current at the first call; later calls
   * keep it.
   */
  private void ensureComponentManager() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so even though both onAttach overloads call in, injection still runs
      // only once.
      injected = true;
      ((FolderSearchInjector) getGeneratedComponent()).injectFragment(Casts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null only while detached and with the fix enabled.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure the cloned inflater uses this fragment's component manager.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Make sure the Activity hasn't changed since the last time we attached.
    ContextWrapper wrapper = contextWrapper;
    // A wrapper from an earlier attach must resolve to the same activity, otherwise checkState
    // fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureComponentManager();
    injectIfNeeded();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }
}
