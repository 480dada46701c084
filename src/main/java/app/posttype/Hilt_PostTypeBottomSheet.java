/*
 * Hooks the post type sheet into Hilt by wrapping the fragment's context and injecting the sheet's
 * dependencies when it attaches. Both onAttach overloads call ensureContext and then
 * injectIfNeeded, which casts the component to PostTypeSheetComponent and asks it to inject the
 * sheet. getContext and onGetLayoutInflater hand out the wrapped context, so lookups and inflated
 * views go through the same component. The component manager is created at most once and is shared
 * by every caller of generatedComponent.
 */
package app.posttype;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.sheet.AvatarSheetFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PostTypeBottomSheet extends AvatarSheetFragment implements GeneratedComponentManager {
  // ContextWrapper init
  private ContextWrapper componentContext;

  /**
   * Read from the base context on the first ensureContext call. While it is false, getContext
   * returns null whenever the fragment has no base context.
   */
  private boolean disableGetContextFix;

  // Component init
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before inject runs, so attaching through both onAttach overloads, or attaching again,
   * still injects only once.
   */
  private boolean injected = false;

  private void ensureContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper, and later attaches keep it. For this reason
      // onAttach(Activity) checks that the activity has not changed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock stops two threads that both passed the outer check
        // from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager for use in {@link #componentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // Must run first, because ensureContext reads super.getContext(), which stays null until the
    // host has attached.
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  /**
   * Injects the fragment, only on the first call.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((PostTypeSheetComponent) generatedComponent()).inject((PostTypeBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
