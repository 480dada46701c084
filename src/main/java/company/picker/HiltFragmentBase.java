package company.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.picker.AbstractPickerFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Only serves ChooseCompanyFragment: inject casts to ChooseCompanyInjector and
 * ChooseCompanyFragment, so any other subclass fails with ClassCastException.
 */
public abstract class HiltFragmentBase extends AbstractPickerFragment implements GeneratedComponentManager {
  /** A reference to the cached {@link FragmentComponentManager} object for this fragment. */
  private volatile FragmentComponentManager componentManager;

  /** An object to synchronize the {@link #componentManager} creation with. */
  private final Object componentLock = new Object();

  /** A {@link ContextWrapper} around this Fragment. */
  private ContextWrapper componentContext;

  /**
   * Whether {@link #getContext()} returns the wrapper context even when the fragment has no
   * context of its own.
   */
  private boolean disableGetContext;

  /**
   * Whether the members of this fragment have already been injected.
   */
  private boolean injected = false;

  /**
   * Creates the component context once.
   */
  private void initializeComponentContext() {
    // Built only once; a later attach reuses this wrapper and the flag read here.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns a {@link FragmentComponentManager} object for this fragment, and creates one if not
   * exists.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock stops two threads both creating a manager; volatile
        // makes the published object visible to other threads.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates an instance of {@link FragmentComponentManager}. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of this fragment once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting; both onAttach overloads may run for one attach, so injection still
      // happens only once.
      injected = true;
      ((ChooseCompanyInjector) generatedComponent()).inject((ChooseCompanyFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach this returns null unless the flag was set.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the fragment's component context rather than the bare host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if Hilt was previously passed an Activity context.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
