/*
 * Adds Hilt injection to the document search screen on top of BaseSearchFragment. Attaching wraps
 * the host context in a FragmentComponentManager wrapper, then injects once by casting the
 * generated component to DocumentSearchComponent and calling injectFragment. The contexts, layout
 * inflaters and default view model factory that the fragment hands out all go through that
 * component. Because onAttach runs before onViewCreated, DocumentSearchFragment's viewModel field
 * is filled before the view is set up.
 */
package document;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.search3.BaseSearchFragment;
import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class DocumentSearchBaseFragment extends BaseSearchFragment implements GeneratedComponentObject {

  /**
   * When true, getContext returns the wrapper even while the base context is null.
   */
  private boolean disableGetContext;
  /**
   * Keeps the cast and the injectFragment call to one run, even when both attach overloads fire.
   */
  private boolean injected;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Created on the first attach, or on a getContext call with a base context, and then kept;
   * nothing here clears it.
   */
  private ContextWrapper contextWrapper;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context, as the base class would.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment receive a context that can find the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A second attach to a different activity fails here, because the kept wrapper still points at
    // the first one.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // Checked both outside and inside the lock, so concurrent callers create just one manager and
    // later calls skip the lock.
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
   * Subclasses may override this to supply another manager; it runs at most once per instance,
   * under the lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager( this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.fragmentViewModelFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((DocumentSearchComponent)generatedComponent()).injectFragment(
          Casts.unsafeCast(this));
    }
  }
}
