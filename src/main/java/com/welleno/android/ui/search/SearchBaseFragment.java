/*
 * Hilt base for the search fragment. On attach it wraps the host context in a component-aware
 * wrapper and injects the fragment once. getContext then returns that wrapper, layout inflaters
 * are cloned onto a component context, and view models are created through the Hilt factory.
 */
package com.welleno.android.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;

import app.dagger.multibindings.HiltViewModelFactories;

abstract public class SearchBaseFragment extends BaseFragment implements GeneratedComponentObject {
  /**
   * Lock for double-checked creation of componentManager, which is volatile so the published
   * instance is seen by every thread.
   */
  final private Object componentLock;
  private volatile FragmentComponentManager componentManager;
  private boolean disableGetContext;
  private boolean injected;

  private ContextWrapper contextWrapper;

  public SearchBaseFragment() {
    super();
    this.componentLock = new Object();
    this.injected = false;
  }

  final public FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      final Object componentLock = this.componentLock;
      synchronized (componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  @Override
  final public Object generatedComponent() { return this.getComponentManager().generatedComponent(); }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is accepted only when the existing wrapper belongs to the same activity.
    Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.injectIfNeeded();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.injectIfNeeded();
    this.inject();
  }

  /**
   * Returns null while detached unless the fix flag is disabled; otherwise it returns the wrapper
   * created on attach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.disableGetContext) {
      return null;
    }
    this.injectIfNeeded();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters used for this fragment's views get a context that can reach the fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * The wrapper is built only once. The fix flag is read from the same host context at that
   * moment.
   */
  private void injectIfNeeded() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The injected flag stops the second onAttach overload, or a later attach, from injecting again.
   */
  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((SearchFragmentInjector)this.generatedComponent()).injectFragment((BasicSearchFragment)Casts.unsafeCast(this));
    }
  }
}
