/*
 * Gives WizardFragment its Hilt setup: on attach it wraps the host context in a Hilt context
 * wrapper and injects the fragment once through the WizardHost component. The component manager is
 * created lazily on first use. getContext, the layout inflater and the default ViewModel factory
 * all go through Hilt wrappers, so code below this class sees the fragment component.
 */
package wizard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link WizardFragment}: wraps the context for the fragment component
 * and injects the fragment when it is attached.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context has gone null.
     */
    private boolean isHiltContext;
    /**
     * Flipped before the injection call, so a second onAttach (both overloads call injectIfNeeded)
     * does not inject again.
     */
    private boolean injected = false;

	private void ensureComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(
				super.getContext(), /* fragment= */ this);
			isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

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

	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((WizardHost) generatedComponent()).inject((WizardFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// Before ensureComponentContext has ever run, isHiltContext is false, so a fragment
		// without a base context reports null here.
		if (super.getContext() == null && !isHiltContext) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone uses a Hilt wrapper, so views inflated from it see the fragment component.
		return inflater.cloneInContext(
			FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		injectIfNeeded();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Make sure onAttach(Context) didn't provide a different Context.
		Preconditions.checkState(
			componentContext == null
				|| FragmentComponentManager.findActivity(componentContext) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// A wrapper built on an earlier attach is kept; ensureComponentContext only builds one
		// when none exists.
		ensureComponentContext();
		injectIfNeeded();
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt's fragment factory wraps the default factory, so ViewModels requested from this
		// fragment can be built by Hilt.
		return DefaultViewModelFactories.getFragmentFactory(
			this, super.getDefaultViewModelProviderFactory());
	}

    @Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
}
