/*
 * Hilt base for a photo-picker fragment. It hands out a component-aware context, builds its
 * component manager lazily and injects on attach. getContext and both onAttach overloads go
 * through ensureContextWrapper, which wraps the host context the first time it is needed. inject
 * then casts the generated component to CreateChannelNamingFragmentInjector and passes this
 * instance, so the runtime class must be CreateChannelNamingFragment. The layout inflater and the
 * default ViewModel factory are also routed through Hilt.
 */
package app.createchannel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import photopicker.PhotoPickerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base of the naming step of creating a channel (it picks the channel photo). Wraps the context with a component context and injects
 * CreateChannelNamingFragment's fields once when attached.
 */
public abstract class HiltSupportFragmentBase extends PhotoPickerFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;
  private boolean isEmbeddedContext;
  private boolean injected = false;
  private final Object lock = new Object();
  private volatile FragmentComponentManager componentManager;

  @Override
  public Context getContext() {
    // After detach, super returns null. The wrapper is still returned then only when
    // isEmbeddedContext was set from the FragmentGetContextFix flag.
    if (super.getContext() == null && !isEmbeddedContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  private void ensureContextWrapper() {
    // The wrapper is created once and kept. isEmbeddedContext is captured from the same host
    // context at that time.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isEmbeddedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a component context, so views inflated for this fragment can reach
    // Hilt bindings.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the unsynchronized first read safe to
    // publish, and the lock ensures only one manager is ever created.
    if (componentManager == null) {
      synchronized (lock) {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, the new activity must be the one it wraps. Attaching to a
    // different activity fails this state check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  protected void inject() {
    // Both onAttach overloads call this; the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((CreateChannelNamingFragmentInjector) generatedComponent()).inject((CreateChannelNamingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default factory, so view models resolve through Hilt,
    // and the default handles the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
