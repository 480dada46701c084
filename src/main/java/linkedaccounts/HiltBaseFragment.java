/*
 * Base DialogFragment that wires Hilt injection into ServiceLinkDialog. On attach it wraps the
 * host context with a Hilt context wrapper and then injects once through the component, which must
 * implement FragmentInjector. The component manager is built lazily under a lock, getContext and
 * onGetLayoutInflater expose the wrapped context so views resolve the fragment's component, and
 * ViewModels default to Hilt's fragment factory.
 */
package linkedaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager; 

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private constructor, so only classes in this package can extend it.
     */
    HiltBaseFragment() {}

    public final FragmentComponentManager generatedComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside stops two threads from creating separate managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records the context-fix flag once, alongside the wrapper; getContext reads it to
            // decide whether to return null when the base fragment has no context.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }

        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstance);

        // The inflater is cloned around a Hilt wrapper so views inflated for this dialog can reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper value = this.componentContext;
        // Stops a fragment from being retained and reattached to a different activity, which would
        // leave its wrapper and injected objects bound to the previous one.
        Preconditions.checkState(value == null || FragmentComponentManager.findActivity(value) == activity,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    protected void inject() {
        // Guards against double injection when both attach overloads run; the flag is set before
        // injecting, so a failure inside injectFragment is not retried on a later attach.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) this.generatedComponent();
            fragmentInjector.injectFragment((ServiceLinkDialog) UnsafeCasts.unsafeCast(this));
         }
    }

    @Override
    public final Object generatedComponent() {
        return this.generatedComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
