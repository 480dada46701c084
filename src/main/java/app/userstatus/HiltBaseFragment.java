/*
 * Hooks the user status screen into Hilt dependency injection. On either onAttach overload it
 * wraps the host context through a lazily created component manager. It then injects the fragment
 * once, through the generated component cast to UserStatusFragmentInjector. getContext hands out
 * the wrapped context, and the layout inflater and default view-model factory are routed through
 * the same component so views and view models see the injected graph.
 */
package app.userstatus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.di.Casts;
import app.dagger.multibindings.HiltViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.welleno.android.ui.base.BaseFragment;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentObject {
  private ContextWrapper hostContext;
  /**
   * Set from the get-context fix flag. When true, getContext keeps returning the wrapper even
   * after the fragment's own context has gone null.
   */
  private boolean contextReady;

  /**
   * Volatile so the double-checked locking in componentManager() never publishes a half-built
   * manager to another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  @Override
  public final Object getGeneratedComponent() {
    return componentManager().generatedComponent();
  }

  private void initContext() {
    // The wrapper is built only once. A later attach reuses it, which is why onAttach(Activity)
    // checks that the activity has not changed.
    if (hostContext == null) {
      hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  /**
   * Both onAttach overloads call inject(); this flag makes the second call a no-op, so fields are
   * injected only once.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((UserStatusFragmentInjector) getGeneratedComponent()).inject((UserStatusFragment) Casts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with the fix enabled. Otherwise it lazily builds the
    // wrapper and returns it.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      initContext();
      return hostContext;
    }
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
    // Inflated views get a context wrapped around the inflater, so they resolve dependencies
    // through this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach to a different activity fails here, because the cached wrapper would still point
    // at the old one.
    Preconditions.checkState(
        hostContext == null || FragmentComponentManager.findActivity(hostContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.fragmentViewModelFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
