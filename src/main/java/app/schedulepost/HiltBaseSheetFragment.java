/*
 * A base class for a Hilt-injected fragment. It builds one component manager lazily and wraps the
 * fragment's context and layout inflater so lookups go through that component. It injects the
 * fragment on its first attach. The injection step casts the generated component to
 * SchedulePostFragmentHost and this fragment to SchedulePostFragment, so a subclass that is not a
 * SchedulePostFragment fails that cast on attach.
 */
package app.schedulepost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseSheetFragment extends BaseFragment implements GeneratedComponentManager {
  // The lazily-created ComponentManager for this Fragment.
  private volatile FragmentComponentManager componentManager;
  // Lock guarding the lazy creation of componentManager.
  private final Object componentLock = new Object();
  // Whether the Fragment has been injected in injectOnce().
  private boolean injected = false;

  /**
   * Double-checked locking: the volatile read skips the lock once the field is set, and the second
   * check stops two threads that both saw null from creating two managers.
   */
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private ContextWrapper componentContext;
  private boolean contextAvailable;

  /**
   * Creates the component context wrapper once and records whether the context may be used before attach.
   */
  private void initContext() {
    if (componentContext == null) {
      // Both values come from the host context the fragment has at that moment, and the null check
      // keeps the first wrapper for the fragment's whole lifetime.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns null while the Fragment is not attached, unless contextAvailable is set; otherwise returns the component context.
   */
  @Override
  public Context getContext() {
    // contextAvailable can only become true inside initContext, so before the first attach this
    // always returns null.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initContext();

    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Fails if the Fragment is attached again to a different Activity.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // componentContext is still null on the first attach, so this check only compares later
    // attaches against the activity found from the earlier wrapper.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();

    injectOnce();
  }

  protected void injectOnce() {
    // The flag lets both onAttach overloads call this while injection still runs once per
    // fragment.
    if (!injected) {
      injected = true;
      ((SchedulePostFragmentHost) generatedComponent()).onFragmentReady((SchedulePostFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
