/*
 * Base fragment that wires Hilt into the fragment lifecycle. On attach it wraps the host context,
 * then injects its members exactly once through a component typed as ConversationInjector. That
 * component comes from a manager that is built lazily the first time it is needed. getContext and
 * the layout inflater hand out Hilt context wrappers, so views and dependencies resolve against
 * the fragment component. The default ViewModel factory is also routed through Hilt.
 */
package app.highlights;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.di.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and reused afterwards.
     */
    private ContextWrapper contextWrapper;

    /**
     * {@code true} if the Hilt getContext() fix is disabled for the base context.
     */
    private boolean contextReady;

    /**
     * volatile together with componentLock gives double-checked locking, so only one manager is
     * created even if several threads ask at once.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            // Created only while missing, so later attaches keep the first wrapper; this is what
            // the activity check in onAttach(Activity) compares against.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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
     * Injects this fragment's members the first time it is called.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a second call from either onAttach overload
            // does nothing.
            injected = true;
            ((ConversationInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach the framework context is null, and null is returned unless the flag read
        // in initContext says otherwise.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views inflated by this fragment resolve
        // against the fragment component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a fragment that already has a wrapper is attached to a different activity,
        // because that wrapper still refers to the first activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through componentManager.
        return componentManager().generatedComponent();
    }
}
