/*
 * Base fragment that gives an InvitePeopleFragment its dependencies from a Hilt component. On
 * attach it wraps the host context once. It then casts the generated component to
 * ConnectionFragmentInjector and injects this fragment, at most once per instance. getContext and
 * the layout inflater hand out wrapped contexts, so later lookups go through this fragment's
 * component. The component manager is created lazily on first use and kept in one field for all
 * later calls.
 */
package app.connectionrequest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ConnectionHiltFragment extends BaseFragment implements GeneratedComponentObject {

  /**
   * Written once under componentManagerLock; volatile so a thread that sees it non-null also sees
   * it fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Still false when getContext runs before initializeContext, so a detached, never-attached
   * fragment returns null.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Set before injecting, so repeated calls from either onAttach overload inject only once.
   */
  private boolean injected = false;

  /**
   * Builds the wrapper from the base context on the first call only; later calls keep that first
   * wrapper even if the base context has changed.
   */
  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * check stops two racing threads from both creating one.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement
      // ConnectionFragmentInjector.
      ConnectionFragmentInjector injector = ((ConnectionFragmentInjector) getGeneratedComponent());
      injector.inject(Casts.<InvitePeopleFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Returns the cached wrapper, creating it here if onAttach has not yet done so.
    initializeContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning keeps the inflater's settings but swaps in a wrapper around it, so views inflated
    // for this fragment see this fragment's component context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null on a first attach, so the check passes; non-null means an earlier attach already built
    // the wrapper.
    ContextWrapper wrappedContext = componentContext;
    // A fragment must not be re-attached to a different activity
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    // Called only from inside getComponentManager's locked block, so at most once per fragment.
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, given the superclass factory to fall back on.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }
}
