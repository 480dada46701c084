package app.picker2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.picker.AbstractPickerFragment;

/**
 * Base fragment that sets up Hilt injection for {@link ChooseManagerFragment}.
 */
public abstract class InjectableFragment extends AbstractPickerFragment
    implements GeneratedComponentManager {

  /**
   * Both onAttach overloads call injectOnce, and this flag limits injection to one run per
   * instance.
   */
  private boolean injected = false;

  /**
   * volatile so that the double-checked lock publishes a fully built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /** Returns the component from {@link #getComponentManager()}. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the {@link FragmentComponentManager} created by {@link
   * #createComponentManager()}.
   */
  public final FragmentComponentManager getComponentManager() {
    // The second null check inside the lock stops two threads from each creating a manager.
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
   * Inject this fragment on attach.
   *
   * <p>Calls to this method must be idempotent.
   */
  protected void injectOnce() {
    // The flag is set before inject runs, so a failed inject is not attempted again on a later
    // attach.
    if (!injected) {
      injected = true;
      ((ChooseManagerComponent) generatedComponent())
          .inject((ChooseManagerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Context wrapped for Hilt injection; created on first attach.
  private ContextWrapper baseContext;

  // Whether the getContext() fix is disabled for the base context.
  private boolean contextInitialized;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInitialized) {
      // Not attached yet and the getContext() fix is enabled.
      return null;
    }
    // After detach this is reached only when the fix is disabled. The wrapper from the first
    // attach is then still returned.
    ensureContext();
    return baseContext;
  }

  private void ensureContext() {
    // The wrapper and the fix flag are both set once, on the first attach, and reused on later
    // attaches.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a Hilt context wrapper, so views inflated here see the fragment's
    // context.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // An already wrapped context must belong to the same activity.
    ContextWrapper baseContext = this.baseContext;
    // Re-attaching to another activity throws, because the cached wrapper still refers to the
    // first activity.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the default one, which it receives as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
