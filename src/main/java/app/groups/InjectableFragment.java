/*
 * Base fragment that builds a Hilt FragmentComponentManager on demand and injects members once, on
 * the first onAttach. getContext returns a context wrapped by the component manager rather than
 * the raw host context, and layout inflaters are cloned into a wrapper as well. A fragment
 * instance must stay tied to one activity; a second attach with a different activity fails the
 * state check.
 */
package app.groups;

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

import com.welleno.android.ui.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentObject {

    /**
     * volatile with the lock below gives double-checked lazy creation, so concurrent callers see
     * one manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Set from the fragment getContext fix flag when the wrapper is built; getContext uses it to
     * decide whether to keep returning the wrapper after the host context is gone.
     */
    private boolean contextReady;
    /**
     * Guards injectOnce, because either onAttach overload may run first.
     */
    private boolean injected = false;

    private void ensureComponent() {
        if (contextWrapper == null) {
            // Built only once per fragment instance, from the first non-wrapped context seen.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection does not
            // inject a second time.
            injected = true;
            ((GroupsFragmentMembersInjector) getGeneratedComponent()).injectMembers(Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the fix flag is disabled; in that case
        // the wrapper from an earlier attach is returned.
        if (super.getContext() == null && !contextReady)
            return null;

        ensureComponent();
        return contextWrapper;
    }

    // Fragment lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a component-aware wrapper, so views inflated by this fragment see that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // An existing wrapper must belong to the same activity; a second attach to a different one
        // fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
