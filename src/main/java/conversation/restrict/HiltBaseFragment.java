/*
 * Connects the restrict-settings fragment to Hilt dependency injection. On attach it wraps the
 * host context in a component context wrapper and injects the fragment's members once through the
 * generated component. The component manager is created lazily under a lock. getContext returns
 * the wrapped context, and the layout inflater is cloned over a wrapper so inflated views see the
 * same component. The default view model factory is wrapped with Hilt's fragment factory.
 */
package conversation.restrict;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.GeneratedComponentObject;
import app.di.Preconditions;
import app.di.Casts;
import app.dagger.multibindings.HiltViewModelFactories;

import com.welleno.android.ui.base.BaseFragment;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentObject {
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean fragmentInjected = false;

    /**
     * Builds the wrapper only once; contextInjected records whether the get-context fix is
     * disabled, which getContext consults once the base context is gone.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the unlocked check avoids locking on later calls, and the
            // second check stops two threads that both saw null from each creating a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members once, on the first attach.
    protected void injectIfNeeded() {
        if (!this.fragmentInjected) {
            // The flag is set before injecting because AndroidX's onAttach(Context) also calls
            // onAttach(Activity) when there is a host activity, so both overloads reach here and
            // injection must run only once.
            this.fragmentInjected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ConversationRestrictSettingsFragment) Casts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null when the fragment has no base context, unless the get-context fix is
        // disabled, in which case the wrapper is still returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails when the fragment is attached again to a different activity than the one its
        // existing wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.fragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
