/*
 * Hooks the search fragment into Hilt dependency injection. On attach it wraps the host context
 * for component lookups, then injects the fragment once through the generated component cast to
 * FeedSearchInjector. The component manager is created lazily under a lock. getContext and the
 * layout inflater hand out the wrapped context instead of the raw host.
 */
package feed.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.search3.BaseSearchFragment;
import app.di.Casts;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import app.dagger.multibindings.HiltViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

abstract class HiltBaseFragment extends BaseSearchFragment
		implements GeneratedComponentManager {

	/**
	 * volatile makes the unlocked first null check in getComponentManager see a fully built
	 * manager.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	// Context for the ComponentManager to do lookup.
	private ContextWrapper componentContext;

	// Whether this fragment is compatible with Hilt.
	private boolean isHiltCompatible;

	private void ensureComponentContext() {
		if (componentContext == null) {
			// The wrapper is created once, and later calls keep the first one.
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			isHiltCompatible = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Returns a FragmentComponentManager object for obtaining Hilt
	 * dependencies.
	 */
	public final FragmentComponentManager getComponentManager() {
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
	 * Injects the fragment's dependencies once.
	 */
	protected void inject() {
		if (!injected) {
			// The flag is set before injecting, so when both onAttach overloads run, injection
			// happens only once.
			injected = true;
			FeedSearchInjector injector =
					((FeedSearchInjector)generatedComponent());
			// This cast assumes the runtime class is FeedSearchFragment.
			FeedSearchFragment fragment = Casts.unsafeCast(this);
			injector.injectFragment(fragment);
		}
	}

	@Override
	public Context getContext() {
		// While detached, super.getContext is null, and null is returned unless isHiltCompatible
		// was set when the wrapper was made.
		if (super.getContext() == null && !isHiltCompatible) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater receive the Hilt wrapper as their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The fragment must stay attached to the activity of its existing component context.
		ContextWrapper wrappedContext = componentContext;
		// The check fails if the fragment, having already built its wrapper, is attached to a
		// different activity.
		Preconditions.checkState(
				wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		inject();
	}

	/**
	 * Create and return a new {@link FragmentComponentManager}.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return HiltViewModelFactories.fragmentViewModelFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
