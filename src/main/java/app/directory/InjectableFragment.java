/*
 * Supplies Hilt injection for DirectoryFragment. A lazily built FragmentComponentManager provides
 * the generated component, and inject uses it once to fill the fragment. Both onAttach overloads
 * wrap the host context before injecting. getContext and onGetLayoutInflater hand out that wrapped
 * context, so lookups and inflated views see the fragment's component. ViewModels built through
 * the default factory come from Hilt's fragment factory.
 */
package app.directory;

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
import dagger.hilt.internal.Preconditions;
import app.di.GeneratedComponent;

import app.dagger.multibindings.HiltViewModelFactories;

public abstract class InjectableFragment extends BaseFragment
        implements GeneratedComponent {
    /**
     * Created on first need and then kept. The Activity onAttach check rejects reattachment to a
     * different activity.
     */
    private ContextWrapper contextWrapper;
    private final Object lock = new Object();
    /**
     * Ensures injection happens only once, even though both onAttach overloads call inject.
     */
    private boolean injected = false;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context is
     * gone.
     */
    private boolean contextAttached;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Built from super.getContext, so it must run after super.onAttach has set the host context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: once the manager exists, callers skip the synchronized block.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DirectoryFragmentComponent) getGeneratedComponent()).injectFragment((DirectoryFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the fragment is detached and the context fix is active;
        // otherwise it returns the wrapper.
        if (super.getContext()==null&&!contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-aware wrapper so that views inflated by this
        // fragment can be injected.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails fast if the fragment is attached again to a different activity than the one its
        // existing wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
