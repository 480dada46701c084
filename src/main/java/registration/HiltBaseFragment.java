/*
 * Base fragment that wraps the fragment's context and layout inflater in component-aware wrappers,
 * runs injection once on attach and supplies a Hilt view-model factory. The component manager is
 * built lazily and shared by every caller. Both onAttach overloads set up the context wrapper
 * before injecting, so the generated component reached through getGeneratedComponent is usable
 * from then on. One wrapper instance is kept for the fragment's life, and the Activity overload
 * throws if a later attach comes from a different activity.
 */
package registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.Casts;
import app.di.GeneratedComponentObject;

import com.welleno.android.ui.registration.RegistrationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

abstract public class HiltBaseFragment extends RegistrationFragment
	implements GeneratedComponentObject {

	/**
	 * Double-checked locking: volatile makes a manager built on one thread visible to others, and
	 * the lock keeps createComponentManager from running twice.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();

	final public FragmentComponentManager getComponentManager
		() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	private ContextWrapper componentContext;

	private boolean isHiltContext;

	private void ensureContextWrapper() {
		// The wrapper is built once and reused, so getContext and later attaches keep returning
		// the same instance.
		if (componentContext != null) {
			// Context wrapper was already set up
			return;
		}

		componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		// Read from the unwrapped context; when true, getContext returns the wrapper even while
		// the base context is null.
		isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
	}

	@Override
	public Context getContext() {
		// With no base context and the flag false, null is returned instead of building a wrapper
		// around a null context.
		if (super.getContext() == null && !isHiltContext) {
			return null;
		}
		ensureContextWrapper();
		return componentContext;
	}

	private boolean injected = false;

	protected void injectIfNeeded () {
		// Both onAttach overloads call this, and the flag keeps the injection to a single run.
		if (!injected) {
			injected = true;
			((NewPasswordInjector) getGeneratedComponent()).inject((NewPasswordFragment) Casts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning keeps the inflater's settings while giving inflated views the component-aware
		// context.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		// Compares with the wrapper from an earlier attach; on the first attach the wrapper is
		// still null and the check passes.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		injectIfNeeded();
	}

	/**
	 * Creates the {@link FragmentComponentManager}.
	 * May be overridden to provide a custom {@link FragmentComponentManager}
	 */
	protected FragmentComponentManager createComponentManager(){
		return new FragmentComponentManager(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(
			this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object getGeneratedComponent() {
		return getComponentManager().generatedComponent();
	}
}
