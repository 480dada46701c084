/*
 * Sets up Hilt injection for ChooseAliasFragment. On attach it wraps the host context and then,
 * once only, asks the generated component, cast to ChooseAliasFragmentInjector, to inject the
 * fragment. getContext and the layout inflater both hand out Hilt context wrappers, and the
 * component manager is created lazily under a lock. initContext has to run before inject and
 * before getContext returns the wrapper, which is why both onAttach overloads call it first.
 */
package alias2;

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

public abstract class ChooseAliasHiltFragmentBase extends AbstractPickerFragment implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  private boolean isHiltContext;

  @Override public Context getContext() {
    // With no superclass context, null is returned unless an earlier initContext set
    // isHiltContext. In that case the wrapper made on attach is still returned after the fragment
    // detaches.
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
    // Each inflater is cloned over a fresh component-backed wrapper, so the views it inflates get
    // a Hilt context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Called when the fragment attaches to the activity.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Both onAttach overloads may run. A second call passes this check only when the existing
    // wrapper belongs to the same activity; otherwise it throws.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

    initContext();
    inject();
  }

  private void initContext() {
    // The wrapper is built once, from the first attached context, and then kept. isHiltContext is
    // also read only at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component manager for this fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field means the unlocked read only ever sees a fully
    // built manager. The second null check under the lock stops two threads from creating two
    // managers.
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
      // The flag is set before injecting, so repeated onAttach calls inject only once. Any
      // subclass other than ChooseAliasFragment would fail the cast.
      injected = true;
      ((ChooseAliasFragmentInjector) generatedComponent()).inject((ChooseAliasFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels created with the default factory go through Hilt's fragment factory, which is
    // given the superclass factory to delegate to.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
