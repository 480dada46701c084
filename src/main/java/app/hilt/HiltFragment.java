/*
 * Base fragment whose injection target is FeedLikeUsersFragment. Once attached, it wraps the host
 * context with a per-fragment component wrapper. It then asks the generated component, cast to
 * FeedLikeUsersInjector, to inject it. The injected flag limits this to one injection per
 * instance, whichever onAttach overload runs first. The wrapper is built once; getContext returns
 * it, and the layout inflater is cloned with a separate wrapper of its own. getGeneratedComponent
 * reads the component through getComponentManager, which builds the manager on first call.
 */
package app.hilt;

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

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentObject {

  // Lazy initialized in getComponentManager
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Used only by getComponentManager; private, so no outside code can hold it.
   */
  private final Object componentManagerLock = new Object();

  /**
   * False until initializeContext runs, so getContext on a fragment that was never attached
   * returns null.
   */
  private boolean disableGetContextFix;

  /**
   * Created once and reused; onAttach(Activity) compares its activity with the one being attached.
   */
  private ContextWrapper componentContext;

  /**
   * Set to true before the casts, so a failing cast is not retried on a later attach.
   */
  private boolean injected = false;

  private void initializeContext() {
    if (componentContext == null) {
      // Both reads use super.getContext, the base context, because this class's getContext returns
      // the wrapper instead.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Every caller after the first gets the same manager; the lock is taken only while the field is
   * still null.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
      // The generated component must implement FeedLikeUsersInjector, and this
      // must be a FeedLikeUsersFragment. Otherwise the casts fail at runtime.
      FeedLikeUsersInjector injector = ((FeedLikeUsersInjector) getGeneratedComponent());
      injector.inject(Casts.<FeedLikeUsersFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    // Builds the wrapper here if onAttach has not yet done so.
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // The wrapper exists before injection runs.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater rather than reusing componentContext.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeContext, so it is null on a first attach and the check passes.
    ContextWrapper wrappedContext = componentContext;
    // A fragment must not be re-attached to a different activity
    Preconditions.checkState(
        wrappedContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeContext();
    inject();
  }

  /**
   * Create the {@link dagger.hilt.android.internal.managers.FragmentComponentManager}. This method can be
   * overridden if the component manager needs to be customized.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    // Called at most once, from the locked block in getComponentManager.
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Returns the factory used to create view models in this fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object getGeneratedComponent() {
    // Goes through getComponentManager, so the first call also creates the manager.
    return getComponentManager().generatedComponent();
  }
}
