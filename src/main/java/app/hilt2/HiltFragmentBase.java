/*
 * Sets up Hilt injection for DocumentsFragment. On attach it wraps the host context and then, once
 * only, asks the generated component, cast to DocumentsComponent, to inject the fragment.
 * getContext and the layout inflater both hand out Hilt context wrappers, and the component
 * manager is created lazily under a lock. Both onAttach overloads call initContext before inject,
 * because injection and getContext depend on the wrapper.
 */
package app.hilt2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  private boolean isHiltContext;

  @Override public Context getContext() {
    // Before attachment there is no superclass context, so null is returned unless isHiltContext
    // was set by an earlier initContext. In that case the cached wrapper keeps being returned even
    // after detach.
    if (super.getContext() == null && !isHiltContext) {
      //noinspection ConstantConditions
      return null;
    }
    initContext();
    return contextWrapper;
  }

  /**
   * Called when the fragment attaches to the context.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a fresh component-backed wrapper so that inflated views see a
    // Hilt context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Called when the fragment attaches to the activity.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second onAttach is accepted only if the wrapper already made belongs to the same activity;
    // a different activity throws.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContext();
    inject();
  }

  private void initContext() {
    // Only the first attached context is wrapped, and isHiltContext is fixed at that same point.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component manager for this fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus a second null check inside the lock ensure that concurrent callers
    // share one manager.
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
   * Creates the component manager. Subclasses may override this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag goes up before injecting, so only the first onAttach injects. A subclass that is
      // not DocumentsFragment would fail the cast.
      injected = true;
      ((DocumentsComponent) generatedComponent()).inject((DocumentsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default ViewModel factory is routed through Hilt's fragment factory, which is given the
    // superclass factory to delegate to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
