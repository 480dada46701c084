/*
 * Wires a PhotoUploadFragment into Hilt. A single FragmentComponentManager is created on first use
 * and supplies the component that injects the subclass. getContext and onGetLayoutInflater hand
 * out context wrappers built for this fragment. Either onAttach overload builds the wrapper first
 * and then calls inject, and the injected flag limits injection to one run per instance. inject
 * casts this instance to GroupDetailFragment and the component to GroupDetailFragmentInjector, so
 * a subclass of any other type fails at that cast.
 */
package app.groups.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dagger.multibindings.HiltViewModelFactories;
import app.di.Casts;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.ui.photo.PhotoUploadFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends PhotoUploadFragment implements GeneratedComponentObject {
	private ContextWrapper contextWrapper;
	private boolean allowDetachedContext;
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	private void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			allowDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		// Double-checked locking: the volatile field makes a manager built under the lock visible
		// to the unlocked first check, so createComponentManager runs once.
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
			((GroupDetailFragmentInjector) generatedComponent()).injectFragment((GroupDetailFragment) Casts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Before attach, super.getContext() is null, and null is returned unless
		// allowDetachedContext lets the wrapper through; that flag is read when the wrapper is
		// first built.
		if (super.getContext() == null && !allowDetachedContext) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Rejects a second attach to a different activity, because the cached wrapper is never
		// rebuilt and would still point at the first one.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
